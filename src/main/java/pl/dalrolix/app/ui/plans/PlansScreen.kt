/*
 * Shows a list of training plans narrowed to one goal, with a row of goal chips above the cards.
 * The selected goal is owned by the caller: a chip click only reports the new goal through
 * onGoalChange, and the list changes once the caller passes that goal back in. PlansScreen filters
 * the plans and lays out the header and list, and PlanCard draws one plan as a card whose click is
 * passed to onSelectPlan.
 */
package pl.dalrolix.app.ui.plans

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.plans.BuiltinPlans
import pl.dalrolix.app.plans.TrainingPlan

/**
 * These labels are both shown on the chips and compared with each plan's goal, so they must match
 * TrainingPlan.goal strings exactly for any plan to show.
 */
private val goals = listOf("Siła", "Umiejętności", "Kondycja", "Mobilność", "Zdrowie")

@Composable
fun PlansScreen(
    goal: String,
    onGoalChange: (String) -> Unit,
    onSelectPlan: (TrainingPlan) -> Unit,
    onBack: (() -> Unit)? = null,
    plans: List<TrainingPlan> = BuiltinPlans.all(),
) {
    // Exact, case-sensitive string equality is used, and this runs again on each recomposition, so
    // a new goal from the caller refilters at once.
    val filtered = plans.filter { it.goal == goal }

    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.surface) {
        Column(Modifier.fillMaxSize().padding(16.dp).statusBarsPadding()) {
            Row(Modifier.fillMaxWidth()) {
                // The back arrow and its spacer are added only when a callback is given, so the
                // title starts at the left edge otherwise.
                if (onBack != null) {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    Spacer(Modifier.width(4.dp))
                }
                Text("Twoje plany", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge)
            }
            Spacer(Modifier.height(4.dp))
            Text("Wybierz plan dopasowany do Twojego celu", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(12.dp))

            LazyColumn {
                item {
                    // Goal selector
                    Row(Modifier.fillMaxWidth()) {
                        // A chip is marked selected only when its label equals the current goal,
                        // so a goal outside this list leaves every chip unselected.
                        goals.forEach { option ->
                            FilterChip(
                                selected = option == goal,
                                onClick = { onGoalChange(option) },
                                label = { Text(option) },
                            )
                            Spacer(Modifier.width(8.dp))
                        }
                    }
                }
                if (filtered.isEmpty()) {
                    item { }
                } else {
                    // Plan ids are the item keys, so they must be unique within the filtered list,
                    // since Compose lazy lists reject duplicate keys.
                    items(filtered.size, key = { filtered[it].id }) { idx ->
                        PlanCard(filtered[idx]) { onSelectPlan(filtered[idx]) }
                    }
                }
            }
        }
    }
}

@Composable
private fun PlanCard(plan: TrainingPlan, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Column(Modifier.padding(16.dp)) {
            Row {
                // The weight lets the name take all remaining width, which pushes the level label
                // to the right edge.
                Text(plan.name, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                Text(plan.level.toString(), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(4.dp))
            Text(plan.description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(8.dp))
            // For example, dayCount 3, totalWeeklyMinutes 150 and equipment ["a", "b"] give "3 dni
            // w tygodniu · 150 min/tydz. · a, b", while an empty equipment list leaves a trailing
            // separator with nothing after it.
            Text(
                "${plan.dayCount} dni w tygodniu  ·  ${plan.totalWeeklyMinutes} min/tydz.  ·  ${plan.equipment.joinToString(", ")}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
