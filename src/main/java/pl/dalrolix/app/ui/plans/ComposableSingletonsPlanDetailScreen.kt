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
 * INTERNAL: Used by generated code.
 */
object ComposableSingletonsPlanDetailScreen {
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
  internal val lambda_2: @Composable RowScope.() -> Unit = {
      Icon(
          imageVector = Icons.Filled.PlayArrow,
          contentDescription = null,
      )

      Text(text = "Rozpocznij")
  }
}
