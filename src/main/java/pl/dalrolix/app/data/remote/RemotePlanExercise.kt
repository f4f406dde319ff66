/*
 * Refers to an exercise by id, and reps stays text rather than a numeric range.
 */
package pl.dalrolix.app.data.remote

data class RemotePlanExercise(
    val exerciseId: String,
    val sets: Int,
    val reps: String
)
