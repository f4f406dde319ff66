package pl.dalrolix.app.workout

object ActiveSessionDisplay {
    fun build(
        exercise: WorkoutExercise,
        remainingRestSeconds: Int,
        nextExercise: WorkoutExercise?,
    ): SessionZoneDisplay = if (remainingRestSeconds > 0) {
        SessionZoneDisplay(
            zone = SessionZone.ODPOCZYNEK,
            title = "Odpoczynek",
            value = remainingRestSeconds.toString(),
            caption = nextExercise?.let { "Za chwilę: ${it.exercise.name}" },
        )
    } else {
        SessionZoneDisplay(
            zone = SessionZone.PRACA,
            title = exercise.exercise.name,
            value = exercise.reps.targetLabel(),
            caption = null,
        )
    }

    /**
     * Values ending in " s" already read as a duration; others get a repetition suffix, so "12"
     * becomes "12 powt.".
     */
    private fun String.targetLabel(): String = if (endsWith(" s")) this else "$this powt."
}
