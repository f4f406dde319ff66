/*
 * Shows the current exercise's description inside an AnimatedVisibility scope, clipped to three
 * lines with an ellipsis until the shared tapped flag turns true, then shown in full.
 */
package pl.dalrolix.app.ui.workout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.workout.WorkoutExercise

internal class ActiveWorkoutScreenInstruction(
    private val currentExercise: WorkoutExercise,
    private val instructionTappedState: MutableState<Boolean>,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Reading instructionTappedState.value here makes the text recompose when the flag flips;
        // Int.MAX_VALUE lifts the line cap, while false keeps three lines and ends cut text with
        // an ellipsis.
        Text(currentExercise.exercise.description, Modifier
            .fillMaxWidth()
            .padding(top = 12.dp), MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium, maxLines = if (instructionTappedState.value) Int.MAX_VALUE else 3, overflow = TextOverflow.Ellipsis)
    }
}
