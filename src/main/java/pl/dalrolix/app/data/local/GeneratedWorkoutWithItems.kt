/*
 * Room relation that loads one generated workout with every item row whose generatedWorkoutId
 * equals its id.
 */
package pl.dalrolix.app.data.local

import androidx.room.Embedded
import androidx.room.Relation

data class GeneratedWorkoutWithItems(
    @Embedded val workout: GeneratedWorkoutEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "generatedWorkoutId",
    )
    val items: List<WorkoutItemEntity>,
)
