/*
 * Changes the default rest time on the given profile and writes the result to both the workout
 * repository and the profile store, then rebuilds today's plan. The calls suspend one after
 * another in this order.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.runtime.MutableState
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.profile.ProfileStore
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.WorkoutStore

suspend fun saveCurrentProfileSeconds(
    container: AppContainer,
    currentProfile: UserProfile,
    seconds: Int,
    profileStore: ProfileStore,
    workoutStore: WorkoutStore,
    settingsStore: SettingsStore,
    profileState: MutableState<UserProfile?>,
    selectedMinutesState: MutableState<Int>,
    progressionProgressState: MutableState<ProgressionProgress?>,
    todayPlanState: MutableState<WorkoutPlan?>
) {
    // Both saves use a fresh copy with only defaultRestSeconds replaced, so currentProfile is left
    // unchanged. If this save throws, the store write and the refresh are skipped.
    container.workoutRepository.saveProfile(currentProfile.copy(defaultRestSeconds = seconds))
    profileStore.save(currentProfile.copy(defaultRestSeconds = seconds))
    refreshTodayPlan(
        workoutStore,
        container,
        settingsStore,
        profileState,
        selectedMinutesState,
        progressionProgressState,
        todayPlanState
    )
}
