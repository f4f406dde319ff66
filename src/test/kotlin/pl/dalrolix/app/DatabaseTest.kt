package pl.dalrolix.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.dalrolix.app.data.local.AppDatabase
import pl.dalrolix.app.data.repository.WorkoutRepositoryImpl
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.TrainingGoal
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.domain.model.WeightUnit
import pl.dalrolix.app.workout.ExerciseLibrary

val beginner = UserProfile(
    goal = TrainingGoal.SILA,
    experienceLevel = ExperienceLevel.POCZATKUJACY,
    availableEquipment = setOf(Equipment.BRAK),
    defaultRestSeconds = 45,
    weightUnit = WeightUnit.KG,
    onboardingCompleted = true,
)

/**
 * The database the app opens (AppDatabase.get) on the test's own application context. get keeps
 * one instance in its companion, so it is closed and dropped after each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class DatabaseTest {
    protected val context: Context = ApplicationProvider.getApplicationContext()
    protected val database = AppDatabase.get(context)
    protected val repository = WorkoutRepositoryImpl(database.workoutDao())

    @After
    fun closeDatabase() {
        database.close()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ExerciseLibrary.reset()
    }
}
