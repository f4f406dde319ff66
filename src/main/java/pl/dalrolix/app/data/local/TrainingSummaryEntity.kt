/*
 * Room row holding totals and feedback for a generated workout, deleted automatically together
 * with that workout.
 */
package pl.dalrolix.app.data.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.Instant
import pl.dalrolix.app.domain.model.EnergyLevel

/**
 * The unique index on workoutId allows at most one summary row per workout.
 */
@Entity(
    tableName = "training_summaries",
    foreignKeys = [
        ForeignKey(
            entity = GeneratedWorkoutEntity::class,
            parentColumns = ["id"],
            childColumns = ["workoutId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("workoutId", unique = true)],
)
/**
 * The counts and volume default to zero and goal defaults to empty, so a row can be built from
 * just the workout id, completion time and duration.
 */
data class TrainingSummaryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val workoutId: Long,
    val completedAt: Instant,
    val durationSeconds: Int,
    val difficultyRating: Int? = null,
    val energyAfter: EnergyLevel? = null,
    val note: String? = null,
    val exerciseCount: Int = 0,
    val setCount: Int = 0,
    val repetitionCount: Int = 0,
    val totalVolumeKg: Double = 0.0,
    val goal: String = "",
)
