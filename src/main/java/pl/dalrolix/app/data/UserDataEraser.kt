/*
 * Resets the app to a fresh state by wiping the workout repository, the profile, settings and
 * remote plans, and an older SharedPreferences store, then reseeding the stock exercises.
 */
package pl.dalrolix.app.data

import android.content.Context
import pl.dalrolix.app.domain.repository.WorkoutRepository
import pl.dalrolix.app.plans.RemotePlansStore
import pl.dalrolix.app.profile.ProfileStore
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.workout.ExerciseLibrary

class UserDataEraser(
    private val context: Context,
    private val repository: WorkoutRepository,
    private val profileStore: ProfileStore,
    private val settingsStore: SettingsStore,
    private val remotePlansStore: RemotePlansStore,
) {
    /**
     * Reseeding runs only after every clear, so the exercises it restores are not wiped again by a
     * later step.
     */
    suspend fun eraseAll() {
        repository.clearAllData()
        profileStore.clear()
        settingsStore.clear()
        remotePlansStore.clear()
        clearLegacyWorkoutStore()
        ExerciseLibrary.reset()
        repository.seedExercisesIfEmpty(SeedData.exercises)
        repository.ensureExercises(SeedData.progressionExercises)
    }

    /**
     * apply() commits asynchronously, so eraseAll does not wait for this clear to reach disk.
     */
    private fun clearLegacyWorkoutStore() {
        context.getSharedPreferences(LEGACY_WORKOUT_PREFS, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    companion object {
        private const val LEGACY_WORKOUT_PREFS = "workout_store"
    }
}
