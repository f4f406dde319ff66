package pl.dalrolix.app.ui.workout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the active workout screen.
 */
internal object ActiveWorkoutScreenSingletons {
    /**
     * RowScope receiver lets this serve directly as the content of a Material3 button.
     */
    val finishButtonContent: @Composable RowScope.() -> Unit = {
        Text("Zakończ trening", style = MaterialTheme.typography.titleLarge)
    }
}
