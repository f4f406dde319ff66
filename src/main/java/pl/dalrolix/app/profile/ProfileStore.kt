/*
 * Reads and writes a UserProfile as separate keys in the private "user_profile" SharedPreferences
 * file. load returns a profile only when the completed flag is set and both goal and level parse
 * to enum values; the other fields fall back to defaults or drop unreadable names. save writes
 * each stored field plus the completed flag, and clear wipes the whole file.
 */
package pl.dalrolix.app.profile

import android.content.Context
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.TargetSkill
import pl.dalrolix.app.domain.model.TrainingGoal
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.domain.model.WeightUnit

class ProfileStore(context: Context) {
    private val preferences = context.getSharedPreferences("user_profile", Context.MODE_PRIVATE)

    fun load(): UserProfile? {
        // The completed flag gates the whole load, so a wiped file or one never saved yields null
        // even if other keys exist.
        if (!preferences.getBoolean(KEY_COMPLETED, false)) return null
        // A missing or unparseable goal or level aborts the load with null, since these two have
        // no default.
        val goal = preferences.getString(KEY_GOAL, null)
            ?.let { name -> runCatching { TrainingGoal.valueOf(name) }.getOrNull() }
            ?: return null
        val level = preferences.getString(KEY_LEVEL, null)
            ?.let { name -> runCatching { ExperienceLevel.valueOf(name) }.getOrNull() }
            ?: return null
        // Names that no longer match an Equipment value are skipped, so one stale entry shrinks
        // the set instead of failing the load.
        val equipment = preferences.getStringSet(KEY_EQUIPMENT, emptySet()).orEmpty()
            .mapNotNull { name -> runCatching { Equipment.valueOf(name) }.getOrNull() }
            .toSet()
        val rest = preferences.getInt(KEY_REST_SECONDS, 60)
        // A missing key reads as "KG", and an unknown name also ends up as KG through
        // getOrDefault.
        val unit = runCatching {
            WeightUnit.valueOf(preferences.getString(KEY_WEIGHT_UNIT, null) ?: "KG")
        }.getOrDefault(WeightUnit.KG)
        // An unknown or missing name gives a null target skill rather than aborting.
        val targetSkill = preferences.getString(KEY_TARGET_SKILL, null)
            ?.let { name -> TargetSkill.entries.find { it.name == name } }
        return UserProfile(
            goal = goal,
            experienceLevel = level,
            availableEquipment = equipment,
            defaultRestSeconds = rest,
            weightUnit = unit,
            onboardingCompleted = true,
            targetSkill = targetSkill
        )
    }

    fun save(profile: UserProfile) {
        // commit writes synchronously and its success result is ignored; a null targetSkill passed
        // to putString removes that key.
        preferences.edit()
            .putBoolean(KEY_COMPLETED, true)
            .putString(KEY_GOAL, profile.goal.name)
            .putString(KEY_LEVEL, profile.experienceLevel.name)
            .putStringSet(KEY_EQUIPMENT, profile.availableEquipment.map { it.name }.toSet())
            .putInt(KEY_REST_SECONDS, profile.defaultRestSeconds)
            .putString(KEY_WEIGHT_UNIT, profile.weightUnit.name)
            .putString(KEY_TARGET_SKILL, profile.targetSkill?.name)
            .commit()
    }

    fun clear() {
        // apply clears in the background, so a load made right after may still see the old values.
        preferences.edit().clear().apply()
    }

    companion object {
        private const val KEY_COMPLETED = "completed"
        private const val KEY_GOAL = "goal"
        private const val KEY_LEVEL = "level"
        private const val KEY_EQUIPMENT = "equipment"
        private const val KEY_REST_SECONDS = "rest_seconds"
        private const val KEY_WEIGHT_UNIT = "weight_unit"
        private const val KEY_TARGET_SKILL = "target_skill"
    }
}
