package pl.dalrolix.app.jobs

import org.junit.Assert.assertEquals
import org.junit.Test

/** J5: the summary of a finished workout; an accepted progression proposal is saved; continue goes home. */
class WorkoutSummaryJobTest : AppJobTest() {
    @Test
    fun acceptedProposalIsSavedAndContinueReturnsHome() {
        onboard("Ela", "Pierwsza pompka")
        pickMinutes(10)
        tap("Start Training →")
        doAllSets()
        waitFor("Czy zaliczyłeś ten stopień?")
        tap("Zaliczone")
        compose.waitUntil(20_000) { db { getProgressionProgress("pompki") }?.successfulSessions == 1 }
        // The decision is taken once: the proposal is gone.
        assertEquals(true, gone("Czy zaliczyłeś ten stopień?"))
        tap("Kontynuuj")
        waitFor("Cześć, Ela!")
        waitFor("1 / 3")
    }
}
