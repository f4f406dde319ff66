/*
 * Records one finished workout: when, how long, optional feedback, and totals for exercises, sets,
 * repetitions and volume.
 */
package pl.dalrolix.app.domain.model

import java.time.Instant

/**
 * Totals, volume and goal default to zero or empty, so callers may omit them.
 */
data class TrainingSummary(
    val id: Long = 0L,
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
    val goal: String = ""
)
