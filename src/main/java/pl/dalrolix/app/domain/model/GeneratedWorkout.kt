/*
 * A generated workout: creation time, minutes, energy level, status and items.
 */
package pl.dalrolix.app.domain.model

import java.time.Instant

data class GeneratedWorkout(
    val id: Long = 0,
    val createdAt: Instant,
    val durationMinutes: Int,
    val energyLevel: EnergyLevel,
    val status: WorkoutStatus,
    val items: List<WorkoutItem>,
)
