package pl.dalrolix.app.ui.plans

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the plan detail screen.
 */
object ComposableSingletonsPlanDetailScreen {
  /**
   * Back-arrow icon.
   */
  internal val backIcon: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = "Wstecz",
          tint = MaterialTheme.colorScheme.onSurface,
      )
  }

  /**
   * Start label for a day's button; the RowScope receiver fits a Material3 button's content slot.
   */
  internal val startLabel: @Composable RowScope.() -> Unit = {
      Icon(
          imageVector = Icons.Filled.PlayArrow,
          contentDescription = null,
      )

      Text(text = "Rozpocznij")
  }
}
