/*
 * Switches a single icon between play and pause according to a shared paused flag, with a matching
 * Polish content description for screen readers.
 */
package pl.dalrolix.app.ui.workout

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Icon of the pause/resume button.
internal class ActiveWorkoutScreenPauseIcon(
    private val isWorkoutPausedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // When paused it shows play, offering to resume; otherwise it shows pause.
        Icon(if (isWorkoutPausedState.value) Icons.Filled.PlayArrow else Icons.Filled.Pause, if (isWorkoutPausedState.value) "Wznów trening" else "Wstrzymaj trening", tint = MaterialTheme.colorScheme.onSurface)
    }
}
