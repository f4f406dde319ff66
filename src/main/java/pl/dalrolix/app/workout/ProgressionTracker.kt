/*
 * Moves a user through a progression's ordered steps one recorded session at a time. recordSession
 * takes the stored progress and whether the session met the step's criterion, then returns an
 * updated copy wrapped in an Outcome that says whether the session was counted, the user advanced
 * or the count was reset. criterionLabel formats a criterion for display.
 */
package pl.dalrolix.app.workout

import java.time.Instant
import pl.dalrolix.app.domain.model.AdvanceCriterion
import pl.dalrolix.app.domain.model.Progression
import pl.dalrolix.app.domain.model.ProgressionProgress

object ProgressionTracker {

    sealed interface Outcome {
        data class Counted(val progress: ProgressionProgress) : Outcome
        data class Advanced(val progress: ProgressionProgress, val newStepIndex: Int) : Outcome
        data class Reset(val progress: ProgressionProgress) : Outcome
    }

    fun recordSession(
        progression: Progression,
        progress: ProgressionProgress,
        criterionMet: Boolean,
        now: Instant = Instant.now(),
    ): Outcome {
        // Clamps a stored index that is out of range, so 5 with three steps becomes 2; at least
        // one step is required, since with none lastIndex is -1 and coerceIn throws.
        val currentStepIndex = progress.stepIndex.coerceIn(0, progression.steps.lastIndex)
        // A missed criterion zeroes the count but keeps the step, so progress never moves back a
        // step.
        if (!criterionMet) {
            return Outcome.Reset(
                progress.copy(
                    stepIndex = currentStepIndex,
                    successfulSessions = 0,
                    updatedAt = now,
                ),
            )
        }

        val currentStep = progression.steps[currentStepIndex]
        // Example: a criterion of 3 sessions with 2 already recorded gives 3, which moves to the
        // next step with the count back at zero.
        val nextSessions = progress.successfulSessions + 1
        val isLastStep = currentStepIndex == progression.steps.lastIndex
        // On the last step there is nothing to advance to, so sessions keep being counted.
        return if (nextSessions >= currentStep.criterion.successfulSessions && !isLastStep) {
            val nextStep = currentStepIndex + 1
            Outcome.Advanced(
                progress.copy(stepIndex = nextStep, successfulSessions = 0, updatedAt = now),
                newStepIndex = nextStep,
            )
        } else {
            Outcome.Counted(
                progress.copy(
                    stepIndex = currentStepIndex,
                    successfulSessions = nextSessions,
                    updatedAt = now,
                ),
            )
        }
    }

    fun criterionLabel(criterion: AdvanceCriterion): String = criterion.run {
        // When repetitions is null the seconds are shown instead, giving e.g. "3 × 30 s".
        val per = repetitions?.let { "$it powt." } ?: "$seconds s"
        "$sets × $per"
    }
}
