/*
 * Fills the progress and timer states from the store, replacing each with whatever the store
 * returns.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.runtime.MutableState
import pl.dalrolix.app.workout.WorkoutSessionProgress
import pl.dalrolix.app.workout.WorkoutSessionTimer
import pl.dalrolix.app.workout.WorkoutStore

internal suspend fun loadWorkoutSession(
    store: WorkoutStore,
    progressState: MutableState<WorkoutSessionProgress?>,
    timerState: MutableState<WorkoutSessionTimer?>,
) {
    // Progress is assigned before the session timer.
    progressState.value = store.loadProgress()
    timerState.value = store.loadSession()
}
