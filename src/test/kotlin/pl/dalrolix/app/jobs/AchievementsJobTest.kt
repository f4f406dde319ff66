/*
 * Seeds a finished workout, opens the achievements list from Profil and checks it against
 * Achievements.all.
 */
package pl.dalrolix.app.jobs

import org.junit.Test
import pl.dalrolix.app.workout.Achievements

/** J10: the list of Achievements.all with unlocked state and progress. */
class AchievementsJobTest : AppJobTest() {
    @Test
    fun listShowsEveryAchievementWithProgress() {
        seedFinishedWorkout(daysAgo = 1, sets = 8)
        onboard("Iza")
        tab("Profil")
        tap("Osiągnięcia")
        // Expected titles, progress and counts come from the same function, run over the summaries
        // seeded before onboarding.
        val all = Achievements.all(db { getSummaries() })
        all.forEach { waitFor(it.title) }
        all.filter { !it.unlocked }.forEach { waitFor("${it.progress} / ${it.target}") }
        tap("Wróć")
        waitFor("${all.count { it.unlocked }} z ${all.size} zdobytych")
    }
}
