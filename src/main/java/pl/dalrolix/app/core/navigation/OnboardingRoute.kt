/*
 * Handles the onboarding destination: it shows OnboardingScreen and, when a profile is saved,
 * updates shared UI state, persists the profile, recomputes progression and today's plan, then
 * opens Home. The caller owns every MutableState passed in, so other routes reading the same
 * holders see these changes. The storage writes, refreshes and navigation run in order inside one
 * coroutine on the given scope.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.profile.ProfileStore
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.ui.onboarding.OnboardingScreen
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.WorkoutStore
import pl.dalrolix.app.workout.goalLabel

@Composable
internal fun AnimatedContentScope.OnboardingRoute(
    entry: NavBackStackEntry,
    scope: CoroutineScope,
    container: AppContainer,
    profileStore: ProfileStore,
    workoutStore: WorkoutStore,
    settingsStore: SettingsStore,
    navController: NavHostController,
    profile: MutableState<UserProfile?>,
    plannedGoal: MutableState<String>,
    progressionProgress: MutableState<ProgressionProgress?>,
    selectedMinutes: MutableState<Int>,
    todayPlan: MutableState<WorkoutPlan?>
) {
                // The callback is kept across recompositions and rebuilt only when the scope,
                // container, a store or the nav controller changes; the state holders are not
                // keys.
                val onSaved: (UserProfile) -> Unit = remember(
                    scope,
                    container,
                    profileStore,
                    workoutStore,
                    settingsStore,
                    navController
                ) {
                    { savedProfile: UserProfile ->
                profile.value = savedProfile
                // Profile and goal label are set before the coroutine starts, so the screen sees
                // them at once, ahead of any storage work.
                plannedGoal.value = goalLabel(savedProfile.goal)
                // Steps in this block run one after another, so navigation happens only after each
                // has returned; an exception in any of them ends the block before Home is opened.
                scope.launch {
                    seedCatalog(container)
                    container.workoutRepository.saveProfile(savedProfile)
                    profileStore.save(savedProfile)
                    // Progression is refreshed first because the next step is handed
                    // progressionProgress and should get the value derived from the new profile.
                    refreshProgression(
                        profile = profile,
                        container = container,
                        progressionProgress = progressionProgress
                    )
                    refreshTodayPlan(
                        workoutStore = workoutStore,
                        container = container,
                        settingsStore = settingsStore,
                        profile = profile,
                        selectedMinutes = selectedMinutes,
                        progressionProgress = progressionProgress,
                        todayPlan = todayPlan
                    )
                    // Onboarding is removed from the back stack once the profile is saved
                    navController.navigate(Routes.HOME) {
                        popUpTo(Routes.ONBOARDING) {
                            inclusive = true
                        }
                    }
                }
            }
                }

                OnboardingScreen(onSaved = onSaved)
}
