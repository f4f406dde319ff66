/*
 * Shows a step's zero-based position as a one-based number, styled for the theme's primary color.
 */
package pl.dalrolix.app.ui.progression

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class CurrentStepCardNumberLabel(private val index: Int) {
    @Composable
    operator fun invoke() {
        // Index 0 shows as 1.
        Text(
            "${index + 1}",
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onPrimary,
        )
    }
}
