/*
 * True only when both 0-based indexes are at their last position, for example exercise index 2 of
 * 3 and set index 3 of 4.
 */
package pl.dalrolix.app.workout

object WorkoutProgress {
    fun isCompletedAfterSet(
        exerciseIndex: Int,
        setIndex: Int,
        exercisesCount: Int,
        setsInCurrentExercise: Int
    ): Boolean {
        return exerciseIndex == exercisesCount - 1 &&
            setIndex == setsInCurrentExercise - 1
    }
}
