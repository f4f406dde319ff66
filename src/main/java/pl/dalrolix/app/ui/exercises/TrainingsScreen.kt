/*
 * Shows the exercise catalog as a row of filter chips above a lazy list of cards. The screen keeps
 * no filter state: it receives the current filter, reports a chip tap through onFilterChange and
 * changes only when recomposed with the new value. A card tap goes out through onExerciseSelected.
 * Both the visible list and the chip options are derived from the full catalog on every
 * composition.
 */
package pl.dalrolix.app.ui.exercises

import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.workout.ExerciseCatalogView
import pl.dalrolix.app.workout.ExerciseFilter

/** The exercise catalog, filtered by movement pattern and ordered by Polish name. */
@Composable
fun TrainingsScreen(
    catalog: List<Exercise>,
    filter: ExerciseFilter,
    onFilterChange: (ExerciseFilter) -> Unit,
    onExerciseSelected: (Exercise) -> Unit,
) {
    // This is recomputed on every recomposition from the full catalog and the current filter.
    // Nothing is remembered, so a new catalog or filter shows up at once.
    val shown = ExerciseCatalogView.filter(catalog, filter)

    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
        Text("Ćwiczenia", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(8.dp))
        // The horizontal scroll lets the chip row run past the screen width instead of wrapping.
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Chip options come from the whole catalog rather than from shown, so every option
            // stays on screen while one is selected. A chip counts as selected when it equals the
            // current filter.
            ExerciseCatalogView.availableFilters(catalog).forEach { option ->
                FilterChip(
                    selected = option == filter,
                    onClick = { onFilterChange(option) },
                    label = { Text(option.label) },
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // The empty message is drawn above the list. The list is still composed, but it has no
        // items.
        if (shown.isEmpty()) {
            Text("Brak ćwiczeń.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // No key is given, so items are identified by their position in shown. When the filter
            // changes, the cards are matched up by index rather than by exercise.
            items(shown) { exercise ->
                Card(
                    onClick = { onExerciseSelected(exercise) },
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.extraLarge,
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
                ) {
                    Column(Modifier.padding(16.dp)) {
                        Text(exercise.name, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
                        Text(ExerciseCatalogView.metaLabel(exercise), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                    }
                }
            }
        }
    }
}
