/*
 * Stores one planned exercise slot inside a generated workout, with its position, sets, target
 * reps or duration, and rest time.
 */
package pl.dalrolix.app.data.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a workout deletes its items, while RESTRICT blocks deleting an exercise still in use;
 * both key columns are indexed.
 */
@Entity(
    tableName = "workout_items",
    foreignKeys = [
        ForeignKey(
            entity = GeneratedWorkoutEntity::class,
            parentColumns = ["id"],
            childColumns = ["generatedWorkoutId"],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = ExerciseEntity::class,
            parentColumns = ["id"],
            childColumns = ["exerciseId"],
            onDelete = ForeignKey.RESTRICT,
        ),
    ],
    indices = [Index("generatedWorkoutId"), Index("exerciseId")],
)
/**
 * Repetitions and duration are both optional; an id of 0 lets Room assign one.
 */
data class WorkoutItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val generatedWorkoutId: Long,
    val exerciseId: Long,
    val order: Int,
    val plannedSets: Int,
    val plannedRepetitions: Int? = null,
    val plannedDurationSeconds: Int? = null,
    val restSeconds: Int,
)
