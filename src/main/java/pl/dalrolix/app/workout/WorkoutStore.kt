/*
 * Keeps the current workout in WorkoutRepository and turns it into WorkoutPlan objects for the
 * screens, with a fallback to a plan stored as JSON in SharedPreferences. Most methods first fetch
 * the active workout and return a neutral value, such as null, false, an empty list or a default
 * state object, when there is none. Exercises are addressed by index into the active workout's
 * items sorted by order. The same index therefore means the same item across saveSetResult,
 * loadProgress, setResultsForItem, exerciseIdAt and replaceExercise.
 */
package pl.dalrolix.app.workout

import android.content.Context
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.json.JSONArray
import org.json.JSONObject
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.GeneratedWorkout
import pl.dalrolix.app.domain.model.SetResult
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.domain.model.WorkoutSession
import pl.dalrolix.app.domain.repository.WorkoutRepository

/**
 * Duplicate strings in the JSON array collapse into one set entry.
 */
private fun JSONArray.toSet(): Set<String> = buildSet {
    for (index in 0 until length()) add(getString(index))
}

/**
 * Returns null only when the root has no "exercises" array. Malformed JSON, or any other missing
 * or mistyped field, throws org.json's JSONException instead.
 */
fun parsePlan(json: String): WorkoutPlan? {
    val root = JSONObject(json)
    val array = root.optJSONArray("exercises") ?: return null
    val exercises = List(array.length()) { index ->
        val item = array.getJSONObject(index)
        val exercise = Exercise(item.getString("id"), item.getString("name"), item.getString("description"), item.getString("muscleGroup"), item.getString("goal"), item.getString("equipment"), item.getInt("durationSeconds"))
        WorkoutExercise(exercise, item.getInt("sets"), item.getString("reps"))
    }
    return WorkoutPlan(
        date = root.getString("date"),
        goal = root.getString("goal"),
        level = root.getString("level"),
        durationMinutes = root.getInt("durationMinutes"),
        equipment = root.getJSONArray("equipment").toSet(),
        exercises = exercises
    )
}

class WorkoutStore(
    private val context: Context,
    private val repository: WorkoutRepository,
) {

    /**
     * Uses the active workout when it was created on the requested local date in the system zone,
     * compared as LocalDate text. Otherwise the stored legacy plan for that date is copied into
     * the repository as a new workout.
     */
    suspend fun load(date: String = LocalDate.now().toString()): WorkoutPlan? {
        val active = repository.getActiveWorkout()
        if (active != null) {
            val d = active.createdAt.atZone(ZoneId.systemDefault()).toLocalDate().toString()
            if (d == date) {
                return WorkoutMigrator.domainToPlan(active, repository.getExercises())
            }
        }
        val legacy = loadLegacy(date) ?: return null
        // The legacy plan itself is returned, so it keeps the goal, level and equipment that
        // planToDomain does not store.
        repository.createWorkout(WorkoutMigrator.planToDomain(legacy))
        return legacy
    }

    /**
     * When an active workout exists, it is completed before the plan is stored as a new workout.
     */
    suspend fun save(plan: WorkoutPlan) {
        val active = repository.getActiveWorkout()
        val domain = WorkoutMigrator.planToDomain(plan)
        if (active == null) {
            repository.createWorkout(domain)
            return
        }
        repository.completeWorkout(active.id)
        repository.createWorkout(domain)
    }

    /** Zapisuje wynik serii ćwiczenia. Zwraca false, gdy nie ma aktywnego treningu albo indeks jest poza zakresem. */
    suspend fun saveSetResult(
        exerciseIndex: Int,
        setIndex: Int,
        repetitions: Int?,
        weight: Double?,
        durationSeconds: Int?,
    ): Boolean {
        val active = repository.getActiveWorkout() ?: return false
        val item = active.items.sortedBy { it.order }.getOrNull(exerciseIndex) ?: return false
        // The index follows items sorted by order, and setIndex must be below plannedSets. With 3
        // planned sets, only 0, 1 and 2 are accepted.
        if (setIndex !in 0 until item.plannedSets) return false
        // setNumber is stored 1-based, so setIndex 0 becomes set 1, and each result is timestamped
        // with the current instant.
        repository.saveSetResult(
            item.id,
            SetResult(
                workoutItemId = item.id,
                setNumber = setIndex + 1,
                repetitions = repetitions,
                weight = weight,
                durationSeconds = durationSeconds,
                completedAt = Instant.now(),
            ),
        )
        return true
    }

    /**
     * Walks items in order and stops at the first one with fewer results than planned sets. It
     * returns that item's index, its count of done sets as the next set index, and the reps summed
     * so far.
     */
    suspend fun loadProgress(): WorkoutSessionProgress {
        val active = repository.getActiveWorkout() ?: return WorkoutSessionProgress()
        val items = active.items.sortedBy { it.order }
        var completed = 0
        var volume = 0
        for (item in items) {
            val results = repository.getSetResults(item.id)
            val allDone = results.size >= item.plannedSets
            // Reps are added before the completeness check, so the total includes partial results
            // of the item being returned.
            volume += results.sumOf { it.repetitions ?: 0 }
            if (!allDone) {
                // Example: items planned with 3 and 3 sets, having 3 and 1 results of 10 reps
                // each, give (1, 1, 40).
                return WorkoutSessionProgress(completed, results.size, volume)
            }
            completed++
        }
        // When every item is done, exerciseIndex equals the item count (one past the last index)
        // and setIndex is 0. A workout with no items gives (0, 0, 0).
        return WorkoutSessionProgress(active.items.size, 0, volume)
    }

    /**
     * With no active workout or no saved session, returns an unpaused timer with 0 seconds.
     * Otherwise the remaining rest comes from PersistentRestTimer, given the saved seconds, the
     * saved deadline, the pause flag and now.
     */
    suspend fun loadSession(now: Instant = Instant.now()): WorkoutSessionTimer {
        val active = repository.getActiveWorkout() ?: return WorkoutSessionTimer()
        val s = repository.getWorkoutSession(active.id) ?: return WorkoutSessionTimer()
        return WorkoutSessionTimer(
            isPaused = s.isPaused,
            remainingRestSeconds = PersistentRestTimer.remainingSeconds(
                savedSeconds = s.remainingRestSeconds,
                restEndsAt = s.restEndsAt,
                isPaused = s.isPaused,
                now = now,
            ),
        )
    }

    suspend fun saveSession(
        isPaused: Boolean,
        remainingRestSeconds: Int,
        now: Instant = Instant.now(),
    ): Boolean {
        val active = repository.getActiveWorkout() ?: return false
        // Negative remaining seconds are stored as 0, so -5 becomes 0. The deadline comes from
        // PersistentRestTimer.deadline for this pause state and now.
        repository.saveWorkoutSession(
            WorkoutSession(
                workoutId = active.id,
                isPaused = isPaused,
                remainingRestSeconds = remainingRestSeconds.coerceAtLeast(0),
                restEndsAt = PersistentRestTimer.deadline(remainingRestSeconds, isPaused, now),
            ),
        )
        return true
    }

    /**
     * Summarises every recorded set of the active workout, stores the summary, and completes the
     * workout. Returns null when there is no active workout or when no stored summary has this
     * workout id.
     */
    suspend fun finish(durationSeconds: Int? = null, goal: String = ""): TrainingSummary? {
        val active = repository.getActiveWorkout() ?: return null
        val allResults = active.items.flatMap { repository.getSetResults(it.id) }
        val summary = WorkoutSummaryCalculator.calculate(
            allResults.map { CompletedSetResult(it.repetitions, it.weight) },
        )
        // Without an explicit duration, the planned minutes are used, so 45 minutes gives 2700
        // seconds. exerciseCount counts only items with at least one recorded set.
        repository.addSummary(
            TrainingSummary(
                workoutId = active.id,
                completedAt = Instant.now(),
                durationSeconds = durationSeconds ?: (active.durationMinutes * 60),
                exerciseCount = active.items.count { item -> allResults.any { it.workoutItemId == item.id } },
                setCount = summary.setCount,
                repetitionCount = summary.repetitionCount,
                totalVolumeKg = summary.totalVolumeKg,
                goal = goal,
            ),
        )
        // Completion happens after the summary is stored. The value returned is the repository's
        // first summary with this workout id, not the object built above.
        repository.completeWorkout(active.id)
        return repository.getSummaries().firstOrNull { it.workoutId == active.id }
    }

    suspend fun getSummaries(): List<TrainingSummary> = repository.getSummaries()

    /**
     * Returns the recorded sets of the item at this sorted index, or an empty list when there is
     * no active workout or no such item.
     */
    suspend fun setResultsForItem(exerciseIndex: Int): List<SetResult> {
        val active = repository.getActiveWorkout() ?: return emptyList()
        val item = active.items.sortedBy { it.order }.getOrNull(exerciseIndex) ?: return emptyList()
        return repository.getSetResults(item.id)
    }

    /**
     * Returns the catalog exercise id of the item at this sorted index, or null when there is no
     * active workout or no such item.
     */
    suspend fun exerciseIdAt(exerciseIndex: Int): Long? {
        val active = repository.getActiveWorkout() ?: return null
        return active.items.sortedBy { it.order }.getOrNull(exerciseIndex)?.exerciseId
    }

    /**
     * Swaps the exercise at this index for one picked by ExerciseReplacementSelector and returns
     * the rebuilt plan. Returns null when there is no active workout, the index is out of range,
     * the item already has recorded sets, the current exercise is missing from the catalog, or no
     * replacement is found.
     */
    suspend fun replaceExercise(
        exerciseIndex: Int,
        availableEquipment: Set<Equipment>,
        catalog: List<pl.dalrolix.app.domain.model.Exercise>? = null,
        planMetadata: WorkoutPlan? = null,
    ): WorkoutPlan? {
        // The repository catalog is loaded only when no catalog is passed, and this happens before
        // the active workout is checked.
        val exercises = catalog ?: repository.getExercises()
        val active = repository.getActiveWorkout() ?: return null
        val items = active.items.sortedBy { it.order }
        val item = items.getOrNull(exerciseIndex) ?: return null
        if (repository.getSetResults(item.id).isNotEmpty()) return null
        val current = exercises.find { it.id == item.exerciseId } ?: return null
        // Every exercise already in the workout, including the one being replaced, is passed as
        // used.
        val replacement = ExerciseReplacementSelector.select(
            current = current,
            catalog = exercises,
            availableEquipment = availableEquipment,
            usedExerciseIds = items.map { it.exerciseId }.toSet(),
        ) ?: return null
        repository.updateWorkoutItemExercise(item.id, replacement.id)
        // The workout is read again after the update so the plan shows the new exercise.
        // planMetadata supplies the goal, level and equipment that the domain workout does not
        // hold.
        return domainToPlan(repository.getActiveWorkout() ?: return null, exercises, planMetadata)
    }

    /**
     * Unlike WorkoutMigrator.domainToPlan, this sorts items by order and takes goal, level and
     * equipment from planMetadata, with empty defaults. Items whose exercise is missing from the
     * catalog are skipped.
     */
    private fun domainToPlan(
        workout: GeneratedWorkout,
        catalog: List<pl.dalrolix.app.domain.model.Exercise>,
        planMetadata: WorkoutPlan?,
    ): WorkoutPlan =
        WorkoutPlan(
            date = workout.createdAt.atZone(ZoneId.systemDefault()).toLocalDate().toString(),
            goal = planMetadata?.goal ?: "",
            level = planMetadata?.level ?: "",
            equipment = planMetadata?.equipment ?: emptySet(),
            durationMinutes = workout.durationMinutes,
            exercises = workout.items.sortedBy { it.order }.mapNotNull { item ->
                val exercise = catalog.firstOrNull { it.id == item.exerciseId } ?: return@mapNotNull null
                // The reps text is the planned repetitions, else the planned duration such as "45
                // s", else an empty string.
                WorkoutExercise(
                    exercise = WorkoutMigrator.migrateExercise(exercise),
                    sets = item.plannedSets,
                    reps = item.plannedRepetitions?.toString()
                        ?: item.plannedDurationSeconds?.let { "$it s" }.orEmpty(),
                )
            },
        )

    /**
     * Reads the JSON saved under KEY_PLAN in the private "workout_store" preferences and keeps it
     * only for the requested date. Exceptions from parsePlan reach the caller.
     */
    private fun loadLegacy(date: String): WorkoutPlan? {
        val raw = context.getSharedPreferences("workout_store", Context.MODE_PRIVATE)
            .getString(KEY_PLAN, null) ?: return null
        return parsePlan(raw)?.takeIf { it.date == date }
    }

    companion object {
        private const val KEY_PLAN = "plan"
    }
}
