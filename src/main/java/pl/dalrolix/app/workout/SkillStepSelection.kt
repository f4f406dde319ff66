/*
 * Groups a chosen progression step with its index, exercise and advance criterion, so one value
 * carries what is needed for that step.
 */
package pl.dalrolix.app.workout

import pl.dalrolix.app.domain.model.AdvanceCriterion
import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.domain.model.Progression
import pl.dalrolix.app.domain.model.ProgressionStep

data class SkillStepSelection(
    val progression: Progression,
    val stepIndex: Int,
    val step: ProgressionStep,
    val exercise: Exercise,
    val criterion: AdvanceCriterion,
)
