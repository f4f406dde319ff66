package pl.dalrolix.app.domain.model

import java.time.Instant

/**
 * Stan sesji treningowej: stan pauzy i czas do końca trwającego odpoczynku.
 */
data class WorkoutSession(
    val workoutId: Long,
    val isPaused: Boolean,
    /** Pozostały czas odpoczynku w sekundach. */
    val remainingRestSeconds: Int,
    /** Moment zakończenia odpoczynku. */
    val restEndsAt: Instant? = null,
)
