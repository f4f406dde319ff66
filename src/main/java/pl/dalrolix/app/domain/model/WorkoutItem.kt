/*
 * Plans one exercise in a workout: position, sets, optional repetitions or duration, and rest.
 */
package pl.dalrolix.app.domain.model

data class WorkoutItem(
    val id: Long = 0L,
    val workoutId: Long,
    val exerciseId: Long,
    val order: Int,
    val plannedSets: Int,
    val plannedRepetitions: Int? = null,
    val plannedDurationSeconds: Int? = null,
    val restSeconds: Int
)
