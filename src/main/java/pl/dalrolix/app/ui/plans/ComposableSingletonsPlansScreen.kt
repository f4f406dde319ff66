package pl.dalrolix.app.ui.plans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambdas used by the plans screen.
 */
object ComposableSingletonsPlansScreen {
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
   * Shown as a list item when no plan matches the chosen goal.
   */
  internal val emptyPlansMessage: @Composable LazyItemScope.() -> Unit = {
      Spacer(modifier = Modifier.height(24.dp))

      Text(
          text = "Brak planów dla tego celu.",
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium,
      )
  }
}
