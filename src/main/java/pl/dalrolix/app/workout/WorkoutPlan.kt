/*
 * A screen-level workout plan for one date, built by WorkoutMigrator and WorkoutStore or parsed
 * from stored JSON.
 */
package pl.dalrolix.app.workout

data class WorkoutPlan(
    val date: String,
    val goal: String,
    val level: String,
    val equipment: Set<String>,
    val durationMinutes: Int,
    val exercises: List<WorkoutExercise>
)
