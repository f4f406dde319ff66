/*
 * Draws an outlined pill button with a label, sized to at least the minimum touch-target height.
 * The background is a translucent surface with a 1dp outline.
 */
package pl.dalrolix.app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.ui.theme.MinTouchTarget

/**
 * Outlined companion of [GradientPrimaryButton]: the same pill shape on a translucent surface, for
 * the less prominent choice.
 */
@Composable
fun SecondaryActionButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // heightIn is appended after the caller's modifier, so a caller's smaller height constraint
    // still yields at least MinTouchTarget where the constraints allow it.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = MinTouchTarget),
        shape = MaterialTheme.shapes.large,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.85f),
            contentColor = MaterialTheme.colorScheme.onSurface,
        ),
    ) {
        Text(label, style = MaterialTheme.typography.labelLarge)
    }
}
