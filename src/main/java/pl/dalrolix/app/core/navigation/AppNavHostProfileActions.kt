package pl.dalrolix.app.core.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.profile.ProfileStore
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.workout.WorkoutGenerator
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.WorkoutStore
import pl.dalrolix.app.workout.goalLabel

internal object AppNavHostProfileActions {
    /**
     * A chosen session length: the minutes are taken (null clears the choice) and an opened
     * exercise is folded; with a profile and minutes, the profile is kept in both stores and
     * today's plan is generated for that length and saved.
     */
    fun onSelect(
        profile: UserProfile?,
        scope: CoroutineScope,
        profileState: MutableState<UserProfile?>,
        container: AppContainer,
        profileStore: ProfileStore,
        workoutStore: WorkoutStore,
        settingsStore: SettingsStore,
        todayPlanState: MutableState<WorkoutPlan?>,
        selectedMinutesState: MutableState<Int?>,
        expandedExerciseIdState: MutableState<String?>,
        minutes: Int?,
    ) {
        selectedMinutesState.value = minutes
        expandedExerciseIdState.value = null
        if (profile == null || minutes == null) return
        scope.launch {
            container.workoutRepository.saveProfile(profile)
            profileStore.save(profile)
            profileState.value = profile
            val plan = WorkoutGenerator.generateToday(
                profile = profile,
                durationMinutes = minutes,
                exercises = container.workoutRepository.getExercises(),
                preferredPatterns = settingsStore.preferredPatterns,
                holdTimeMultiplier = settingsStore.holdTimeMultiplier,
            )
            workoutStore.save(plan)
            todayPlanState.value = plan.copy(goal = goalLabel(profile.goal))
        }
    }
}
