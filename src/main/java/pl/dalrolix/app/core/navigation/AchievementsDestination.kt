/*
 * Shows the achievements screen, deriving its list from the shared training summaries on each
 * recomposition, and pops the back stack when the user goes back.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.ui.achievements.AchievementsScreen
import pl.dalrolix.app.workout.Achievements

internal class AchievementsDestination(
    private val navController: NavHostController,
    private val progressSummaries: MutableState<List<TrainingSummary>>,
) {
    @Composable
    fun AnimatedContentScope.RenderScreen(@Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry) {
        // Reading progressSummaries.value here ties this screen to that state, so a new summary
        // list recomputes the achievements; the back lambda is remembered per navController.
        AchievementsScreen(
            achievements = Achievements.all(progressSummaries.value),
            onBack = remember(navController) { { navController.popBackStack() } },
        )
    }
}
