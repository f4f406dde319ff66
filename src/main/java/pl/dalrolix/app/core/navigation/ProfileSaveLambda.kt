/*
 * Wraps a fixed set of profile, store and Compose state references into a function object that
 * takes an optional minute count. A screen can therefore be given a plain (Int?) -> Unit callback.
 * Each call forwards every captured value, plus the minutes, to AppNavHostProfileActions.onSelect.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.profile.ProfileStore
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.WorkoutStore

class ProfileSaveLambda(
    private val profile: UserProfile?,
    private val scope: CoroutineScope,
    private val profileState: MutableState<UserProfile?>,
    private val container: AppContainer,
    private val profileStore: ProfileStore,
    private val workoutStore: WorkoutStore,
    private val settingsStore: SettingsStore,
    private val todayPlanState: MutableState<WorkoutPlan?>,
    private val selectedMinutesState: MutableState<Int?>,
    private val expandedExerciseIdState: MutableState<String?>,
) : (Int?) -> Unit {

    /**
     * The minutes argument is passed through unchanged, null included. What null means is decided
     * by onSelect.
     */
    override fun invoke(minutes: Int?) {
        AppNavHostProfileActions.onSelect(
            profile = profile,
            scope = scope,
            profileState = profileState,
            container = container,
            profileStore = profileStore,
            workoutStore = workoutStore,
            settingsStore = settingsStore,
            todayPlanState = todayPlanState,
            selectedMinutesState = selectedMinutesState,
            expandedExerciseIdState = expandedExerciseIdState,
            minutes = minutes,
        )
    }

}
