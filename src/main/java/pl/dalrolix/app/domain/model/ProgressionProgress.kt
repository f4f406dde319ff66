package pl.dalrolix.app.domain.model

import java.time.Instant

/**
 * Stan postępu użytkownika na drabince.
 */
data class ProgressionProgress(
    val progressionSlug: String,
    val stepIndex: Int = 0,
    val successfulSessions: Int = 0,
    val updatedAt: Instant = Instant.EPOCH,
)
