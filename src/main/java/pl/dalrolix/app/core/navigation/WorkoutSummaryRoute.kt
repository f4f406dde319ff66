/*
 * Composable route body for the post-workout summary. It shows the completed TrainingSummary
 * together with any pending progression proposal. An accepted proposal is applied to progression
 * progress and saved, and continuing clears the summary state and returns to home. If no summary
 * is present, nothing is rendered.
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
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.ui.workout.WorkoutSummaryScreen
import pl.dalrolix.app.workout.ProgressionProposal
import pl.dalrolix.app.workout.ProgressionTracker

internal class WorkoutSummaryRoute(
    private val scope: CoroutineScope,
    private val container: AppContainer,
    private val navController: NavHostController,
    private val completedSummaryState: MutableState<TrainingSummary?>,
    private val progressionProposalState: MutableState<ProgressionProposal?>,
    private val progressionProgressState: MutableState<ProgressionProgress?>,
) {

    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") animatedScope: AnimatedContentScope, @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry) {
        val summary = completedSummaryState.value ?: return
        // The proposal may be null, so the screen is shown with or without a decision to make.
        val proposal = progressionProposalState.value
        WorkoutSummaryScreen(
            summary = summary,
            proposal = proposal,
            onDecision = { accepted ->
                val current = progressionProposalState.value
                progressionProposalState.value = null
                if (accepted && current != null) {
                    // Records the session with criterionMet set to true. Every outcome (Advanced,
                    // Counted or Reset) carries a progress value, and whichever one comes back
                    // becomes the new state.
                    val next = when (val outcome = ProgressionTracker.recordSession(
                        progression = current.selection.progression,
                        progress = current.progress,
                        criterionMet = true,
                    )) {
                        is ProgressionTracker.Outcome.Advanced -> outcome.progress
                        is ProgressionTracker.Outcome.Counted -> outcome.progress
                        is ProgressionTracker.Outcome.Reset -> outcome.progress
                    }
                    // The state is set before the save is launched, so the UI shows the new
                    // progress at once while persistence runs on the passed scope.
                    progressionProgressState.value = next
                    scope.launch { container.workoutRepository.saveProgressionProgress(next) }
                }
            },
            onContinue = {
                completedSummaryState.value = null
                progressionProposalState.value = null
                navController.navigate(Routes.HOME) {
                    // If HOME is on the back stack, it and everything above it are popped before a
                    // fresh HOME is pushed. This leaves no summary or session entry to go back to.
                    popUpTo(Routes.HOME) { inclusive = true }
                }
            },
        )
    }
}
