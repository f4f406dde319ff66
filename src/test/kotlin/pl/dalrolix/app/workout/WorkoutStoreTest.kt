/*
 * Database tests for WorkoutStore, which keeps the active workout in the repository. They cover
 * logging sets by exercise and set index, with out-of-range indexes refused, then progress,
 * per-pattern counts and finishing into a summary. They also cover swapping an untouched exercise
 * for one of the same pattern and restoring pause and rest state in a new store instance. The last
 * test imports a plan from the legacy "workout_store" preferences only for its own date.
 */
package pl.dalrolix.app.workout

import android.content.Context
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.dalrolix.app.DatabaseTest
import pl.dalrolix.app.beginner
import pl.dalrolix.app.data.SeedData
import pl.dalrolix.app.domain.model.Equipment

class WorkoutStoreTest : DatabaseTest() {
    private val store = WorkoutStore(context, repository)

    /**
     * Seeding only fills an empty catalog, so this can run twice in one test; each call saves a
     * new plan as the active workout.
     */
    private suspend fun savePlan(minutes: Int): WorkoutPlan {
        repository.seedExercisesIfEmpty(SeedData.exercises)
        val plan = WorkoutGenerator.generateToday(beginner, minutes, exercises = repository.getExercises())
        store.save(plan)
        return plan
    }

    @Test
    fun `sets are saved per exercise and set, and finish stores the summary`() = runBlocking {
        savePlan(10)
        // The 20-minute plan replaces the 10-minute one, as the load below confirms.
        val plan = savePlan(20)
        assertEquals(plan.exercises.map { it.exercise.name }, store.load()!!.exercises.map { it.exercise.name })
        assertTrue(store.saveSetResult(0, 0, 10, 20.0, null))
        assertTrue(store.saveSetResult(0, 1, 12, 20.0, null))
        // The same indexes again replace the earlier 12 repetitions with 8, as the totals below
        // show.
        assertTrue(store.saveSetResult(0, 1, 8, 20.0, null))
        assertTrue(store.saveSetResult(0, 2, 8, 20.0, null))
        // Set index 3 is past the 3 sets each item gets at 20 minutes, and exercise index 5 is
        // past its 5 items.
        assertFalse(store.saveSetResult(0, 3, 8, null, null))
        assertFalse(store.saveSetResult(5, 0, 8, null, null))
        assertTrue(store.saveSetResult(1, 0, 5, null, null))
        // 31 is the repetition total, 10 + 8 + 8 + 5, counting the replaced set once.
        assertEquals(WorkoutSessionProgress(1, 1, 31), store.loadProgress())
        val patterns = repository.getExercises().associate { it.id to it.movementPattern }
        val (first, second) = (0..1).map { patterns.getValue(store.exerciseIdAt(it)!!) }
        // Three sets on the first exercise and one on the second; the two patterns differ because
        // neighbouring items never share one.
        assertEquals(mapOf(first to 3, second to 1), repository.setCountByMovementPattern())

        val summary = store.finish(durationSeconds = 900, goal = "Siła")!!
        assertEquals(listOf(4, 31, 2, 900), listOf(summary.setCount, summary.repetitionCount, summary.exerciseCount, summary.durationSeconds))
        // 520 = 20 kg × (10 + 8 + 8); the set without weight adds nothing.
        assertEquals(520.0, summary.totalVolumeKg, 0.0)
        assertEquals("Siła", summary.goal)
        assertEquals(listOf(summary), store.getSummaries())
        // Finishing clears the active workout, so a second finish has nothing to summarise.
        assertNull(repository.getActiveWorkout())
        assertNull(store.finish())
    }

    @Test
    fun `only an exercise with no sets done is replaced, by another of its pattern`() = runBlocking {
        savePlan(10)
        val catalog = repository.getExercises()
        val itemIds = repository.getActiveWorkout()!!.items.sortedBy { it.order }.map { it.exerciseId }
        val index = itemIds.indexOfFirst { id -> catalog.first { it.id == id }.slug != "pompki" }
        val before = catalog.first { it.id == itemIds[index] }

        val plan = store.replaceExercise(index, setOf(Equipment.BRAK))!!
        val after = catalog.first { it.id == store.exerciseIdAt(index) }
        assertEquals(before.movementPattern, after.movementPattern)
        // The replacement comes from outside the current workout.
        assertFalse(after.id in itemIds)
        assertEquals(after.name, plan.exercises[index].exercise.name)

        store.saveSetResult(index, 0, 10, null, null)
        // Once a set is logged, the exercise can no longer be replaced.
        assertNull(store.replaceExercise(index, setOf(Equipment.BRAK)))
    }

    @Test
    fun `pause and rest survive a restart`() = runBlocking {
        savePlan(10)
        val now = Instant.parse("2025-01-01T10:00:00Z")
        // A running rest of 30 s saved at now reads back as 20 s ten seconds later, even in a
        // fresh store.
        store.saveSession(isPaused = false, remainingRestSeconds = 30, now = now)
        assertEquals(WorkoutSessionTimer(false, 20), WorkoutStore(context, repository).loadSession(now.plusSeconds(10)))
        // A paused rest does not count down: 100 s later it is still 25.
        store.saveSession(isPaused = true, remainingRestSeconds = 25, now = now)
        assertEquals(WorkoutSessionTimer(true, 25), WorkoutStore(context, repository).loadSession(now.plusSeconds(100)))
    }

    @Test
    fun `a plan kept in the legacy preferences is loaded into the database for its date only`() = runBlocking {
        repository.seedExercisesIfEmpty(SeedData.exercises)
        // The real current date, because the import only accepts a plan dated today.
        val today = LocalDate.now().toString()
        val json = """{"date":"$today","goal":"Siła","level":"Początkujący","durationMinutes":10,"equipment":["Bez sprzętu"],
            "exercises":[{"id":"4","name":"Plank","description":"d","muscleGroup":"Korpus","goal":"Siła","equipment":"Bez sprzętu","durationSeconds":45,"sets":2,"reps":"45 s"}]}"""
        context.getSharedPreferences("workout_store", Context.MODE_PRIVATE).edit().putString("plan", json).commit()
        assertNull(store.load("2000-01-01"))
        assertEquals(listOf("Plank"), store.load(today)!!.exercises.map { it.exercise.name })
        val item = repository.getActiveWorkout()!!.items.single()
        // The JSON id "4" becomes exercise id 4, with its 2 sets and 45 s duration carried over.
        assertEquals(Triple(4L, 2, 45), Triple(item.exerciseId, item.plannedSets, item.plannedDurationSeconds))
    }
}
