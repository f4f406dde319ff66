package pl.dalrolix.app.jobs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.dalrolix.app.MainActivity
import pl.dalrolix.app.data.local.AppDatabase
import pl.dalrolix.app.data.repository.WorkoutRepositoryImpl
import pl.dalrolix.app.domain.repository.WorkoutRepository

/**
 * Starts the app as its users do, MainActivity under Robolectric, on a database and preferences of
 * the test's own, and drives its screens by their texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-mdpi")
abstract class AppJobTest {
    /**
     * Effects run on a standard test dispatcher, so a coroutine that resumes from Room's threads
     * continues on the main thread, as AndroidUiDispatcher does in the app.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    val context: Context get() = ApplicationProvider.getApplicationContext()
    private var controller: ActivityController<MainActivity>? = null

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()

    /** A restart: the activity goes away and MainActivity starts again on the same storage. */
    fun restart() {
        controller?.pause()?.stop()?.destroy()
        launch()
    }

    fun waitFor(text: String, substring: Boolean = false, timeoutMillis: Long = 20_000) =
        compose.waitUntil(timeoutMillis) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    fun gone(text: String, substring: Boolean = false) = compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty()

    /** The first node with [text]; the screen is tall enough that a whole screen shows. */
    fun node(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        waitFor(text, substring)
        return compose.onAllNodesWithText(text, substring).onFirst()
    }

    fun tap(text: String, substring: Boolean = false) {
        node(text, substring).performClick()
        compose.waitForIdle()
    }

    /** Onboarding as a user answers it; ends on the home screen greeting [name]. */
    fun onboard(name: String = "Ala", vararg choices: String) {
        launch()
        waitFor("Witaj!")
        node("Imię").performTextInput(name)
        choices.forEach { tap(it) }
        tap("Zapisz i zacznij")
        waitFor("Cześć, $name!")
    }

    fun <T> db(block: suspend WorkoutRepository.() -> T): T =
        runBlocking { WorkoutRepositoryImpl(AppDatabase.get(context).workoutDao()).block() }

    fun screenshot(name: String) {
        compose.waitForIdle()
        val root = controller!!.get().window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The app keeps one database for the process; each test gets its own. */
    @After
    fun closeDatabase() {
        controller?.pause()?.stop()?.destroy()
        AppDatabase.get(context).close()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Compose's snapshot notifications still queued on the main looper run now; Robolectric
        // would drop them, and the next test would never see Compose idle.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
