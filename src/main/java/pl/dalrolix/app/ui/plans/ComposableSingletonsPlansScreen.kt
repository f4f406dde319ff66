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
 * INTERNAL: Used by generated code.
 */
object ComposableSingletonsPlansScreen {
  /**
   * INTERNAL: Used by generated code.
   */
  internal val lambda_1: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = "Wstecz",
          tint = MaterialTheme.colorScheme.onSurface,
      )
  }

  /**
   * INTERNAL: Used by generated code.
   */
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
      Spacer(modifier = Modifier.height(24.dp))

      Text(
          text = "Brak planów dla tego celu.",
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium,
      )
  }
}
