/*
 * Shows one training plan: a back row, name, description and a summary line, then a lazy list with
 * one card per plan day. Each card lists that day's exercises with sets and reps and has its own
 * start button, which reports that day through onSelectDay. The screen holds no state. Plan data
 * is read as given, and exercise names are looked up in ExerciseLibrary while drawing.
 */
package pl.dalrolix.app.ui.plans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.plans.PlanDay
import pl.dalrolix.app.plans.TrainingPlan
import pl.dalrolix.app.workout.ExerciseLibrary

/** A plan's description and its days; starting a day hands it to onSelectDay. */
@Composable
fun PlanDetailScreen(
    plan: TrainingPlan,
    onSelectDay: (PlanDay) -> Unit,
    onBack: () -> Unit,
) {
    // This column does not scroll, so the header stays fixed while the LazyColumn below scrolls
    // the days on its own.
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
        // The padding follows clickable, so the whole padded row, icon and text together, is the
        // touch target.
        Row(
            Modifier.clickable(role = Role.Button, onClick = onBack).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ComposableSingletonsPlanDetailScreen.backIcon()
            Text("Wstecz", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.labelLarge)
        }
        Text(plan.name, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(4.dp))
        Text(plan.description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        // Level, day count and weekly minutes are joined with middle dots. plan.level goes in
        // through a string template, so its toString decides the text shown.
        Text(
            "${plan.level}  ·  ${plan.dayCount} dni w tygodniu  ·  ${plan.totalWeeklyMinutes} min/tydz.",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(Modifier.height(12.dp))
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each card gets a new lambda that captures its own day, so onSelectDay receives the
            // day whose button was tapped.
            items(plan.days) { day -> DayCard(day) { onSelectDay(day) } }
        }
    }
}

@Composable
private fun DayCard(day: PlanDay, onStart: () -> Unit) {
    // The card itself is not clickable; only the button inside it starts the day.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(day.name, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            Text("ok. ${day.durationMinutes} min", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            Spacer(Modifier.height(8.dp))
            // Names come from the built-in library, as the day's duration does; an unknown id shows as is.
            day.exercises.forEach { planExercise ->
                val name = ExerciseLibrary.exercises.find { it.id == planExercise.exerciseId }?.name ?: planExercise.exerciseId
                // Sets and reps are printed as given; for example, 3 sets of 10 reps reads "3 ×
                // 10" after the name.
                Text(
                    "$name  ·  ${planExercise.sets} × ${planExercise.reps}",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.height(8.dp))
            // The button's content is a shared lambda, the same for every day card.
            Button(onClick = onStart, content = ComposableSingletonsPlanDetailScreen.startLabel)
        }
    }
}
