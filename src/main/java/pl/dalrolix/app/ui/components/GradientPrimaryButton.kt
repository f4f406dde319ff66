/*
 * Wraps a Material3 Button so that a Brush, not a flat container colour, fills it. The brush is
 * drawn by a clipped background modifier, and both container colours are set to transparent so the
 * brush shows through.
 */
package pl.dalrolix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.ui.theme.LocalAppGradients

/**
 * Primary action button filled with the brand gradient; when disabled it is
 * filled with a faded primary colour instead.
 */
@Composable
fun GradientPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // The same shape is used for the clip and for the Button, so the brush's corners match the
    // button's outline.
    val shape = MaterialTheme.shapes.large
    val brush: Brush = if (enabled) {
        LocalAppGradients.current.brand
    } else {
        // When disabled, the brush is a 32% alpha primary colour, kept as a Brush so the
        // background call stays the same.
        SolidColor(MaterialTheme.colorScheme.primary.copy(alpha = 0.32f))
    }
    // Without transparent containers, the Button would paint its default container colour over the
    // brush. Only the resting elevation is set to zero.
    Button(
        onClick = onClick,
        modifier = modifier
            .clip(shape)
            .background(brush),
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
        ),
        content = content,
    )
}
