/*
 * Shows the detail screen for whichever plan is in the shared selected-plan state, and turns a day
 * pick into a workout start. Picking a day launches a StartWorkoutAction in the held scope, which
 * also receives the today-plan state.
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
import pl.dalrolix.app.plans.TrainingPlan
import pl.dalrolix.app.ui.plans.PlanDetailScreen
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.WorkoutStore

// Detail of the selected plan; renders nothing while no plan is selected.
internal class PlanDetailDestination(
    private val scope: CoroutineScope,
    private val container: AppContainer,
    private val workoutStore: WorkoutStore,
    private val navController: NavHostController,
    private val selectedPlanState: MutableState<TrainingPlan?>,
    private val todayPlanState: MutableState<WorkoutPlan?>,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading the state during composition means that setting a plan recomposes this
        // destination and brings up the screen.
        selectedPlanState.value?.let { plan ->
            PlanDetailScreen(
                plan = plan,
                onSelectDay = { day ->
                    scope.launch {
                        // A new action is built for each pick with the plan read at composition
                        // time; launch returns at once, so the click handler never suspends.
                        StartWorkoutAction(plan, day, container, workoutStore, navController, todayPlanState).start()
                    }
                },
                onBack = { navController.popBackStack() },
            )
        }
    }
}
