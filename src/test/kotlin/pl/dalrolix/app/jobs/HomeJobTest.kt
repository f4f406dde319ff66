package pl.dalrolix.app.jobs

import org.junit.Assert.assertEquals
import org.junit.Test

/** J3: home greets, shows the weekly goal and totals, replans for the dial's minutes and links on. */
class HomeJobTest : AppJobTest() {
    @Test
    fun dialReplansAndLinksOpenTheirScreens() {
        seedFinishedWorkout(daysAgo = 0, sets = 12)
        onboard("Celina")
        waitFor("1 / 3")
        waitFor("12")
        pickMinutes(45)
        compose.waitUntil(20_000) { db { getActiveWorkout() }?.durationMinutes == 45 }
        assertEquals(45, db { getActiveWorkout() }!!.durationMinutes)
        tap("Zobacz szczegóły")
        waitFor("Partie mięśniowe")
        back()
        waitFor("Cześć, Celina!")
        tapIcon("Profil")
        waitFor("Twoje plany")
        back()
        tap("Start Training →")
        waitFor("Wykonaj serię", substring = true)
    }
}
