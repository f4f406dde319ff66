/*
 * Lays out a single exercise as one scrolling column: a tappable back row, the name and catalog
 * meta line, the pattern and equipment lines, the instruction text, and a full-width button. It
 * holds no state of its own. Both actions go straight out through onBack and onStartWorkout, so
 * the caller decides where each one leads. Every label is computed again from the given Exercise
 * on each composition.
 */
package pl.dalrolix.app.ui.exercises

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.ui.components.GradientPrimaryButton
import pl.dalrolix.app.ui.components.patternLabel
import pl.dalrolix.app.workout.ExerciseCatalogView
import pl.dalrolix.app.workout.equipmentLabel

/** One exercise: name, movement pattern, equipment and instructions, with a start button. */
@Composable
fun ExerciseDetailScreen(
    exercise: Exercise,
    onBack: () -> Unit,
    onStartWorkout: () -> Unit,
) {
    // The scroll comes before the status-bar and content padding, so that padding scrolls with the
    // content. Long instructions push the start button further down instead of squeezing it.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .statusBarsPadding()
            .padding(16.dp),
    ) {
        // The icon and the text form one click target. The padding comes after clickable, so it
        // enlarges the touch area rather than sitting outside it.
        Row(
            Modifier.clickable(role = Role.Button, onClick = onBack).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ExerciseDetailScreenSingletons.backIcon()
            Text("Wróć", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.labelLarge)
        }
        Text(exercise.name, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.headlineMedium)
        Text(ExerciseCatalogView.metaLabel(exercise), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
        Spacer(Modifier.height(12.dp))
        Text("Partia: ${patternLabel(exercise.movementPattern)}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        // Each equipment value is mapped to its label, and the labels are joined with commas. An
        // empty equipment collection leaves the line showing only its prefix.
        Text(
            "Sprzęt: ${exercise.equipment.joinToString(", ") { equipmentLabel(it) }}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(12.dp))
        Text(exercise.instructions, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(24.dp))
        // The button's content is a shared lambda rather than an inline block. Its 56 dp height
        // matches the other full-width primary buttons in these screens.
        GradientPrimaryButton(
            onClick = onStartWorkout,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            content = ExerciseDetailScreenSingletons.startDayTrainingLabel,
        )
    }
}
