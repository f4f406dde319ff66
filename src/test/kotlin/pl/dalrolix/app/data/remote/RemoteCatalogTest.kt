/*
 * Checks the two JSON parsers for the remote catalog and the sync that stores their output in the
 * test's database. The parser tests mix valid and invalid entries and assert which ones survive.
 * The sync test runs a local HttpServer whose status and payload are plain variables read on every
 * request, so one server answers a sequence of refresh calls. The database is seeded first, so a
 * rejected fetch can be checked against the seeded count.
 */
package pl.dalrolix.app.data.remote

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.dalrolix.app.DatabaseTest
import pl.dalrolix.app.data.SeedData
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.plans.RemotePlansStore
import pl.dalrolix.app.workout.ExerciseLibrary

class RemoteCatalogTest : DatabaseTest() {
    /**
     * Builds one exercise object with the shared fields and splices extra in as its last fields.
     * The unknown "XX" equipment code is not kept, as the assertion on a.equipment shows.
     */
    private fun exercise(slug: String, extra: String) =
        """{"slug":"$slug","name":"N $slug","instructions":"i","muscle_group":"PUSH","difficulty":"POCZATKUJACY","equipment":["BRAK","XX"],$extra}"""

    /**
     * Pon holds exercise a with 3 sets and b with 21 sets; Wt holds only a with 0 sets.
     */
    private val plan = """{"id":"p1","name":"Plan","description":"d","goal":"SILA","level":"POCZATKUJACY","equipment":["BRAK"],
        "days":[{"name":"Pon","exercises":[{"exercise_id":"a","sets":3,"reps":"10"},{"exercise_id":"b","sets":21,"reps":"10"}]},
                {"name":"Wt","exercises":[{"exercise_id":"a","sets":0,"reps":"10"}]}]}"""

    @Test
    fun `the exercise parser keeps valid entries and skips each invalid one`() {
        // Entry c has a min above its max, d is timed with no duration, e uses muscle_group ARMS,
        // and the last item is a bare number. Only a and b are expected to survive, in that order.
        val body = """{"exercises":[
            ${exercise("a", "\"default_rep_min\":8,\"default_rep_max\":12")},
            ${exercise("b", "\"is_timed\":true,\"default_duration_seconds\":30,\"video_url\":\"b.mp4\"")},
            ${exercise("c", "\"default_rep_min\":12,\"default_rep_max\":8")},
            ${exercise("d", "\"is_timed\":true")},
            {"slug":"e","name":"E","instructions":"i","muscle_group":"ARMS","difficulty":"POCZATKUJACY","equipment":["BRAK"],"is_timed":true,"default_duration_seconds":30},
            7]}"""
        val (a, b) = RemoteCatalogParser.parse(body).also { assertEquals(listOf("a", "b"), it.map(RemoteExercise::slug)) }
        assertEquals(8..12, a.defaultRepRange)
        assertEquals(setOf(Equipment.BRAK), a.equipment)
        // A timed exercise has no rep range but keeps its duration and video.
        assertEquals(listOf(null, 30, "b.mp4"), listOf(b.defaultRepRange, b.defaultDurationSeconds, b.videoUrl))
        // A body with no exercises key yields an empty list rather than an error.
        assertEquals(emptyList<RemoteExercise>(), RemoteCatalogParser.parse("{}"))
    }

    @Test
    fun `the plan parser drops exercises and days that fail its checks`() {
        // Plan p2 carries only an id and a name and is dropped. The single() call asserts that p1
        // alone remains.
        val parsed = RemotePlansParser.parse("""{"plans":[$plan,{"id":"p2","name":"x"}]}""").single()
        // Wt disappears because its only exercise has 0 sets, and b with 21 sets is dropped from
        // Pon.
        assertEquals(listOf("Pon"), parsed.days.map { it.name })
        assertEquals(listOf(RemotePlanExercise("a", 3, "10")), parsed.days.single().exercises)
    }

    @Test
    fun `sync replaces the catalog and plans, a failed or empty fetch changes nothing`() = runBlocking {
        var status = 200
        var payload = """{"exercises":[],"plans":[$plan]}"""
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // client is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/api/local-catalog") { exchange ->
                val bytes = payload.toByteArray()
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            repository.seedExercisesIfEmpty(SeedData.exercises)
            val plansStore = RemotePlansStore(context)
            val sync = LocalCatalogSync(RemoteCatalogClient("http://127.0.0.1:${server.address.port}/"), repository, plansStore)
            // A 200 response with an empty exercise list counts as a failed refresh.
            assertFalse(sync.refresh())
            status = 500
            payload = """{"exercises":[${exercise("przysiady", "\"default_rep_min\":5,\"default_rep_max\":6")}]}"""
            assertFalse(sync.refresh())
            // Neither refresh wrote anything: the seeded catalog keeps its size, and even the plan
            // served with the empty exercise list was not saved.
            assertEquals(SeedData.exercises.size, repository.getExercises().size)
            assertEquals(emptyList<Any>(), plansStore.load())

            status = 200
            payload = """{"exercises":[${exercise("przysiady", "\"default_rep_min\":5,\"default_rep_max\":6")},
                ${exercise("nowe", "\"is_timed\":true,\"default_duration_seconds\":20")}],"plans":[$plan]}"""
            assertTrue(sync.refresh())
            val stored = repository.getExercises().associateBy { it.slug }
            assertEquals(setOf("przysiady", "nowe"), stored.keys)
            // The test expects przysiady stored with id 1 and the served 5..6 range.
            assertEquals(1L to 5..6, stored.getValue("przysiady").run { id to defaultRepRange })
            // The in-memory library follows the payload's order; DatabaseTest resets it after each
            // test.
            assertEquals(listOf("przysiady", "nowe"), ExerciseLibrary.exercises.map { it.id })
            val remotePlan = plansStore.load().single()
            // Stored plans carry labels, not codes: SILA reads "Siła", POCZATKUJACY reads
            // "Początkujący" and BRAK reads "Bez sprzętu".
            assertEquals(listOf("Siła", "Początkujący", "Bez sprzętu"), listOf(remotePlan.goal, remotePlan.level, remotePlan.equipment.single()))
            assertEquals(listOf("a"), remotePlan.days.single().exercises.map { it.exerciseId })
        } finally {
            // The server is stopped in finally so that a failed assertion does not leave the port
            // bound.
            server.stop(0)
        }
    }
}
