/*
 * Offers the today-plan refresh as a separate suspend entry point that forwards to
 * refreshTodayPlan.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.runtime.MutableState
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.WorkoutStore

/**
 * Being inline, the call is replaced by this body at each call site, adding no extra frame; every
 * argument is passed through unchanged by name.
 */
internal suspend inline fun refreshTodayPlanDeferred(
    workoutStore: WorkoutStore,
    container: AppContainer,
    settingsStore: SettingsStore,
    profile: MutableState<UserProfile?>,
    selectedMinutes: MutableState<Int>,
    progressionProgress: MutableState<ProgressionProgress?>,
    todayPlan: MutableState<WorkoutPlan?>
) {
    refreshTodayPlan(
        workoutStore = workoutStore,
        container = container,
        settingsStore = settingsStore,
        profile = profile,
        selectedMinutes = selectedMinutes,
        progressionProgress = progressionProgress,
        todayPlan = todayPlan
    )
}
