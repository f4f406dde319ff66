/*
 * Picks what the active-session screen shows: a rest countdown while rest time remains, otherwise
 * the current exercise and its target.
 */
package pl.dalrolix.app.workout

object ActiveSessionDisplay {
    fun build(
        exercise: WorkoutExercise,
        remainingRestSeconds: Int,
        nextExercise: WorkoutExercise?,
    ): SessionZoneDisplay = if (remainingRestSeconds > 0) {
        SessionZoneDisplay(
            zone = SessionZone.ODPOCZYNEK,
            exerciseName = "Odpoczynek",
            bigText = remainingRestSeconds.toString(),
            nextLabel = nextExercise?.let { "Za chwilę: ${it.exercise.name}" },
        )
    } else {
        SessionZoneDisplay(
            zone = SessionZone.PRACA,
            exerciseName = exercise.exercise.name,
            bigText = exercise.reps.targetLabel(),
            nextLabel = null,
        )
    }

    /**
     * A target ending in " s" is a timed hold and stays as is ("30 s"); anything else gets a
     * repetition suffix ("12" → "12 powt.").
     */
    private fun String.targetLabel(): String = if (endsWith(" s")) this else "$this powt."
}
