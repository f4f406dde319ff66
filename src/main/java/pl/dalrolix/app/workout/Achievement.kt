/*
 * Describes one badge: its texts, whether it is unlocked, and progress toward a target.
 */
package pl.dalrolix.app.workout

data class Achievement(
    val id: String,
    val title: String,
    val description: String,
    val unlocked: Boolean,
    val progress: Int,
    val target: Int,
)
