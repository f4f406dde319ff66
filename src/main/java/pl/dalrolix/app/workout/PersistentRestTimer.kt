package pl.dalrolix.app.workout

import java.time.Instant
import kotlin.math.ceil

/**
 * Licznik przerwy oparty o zapisany moment końca przerwy, dzięki czemu pozostały czas
 * da się odtworzyć niezależnie od życia procesu.
 */
object PersistentRestTimer {

    /**
     * Pozostałe sekundy przerwy, nigdy ujemne.
     *
     * @param savedSeconds zapisane sekundy, używane gdy przerwa jest wstrzymana lub brak momentu końca.
     * @param restEndsAt moment końca przerwy albo `null`.
     * @param isPaused czy przerwa jest wstrzymana.
     * @param now bieżący moment.
     */
    fun remainingSeconds(savedSeconds: Int, restEndsAt: Instant?, isPaused: Boolean, now: Instant): Int {
        // A paused rest, or one without an end moment, uses the stored seconds.
        val desired = if (isPaused || restEndsAt == null) {
            savedSeconds
        } else {
            // Ceiling makes 1 ms left read as 1 second, so 0 appears only once the end has passed.
            // Past ends turn negative and are clamped below.
            val diffMs = restEndsAt.toEpochMilli() - now.toEpochMilli()
            ceil(diffMs / 1000.0).toInt()
        }
        return desired.coerceAtLeast(0)
    }

    /**
     * Moment końca przerwy za [seconds] sekund od [now]; `null`, gdy przerwa jest wstrzymana
     * lub nie ma już czasu do odliczenia.
     * @param seconds liczba sekund do końca przerwy.
     * @param isPaused czy przerwa jest wstrzymana.
     */
    fun deadline(seconds: Int, isPaused: Boolean, now: Instant): Instant? =
        if (isPaused || seconds <= 0) null else now.plusSeconds(seconds.toLong())
}
