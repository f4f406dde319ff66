/*
 * Filters the training catalog to legs, checks that the leg exercises visible on screen run top to
 * bottom in Polish collation order and that a push exercise is hidden, then opens one exercise's
 * detail and starts a workout from it.
 */
package pl.dalrolix.app.jobs

import androidx.compose.ui.test.onAllNodesWithText
import java.text.Collator
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.dalrolix.app.domain.model.MovementPattern

/** J6: the catalog from the database, filtered and in Polish order; a detail; a workout from it. */
class TrainingsJobTest : AppJobTest() {
    @Test
    fun filterShowsLegExercisesInPolishOrderAndDetailStartsWorkout() {
        onboard("Franek")
        tab("Treningi")
        waitFor("Ćwiczenia")
        tap("Nogi")
        // Expected names come from the database, so the test follows whatever catalog was seeded.
        val legs = db { getExercises() }.filter { it.movementPattern == MovementPattern.NOGI }.map { it.name }
        assertTrue(legs.size > 1)
        waitFor(legs[0])
        // Names not on screen are dropped, and the rest are ordered by their top edge, which is
        // the order the list shows them in.
        val shown = legs.filter { !gone(it) }.sortedBy { compose.onAllNodesWithText(it)[0].fetchSemanticsNode().boundsInRoot.top }
        // A Polish collator puts, for example, "ć" between "c" and "d", whereas plain code-point
        // order would put it after "z".
        assertEquals(shown.sortedWith(Collator.getInstance(Locale("pl", "PL"))), shown)
        assertTrue(gone(db { getExercises() }.first { it.movementPattern == MovementPattern.PUSH }.name))
        // Needs at least two visible names; tapping one opens its detail.
        tap(shown[1])
        waitFor("Rozpocznij trening dnia")
        tap("Rozpocznij trening dnia")
        waitFor("Wykonaj serię", substring = true)
    }
}
