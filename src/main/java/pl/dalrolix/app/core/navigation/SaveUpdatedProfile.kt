/*
 * Persists an already edited profile to the workout repository and the profile store, then
 * refreshes the progression state and today's plan, one step after another.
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

suspend fun saveUpdatedProfile(
    container: AppContainer,
    updatedProfile: UserProfile,
    profileStore: ProfileStore,
    profileState: MutableState<UserProfile?>,
    progressionProgressState: MutableState<ProgressionProgress?>,
    workoutStore: WorkoutStore,
    settingsStore: SettingsStore,
    selectedMinutesState: MutableState<Int>,
    todayPlanState: MutableState<WorkoutPlan?>
) {
    // The repository is saved first, then the store; if either save fails, the later steps do not
    // run.
    container.workoutRepository.saveProfile(updatedProfile)
    profileStore.save(updatedProfile)
    // Progression is refreshed before today's plan, and refreshTodayPlan is also given
    // progressionProgressState as an argument.
    refreshProgression(profileState, container, progressionProgressState)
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
