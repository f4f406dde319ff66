/*
 * Room data-access interface covering generated workouts and their items, per-set results,
 * training summaries, the exercise catalogue, the single user profile, progression progress and
 * saved session state. Each method maps to one Room insert or update, or to one SQL statement.
 * Workout items reference exercises under a RESTRICT foreign key, so exercises still used by items
 * must be repointed or removed before deleteExercise or clearExercises can succeed. Deleting
 * workouts cascades to their items and sessions.
 */
package pl.dalrolix.app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface WorkoutDao {
    /**
     * Returns the new row id, which callers need as generatedWorkoutId when building the workout's
     * items.
     */
    @Insert
    suspend fun insertWorkout(workout: GeneratedWorkoutEntity): Long

    /**
     * Returned ids follow the order of the input list.
     */
    @Insert
    suspend fun insertWorkoutItems(items: List<WorkoutItemEntity>): List<Long>

    @Transaction
    @Query("SELECT * FROM generated_workouts WHERE id = :workoutId")
    suspend fun getWorkoutWithItems(workoutId: Long): GeneratedWorkoutWithItems?

    @Query("SELECT * FROM workout_sessions WHERE workoutId = :workoutId")
    suspend fun getWorkoutSession(workoutId: Long): WorkoutSessionEntity?

    @Query("UPDATE generated_workouts SET status = :status WHERE id = :workoutId")
    suspend fun updateWorkoutStatus(workoutId: Long, status: String)

    /**
     * Uses the default conflict strategy, so a clashing primary key aborts instead of replacing.
     */
    @Insert
    suspend fun insertSetResult(result: SetResultEntity): Long

    /**
     * Results come back in ascending setNumber order.
     */
    @Query("SELECT * FROM set_results WHERE workoutItemId = :itemId ORDER BY setNumber")
    suspend fun getSetResults(itemId: Long): List<SetResultEntity>

    /**
     * Removes every result of the item that carries this set number, not just one row.
     */
    @Query("DELETE FROM set_results WHERE workoutItemId = :itemId AND setNumber = :setNumber")
    suspend fun deleteSetResult(itemId: Long, setNumber: Int)

    @Insert
    suspend fun insertSummary(summary: TrainingSummaryEntity): Long

    @Insert
    suspend fun insertExercises(exercises: List<ExerciseEntity>): List<Long>

    /**
     * Callers can pass these ids to workoutItemCountForExercise before deciding to delete or
     * repoint.
     */
    @Query("SELECT id FROM exercises WHERE slug NOT IN (:keepSlugs)")
    suspend fun exerciseIdsOutsideSlugs(keepSlugs: List<String>): List<Long>

    /**
     * Rejected while any workout item still references this exercise, because of the RESTRICT
     * foreign key.
     */
    @Query("DELETE FROM exercises WHERE id = :exerciseId")
    suspend fun deleteExercise(exerciseId: Long)

    /**
     * Returns at most two workouts, newest first; id breaks ties between equal createdAt values.
     */
    @Query("SELECT * FROM generated_workouts WHERE status = :status ORDER BY createdAt DESC, id DESC LIMIT 2")
    suspend fun getFinishedWorkouts(status: String = "UKONCZONY"): List<GeneratedWorkoutEntity>

    @Query("SELECT COUNT(*) FROM workout_items WHERE exerciseId = :exerciseId")
    suspend fun workoutItemCountForExercise(exerciseId: Long): Int

    /**
     * Lets an item move to another exercise, for example before its old exercise is deleted.
     */
    @Query("UPDATE workout_items SET exerciseId = :exerciseId WHERE id = :itemId")
    suspend fun updateWorkoutItemExercise(itemId: Long, exerciseId: Long)

    // Number of recorded sets per movement pattern, over all saved results.
    @Query("""
        SELECT exercises.movementPattern AS movementPattern,
               COUNT(set_results.repetitions) AS setCount
        FROM set_results
        INNER JOIN workout_items ON workout_items.id = set_results.workoutItemId
        INNER JOIN exercises ON exercises.id = workout_items.exerciseId
        WHERE exercises.movementPattern IS NOT NULL
        GROUP BY exercises.movementPattern
    """)
    /**
     * COUNT(set_results.repetitions) skips rows whose repetitions is NULL, and the inner joins
     * drop results whose item or exercise row is missing.
     */
    suspend fun setCountByMovementPattern(): List<PatternSetCount>

    /**
     * The profile is treated as a single row with id 1.
     */
    @Query("SELECT * FROM user_profile WHERE id = 1")
    suspend fun getProfile(): UserProfileEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProfile(profile: UserProfileEntity): Long

    /**
     * Matches by primary key and changes nothing when no such row exists.
     */
    @Update
    suspend fun updateProfile(profile: UserProfileEntity)

    /**
     * Returns rows in no guaranteed order.
     */
    @Query("SELECT * FROM progression_progress")
    suspend fun getAllProgressionProgress(): List<ProgressionProgressEntity>

    @Query("SELECT * FROM progression_progress WHERE progressionSlug = :slug")
    suspend fun getProgressionProgress(slug: String): ProgressionProgressEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertProgressionProgress(progress: ProgressionProgressEntity)

    /**
     * Clear methods empty a whole table each.
     */
    @Query("DELETE FROM progression_progress")
    suspend fun clearProgressionProgress()

    /**
     * REPLACE keyed on workoutId keeps at most one saved session per workout.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveWorkoutSession(session: WorkoutSessionEntity)

    @Query("DELETE FROM set_results")
    suspend fun clearSetResults()

    @Query("DELETE FROM training_summaries")
    suspend fun clearSummaries()

    @Query("DELETE FROM workout_items")
    suspend fun clearWorkoutItems()

    @Query("DELETE FROM generated_workouts")
    suspend fun clearWorkouts()

    /**
     * Fails while workout items remain, so clearWorkoutItems or clearWorkouts must run first.
     */
    @Query("DELETE FROM exercises")
    suspend fun clearExercises()

    @Query("DELETE FROM user_profile")
    suspend fun clearProfile()

    @Query("SELECT COUNT(*) FROM exercises")
    suspend fun exerciseCount(): Int

    @Query("SELECT * FROM exercises WHERE slug = :slug")
    suspend fun getExerciseBySlug(slug: String): ExerciseEntity?

    @Query("SELECT * FROM exercises")
    suspend fun getAllExercises(): List<ExerciseEntity>

    /**
     * Unknown ids are skipped, and the result order need not match the input.
     */
    @Query("SELECT * FROM exercises WHERE id IN (:ids)")
    suspend fun getExercisesByIds(ids: List<Long>): List<ExerciseEntity>

    @Update
    suspend fun updateExercise(exercise: ExerciseEntity)

    /**
     * When several workouts carry either status, only the newest is returned.
     */
    @Transaction
    @Query("SELECT * FROM generated_workouts WHERE status = :active OR status = :planned ORDER BY createdAt DESC LIMIT 1")
    suspend fun getActiveWorkout(active: String = "W_TRAKCIE", planned: String = "PLANOWANY"): GeneratedWorkoutWithItems?

    @Query("SELECT * FROM training_summaries ORDER BY id DESC")
    suspend fun getSummaries(): List<TrainingSummaryEntity>

    @Query("DELETE FROM workout_sessions")
    suspend fun clearWorkoutSessions()
}
