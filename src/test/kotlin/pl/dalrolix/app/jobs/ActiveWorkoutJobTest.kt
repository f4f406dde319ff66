/*
 * Drives a real workout through MainActivity and checks the database after each step. Saves run
 * off the UI, so each check waits with waitUntil. The second test renders ActiveWorkoutScreen
 * alone with stub callbacks and holds the set save on a CompletableDeferred, which shows that
 * onFinish waits for the last save.
 */
package pl.dalrolix.app.jobs

import android.speech.tts.TextToSpeech
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import pl.dalrolix.app.ui.workout.ActiveWorkoutScreen
import pl.dalrolix.app.workout.Exercise
import pl.dalrolix.app.workout.WorkoutExercise
import pl.dalrolix.app.workout.WorkoutPlan

/** J4: sets are saved, rest counts down, pause and rest survive a restart, replace, cues, finish. */
class ActiveWorkoutJobTest : AppJobTest() {
    /**
     * Items are sorted by order because their stored order is not relied on.
     */
    private fun items() = db { getActiveWorkout()!!.items.sortedBy { it.order } }

    @Test
    fun setsRestPauseReplaceAndFinish() {
        onboard("Dawid")
        tap("Start Training →")
        waitFor("Wykonaj serię", substring = true)
        // The speech engine reports ready, as a device's does; the queued cue is spoken.
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertTrue(speech.spokenTextList.isNotEmpty())
        val first = items()[0]
        tap("Zamień ćwiczenie")
        compose.waitUntil(20_000) { items()[0].exerciseId != first.exerciseId }
        // Replacing changes the exercise but keeps the item's id, so the row is updated in place.
        assertEquals(first.id, items()[0].id)
        tap("Wykonaj serię", substring = true)
        waitFor("Pomiń odpoczynek")
        compose.waitUntil(20_000) { db { getSetResults(first.id) }.size == 1 }
        waitFor("60")
        // The countdown follows the compose test clock, so 3 000 ms takes 60 down to 57.
        compose.mainClock.advanceTimeBy(3_000)
        waitFor("57")
        tapIcon("Wstrzymaj")
        // Waits until the pause is stored, so the restart cannot come before the write.
        compose.waitUntil(20_000) { db { getWorkoutSession(getActiveWorkout()!!.id) }?.isPaused == true }
        restart()
        tap("Start Training →")
        waitFor("Trening wstrzymany", substring = true)
        // After the restart the rest resumes from 57, so the time spent paused was not counted.
        waitFor("57")
        tapIcon("Wznów")
        tap("Pomiń odpoczynek")
        waitFor("Seria 2 / ", substring = true)
        // An exercise with a set done is not replaced.
        val kept = items()[0].exerciseId
        tap("Zamień ćwiczenie")
        waitFor("Nie udało się zamienić ćwiczenia")
        assertEquals(kept, items()[0].exerciseId)
        // Read before the sets are done, to compare with the summary afterwards.
        val plannedSets = items().sumOf { it.plannedSets }
        doAllSets()
        compose.waitUntil(20_000) { db { getSummaries() }.size == 1 }
        // The last set is saved before the workout finishes, so the summary counts every set.
        assertEquals(plannedSets, db { getSummaries() }[0].setCount)
    }

    @Test
    fun theLastSetIsSavedAndCountedBeforeTheWorkoutFinishes() {
        val save = CompletableDeferred<Boolean>()
        var finished: Pair<Int, Int>? = null
        // A plan of one exercise with a single set of "10" reps, so finishing needs exactly one
        // tap.
        val plan = WorkoutPlan("", "Siła", "", emptySet(), 10, listOf(WorkoutExercise(Exercise("przysiady", "Przysiady", "", "", "", "", 40), 1, "10")))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // onSaveSet suspends on save.await(), which keeps the last save pending until the test
            // completes it.
            ActiveWorkoutScreen(plan, 60, onSessionChange = { _, _ -> }, onReplaceExercise = { false }, onSaveSet = { _, _, _, _ -> save.await() }, onFinish = { sets, reps -> finished = sets to reps }, onCancel = {})
        }
        tap("Wykonaj serię", substring = true)
        // Still null while the save is pending: finishing waits for it.
        assertNull(finished)
        save.complete(true)
        compose.waitUntil(20_000) { finished != null }
        assertEquals(1 to 10, finished)
    }
}
