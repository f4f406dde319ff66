/*
 * Groups a named day of a plan with its ordered exercise entries.
 */
package pl.dalrolix.app.data.remote

data class RemotePlanDay(
    val name: String,
    val exercises: List<RemotePlanExercise>
)
