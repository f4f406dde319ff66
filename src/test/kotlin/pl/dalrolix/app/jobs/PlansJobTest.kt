/*
 * Onboards, opens the plans from the Profil icon, filters by Siła, opens a plan and starts one of
 * its days, then checks the workout's exercises in order.
 */
package pl.dalrolix.app.jobs

import org.junit.Assert.assertEquals
import org.junit.Test

/** J11: plans filtered by goal; a plan's days; a day starts a workout of its exercises. */
class PlansJobTest : AppJobTest() {
    @Test
    fun goalFilterPlanDaysAndDayWorkout() {
        onboard("Kasia")
        tapIcon("Profil")
        waitFor("Zdrowie — 5 dni")
        tap("Siła")
        waitFor("Siła — 3 dni")
        waitFor("Siła — 4 dni")
        assertEquals(true, gone("Zdrowie — 5 dni"))
        tap("Siła — 3 dni")
        waitFor("Piątek — całe ciało")
        tap("Rozpocznij")
        waitFor("Wykonaj serię", substring = true)
        val catalog = db { getExercises() }
        // Workout items keep only exercise ids, so slugs are looked up through the catalog.
        val slugs = db { getActiveWorkout()!!.items.sortedBy { it.order } }.map { item -> catalog.first { it.id == item.exerciseId }.slug }
        assertEquals(listOf("pompki", "plank", "brzuszki", "deska-boczna"), slugs)
    }
}
