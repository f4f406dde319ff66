/*
 * Drives the progression ladder screen from two shared states: the profile supplies the skill, and
 * the progress state holds the user's position. Each reported session goes through
 * ProgressionTracker, and every outcome carries a new progress value. That value replaces the
 * shared state at once and is then saved in the scope, so the UI updates before the save finishes.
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
import pl.dalrolix.app.data.ProgressionSeed
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.ui.progression.ProgressionScreen
import pl.dalrolix.app.ui.theme.AppPalette
import pl.dalrolix.app.ui.theme.DalroLixTheme
import pl.dalrolix.app.workout.ProgressionTracker

// Progression ladder for the user's target skill; renders nothing unless the
// skill has a seeded ladder. Each session result is applied and saved.
internal class ProgressionDestination(
    private val profileState: MutableState<UserProfile?>,
    private val progressionProgressState: MutableState<ProgressionProgress?>,
    private val scope: CoroutineScope,
    private val container: AppContainer,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Without a profile or a target skill nothing is drawn, just as when ProgressionSeed has
        // no ladder for the skill.
        profileState.value?.targetSkill?.let { skill ->
            val progression = ProgressionSeed.forSkill(skill)
            if (progression != null) {
                // With no stored progress, a fresh ProgressionProgress keyed by the ladder's slug
                // is used; it reaches the state only once a session is recorded.
                val progress = progressionProgressState.value ?: ProgressionProgress(progression.slug)
                // This screen is wrapped in the CLASSIC palette rather than the theme around it.
                DalroLixTheme(AppPalette.CLASSIC) {
                    // The tracker gets the progress read at composition; writing the state
                    // recomposes, so the next result sees the updated value. All three outcome
                    // branches yield their progress the same way.
                    ProgressionScreen(
                        progression = progression,
                        progress = progress,
                        onSessionResult = { success ->
                            val updated = when (val outcome = ProgressionTracker.recordSession(progression, progress, success)) {
                                is ProgressionTracker.Outcome.Advanced -> outcome.progress
                                is ProgressionTracker.Outcome.Counted -> outcome.progress
                                is ProgressionTracker.Outcome.Reset -> outcome.progress
                            }
                            progressionProgressState.value = updated
                            scope.launch { container.workoutRepository.saveProgressionProgress(updated) }
                        },
                        onBack = { navController.popBackStack() },
                    )
                }
            }
        }
    }
}
