/*
 * Draws the progress dashboard from values prepared elsewhere: range chips, a workout count for
 * the chosen range, a bar chart, a muscle map and three all-time totals. It computes nothing and
 * keeps no state. Choosing a range only calls onRangeSelected; the chips, count and chart change
 * when the caller recomposes the screen with new values. The whole column scrolls, so every
 * section can be reached on short screens.
 */
package pl.dalrolix.app.ui.progress

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.ui.components.BarChart
import pl.dalrolix.app.ui.components.MuscleMap
import pl.dalrolix.app.workout.ChartBar
import pl.dalrolix.app.workout.ChartRange
import pl.dalrolix.app.workout.MuscleShare

/** Workouts per period for the chosen range, muscle shares and the all-time totals. */
@Composable
fun ProgressScreen(
    bars: List<ChartBar>,
    muscleShares: List<MuscleShare>,
    selectedRange: ChartRange,
    onRangeSelected: (ChartRange) -> Unit,
    periodVolume: Int,
    volumeRangeLabel: String,
    homeStats: Triple<String, String, String>,
) {
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .statusBarsPadding()
            .padding(16.dp),
    ) {
        Text("Postęp", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // There is one chip per ChartRange entry, in declaration order. A chip is selected
            // when it equals selectedRange.
            ChartRange.entries.forEach { range ->
                FilterChip(
                    selected = range == selectedRange,
                    onClick = { onRangeSelected(range) },
                    label = { Text(range.label) },
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // The caption and the count both come from the caller. They match the chart only if they
        // are built for the same range as bars.
        Text(
            "Treningi $volumeRangeLabel: $periodVolume",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.height(8.dp))
        BarChart(bars = bars)
        Spacer(Modifier.height(24.dp))
        Text("Partie mięśniowe", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))
        MuscleMap(shares = muscleShares)
        Spacer(Modifier.height(24.dp))
        Text("Łącznie", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))
        // Read positionally, as on the home screen: workouts, time, sets.
        Row(Modifier.fillMaxWidth()) {
            // Each pair becomes a column of equal weight, so the three totals split the width into
            // thirds whatever the length of their text.
            listOf("Treningi" to homeStats.first, "Czas" to homeStats.second, "Serie" to homeStats.third).forEach { (label, value) ->
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(value, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.headlineSmall)
                    Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                }
            }
        }
    }
}
