/*
 * Database-backed tests for ProfileMigration and UserDataEraser. The first test shows that a
 * legacy profile is copied into the repository once and then deleted, and that later loads come
 * from the database. The second test fills every store the eraser receives, plus the legacy
 * workout preferences and ExerciseLibrary. It then checks that each store is empty or back at its
 * defaults and that the catalog is reseeded.
 */
package pl.dalrolix.app.profile

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.dalrolix.app.DatabaseTest
import pl.dalrolix.app.beginner
import pl.dalrolix.app.data.SeedData
import pl.dalrolix.app.data.UserDataEraser
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.TargetSkill
import pl.dalrolix.app.domain.model.TrainingGoal
import pl.dalrolix.app.domain.model.WeightUnit
import pl.dalrolix.app.plans.BuiltinPlans
import pl.dalrolix.app.plans.RemotePlansStore
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.ui.theme.AppPalette
import pl.dalrolix.app.workout.ExerciseLibrary
import pl.dalrolix.app.workout.WorkoutGenerator
import pl.dalrolix.app.workout.WorkoutStore

class ProfileAndErasureTest : DatabaseTest() {
    private val profileStore = ProfileStore(context)

    @Test
    fun `a legacy profile moves from ProfileStore into the database once`() = runBlocking {
        // Non-default values in every field, so any field lost in migration breaks the equality
        // checks.
        val legacy = beginner.copy(
            goal = TrainingGoal.KONDYCJA, experienceLevel = ExperienceLevel.SREDNIOZAAWANSOWANY,
            availableEquipment = setOf(Equipment.BRAK, Equipment.GUMY), defaultRestSeconds = 90,
            weightUnit = WeightUnit.LB, targetSkill = TargetSkill.L_SIT,
        )
        // With nothing stored in either place, migration yields null.
        assertNull(ProfileMigration(profileStore, repository).loadProfile())
        profileStore.save(legacy)
        assertEquals(legacy, profileStore.load())

        val migrated = ProfileMigration(profileStore, repository).loadProfile()
        assertEquals(legacy, migrated)
        // Migration deletes the legacy copy, so a second load cannot migrate again.
        assertNull(profileStore.load())
        // The database assigns its own id, which is zeroed before comparing with the legacy
        // profile.
        assertEquals(legacy, repository.getProfile()?.copy(id = 0))
        // The legacy store is empty now, so this load is served from the database.
        assertEquals(migrated, ProfileMigration(profileStore, repository).loadProfile()?.copy(id = 0))
    }

    @Test
    fun `erasing clears every store and reseeds the catalog`() = runBlocking {
        val settings = SettingsStore(context)
        val plans = RemotePlansStore(context)
        val legacyPlan = context.getSharedPreferences("workout_store", Context.MODE_PRIVATE)
        repository.seedExercisesIfEmpty(SeedData.exercises)
        repository.saveProfile(beginner)
        repository.saveProgressionProgress(ProgressionProgress("pompki", 2, 1))
        profileStore.save(beginner)
        settings.restSeconds = 120
        settings.appTheme = AppPalette.MODERN
        plans.save(BuiltinPlans.all().take(1))
        // commit writes synchronously, so the legacy plan is on disk before the eraser runs.
        legacyPlan.edit().putString("plan", "{}").commit()
        ExerciseLibrary.replace(emptyList())
        val store = WorkoutStore(context, repository)
        // Saves a workout, logs a set, pauses the session and finishes it, leaving a summary and
        // session state to erase.
        store.save(WorkoutGenerator.generateToday(beginner, 10, exercises = repository.getExercises()))
        store.saveSetResult(0, 0, 10, null, null)
        store.saveSession(isPaused = true, remainingRestSeconds = 20)
        store.finish()

        UserDataEraser(context, repository, profileStore, settings, plans).eraseAll()

        assertNull(repository.getProfile())
        assertNull(profileStore.load())
        // Summaries, progression and remote plans are concatenated so a single check covers all
        // three.
        assertEquals(emptyList<Any>(), repository.getSummaries() + repository.getAllProgressionProgress() + plans.load())
        // Settings fall back to 60 seconds and CLASSIC rather than keeping 120 and MODERN.
        assertEquals(60 to AppPalette.CLASSIC, settings.restSeconds to settings.appTheme)
        // The reseed restores both seed lists.
        assertEquals(SeedData.exercises.size + SeedData.progressionExercises.size, repository.getExercises().size)
        assertTrue(ExerciseLibrary.exercises.isNotEmpty())
        assertNull(legacyPlan.getString("plan", null))
    }
}
