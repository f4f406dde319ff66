/*
 * Draws a skill-progression ladder with a header, a scrolling list of steps and two result buttons
 * fixed at the bottom. The stored step index is clamped once, and that value decides three things:
 * which list row becomes the detailed card, which rows show as completed or locked, and which
 * criterion the success button names. The card compares the sessions banked in progress with the
 * sessions the criterion requires to draw filled or empty dots. The screen holds no state and only
 * reports outcomes through onSessionResult, so the caller must supply new progress for the ladder
 * to change.
 */
package pl.dalrolix.app.ui.progression

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.domain.model.Progression
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.ProgressionStep
import pl.dalrolix.app.ui.components.AtmosphericBackground
import pl.dalrolix.app.ui.components.GradientPrimaryButton
import pl.dalrolix.app.ui.components.SecondaryActionButton
import pl.dalrolix.app.ui.components.readableOnPhotoShadow
import pl.dalrolix.app.workout.ProgressionTracker
import pl.dalrolix.app.workout.skillLabel

/** Guided skill-progression ladder: current step, banked successes and the outcome buttons. */
@Composable
fun ProgressionScreen(
    progression: Progression,
    progress: ProgressionProgress,
    onSessionResult: (Boolean) -> Unit,
    onBack: () -> Unit,
) {
    // Clamping keeps indexing inside the list even when saved progress is stale. With 5 steps, an
    // index of 7 becomes 4 and an index of -1 becomes 0. An empty step list gives lastIndex -1,
    // and coerceIn then throws, so a progression needs at least one step.
    val stepIndex = progress.stepIndex.coerceIn(0, progression.steps.lastIndex)
    val currentStep = progression.steps[stepIndex]
    // Only the last step switches the card wording from advancing to the skill's final goal.
    val isFinalStep = stepIndex == progression.steps.lastIndex

    // Content declared later draws on top, so the background comes first and the column sits over
    // it.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        AtmosphericBackground()

        // statusBarsPadding keeps the header clear of the system status bar.
        Column(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(horizontal = 16.dp),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack, modifier = Modifier.size(56.dp)) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                }
                // Weight lets the title column take all the row width the fixed 56dp back button
                // leaves.
                Column(Modifier.weight(1f)) {
                    Text(
                        skillLabel(progression.skill),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleLarge.copy(shadow = readableOnPhotoShadow),
                    )
                    // The step number is 1-based for display, so index 2 of 5 steps reads "Stopień
                    // 3 z 5".
                    Text(
                        "Stopień ${stepIndex + 1} z ${progression.steps.size}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium.copy(shadow = readableOnPhotoShadow),
                    )
                }
            }

            // Weight gives the list only the height between the header and the buttons, so the
            // list scrolls while the buttons stay visible.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each row's kind comes from comparing its index with the clamped index. With
                // stepIndex 2, rows 0 and 1 are completed, row 2 is the card, and rows 3 and later
                // are locked, so exactly one card appears.
                itemsIndexed(progression.steps) { index, step ->
                    when {
                        index < stepIndex -> DoneStepRow(index, step)
                        index == stepIndex -> CurrentStepCard(index, step, progress, isFinalStep)
                        else -> LockedStepRow(index, step)
                    }
                }
                // A trailing spacer leaves a gap between the last step and the button area.
                item { Spacer(Modifier.height(8.dp)) }
            }

            Column(Modifier.padding(vertical = 16.dp)) {
                // Both buttons only report true or false to the caller. Counting sessions and
                // moving to the next step happen outside this screen.
                GradientPrimaryButton(
                    onClick = { onSessionResult(true) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                ) {
                    // The label reuses the current step's criterion text, so it matches the card
                    // above.
                    Text(
                        "Zaliczone: ${ProgressionTracker.criterionLabel(currentStep.criterion)}",
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                Spacer(Modifier.height(8.dp))
                SecondaryActionButton(
                    label = "Dziś nie wyszło",
                    onClick = { onSessionResult(false) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Draws a 32dp circle that is filled with the primary color when done is true and with
 * surfaceContainerHigh otherwise, always with an outline. The caller's icon or number is centered
 * inside.
 */
@Composable
private fun StepBadge(done: Boolean, content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(
                if (done) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.surfaceContainerHigh,
                CircleShape,
            )
            .border(
                1.dp,
                MaterialTheme.colorScheme.outlineVariant,
                CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/**
 * Row for a step before the current one: a filled badge with a check mark and the full-contrast
 * step name.
 */
@Composable
internal fun DoneStepRow(index: Int, step: ProgressionStep) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StepBadge(done = true) {
            Icon(
                Icons.Default.Check,
                contentDescription = "Zaliczony",
                tint = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.size(18.dp),
            )
        }
        Spacer(Modifier.width(12.dp))
        Text(
            "${index + 1}. ${step.name}",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge.copy(shadow = readableOnPhotoShadow),
        )
    }
}

/**
 * Row for a step after the current one. It uses muted colors and a lock badge, and shows the
 * criterion needed to advance past that step.
 */
@Composable
internal fun LockedStepRow(index: Int, step: ProgressionStep) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StepBadge(done = false) {
            Icon(
                Icons.Default.Lock,
                contentDescription = "Zablokowany",
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.size(16.dp),
            )
        }
        Spacer(Modifier.width(12.dp))
        Column {
            Text(
                "${index + 1}. ${step.name}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge.copy(shadow = readableOnPhotoShadow),
            )
            Text(
                "Awans: ${ProgressionTracker.criterionLabel(step.criterion)}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * Detailed card for the current step, showing its instructions, its advancement goal and the
 * sessions banked so far.
 */
@Composable
internal fun CurrentStepCard(
    index: Int,
    step: ProgressionStep,
    progress: ProgressionProgress,
    isFinalStep: Boolean,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.88f),
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // done = true here only selects the primary fill, which gives the on-primary
                // number readable contrast.
                StepBadge(done = true) {
                    Text(
                        "${index + 1}",
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                Spacer(Modifier.width(12.dp))
                Text(
                    step.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
            Spacer(Modifier.height(12.dp))
            Text(
                step.instructions,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(12.dp))
            val criterion = step.criterion
            // The prefix depends on isFinalStep. For example, a final step needing 3 sessions
            // reads "Cel skilla: <criterion> w 3 kolejnych sesjach".
            Text(
                "${if (isFinalStep) "Cel skilla" else "Awans na następny stopień"}: ${ProgressionTracker.criterionLabel(criterion)} " +
                    "w ${criterion.successfulSessions} kolejnych sesjach",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
            Spacer(Modifier.height(8.dp))
            // Kropki postępu: ile udanych sesji już zaliczone, ile jeszcze brakuje.
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The criterion sets one dot per required session, and a dot is filled when its
                // index is below the banked count. With 3 required and 1 banked, the first dot is
                // filled and two are outlined. If banked sessions exceed the requirement, every
                // dot is filled. If zero sessions are required, no dots appear.
                repeat(criterion.successfulSessions) { dot ->
                    Box(
                        Modifier
                            .size(12.dp)
                            .background(
                                if (dot < progress.successfulSessions) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.outlineVariant,
                                CircleShape,
                            ),
                    )
                }
                Spacer(Modifier.width(4.dp))
                // The counter shows the raw banked value without capping it, so it can read "4 /
                // 3" even though the dots stop at three.
                Text(
                    "${progress.successfulSessions} / ${criterion.successfulSessions} udanych sesji",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
                )
            }
        }
    }
}
