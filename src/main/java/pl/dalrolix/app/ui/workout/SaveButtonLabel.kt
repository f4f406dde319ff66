/*
 * Labels the save button in title-large text and switches the wording while the shared saving flag
 * is true, so a save in progress shows.
 */
package pl.dalrolix.app.ui.workout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun RowScope.SaveButtonLabel(isSaving: MutableState<Boolean>) {
    Text(
        text = if (isSaving.value) "Zapisywanie…" else "Zakończ serię",
        style = MaterialTheme.typography.titleLarge,
    )
}
