/*
 * Renders the home dashboard as one vertically scrolling column: a greeting with a profile button,
 * a weekly goal card, an optional next-workout card, a stats row, a duration dial and a full-width
 * start button. Every value arrives as a parameter with a default, and every tap is passed out
 * through a callback, so the screen keeps no state of its own beyond the remembered scroll
 * position. The chosen duration is hoisted: TimeDial reports a pick through onDurationChange, and
 * the caller must pass it back in as durationMinutes. WeeklyGoalCard turns a nullable
 * WeeklyGoalProgress into a ring and a label, falling back to zero values when there is none.
 */
package pl.dalrolix.app.ui.home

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlin.collections.listOf

import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.ui.components.ExerciseCard
import pl.dalrolix.app.ui.components.GradientPrimaryButton
import pl.dalrolix.app.ui.components.ProgressRing
import pl.dalrolix.app.ui.components.SectionHeader
import pl.dalrolix.app.ui.components.Stat
import pl.dalrolix.app.ui.components.StatRow
import pl.dalrolix.app.ui.theme.MinTouchTarget
import pl.dalrolix.app.workout.WeeklyGoalProgress
import pl.dalrolix.app.workout.WorkoutPlan

/**
 * The fixed minute choices given to TimeDial; the default durationMinutes of 30 is one of them.
 */
private val durationOptions = listOf(10, 20, 30, 45)

/**
 * The stats triple is shown verbatim, in the order workouts, time and sets, with no formatting
 * here. onStartWorkout is wired to both start buttons, and onSeeMore to both section header
 * actions.
 */
@Composable
fun HomeScreen(
    name: String = "",
    plan: WorkoutPlan? = null,
    progress: WeeklyGoalProgress? = null,
    stats: Triple<String, String, String> = Triple("0", "0m", "0"),
    nextWorkoutName: String? = null,
    nextWorkoutSubtitle: String? = null,
    pattern: MovementPattern? = null,
    durationMinutes: Int = 30,
    onDurationChange: (Int) -> Unit = {},
    onStartWorkout: () -> Unit = {},
    onProfileClick: () -> Unit = {},
    onSeeMore: () -> Unit = {},
) {
    // The padding modifiers come after verticalScroll, so the status bar inset and the side
    // margins belong to the scrolled content and move with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .statusBarsPadding()
            .padding(horizontal = 16.dp),
    ) {
        Spacer(Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight takes all width the profile button leaves free, which keeps the button
            // pinned to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                // Trimming before the blank check means "  Ola " greets as "Cześć, Ola!", while an
                // empty or whitespace-only name falls back to "Cześć!".
                val display = name.trim().ifBlank { null }
                Text(
                    text = if (display == null) "Cześć!" else "Cześć, $display!",
                    style = MaterialTheme.typography.headlineMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    text = "Gotowy na trening?",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            // The tap area is sized to MinTouchTarget regardless of the icon's own size.
            IconButton(
                onClick = onProfileClick,
                modifier = Modifier.size(MinTouchTarget),
            ) {
                Icon(
                    imageVector = Icons.Filled.Person,
                    contentDescription = "Profil",
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
        }

        Spacer(Modifier.height(8.dp))

        SectionHeader(
            title = "Twój postęp",
            actionLabel = "Zobacz szczegóły",
            onAction = onSeeMore,
        )
        Spacer(Modifier.height(4.dp))
        WeeklyGoalCard(goal = progress)

        // This whole section depends only on nextWorkoutName; a plan passed without a name shows
        // nothing here.
        if (nextWorkoutName != null) {
            Spacer(Modifier.height(20.dp))
            SectionHeader(title = "Następny trening")
            Spacer(Modifier.height(8.dp))
            // A null plan gives an empty subtitle. A 30-minute plan with 6 exercises gives "30 min
            // · 6 ćwiczeń". nextWorkoutSubtitle goes to durationLabel, not to subtitle.
            ExerciseCard(
                title = nextWorkoutName,
                subtitle = if (plan == null) {
                    ""
                } else {
                    "${plan.durationMinutes} min · ${plan.exercises.size} ćwiczeń"
                },
                durationLabel = nextWorkoutSubtitle,
                movementPattern = pattern,
                trailing = {
                    GradientPrimaryButton(
                        onClick = onStartWorkout,
                        modifier = Modifier.height(MinTouchTarget),
                    ) {
                        Text("Start →")
                    }
                },
            )
        }

        Spacer(Modifier.height(8.dp))
        SectionHeader(
            title = "Statystyki",
            actionLabel = "Zobacz więcej",
            onAction = onSeeMore,
        )
        Spacer(Modifier.height(4.dp))
        // The list order fixes the on-screen order of the three stats.
        StatRow(
            stats = listOf(
                Stat(value = stats.first, label = "Treningi", icon = Icons.Filled.FitnessCenter),
                Stat(value = stats.second, label = "Czas", icon = Icons.Filled.Timer),
                Stat(value = stats.third, label = "Serie", icon = Icons.Filled.Repeat),
            )
        )

        Spacer(Modifier.height(24.dp))
        SectionHeader(title = "Czas treningu")
        Spacer(Modifier.height(12.dp))

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The dial gets the caller's current durationMinutes and the fixed options. Any change
            // goes straight to onDurationChange without being stored here.
            TimeDial(
                minutes = durationMinutes,
                options = durationOptions,
                onMinutesChange = onDurationChange,
            )
        }

        Spacer(Modifier.height(20.dp))

        // This button and the one inside the next-workout card fire the same onStartWorkout, so
        // the caller cannot tell which one was tapped.
        GradientPrimaryButton(
            onClick = onStartWorkout,
            modifier = Modifier
                .fillMaxWidth()
                .height(MinTouchTarget),
        ) {
            Text("Start Training →")
        }
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Draws the goal as a 96 dp ring with its percentage in the centre, next to the goal label. With a
 * null goal it shows 0% and "0 / 0".
 */
@Composable
private fun WeeklyGoalCard(goal: WeeklyGoalProgress?) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
        ),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same fraction feeds both the ring and its text, so the two always agree.
            val fraction = goal?.fraction ?: 0f
            ProgressRing(
                progress = fraction,
                size = 96.dp,
                strokeWidth = 8.dp,
            ) {
                // toInt truncates rather than rounds, so 0.666 shows as "66%". Nothing here clamps
                // the value, so a fraction above 1 would show more than 100%.
                Text(
                    "${(fraction * 100).toInt()}%",
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }
            Spacer(Modifier.width(20.dp))
            Column {
                Text(
                    text = "CEL TYGODNIOWY",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.height(4.dp))
                // The label comes ready-made from WeeklyGoalProgress. Only the null case is
                // formatted here.
                Text(
                    text = goal?.label ?: "0 / 0",
                    style = MaterialTheme.typography.headlineSmall,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    text = "Treningów",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
