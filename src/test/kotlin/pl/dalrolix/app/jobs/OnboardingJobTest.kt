package pl.dalrolix.app.jobs

import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.TargetSkill
import pl.dalrolix.app.profile.ProfileStore

/** J2: onboarding saves the profile in Room and ProfileStore, plans today, and home survives a restart. */
class OnboardingJobTest : AppJobTest() {
    @Test
    fun savedProfileOpensHomeAfterRestart() {
        launch()
        waitFor("Witaj!")
        node("Imię").performTextInput("  Basia ")
        listOf("Pierwsza pompka", "Średniozaawansowany", "Drążek", "Gumy", "4").forEach { tap(it) }
        tap("Zapisz i zacznij")
        waitFor("Cześć, Basia!")
        waitFor("0 / 4")
        compose.waitUntil(20_000) { db { getActiveWorkout() } != null }
        val saved = db { getProfile() }!!
        assertEquals("Basia", saved.displayName)
        assertEquals(TargetSkill.PIERWSZA_POMPKA, saved.targetSkill)
        assertEquals(setOf(Equipment.BRAK, Equipment.DRAZEK, Equipment.GUMY), saved.availableEquipment)
        assertEquals(saved.availableEquipment, ProfileStore(context).load()!!.availableEquipment)
        // The progression is worked out first: today's plan opens with the ladder's first step.
        val firstItem = db { getActiveWorkout()!!.items.minBy { it.order } }
        assertEquals("pompki-o-sciane", db { getExercises() }.first { it.id == firstItem.exerciseId }.slug)
        restart()
        waitFor("Cześć, Basia!")
        waitFor("Start →")
    }
}
