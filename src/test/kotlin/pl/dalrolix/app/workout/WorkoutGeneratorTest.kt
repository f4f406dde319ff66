/*
 * Tests WorkoutGenerator. The minutes pick a row of exercise count and sets, the same date gives
 * the same workout, and neighbouring exercises never share a movement pattern. Equipment and level
 * bound the pool, and a shortage comes back as NotEnoughExercises from generate and as a thrown
 * exception from generateForProfile. A progression step leads the workout with its own sets and
 * repetitions.
 */
package pl.dalrolix.app.workout

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.dalrolix.app.beginner
import pl.dalrolix.app.data.SeedData
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.TargetSkill

class WorkoutGeneratorTest {
    /**
     * A fixed date keeps generation repeatable.
     */
    private val date = LocalDate.of(2025, 3, 10)

    /**
     * Minimal exercise with slug and name derived from the id; it defaults to no equipment and
     * beginner level, so the pools below vary only the fields passed.
     */
    private fun exercise(id: Long, pattern: MovementPattern, equipment: Equipment = Equipment.BRAK, level: ExperienceLevel = ExperienceLevel.POCZATKUJACY) =
        Exercise(id = id, slug = "e$id", name = "E$id", movementPattern = pattern, equipment = setOf(equipment), difficulty = level, instructions = "i", isTimed = false, defaultRepRange = 8..12)

    @Test
    fun `the minutes pick a row of the duration table and the same day gives the same workout`() {
        // 50 minutes selects the row of 8 exercises with 3 sets each.
        assertEquals(WorkoutGenerator.DurationPlan(8, 3), WorkoutGenerator.durationPlan(50))
        val workout = WorkoutGenerator.generateForProfile(beginner, 20, date)
        assertEquals(5, workout.items.size)
        assertTrue(workout.items.all { it.plannedSets == 3 && it.restSeconds == 45 })
        val patterns = workout.items.map { item -> SeedData.exercises.first { it.id == item.exerciseId }.movementPattern }
        // No two consecutive items share a movement pattern.
        assertTrue(patterns.zipWithNext().none { (a, b) -> a == b })
        assertEquals(workout.items, WorkoutGenerator.generateForProfile(beginner, 20, date).items)
    }

    @Test
    fun `equipment and level bound the pool, and too few exercises are reported`() {
        // Only ids 1 to 3 suit a beginner without equipment; 4 needs DRAZEK and 5 needs
        // ZAAWANSOWANY.
        val pool = listOf(
            exercise(1, MovementPattern.PUSH), exercise(2, MovementPattern.NOGI), exercise(3, MovementPattern.CORE),
            exercise(4, MovementPattern.PULL, equipment = Equipment.DRAZEK),
            exercise(5, MovementPattern.SKILL, level = ExperienceLevel.ZAAWANSOWANY),
        )
        // Ten minutes needs 4 exercises, but only 3 pass the filter.
        val short = WorkoutGenerator.generate(beginner, 10, date, pool) as WorkoutGenerationResult.NotEnoughExercises
        assertEquals(listOf(4, 3), listOf(short.required, short.available))
        assertThrows(IllegalStateException::class.java) { WorkoutGenerator.generateForProfile(beginner, 10, date, pool) }

        // The bar unlocks exercise 4, giving exactly the 4 needed; exercise 5 stays out by level.
        val equipped = beginner.copy(availableEquipment = setOf(Equipment.DRAZEK))
        val withBar = WorkoutGenerator.generate(equipped, 10, date, pool) as WorkoutGenerationResult.Success
        assertEquals(setOf(1L, 2L, 3L, 4L), withBar.workout.items.map { it.exerciseId }.toSet())
        val advanced = equipped.copy(experienceLevel = ExperienceLevel.ZAAWANSOWANY)
        // At advanced level all five qualify, and 20 minutes uses all of them.
        val all = WorkoutGenerator.generate(advanced, 20, date, pool) as WorkoutGenerationResult.Success
        assertEquals(5, all.workout.items.size)
    }

    @Test
    fun `the progression step leads the workout with its own criterion`() {
        val catalog = SeedData.exercises + SeedData.progressionExercises
        val profile = beginner.copy(targetSkill = TargetSkill.PIERWSZA_POMPKA)
        // With no stored progress the first step is used.
        val step = ProgressionSession.resolveStep(profile, null, catalog)!!
        val items = WorkoutGenerator.generateForProfile(profile, 10, date, catalog, step).items
        // The step is counted inside the 10-minute count of four items and takes order 0.
        assertEquals(listOf(0, 1, 2, 3), items.map { it.order })
        assertEquals(step.exercise.id, items[0].exerciseId)
        // Sets and repetitions come from the step's criterion, 3 and 20, not from the duration
        // table.
        assertEquals(3 to 20, items[0].plannedSets to items[0].plannedRepetitions)
        // The generator does not pick the step exercise again among the other items.
        assertEquals(1, items.count { it.exerciseId == step.exercise.id })
    }
}
