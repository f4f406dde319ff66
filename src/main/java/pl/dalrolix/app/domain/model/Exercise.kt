/*
 * One exercise with its movement pattern, equipment set and difficulty; defaultRepRange and
 * defaultDurationSeconds are both optional and may be null.
 */
package pl.dalrolix.app.domain.model

data class Exercise(
    val id: Long = 0,
    val slug: String = "",
    val name: String,
    val movementPattern: MovementPattern,
    val equipment: Set<Equipment>,
    val difficulty: ExperienceLevel,
    val instructions: String,
    val isTimed: Boolean,
    val defaultRepRange: IntRange? = null,
    val defaultDurationSeconds: Int? = null,
    val isUnilateral: Boolean = false,
    val videoUrl: String? = null,
)
