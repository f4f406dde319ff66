/*
 * Drives the profile tab end to end: a finished workout is seeded, the user onboards, then the
 * name, units, narrator level, preferred patterns, palette and two sliders are changed. The test
 * waits for the database profile to show the new name and rest time before it reads SettingsStore,
 * reloads plans, and then erases local data. It finishes by checking that onboarding is back and
 * that the profile, the summaries and the chosen palette are all gone.
 */
package pl.dalrolix.app.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.ui.theme.AppPalette
import pl.dalrolix.app.workout.NarratorVerbosity

/** J8: profile and settings are edited and kept; reload plans; erasing returns to onboarding with nothing left. */
class SettingsJobTest : AppJobTest() {
    @Test
    fun editsAreKeptAndEraseStartsOver() {
        seedFinishedWorkout(daysAgo = 2, sets = 4)
        onboard("Jola")
        tab("Profil")
        node("Twoje imię").performTextReplacement("Julia")
        // Each label is tapped once; the assertions below tie them to unitsKg false,
        // NarratorVerbosity.MNIEJ, the NOGI and PUSH set and AppPalette.MODERN.
        listOf("Funty (lb)", "Mniej komunikatów", "Nogi", "Klatka i barki", "Modern").forEach { tap(it) }
        // Sliders are found by their SetProgress action rather than by text, so index 0 is the one
        // that sets the rest time and index 1 the hold multiplier, in the order the semantics tree
        // lists them.
        val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        sliders[0].performSemanticsAction(SemanticsActions.SetProgress) { it(90f) }
        // Past the hold slider's end: kept at 2.0×.
        sliders[1].performSemanticsAction(SemanticsActions.SetProgress) { it(5f) }
        // SettingsStore is read only after the database profile holds both the new name and the
        // 90-second rest.
        compose.waitUntil(20_000) { db { getProfile() }?.run { displayName == "Julia" && defaultRestSeconds == 90 } == true }
        val settings = SettingsStore(context)
        assertEquals(90, settings.restSeconds)
        assertFalse(settings.unitsKg)
        assertEquals(NarratorVerbosity.MNIEJ, settings.narratorVerbosity)
        assertEquals(setOf(MovementPattern.NOGI, MovementPattern.PUSH), settings.preferredPatterns)
        assertEquals(2.0f, settings.holdTimeMultiplier)
        assertEquals(AppPalette.MODERN, settings.appTheme)
        // Reloading plans leads back home, where the greeting uses the edited name.
        tap("Przeładuj plany")
        waitFor("Cześć, Julia!")
        tab("Profil")
        // The first tap opens a confirmation and the second confirms it.
        tap("Usuń lokalne dane")
        tap("Usuń")
        waitFor("Witaj!")
        // The profile is polled until it is null instead of being taken as gone as soon as
        // onboarding shows.
        compose.waitUntil(20_000) { db { getProfile() } == null }
        assertTrue(db { getSummaries() }.isEmpty())
        // A fresh SettingsStore reads the palette back as CLASSIC, so the MODERN choice did not
        // outlive the erase.
        assertEquals(AppPalette.CLASSIC, SettingsStore(context).appTheme)
    }
}
