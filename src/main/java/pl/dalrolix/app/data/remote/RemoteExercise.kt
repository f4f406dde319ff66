/*
 * Holds one validated catalog exercise; the parser sets defaultRepRange only for rep-based entries
 * and defaultDurationSeconds only for timed ones, leaving the other null.
 */
package pl.dalrolix.app.data.remote

import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.MovementPattern

data class RemoteExercise(
    val slug: String,
    val name: String,
    val movementPattern: MovementPattern,
    val equipment: Set<Equipment>,
    val difficulty: ExperienceLevel,
    val instructions: String,
    val isTimed: Boolean,
    val defaultRepRange: IntRange?,
    val defaultDurationSeconds: Int?,
    val isUnilateral: Boolean,
    val videoUrl: String?
)
