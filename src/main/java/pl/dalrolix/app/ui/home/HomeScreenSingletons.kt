/*
 * Keeps the home screen's icon and two label composables as single object-level lambdas, so each
 * use receives the same instance.
 */
package pl.dalrolix.app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ViewList
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the home screen.
 */
internal object HomeScreenSingletons {
    /**
     * Draws the list icon in the theme's onSurfaceVariant colour, with a content description for
     * screen readers.
     */
    val plansIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ViewList,
            contentDescription = "Plany treningowe",
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    /**
     * Both labels share the labelLarge style, and their RowScope receiver matches row-based slots
     * such as a button's content.
     */
    val startLabel: @Composable RowScope.() -> Unit = {
        Text("Rozpocznij", style = MaterialTheme.typography.labelLarge)
    }

    val startTrainingLabel: @Composable RowScope.() -> Unit = {
        Text("Rozpocznij trening", style = MaterialTheme.typography.labelLarge)
    }
}
