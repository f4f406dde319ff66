package pl.dalrolix.app.workout

import pl.dalrolix.app.data.ProgressionSeed
import pl.dalrolix.app.domain.model.AdvanceCriterion
import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.SetResult
import pl.dalrolix.app.domain.model.UserProfile

/**
 * Resolves the student's current progression step for their target skill to the catalog
 * [Exercise] a single-exercise guided session runs, and decides whether a recorded result meets
 * that step's advance criterion. Pure logic — no IO, no Android.
 */
object ProgressionSession {

    /**
     * The step the student is currently on for their target skill, with its exercise resolved
     * from [catalog], or `null` when there is no ladder step to work (no target skill, a skill
     * without a seeded ladder, a step with no exercise mapping, or an exercise missing from the
     * catalog). A new student (no progress) starts on the ladder's first step; the step index is
     * clamped to the ladder.
     */
    fun resolveStep(
        profile: UserProfile,
        progress: ProgressionProgress?,
        catalog: List<Exercise>,
    ): SkillStepSelection? {
        val skill = profile.targetSkill ?: return null
        val progression = ProgressionSeed.forSkill(skill) ?: return null
        // A stored index past the end lands on the last step, and a negative one lands on the
        // first.
        val stepIndex = (progress?.stepIndex ?: 0).coerceIn(0, progression.steps.lastIndex)
        val step = progression.steps[stepIndex]
        // A step without an exercise yields null; it does not fall through to another step.
        val slug = step.exerciseSlug ?: return null
        val exercise = catalog.firstOrNull { it.slug == slug } ?: return null
        return SkillStepSelection(progression, stepIndex, step, exercise, step.criterion)
    }

    /**
     * True when a session's logged [results] satisfy [criterion]: at least `sets` set results, each
     * at or above the criterion's target (`repetitions`, else `seconds`). A set is measured by its
     * duration (falling back to repetitions) when the criterion has `seconds`, else by its
     * repetitions. A criterion with neither `seconds` nor `repetitions` is never met by a
     * non-empty result list.
     */
    fun criterionMet(results: List<SetResult>, criterion: AdvanceCriterion): Boolean {
        // Extra sets are allowed, but every logged set must reach the target.
        if (results.size < criterion.sets) return false
        // all() on an empty list is true, so no results pass when the criterion requires 0 sets.
        return results.all { set ->
            val target = criterion.repetitions ?: criterion.seconds ?: return false
            val value = if (criterion.seconds != null) {
                // A set with neither duration nor repetitions counts as 0, which fails any
                // positive target.
                set.durationSeconds ?: set.repetitions ?: 0
            } else {
                set.repetitions ?: 0
            }
            value >= target
        }
    }
}
