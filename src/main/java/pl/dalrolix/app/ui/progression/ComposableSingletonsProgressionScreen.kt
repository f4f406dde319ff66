package pl.dalrolix.app.ui.progression

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambdas used by the progression screen.
 */
object ComposableSingletonsProgressionScreen {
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
   * Gap after the last row of the list.
   */
  internal val listEndSpacer: @Composable LazyItemScope.() -> Unit = {
      Spacer(modifier = Modifier.height(8.dp))
  }

  /**
   * Badge icon of a completed step.
   */
  internal val doneIcon: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Filled.Check,
          contentDescription = "Zaliczone",
          modifier = Modifier.size(18.dp),
          tint = MaterialTheme.colorScheme.onPrimary,
      )
  }

  /**
   * Badge icon of a locked step.
   */
  internal val lockedIcon: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Filled.Lock,
          contentDescription = "Zablokowane",
          modifier = Modifier.size(16.dp),
          tint = MaterialTheme.colorScheme.onSurfaceVariant,
      )
  }
}
