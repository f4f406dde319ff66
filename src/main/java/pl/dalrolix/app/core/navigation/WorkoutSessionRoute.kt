/*
 * Composable route body for the active workout screen. It needs a profile and takes today's plan
 * from shared state, or generates one from the profile, the selected minutes and the settings. It
 * then loads session progress and a timer asynchronously and hands everything to
 * ActiveWorkoutContent inside the classic palette theme. The shared MutableState holders are
 * passed through so the workout content can write plan, progression and summary results that other
 * routes read.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.ui.theme.AppPalette
import pl.dalrolix.app.ui.theme.DalroLixTheme
import pl.dalrolix.app.workout.ProgressionProposal
import pl.dalrolix.app.workout.WorkoutGenerator
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.WorkoutSessionProgress
import pl.dalrolix.app.workout.WorkoutSessionTimer
import pl.dalrolix.app.workout.WorkoutStore

internal class WorkoutSessionRoute(
    private val settingsStore: SettingsStore,
    private val workoutStore: WorkoutStore,
    private val profileState: MutableState<UserProfile?>,
    private val todayPlanState: MutableState<WorkoutPlan?>,
    private val selectedMinutesState: MutableState<Int>,
    private val scope: CoroutineScope,
    private val container: AppContainer,
    private val navController: NavHostController,
    private val progressionProgressState: MutableState<ProgressionProgress?>,
    private val progressionProposalState: MutableState<ProgressionProposal?>,
    private val completedSummaryState: MutableState<TrainingSummary?>,
) {

    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") animatedScope: AnimatedContentScope, @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry) {
        // With no profile the route emits no UI at all and does not navigate away.
        val profile = profileState.value ?: return
        // When todayPlanState is null, the plan is generated during composition and is not written
        // back to todayPlanState.
        val plan = todayPlanState.value
            ?: WorkoutGenerator.generateToday(
                profile,
                selectedMinutesState.value,
                preferredPatterns = settingsStore.preferredPatterns,
                holdTimeMultiplier = settingsStore.holdTimeMultiplier,
            )
        // Keyed on plan.date, so a plan with a different date drops the held progress and timer.
        // Both then return to null until they are loaded again.
        val progress = remember(plan.date) { mutableStateOf<WorkoutSessionProgress?>(null) }
        val timer = remember(plan.date) { mutableStateOf<WorkoutSessionTimer?>(null) }
        // The effect is relaunched whenever plan.date changes, and loadWorkoutSession receives
        // both holders to fill.
        LaunchedEffect(plan.date) {
            loadWorkoutSession(workoutStore, progress, timer)
        }
        // Until both progress and timer are non-null the route emits nothing, so the screen stays
        // empty while loading.
        val sessionProgress = progress.value ?: return
        val sessionTimer = timer.value ?: return
        DalroLixTheme(palette = AppPalette.CLASSIC) {
            ActiveWorkoutContent(
                plan = plan,
                settingsStore = settingsStore,
                currentProgress = sessionProgress,
                currentTimer = sessionTimer,
                workoutStore = workoutStore,
                currentProfile = profile,
                scope = scope,
                container = container,
                navController = navController,
                todayPlanState = todayPlanState,
                progressionProgressState = progressionProgressState,
                progressionProposalState = progressionProposalState,
                selectedMinutesState = selectedMinutesState,
                completedSummaryState = completedSummaryState,
            ).invoke()
        }
    }
}
