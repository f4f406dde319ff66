/*
 * Passes the resting flag and rest seconds unchanged to the store's session save.
 */
package pl.dalrolix.app.core.navigation

import pl.dalrolix.app.workout.WorkoutStore

internal suspend fun saveWorkoutSession(
    store: WorkoutStore,
    isResting: Boolean,
    restSeconds: Int,
) {
    store.saveSession(isResting, restSeconds)
}
