/*
 * Renders the home screen from state objects owned by the caller and turns the screen's callbacks
 * into either a replan or a navigation step. Each recomposition reads todayPlan, profile,
 * weeklyGoal, homeStats and selectedMinutes, so writes made elsewhere, such as by
 * refreshTodayPlanDeferred, show up on the next frame. Picking a duration writes selectedMinutes
 * first and then launches a refresh in the given scope. The other three callbacks each navigate to
 * one fixed route: active workout, plans or progress.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.ui.home.HomeScreen
import pl.dalrolix.app.workout.WeeklyGoalProgress
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.WorkoutStore

/**
 * Only selectedMinutes is written here directly; the other shared states are passed on to
 * refreshTodayPlanDeferred, which may update them.
 */
class HomeRouteContent(
    private val scope: CoroutineScope,
    private val workoutStore: WorkoutStore,
    private val container: AppContainer,
    private val settingsStore: SettingsStore,
    private val navController: NavHostController,
    private val todayPlan: MutableState<WorkoutPlan?>,
    private val profile: MutableState<UserProfile?>,
    private val weeklyGoal: MutableState<WeeklyGoalProgress?>,
    private val homeStats: MutableState<Triple<String, String, String>>,
    private val selectedMinutes: MutableState<Int>,
    private val progressionProgress: MutableState<ProgressionProgress?>,
) {
    /**
     * Neither the AnimatedContentScope receiver nor entry is read in the body. All displayed data
     * comes from the constructor's states.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // The first planned exercise drives the next-workout name, subtitle and pattern. With no
        // plan or an empty exercise list, all three are null. For example, 3 sets of 10 reps gives
        // the subtitle "3 × 10".
        val firstSet = todayPlan.value?.exercises?.firstOrNull()
        // Reading each .value in these arguments ties this composable to those states, so a change
        // to any of them recomposes the screen.
        HomeScreen(
            name = profile.value?.displayName.orEmpty(),
            plan = todayPlan.value,
            progress = weeklyGoal.value,
            stats = homeStats.value,
            nextWorkoutName = firstSet?.exercise?.name,
            nextWorkoutSubtitle = firstSet?.let { "${it.sets} × ${it.reps}" },
            pattern = firstSet?.exercise?.movementPattern,
            durationMinutes = selectedMinutes.value,
            onDurationChange = {
                selectedMinutes.value = it
                scope.launch {
                    // selectedMinutes is set before this launch, so refreshTodayPlanDeferred
                    // plans today's workout for the minutes just picked. Each tap launches its
                    // own coroutine.
                    refreshTodayPlanDeferred(
                        workoutStore = workoutStore,
                        container = container,
                        settingsStore = settingsStore,
                        profile = profile,
                        selectedMinutes = selectedMinutes,
                        progressionProgress = progressionProgress,
                        todayPlan = todayPlan,
                    )
                }
            },
            onStartWorkout = { navController.navigate(Routes.ACTIVE_WORKOUT) },
            onProfileClick = { navController.navigate(Routes.PLANS) },
            onSeeMore = { navController.navigate(Routes.PROGRESS) },
        )
    }
}
