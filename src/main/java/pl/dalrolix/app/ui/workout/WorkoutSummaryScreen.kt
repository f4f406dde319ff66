/*
 * Shows the end-of-workout screen as one scrolling column: a heading, five label and value rows
 * read from TrainingSummary, an optional progression card, and a continue button. The card appears
 * only when a ProgressionProposal is passed in. Its two buttons call onDecision with true or
 * false, and the continue button calls onContinue. Apart from the scroll position, the screen
 * keeps no state of its own, so the caller decides what changes after either tap.
 */
package pl.dalrolix.app.ui.workout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.ui.components.GradientPrimaryButton
import pl.dalrolix.app.workout.ProgressionProposal
import pl.dalrolix.app.workout.ProgressionTracker
import pl.dalrolix.app.workout.skillLabel

/** Totals of the finished workout, the progression proposal when there is one, and continue. */
@Composable
fun WorkoutSummaryScreen(
    summary: TrainingSummary,
    proposal: ProgressionProposal?,
    onDecision: (Boolean) -> Unit,
    onContinue: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .statusBarsPadding()
            .padding(16.dp),
    ) {
        Text("Trening ukończony!", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(16.dp))
        // Duration is split with integer division and remainder, so 125 seconds reads "2 min 5 s".
        listOf(
            "Czas" to "${summary.durationSeconds / 60} min ${summary.durationSeconds % 60} s",
            "Ćwiczenia" to "${summary.exerciseCount}",
            "Serie" to "${summary.setCount}",
            "Powtórzenia" to "${summary.repetitionCount}",
            "Objętość" to "${summary.totalVolumeKg} kg",
        ).forEach { (label, value) ->
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                // The weight takes all the free width for the label, which pushes each value to
                // the right edge of its row.
                Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
                Text(value, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            }
        }
        // With no proposal, neither the spacer nor the card is laid out, so the button sits
        // directly under the totals.
        if (proposal != null) {
            Spacer(Modifier.height(16.dp))
            ProposalCard(proposal, onDecision)
        }
        Spacer(Modifier.height(24.dp))
        GradientPrimaryButton(onClick = onContinue, modifier = Modifier.fillMaxWidth().height(56.dp)) {
            Text("Kontynuuj", style = MaterialTheme.typography.labelLarge)
        }
    }
}

/**
 * Shows the skill, the current step with its criterion, a line about the next step or the session
 * count, and the pass and fail buttons.
 */
@Composable
private fun ProposalCard(proposal: ProgressionProposal, onDecision: (Boolean) -> Unit) {
    val selection = proposal.selection
    val nextStep = proposal.nextStep
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh),
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(skillLabel(selection.progression.skill), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
            Text(
                "${selection.step.name}: ${ProgressionTracker.criterionLabel(selection.criterion)}",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(4.dp))
            // The next step is named only when the proposal would advance and a next step exists.
            // On the last step, or when it would not advance, the session counter shows instead,
            // with one added for this session: 1 stored against a criterion of 3 reads "2 / 3".
            Text(
                if (proposal.wouldAdvance && nextStep != null) "Następny stopień: ${nextStep.name}"
                else "Udane sesje: ${proposal.progress.successfulSessions + 1} / ${selection.criterion.successfulSessions}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(12.dp))
            Text("Czy zaliczyłeś ten stopień?", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(8.dp))
            Row {
                // Neither button hides the card; it stays until the caller stops passing a
                // proposal.
                GradientPrimaryButton(onClick = { onDecision(true) }) { Text("Zaliczone") }
                Spacer(Modifier.width(8.dp))
                OutlinedButton(onClick = { onDecision(false) }) { Text("Nie tym razem") }
            }
        }
    }
}
