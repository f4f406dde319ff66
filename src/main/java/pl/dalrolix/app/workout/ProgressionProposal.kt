package pl.dalrolix.app.workout

import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.ProgressionStep

/**
 * A proposed progression advance against a logged session.
 * Pure derivation: nothing is persisted.
 */
data class ProgressionProposal(
    val selection: SkillStepSelection,
    val progress: ProgressionProgress,
) {
    /** True when one more successful session reaches the criterion's session count and a next step exists. */
    val wouldAdvance: Boolean
        get() = (progress.successfulSessions + 1) >= selection.criterion.successfulSessions &&
            selection.stepIndex < selection.progression.steps.lastIndex

    /** The [ProgressionStep] the user would land on if they accept; `null` at the top of the ladder. */
    val nextStep: ProgressionStep?
        get() = selection.progression.steps.getOrNull(selection.stepIndex + 1)
}
