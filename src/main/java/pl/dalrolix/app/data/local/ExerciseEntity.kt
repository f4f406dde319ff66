/*
 * Room row for one exercise, keyed by a generated id and also identified by a slug that the unique
 * index keeps distinct across the table. Equipment is stored through the comma-joined converter.
 */
package pl.dalrolix.app.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.MovementPattern

@Entity(tableName = "exercises", indices = [Index(value = ["slug"], unique = true)])
data class ExerciseEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val slug: String,
    val name: String,
    val movementPattern: MovementPattern,
    val equipment: Set<Equipment>,
    val difficulty: ExperienceLevel,
    val instructions: String,
    val isTimed: Boolean,
    val defaultRepMin: Int? = null,
    val defaultRepMax: Int? = null,
    val defaultDurationSeconds: Int? = null,
    val isUnilateral: Boolean = false,
    val videoUrl: String? = null
)
