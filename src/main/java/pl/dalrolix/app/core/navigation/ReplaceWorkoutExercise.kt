/*
 * Asks the store to swap one exercise of today's plan and publishes the returned plan.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.runtime.MutableState
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.WorkoutStore

internal suspend fun replaceWorkoutExercise(
    store: WorkoutStore,
    exerciseIndex: Int,
    profile: UserProfile,
    currentPlan: WorkoutPlan,
    todayPlan: MutableState<WorkoutPlan?>,
): Boolean {
    val result = store.replaceExercise(exerciseIndex, profile.availableEquipment, planMetadata = currentPlan)
    // A null result leaves todayPlan unchanged and returns false. Otherwise the state gets the new
    // plan and the call returns true.
    return result?.let {
        todayPlan.value = it
        true
    } ?: false
}
