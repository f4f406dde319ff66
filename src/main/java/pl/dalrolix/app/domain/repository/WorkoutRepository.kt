/*
 * Declares the storage contract for the workout flow: the user profile, the exercise catalog, the
 * active generated workout with per-item set results, a session's pause and rest state, training
 * summaries and per-progression progress. Every member is a suspend function, so callers must run
 * it inside a coroutine.
 */
package pl.dalrolix.app.domain.repository

import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.domain.model.GeneratedWorkout
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.SetResult
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.domain.model.WorkoutSession

interface WorkoutRepository {
    /**
     * Returns UserProfile?, so callers must handle a null result before reading any profile
     * fields.
     */
    suspend fun getProfile(): UserProfile?
    suspend fun saveProfile(profile: UserProfile)
    suspend fun clearProfile()

    suspend fun getExercises(): List<Exercise>
    suspend fun seedExercisesIfEmpty(exercises: List<Exercise>)

    suspend fun getActiveWorkout(): GeneratedWorkout?
    suspend fun createWorkout(workout: GeneratedWorkout): Long
    suspend fun addSetResult(itemId: Long, setResult: SetResult)
    suspend fun completeWorkout(workoutId: Long)

    /**
     * Takes the same workoutId that WorkoutSession carries, and that field is the only key
     * saveWorkoutSession receives.
     */
    suspend fun getWorkoutSession(workoutId: Long): WorkoutSession?
    suspend fun saveWorkoutSession(session: WorkoutSession)

    suspend fun getSummaries(): List<TrainingSummary>
    suspend fun addSummary(summary: TrainingSummary)

    suspend fun clearAllData()

    /**
     * Looks up a single entry by progression slug and may return null, unlike
     * getAllProgressionProgress, which returns a list.
     */
    suspend fun getProgressionProgress(progressionSlug: String): ProgressionProgress?
    suspend fun getAllProgressionProgress(): List<ProgressionProgress>
    suspend fun saveProgressionProgress(progress: ProgressionProgress)

    suspend fun getSetResults(itemId: Long): List<SetResult>
    suspend fun saveSetResult(itemId: Long, setResult: SetResult)

    suspend fun getExercisesByIds(ids: List<Long>): List<Exercise>

    suspend fun replaceExercises(exercises: List<Exercise>)

    suspend fun updateWorkoutItemExercise(itemId: Long, exerciseId: Long)

    suspend fun ensureExercises(exercises: List<Exercise>)

    /** Liczba serii pogrupowana po wzorcu ruchowym. */
    suspend fun setCountByMovementPattern(): Map<MovementPattern, Int>
}
