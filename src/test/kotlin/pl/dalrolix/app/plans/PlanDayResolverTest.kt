/*
 * Turns the first day of the builtin plan "builtin-sila-3" into a workout against the seed catalog
 * with plank removed. It checks that only exercises the catalog holds are kept, that the day's
 * sets and reps pass through, and that the date, goal and minutes are filled in.
 */
package pl.dalrolix.app.plans

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.dalrolix.app.data.SeedData

class PlanDayResolverTest {
    @Test
    fun `a plan day becomes a workout of the day's exercises that the catalog holds`() {
        val plan = BuiltinPlans.all().first { it.id == "builtin-sila-3" }
        // Removing plank from the catalog tests that a day's exercise with no catalog match is
        // left out; three names remain.
        val workout = PlanDayResolver.toWorkoutPlan(plan, plan.days[0], SeedData.exercises.filter { it.slug != "plank" }, LocalDate.of(2025, 3, 10))
        assertEquals(listOf("Pompki", "Brzuszki", "Deska boczna"), workout.exercises.map { it.exercise.name })
        assertEquals(setOf(3 to "8"), workout.exercises.map { it.sets to it.reps }.toSet())
        assertEquals(listOf("2025-03-10", "Siła", "9"), listOf(workout.date, workout.goal, workout.durationMinutes.toString()))
    }
}
