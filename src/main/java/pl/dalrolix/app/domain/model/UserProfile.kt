/*
 * Holds a user's training settings: goal, level, equipment, rest length, weight unit and
 * onboarding state.
 */
package pl.dalrolix.app.domain.model

/**
 * Skill, name and weekly goal may be omitted, defaulting to null, empty and 3.
 */
data class UserProfile(
    val id: Long = 0L,
    val goal: TrainingGoal,
    val experienceLevel: ExperienceLevel,
    val availableEquipment: Set<Equipment>,
    val defaultRestSeconds: Int,
    val weightUnit: WeightUnit,
    val onboardingCompleted: Boolean,
    val targetSkill: TargetSkill? = null,
    val displayName: String = "",
    val weeklyGoal: Int = 3,
)
