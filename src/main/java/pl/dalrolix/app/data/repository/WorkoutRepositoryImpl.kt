package pl.dalrolix.app.data.repository

import pl.dalrolix.app.data.local.WorkoutDao
import pl.dalrolix.app.data.local.toDomain
import pl.dalrolix.app.data.local.toEntity
import pl.dalrolix.app.data.local.toWorkoutEntity
import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.domain.model.GeneratedWorkout
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.SetResult
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.domain.model.WorkoutSession
import pl.dalrolix.app.domain.repository.WorkoutRepository

class WorkoutRepositoryImpl(
    private val dao: WorkoutDao
) : WorkoutRepository {

    override suspend fun getProfile(): UserProfile? = dao.getProfile()?.toDomain()

    override suspend fun saveProfile(profile: UserProfile) {
        // The first save inserts the profile with id 1. Later saves reuse the stored id, so the
        // update targets the existing row whatever id the passed profile carries.
        val current = dao.getProfile()
        if (current == null) {
            dao.insertProfile(profile.toEntity().copy(id = 1))
        } else {
            dao.updateProfile(profile.toEntity().copy(id = current.id))
        }
    }

    override suspend fun clearProfile() {
        dao.clearProfile()
    }

    override suspend fun getExercises(): List<Exercise> = dao.getAllExercises().map { it.toDomain() }

    override suspend fun getExercisesByIds(ids: List<Long>): List<Exercise> {
        return dao.getExercisesByIds(ids).map { it.toDomain() }
    }

    override suspend fun seedExercisesIfEmpty(exercises: List<Exercise>) {
        // Seeding happens only into an empty table; if even one exercise exists, nothing from the
        // list is inserted.
        if (dao.exerciseCount() == 0) {
            dao.insertExercises(exercises.map { it.toEntity() })
        }
    }

    override suspend fun ensureExercises(exercises: List<Exercise>) {
        // Slug is the match key, so entries with a blank slug are never inserted here, and ids are
        // reset to 0L rather than taken from the input.
        val missing = exercises.filter { exercise ->
            exercise.slug.isNotBlank() && dao.getExerciseBySlug(exercise.slug) == null
        }
        if (missing.isNotEmpty()) {
            dao.insertExercises(missing.map { it.toEntity().copy(id = 0L) })
        }
    }

    override suspend fun replaceExercises(exercises: List<Exercise>) {
        val importable = exercises.filter { it.slug.isNotBlank() }
        // An empty import returns before the deletion pass, which would otherwise remove every
        // exercise not referenced by a workout item.
        if (importable.isEmpty()) return
        // Rows are matched by slug: a matching row keeps its id and gets the new fields, and an
        // unmatched exercise is inserted. For example, importing slugs a and b into a table
        // holding a and c updates a, inserts b, and leaves c for the removal check below.
        importable.forEach { exercise ->
            val existing = dao.getExerciseBySlug(exercise.slug)
            if (existing == null) {
                dao.insertExercises(listOf(exercise.toEntity().copy(id = 0L)))
            } else {
                dao.updateExercise(exercise.toEntity().copy(id = existing.id))
            }
        }
        // Remove exercises not in the imported set, unless a workout item still references them
        dao.exerciseIdsOutsideSlugs(importable.map { it.slug }).forEach { exerciseId ->
            if (dao.workoutItemCountForExercise(exerciseId) == 0) {
                dao.deleteExercise(exerciseId)
            }
        }
    }

    override suspend fun createWorkout(workout: GeneratedWorkout): Long {
        // The workout row is inserted first because its returned id must be stamped onto each item
        // before the items are stored.
        val workoutId = dao.insertWorkout(workout.toWorkoutEntity())
        dao.insertWorkoutItems(workout.items.map { it.copy(workoutId = workoutId).toEntity() })
        return workoutId
    }

    override suspend fun getActiveWorkout(): GeneratedWorkout? = dao.getActiveWorkout()?.toDomain()

    override suspend fun completeWorkout(workoutId: Long) {
        dao.updateWorkoutStatus(workoutId, "UKONCZONY")
    }

    override suspend fun updateWorkoutItemExercise(itemId: Long, exerciseId: Long) {
        dao.updateWorkoutItemExercise(itemId, exerciseId)
    }

    /**
     * Stores the result with its own id, so repeated calls for the same set number can leave
     * several rows.
     */
    override suspend fun addSetResult(itemId: Long, setResult: SetResult) {
        dao.insertSetResult(setResult.copy(workoutItemId = itemId).toEntity())
    }

    override suspend fun saveSetResult(itemId: Long, setResult: SetResult) {
        // Replaces any stored result for this item and set number by deleting it and then
        // inserting the new one with id 0L.
        dao.deleteSetResult(itemId, setResult.setNumber)
        dao.insertSetResult(setResult.copy(id = 0L, workoutItemId = itemId).toEntity())
    }

    override suspend fun getSetResults(itemId: Long): List<SetResult> {
        return dao.getSetResults(itemId).map { it.toDomain() }
    }

    override suspend fun saveWorkoutSession(session: WorkoutSession) {
        dao.saveWorkoutSession(session.toEntity())
    }

    override suspend fun getWorkoutSession(workoutId: Long): WorkoutSession? {
        return dao.getWorkoutSession(workoutId)?.toDomain()
    }

    override suspend fun getSummaries(): List<TrainingSummary> = dao.getSummaries().map { it.toDomain() }

    override suspend fun addSummary(summary: TrainingSummary) {
        dao.insertSummary(summary.toEntity())
    }

    override suspend fun setCountByMovementPattern(): Map<MovementPattern, Int> {
        // If the DAO returns the same pattern twice, associate keeps the last count.
        return dao.setCountByMovementPattern().associate { it.movementPattern to it.setCount }
    }

    override suspend fun getProgressionProgress(progressionSlug: String): ProgressionProgress? {
        return dao.getProgressionProgress(progressionSlug)?.toDomain()
    }

    override suspend fun getAllProgressionProgress(): List<ProgressionProgress> {
        return dao.getAllProgressionProgress().map { it.toDomain() }
    }

    override suspend fun saveProgressionProgress(progress: ProgressionProgress) {
        dao.upsertProgressionProgress(progress.toEntity())
    }

    override suspend fun clearAllData() {
        // Set results, sessions and items are cleared before the workouts and exercises they refer
        // to, and the profile is cleared last.
        dao.clearProgressionProgress()
        dao.clearSetResults()
        dao.clearWorkoutSessions()
        dao.clearWorkoutItems()
        dao.clearWorkouts()
        dao.clearSummaries()
        dao.clearExercises()
        dao.clearProfile()
    }
}
