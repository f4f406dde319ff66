/*
 * Holds two composables as vals of a singleton object, so every caller gets the same lambda
 * instance each time rather than a new one.
 */
package pl.dalrolix.app.ui.exercises

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the exercise detail screen.
 */
internal object ExerciseDetailScreenSingletons {
    /**
     * Draws the back arrow tinted with the theme's onSurface colour; the auto-mirrored icon flips
     * in right-to-left layouts.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Wróć",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    /**
     * The RowScope receiver makes it fit row-based content slots, such as a Material3 Button's
     * content.
     */
    val startDayTrainingLabel: @Composable RowScope.() -> Unit = {
        Text("Rozpocznij trening dnia", style = MaterialTheme.typography.labelLarge)
    }
}
