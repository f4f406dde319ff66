/*
 * Wraps DalroLixTheme so callers can apply a palette, CLASSIC by default, around composable
 * content.
 */
package pl.dalrolix.app.core.ui

import androidx.compose.runtime.Composable
import pl.dalrolix.app.ui.theme.AppPalette
import pl.dalrolix.app.ui.theme.DalroLixTheme

@Composable
fun AppTheme(
    palette: AppPalette = AppPalette.CLASSIC,
    content: @Composable () -> Unit,
) {
    DalroLixTheme(palette = palette, content = content)
}
