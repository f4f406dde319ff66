/*
 * Builds the Polish sentences spoken during a workout: exercise start, rest start, rest countdown
 * and completion. Verbosity decides how much is said. At MNIEJ, an exercise start is just its
 * name, a rest start leaves out the next exercise, and the countdown is silent.
 */
package pl.dalrolix.app.workout

object AudioNarrator {

    fun exerciseStart(
        exercise: WorkoutExercise,
        exerciseNumber: Int,
        totalExercises: Int,
        verbosity: NarratorVerbosity = NarratorVerbosity.PELNE,
    ): String = if (verbosity == NarratorVerbosity.MNIEJ) {
        exercise.exercise.name
    } else {
        val amount = repsPhrase(exercise.reps)
        "Ćwiczenie $exerciseNumber z $totalExercises: ${exercise.exercise.name}. ${exercise.sets} serie po $amount."
    }

    fun restStart(
        remainingRestSeconds: Int,
        nextExercise: WorkoutExercise?,
        verbosity: NarratorVerbosity = NarratorVerbosity.PELNE,
    ): String {
        val base = "Odpoczynek, $remainingRestSeconds sekund."
        // The upcoming exercise is named only at PELNE and only when one exists, for example after
        // the last exercise it is left out.
        return if (nextExercise != null && verbosity == NarratorVerbosity.PELNE) {
            "$base Następnie: ${nextExercise.exercise.name}."
        } else {
            base
        }
    }

    /** Speaks only the last three seconds of a break, and only at full verbosity. */
    fun restCountdown(
        secondsLeft: Int,
        verbosity: NarratorVerbosity = NarratorVerbosity.PELNE,
    ): String? = if (verbosity == NarratorVerbosity.PELNE && secondsLeft in 1..3) secondsLeft.toString() else null

    fun workoutComplete(totalSets: Int, totalReps: Int): String =
        "Trening ukończony! Wykonano $totalSets serii, $totalReps powtórzeń. Dobra robota."

    /**
     * A timed amount like "45 s" becomes "45 sekund"; any other amount such as "10" becomes "10
     * powtórzeń".
     */
    private fun repsPhrase(reps: String): String =
        if (reps.endsWith(" s")) {
            "${reps.removeSuffix(" s")} sekund"
        } else {
            "$reps powtórzeń"
        }
}
