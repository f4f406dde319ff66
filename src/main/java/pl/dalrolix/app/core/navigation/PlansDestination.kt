/*
 * Shows the plan list and an editable goal, both taken from state the caller owns, and opens the
 * detail route for a chosen plan.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pl.dalrolix.app.plans.BuiltinPlans
import pl.dalrolix.app.plans.TrainingPlan
import pl.dalrolix.app.ui.plans.PlansScreen

internal class PlansDestination(
    private val navController: NavHostController,
    private val plannedGoal: MutableState<String>,
    private val selectedPlan: MutableState<TrainingPlan?>,
    private val remotePlans: MutableState<List<TrainingPlan>>,
) {
    @Composable
    fun AnimatedContentScope.RenderScreen(@Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry) {
        // Any non-empty remote list fully replaces the built-in plans; the built-in plans appear
        // only while remotePlans holds an empty list.
        PlansScreen(
            goal = plannedGoal.value,
            onGoalChange = remember { { plannedGoal.value = it } },
            onSelectPlan = remember(navController) { { plan ->
                selectedPlan.value = plan
                // selectedPlan is assigned before this navigate call, so it already holds the
                // tapped plan when the detail route is pushed.
                navController.navigate(Routes.PLAN_DETAIL)
            } },
            onBack = remember(navController) { { navController.popBackStack() } },
            plans = remotePlans.value.ifEmpty { BuiltinPlans.all() },
        )
    }
}
