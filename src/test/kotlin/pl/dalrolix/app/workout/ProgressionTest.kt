/*
 * Pure tests of the progression rules. ProgressionTracker.recordSession turns one session's pass
 * or fail into a Counted, Advanced or Reset outcome on the pompki ladder.
 * ProgressionSession.resolveStep picks the current step from stored progress and the catalog, and
 * criterionMet judges logged sets against that step's AdvanceCriterion.
 */
package pl.dalrolix.app.workout

import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.dalrolix.app.beginner
import pl.dalrolix.app.data.ProgressionSeed
import pl.dalrolix.app.data.SeedData
import pl.dalrolix.app.domain.model.AdvanceCriterion
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.SetResult
import pl.dalrolix.app.domain.model.TargetSkill

class ProgressionTest {
    private val ladder = ProgressionSeed.pompki
    /**
     * A fixed instant, so the timestamps the tracker stamps can be compared exactly.
     */
    private val now = Instant.parse("2025-01-01T10:00:00Z")

    /**
     * One SetResult per value, numbered from 1; timed values go into durationSeconds with
     * repetitions null, and the other way round when untimed.
     */
    private fun sets(vararg values: Int, timed: Boolean = false) = values.mapIndexed { i, v ->
        SetResult(workoutItemId = 1, setNumber = i + 1, repetitions = v.takeUnless { timed }, durationSeconds = v.takeIf { timed }, completedAt = now)
    }

    @Test
    fun `successes count up to the criterion and advance, a failure resets the count, the last step keeps counting`() {
        // From fresh progress a success raises the count from 0 to 1 on step 0 and stamps now.
        val counted = ProgressionTracker.recordSession(ladder, ProgressionProgress("pompki"), true, now) as ProgressionTracker.Outcome.Counted
        assertEquals(ProgressionProgress("pompki", 0, 1, now), counted.progress)
        // The second success meets step 0's requirement, moving to step 1 with the count back at
        // 0.
        val advanced = ProgressionTracker.recordSession(ladder, counted.progress, true, now) as ProgressionTracker.Outcome.Advanced
        assertEquals(1 to 0, advanced.progress.stepIndex to advanced.progress.successfulSessions)
        assertEquals(1, advanced.newStepIndex)

        // A failure keeps the step and zeroes the count.
        val reset = ProgressionTracker.recordSession(ladder, ProgressionProgress("pompki", 1, 1), false, now)
        assertEquals(ProgressionTracker.Outcome.Reset(ProgressionProgress("pompki", 1, 0, now)), reset)
        // Index 9 lies past the ladder, so it is held at the last step, 3, where a success only
        // counts, 5 to 6.
        val top = ProgressionTracker.recordSession(ladder, ProgressionProgress("pompki", 9, 5), true, now)
        assertEquals(ProgressionTracker.Outcome.Counted(ProgressionProgress("pompki", 3, 6, now)), top)
    }

    @Test
    fun `the step follows the stored progress, and its criterion judges the logged sets`() {
        val catalog = SeedData.exercises + SeedData.progressionExercises
        val profile = beginner.copy(targetSkill = TargetSkill.PIERWSZA_POMPKA)
        val step = ProgressionSession.resolveStep(profile, ProgressionProgress("pompki", stepIndex = 1), catalog)!!
        assertEquals("pompki-na-podwyzszeniu", step.exercise.slug)
        assertEquals(AdvanceCriterion(sets = 3, repetitions = 15), step.criterion)
        // Without the PIERWSZA_POMPKA target there is no step, and with it a catalog lacking the
        // progression exercises yields none either.
        assertNull(ProgressionSession.resolveStep(beginner, null, catalog))
        assertNull(ProgressionSession.resolveStep(profile, null, SeedData.exercises))

        // Against 3 sets of 15: an extra set of 9 fails, three sets at 15 or more pass, and two
        // sets are too few.
        assertFalse(ProgressionSession.criterionMet(sets(15, 16, 15, 9), step.criterion))
        assertTrue(ProgressionSession.criterionMet(sets(15, 16, 15), step.criterion))
        assertFalse(ProgressionSession.criterionMet(sets(15, 16), step.criterion))
        val hold = AdvanceCriterion(sets = 2, seconds = 30)
        // Timed criteria compare durationSeconds, so 29 against 30 fails.
        assertTrue(ProgressionSession.criterionMet(sets(30, 31, timed = true), hold))
        assertFalse(ProgressionSession.criterionMet(sets(30, 29, timed = true), hold))
    }
}
