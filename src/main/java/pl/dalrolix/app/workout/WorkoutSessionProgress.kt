/*
 * The resume position computed by WorkoutStore.loadProgress, with all fields zero by default.
 */
package pl.dalrolix.app.workout

data class WorkoutSessionProgress(
    val exerciseIndex: Int = 0,
    val setIndex: Int = 0,
    val totalRepetitions: Int = 0
)
