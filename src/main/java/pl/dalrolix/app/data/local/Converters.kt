/*
 * Lets Room store the domain enums, equipment sets and timestamps as plain columns: an enum is
 * written as its constant name, a set of equipment as names joined with commas, and an Instant as
 * epoch milliseconds. Each write converter is paired with a read converter that reverses it.
 */
package pl.dalrolix.app.data.local

import androidx.room.TypeConverter
import java.time.Instant
import pl.dalrolix.app.domain.model.EnergyLevel
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.TargetSkill
import pl.dalrolix.app.domain.model.TrainingGoal
import pl.dalrolix.app.domain.model.WeightUnit
import pl.dalrolix.app.domain.model.WorkoutStatus

class Converters {
    @TypeConverter fun goalToString(value: TrainingGoal): String = value.name
    @TypeConverter fun stringToGoal(value: String): TrainingGoal = TrainingGoal.valueOf(value)
    @TypeConverter fun skillToString(value: TargetSkill?): String? = value?.name
    /**
     * Unlike the other enum readers, an unknown name yields null here instead of an exception;
     * each valueOf reader throws IllegalArgumentException on text that is not a constant name.
     */
    @TypeConverter fun stringToSkill(value: String?): TargetSkill? = value?.let { name -> TargetSkill.entries.firstOrNull { it.name == name } }
    @TypeConverter fun levelToString(value: ExperienceLevel): String = value.name
    @TypeConverter fun stringToLevel(value: String): ExperienceLevel = ExperienceLevel.valueOf(value)
    @TypeConverter fun equipmentSetToString(value: Set<Equipment>): String = value.joinToString(",") { it.name }
    /**
     * Blank text, as written for an empty set, reads back as an empty set; otherwise each
     * comma-separated part must be an exact constant name, so a space or a trailing comma makes
     * valueOf throw.
     */
    @TypeConverter fun stringToEquipmentSet(value: String): Set<Equipment> = if (value.isBlank()) emptySet() else value.split(",").map { Equipment.valueOf(it) }.toSet()
    @TypeConverter fun movementPatternToString(value: MovementPattern): String = value.name
    @TypeConverter fun stringToMovementPattern(value: String): MovementPattern = MovementPattern.valueOf(value)
    @TypeConverter fun energyToString(value: EnergyLevel?): String? = value?.name
    @TypeConverter fun stringToEnergy(value: String?): EnergyLevel? = value?.let { EnergyLevel.valueOf(it) }
    @TypeConverter fun statusToString(value: WorkoutStatus): String = value.name
    @TypeConverter fun stringToStatus(value: String): WorkoutStatus = WorkoutStatus.valueOf(value)
    @TypeConverter fun unitToString(value: WeightUnit): String = value.name
    @TypeConverter fun stringToUnit(value: String): WeightUnit = WeightUnit.valueOf(value)
    @TypeConverter fun instantToEpochMillis(value: Instant?): Long? = value?.toEpochMilli()
    /**
     * The round trip keeps millisecond precision only, because anything finer in the Instant is
     * dropped on write.
     */
    @TypeConverter fun epochMillisToInstant(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(it) }
}
