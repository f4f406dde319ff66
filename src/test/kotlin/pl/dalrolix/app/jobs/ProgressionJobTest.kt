/*
 * Onboards with the Pierwsza pompka skill, opens the ladder and records results, reading the saved
 * pompki progress after each tap.
 */
package pl.dalrolix.app.jobs

import org.junit.Assert.assertEquals
import org.junit.Test

/** J12: the ladder of the target skill; results count, advance and reset, and are saved. */
class ProgressionJobTest : AppJobTest() {
    private fun saved() = db { getProgressionProgress("pompki") }

    @Test
    fun sessionResultsCountAdvanceAndReset() {
        onboard("Leon", "Pierwsza pompka")
        tab("Profil")
        tap("Drabinka progresji")
        waitFor("Stopień 1 z 4")
        tap("Zaliczone:", substring = true)
        compose.waitUntil(20_000) { saved()?.successfulSessions == 1 }
        tap("Zaliczone:", substring = true)
        // After a second pass the screen shows step 2 and the saved stepIndex becomes 1.
        waitFor("Stopień 2 z 4")
        compose.waitUntil(20_000) { saved()?.stepIndex == 1 }
        tap("Zaliczone:", substring = true)
        compose.waitUntil(20_000) { saved()?.successfulSessions == 1 }
        // A failed session sets the count back to zero but keeps the step at index 1.
        tap("Dziś nie wyszło")
        compose.waitUntil(20_000) { saved()?.successfulSessions == 0 }
        assertEquals(1, saved()!!.stepIndex)
    }
}
