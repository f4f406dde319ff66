package pl.dalrolix.app.jobs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasStateDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import java.time.Instant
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
import pl.dalrolix.app.domain.model.EnergyLevel
import pl.dalrolix.app.domain.model.GeneratedWorkout
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.domain.model.WorkoutStatus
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

    /** The first node with [text], scrolled to the middle of the column it lies in. */
    fun node(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        waitFor(text, substring)
        val found = compose.onAllNodesWithText(text, substring).onFirst()
        val target = found.fetchSemanticsNode()
        var column = target.parent
        while (column != null && SemanticsActions.ScrollBy !in column.config) column = column.parent
        // boundsInRoot is clipped to what shows; a node partly or wholly out of view is scrolled in.
        column?.takeIf { target.boundsInRoot.height < target.size.height }?.let {
            it.config[SemanticsActions.ScrollBy].action?.invoke(0f, target.positionInRoot.y + target.size.height / 2 - it.boundsInRoot.center.y)
            compose.mainClock.advanceTimeBy(1_000)
        }
        return found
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

    /** A tab of the bottom bar. */
    fun tab(label: String) {
        compose.onNode(hasText(label) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        compose.waitForIdle()
    }

    fun tapIcon(description: String) {
        compose.onNode(hasContentDescription(description)).performClick()
        compose.waitForIdle()
    }

    fun back() {
        controller!!.get().onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
    }

    /** Taps the time dial on home until it shows [minutes]; today's plan follows. */
    fun pickMinutes(minutes: Int) {
        waitFor("Start →")
        repeat(4) {
            if (compose.onAllNodes(hasStateDescription("$minutes minut")).fetchSemanticsNodes().isEmpty()) {
                compose.onNode(hasContentDescription("Długość treningu", substring = true)).performClick()
            }
        }
        waitFor("$minutes min · ", substring = true)
    }

    /** Records every set of the open workout, skipping the rests, until the summary shows. */
    fun doAllSets() {
        while (gone("Trening ukończony!")) {
            when {
                !gone("Pomiń odpoczynek") -> tap("Pomiń odpoczynek")
                !gone("Wykonaj serię", substring = true) -> tap("Wykonaj serię", substring = true)
                else -> compose.mainClock.advanceTimeBy(100)
            }
        }
    }

    /** A finished workout [daysAgo] days back with [sets] sets, as the store keeps one. */
    fun seedFinishedWorkout(daysAgo: Long, sets: Int) = db {
        val id = createWorkout(GeneratedWorkout(createdAt = Instant.now(), durationMinutes = 30, energyLevel = EnergyLevel.SREDNI, status = WorkoutStatus.PLANOWANY, items = emptyList()))
        completeWorkout(id)
        addSummary(TrainingSummary(workoutId = id, completedAt = Instant.now().minus(Duration.ofDays(daysAgo)), durationSeconds = 1800, setCount = sets, repetitionCount = sets * 10))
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
