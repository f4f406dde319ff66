/*
 * The pause flag and remaining rest seconds restored by WorkoutStore.loadSession.
 */
package pl.dalrolix.app.workout

data class WorkoutSessionTimer(
    val isPaused: Boolean = false,
    val remainingRestSeconds: Int = 0
)
