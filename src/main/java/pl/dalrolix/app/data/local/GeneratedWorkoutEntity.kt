/*
 * Room entity for table generated_workouts, holding a generated workout's header fields without
 * its items.
 */
package pl.dalrolix.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import pl.dalrolix.app.domain.model.EnergyLevel
import pl.dalrolix.app.domain.model.WorkoutStatus

@Entity(tableName = "generated_workouts")
data class GeneratedWorkoutEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val createdAt: Instant,
    val durationMinutes: Int,
    val energyLevel: EnergyLevel,
    val status: WorkoutStatus,
)
