/*
 * Runs stubs/CatalogServer.java in a separate JVM on the port of the catalog_base_url resource,
 * then launches the app and checks what its start-up sync leaves in the database and on screen.
 * startStandIn must run before launch so the server is listening when the sync starts, and
 * stopStandIn ends the process after each test. The last test starts no server, so the seeded
 * catalog stays.
 */
package pl.dalrolix.app.jobs

import java.io.File
import java.net.Socket
import java.net.URL
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.dalrolix.app.R

/** J14: on start the app syncs its catalog from the catalog stand-in in stubs/ (the catalog_base_url setting). */
class CatalogSyncJobTest : AppJobTest() {
    private var standIn: Process? = null

    private fun startStandIn(data: String = "stubs/catalog.json") {
        val url = URL(context.getString(R.string.catalog_base_url))
        // Uses the java binary of the running JDK to launch the .java source file directly.
        val java = File(System.getProperty("java.home"), "bin/java").path
        standIn = ProcessBuilder(java, "stubs/CatalogServer.java", url.port.toString(), data).inheritIO().start()
        // Tries to connect up to 300 times, 100 ms apart, about 30 seconds, and returns on the
        // first connection that succeeds.
        repeat(300) {
            if (runCatching { Socket(url.host, url.port).close() }.isSuccess) return
            Thread.sleep(100)
        }
        error("the catalog stand-in did not start")
    }

    @After
    fun stopStandIn() {
        standIn?.destroy()
        // Waits for the process to exit so the port is free for the next test.
        standIn?.waitFor()
    }

    @Test
    fun servedCatalogReplacesExercisesAndItsPlansAreShown() {
        startStandIn()
        launch()
        waitFor("Witaj!")
        // The sync resumes on the compose test dispatcher, which moves on while the UI idles.
        repeat(200) {
            compose.waitForIdle()
            if (db { getExercises() }.any { it.slug == "pompki-waskie" }) return@repeat
            Thread.sleep(100)
        }
        val slugs = db { getExercises() }.map { it.slug }
        assertTrue(slugs.containsAll(listOf("pompki-waskie", "wioslowanie-australijskie", "kot-krowa", "martwy-robak")))
        // The served catalog replaces the seeded one, so seeded slugs such as przysiady are gone.
        assertTrue("przysiady" !in slugs && "przejscie-do-mostka" !in slugs)
        node("Imię").performTextInput("Ola")
        tap("Zapisz i zacznij")
        waitFor("Cześć, Ola!")
        tab("Treningi")
        tap("Mobilność")
        waitFor("Kot-krowa")
        waitFor("Krążenia ramion")
        // Exercises missing from the served catalog do not show in the Mobilność list.
        assertTrue(gone("Przejście do mostka"))
        tab("Start")
        waitFor("Cześć, ", substring = true)
        tapIcon("Profil")
        tap("Siła")
        waitFor("Siła od podstaw")
        tap("Mobilność")
        waitFor("Poranna mobilność")
    }

    @Test
    fun anErrorPageServedAsTheCatalogLeavesTheSeededCatalog() {
        // An HTML error page is served as the catalog body; the seeded catalog must stay.
        val page = File.createTempFile("error", ".html").apply { writeText("<html><body>502 Bad Gateway</body></html>") }
        startStandIn(page.path)
        onboard("Iga")
        tab("Treningi")
        waitFor("Przysiady")
        assertTrue(db { getExercises() }.any { it.slug == "przysiady" })
    }

    @Test
    fun withTheServerDownTheSeededCatalogStays() {
        onboard("Ela")
        tab("Treningi")
        waitFor("Przysiady")
        assertTrue(db { getExercises() }.any { it.slug == "przysiady" })
        assertTrue(db { getExercises() }.none { it.slug == "pompki-waskie" })
        tab("Start")
        waitFor("Cześć, ", substring = true)
        tapIcon("Profil")
        tap("Siła")
        waitFor("Siła — 3 dni")
        // Without a served catalog, only the seeded plans are listed.
        assertTrue(gone("Siła od podstaw"))
    }
}
