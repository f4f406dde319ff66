/*
 * Room row recording one performed set of a workout item, deleted automatically together with its
 * parent item.
 */
package pl.dalrolix.app.data.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.Instant

@Entity(
    tableName = "set_results",
    foreignKeys = [
        ForeignKey(
            entity = WorkoutItemEntity::class,
            parentColumns = ["id"],
            childColumns = ["workoutItemId"],
            onDelete = ForeignKey.CASCADE
        ),
    ],
    indices = [Index("workoutItemId")]
)
/**
 * Nullable repetitions, weight and duration let a set store only the measures that apply; an id of
 * 0 lets Room assign the key on insert.
 */
data class SetResultEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val workoutItemId: Long,
    val setNumber: Int,
    val repetitions: Int? = null,
    val weight: Double? = null,
    val durationSeconds: Int? = null,
    val completedAt: Instant,
)
