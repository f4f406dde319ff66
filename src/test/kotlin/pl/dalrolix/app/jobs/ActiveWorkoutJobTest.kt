package pl.dalrolix.app.jobs

import android.speech.tts.TextToSpeech
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** J4: sets are saved, rest counts down, pause and rest survive a restart, replace, cues, finish. */
class ActiveWorkoutJobTest : AppJobTest() {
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
        assertEquals(first.id, items()[0].id)
        tap("Wykonaj serię", substring = true)
        waitFor("Pomiń odpoczynek")
        compose.waitUntil(20_000) { db { getSetResults(first.id) }.size == 1 }
        waitFor("60")
        compose.mainClock.advanceTimeBy(3_000)
        waitFor("57")
        tapIcon("Wstrzymaj")
        compose.waitUntil(20_000) { db { getWorkoutSession(getActiveWorkout()!!.id) }?.isPaused == true }
        restart()
        tap("Start Training →")
        waitFor("Trening wstrzymany", substring = true)
        waitFor("57")
        tapIcon("Wznów")
        tap("Pomiń odpoczynek")
        waitFor("Seria 2 / ", substring = true)
        // An exercise with a set done is not replaced.
        val kept = items()[0].exerciseId
        tap("Zamień ćwiczenie")
        waitFor("Nie udało się zamienić ćwiczenia")
        assertEquals(kept, items()[0].exerciseId)
        doAllSets()
        compose.waitUntil(20_000) { db { getSummaries() }.size == 1 }
        assertNotEquals(0, db { getSummaries() }[0].setCount)
    }
}
