package pl.dalrolix.app.ui.theme

import androidx.compose.ui.graphics.Brush

/**
 * Brand gradients. Material 3 has no gradient roles, so they are kept here and
 * components read them from the theme.
 */
data class AppGradients(
    val brand: Brush,
    val secondary: Brush,
)
