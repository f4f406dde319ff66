/*
 * Starts a workout from one plan day: it builds the concrete workout from the exercise catalog,
 * persists it, publishes it as today's plan and opens the active workout route, in that order.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.plans.PlanDay
import pl.dalrolix.app.plans.PlanDayResolver
import pl.dalrolix.app.plans.TrainingPlan
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.WorkoutStore

internal class StartWorkoutAction(
    private val plan: TrainingPlan,
    private val day: PlanDay,
    private val container: AppContainer,
    private val workoutStore: WorkoutStore,
    private val navController: NavHostController,
    private val todayPlan: MutableState<WorkoutPlan?>,
) {
    suspend fun start() {
        val workout = PlanDayResolver.toWorkoutPlan(
            plan = plan,
            day = day,
            catalog = container.workoutRepository.getExercises(),
        )
        // Saving comes first, so if building or saving throws, todayPlan and the back stack are
        // left unchanged.
        workoutStore.save(workout)
        todayPlan.value = workout
        navController.navigate(Routes.ACTIVE_WORKOUT)
    }
}
