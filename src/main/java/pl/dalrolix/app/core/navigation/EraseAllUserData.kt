/*
 * Wipes all stored user data through the container's eraser, then resets each Compose state passed
 * in to an empty or default value and sends navigation to onboarding with the back stack cleared.
 * The caller owns these states; this function only writes them.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.plans.TrainingPlan
import pl.dalrolix.app.workout.WeeklyGoalProgress
import pl.dalrolix.app.workout.WorkoutPlan

suspend fun eraseAllUserData(
    container: AppContainer,
    navController: NavHostController,
    profileState: MutableState<UserProfile?>,
    todayPlanState: MutableState<WorkoutPlan?>,
    selectedPlanState: MutableState<TrainingPlan?>,
    completedSummaryState: MutableState<TrainingSummary?>,
    remotePlansState: MutableState<List<TrainingPlan>>,
    progressSummariesState: MutableState<List<TrainingSummary>>,
    muscleCountsState: MutableState<Map<MovementPattern, Int>>,
    homeStatsState: MutableState<Triple<String, String, String>>,
    weeklyGoalState: MutableState<WeeklyGoalProgress?>,
    progressionProgressState: MutableState<ProgressionProgress?>,
    selectedMinutesState: MutableState<Int>,
    plannedGoalState: MutableState<String>
) {
    // Runs first and suspends until it finishes; if it throws, no state is reset and no navigation
    // happens.
    container.userDataEraser.eraseAll()
    profileState.value = null
    todayPlanState.value = null
    selectedPlanState.value = null
    completedSummaryState.value = null
    remotePlansState.value = emptyList()
    progressSummariesState.value = emptyList()
    muscleCountsState.value = emptyMap()
    // Home stats fall back to zero-looking strings rather than null, because this state's type is
    // non-nullable.
    homeStatsState.value = Triple("0", "0m", "0")
    weeklyGoalState.value = null
    progressionProgressState.value = null
    // The non-nullable settings get fixed defaults: 30 minutes and a preset goal string.
    selectedMinutesState.value = 30
    plannedGoalState.value = "Siła"
    navController.navigate(Routes.ONBOARDING) {
        // popUpTo(0) with inclusive removes every back stack entry, so pressing back cannot return
        // to screens built from the erased data.
        popUpTo(0) { inclusive = true }
    }
}
