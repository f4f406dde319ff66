package pl.dalrolix.app.domain.model

import java.time.Instant

/**
 * Wynik jednej zrobionej serii.
 *
 * Wszystkie miary są nullable.
 */
data class SetResult(
    val id: Long = 0,
    val workoutItemId: Long,
    val setNumber: Int,
    val repetitions: Int? = null,
    val weight: Double? = null,
    val durationSeconds: Int? = null,
    val completedAt: Instant,
)
