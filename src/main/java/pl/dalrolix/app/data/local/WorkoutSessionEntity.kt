/*
 * Keeps pause and rest-timer state for one workout, deleted together with that workout.
 */
package pl.dalrolix.app.data.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.time.Instant

@Entity(
    tableName = "workout_sessions",
    foreignKeys = [ForeignKey(entity = GeneratedWorkoutEntity::class, parentColumns = ["id"], childColumns = ["workoutId"], onDelete = ForeignKey.CASCADE)],
)
/**
 * A null restEndsAt means no rest deadline is stored.
 */
data class WorkoutSessionEntity(
    @PrimaryKey val workoutId: Long,
    val isPaused: Boolean,
    val remainingRestSeconds: Int,
    val restEndsAt: Instant? = null,
)
