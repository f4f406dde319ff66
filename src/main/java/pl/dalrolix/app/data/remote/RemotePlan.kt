/*
 * Holds a plan as raw strings, with goal, level and equipment left unmapped.
 */
package pl.dalrolix.app.data.remote

data class RemotePlan(
    val id: String,
    val name: String,
    val description: String,
    val goal: String,
    val level: String,
    val equipment: List<String>,
    val days: List<RemotePlanDay>
)
