/*
 * Counts a rest timer down by one per tick, holding still while paused or at zero and below.
 */
package pl.dalrolix.app.workout

object RestTimerState {
    fun tick(seconds: Int, isPaused: Boolean): Int =
        if (isPaused || seconds <= 0) seconds else seconds - 1
}
