/*
 * Holds one exercise's immutable catalog data; videoUrl and movementPattern default to null when a
 * caller omits them.
 */
package pl.dalrolix.app.workout

import pl.dalrolix.app.domain.model.MovementPattern

data class Exercise(
    val id: String,
    val name: String,
    val description: String,
    val muscleGroup: String,
    val goal: String,
    val equipment: String,
    val durationSeconds: Int,
    val videoUrl: String? = null,
    val movementPattern: MovementPattern? = null
)
