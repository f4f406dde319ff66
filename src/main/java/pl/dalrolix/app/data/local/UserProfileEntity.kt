/*
 * Room row storing the user's training profile and preferences, from onboarding state and
 * equipment to rest time, weight unit and weekly goal.
 */
package pl.dalrolix.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.TargetSkill
import pl.dalrolix.app.domain.model.TrainingGoal
import pl.dalrolix.app.domain.model.WeightUnit

@Entity(tableName = "user_profile")
data class UserProfileEntity(
    @PrimaryKey
    val id: Long = 0,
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
