/*
 * Checks the two ways into the app. A fresh install goes from splash to onboarding to home with
 * today's plan, saving a screenshot at each stage. A profile kept only in the legacy ProfileStore
 * is moved into the database on launch, the app opens straight on home, and the legacy copy is
 * deleted.
 */
package pl.dalrolix.app.jobs

import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.dalrolix.app.data.SeedData
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.TrainingGoal
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.domain.model.WeightUnit
import pl.dalrolix.app.profile.ProfileStore

/** J1: the start. Run alone it is the README's start command; it leaves screenshots in target/screenshots/. */
class StartJobTest : AppJobTest() {
    @Test
    fun splashThenOnboardingThenHomeWithTodaysPlan() {
        // No profile exists yet, so onboarding must follow the splash.
        launch()
        screenshot("1-splash")
        waitFor("Witaj!")
        screenshot("2-onboarding")
        // The catalog was seeded before onboarding shows.
        assertTrue(db { getExercises() }.size >= SeedData.exercises.size)
        node("Imię").performTextInput("Ola")
        tap("Zapisz i zacznij")
        waitFor("Cześć, Ola!")
        // Home shows the greeting and then the start button of today's plan.
        waitFor("Start →")
        screenshot("3-home")
    }

    @Test
    fun legacyProfileIsMigratedAndOpensHome() {
        // Written straight into the legacy store before launch; the first enum entries suffice
        // because only the rest time of 75 is checked after migration.
        ProfileStore(context).save(
            UserProfile(
                goal = TrainingGoal.entries.first(),
                experienceLevel = ExperienceLevel.entries.first(),
                availableEquipment = emptySet(),
                defaultRestSeconds = 75,
                weightUnit = WeightUnit.KG,
                onboardingCompleted = true,
            ),
        )
        launch()
        // The home prompt instead of onboarding shows that the migrated profile counts as
        // onboarded.
        waitFor("Gotowy na trening?")
        compose.waitUntil(20_000) { db { getProfile() } != null }
        assertEquals(75, db { getProfile() }?.defaultRestSeconds)
        // Migrated once: the legacy preferences are wiped.
        assertEquals(null, ProfileStore(context).load())
    }
}
