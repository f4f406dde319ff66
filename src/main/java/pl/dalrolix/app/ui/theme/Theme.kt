/*
 * Maps an AppPalette choice to everything palette-specific the UI reads. DalroLixTheme publishes a
 * gradient pair and the palette through composition locals. Inside that scope it runs
 * MaterialTheme with the matching color scheme and the shared shapes and typography. A new palette
 * needs a scheme, a branch in buildAppGradients and a case in the scheme choice.
 */
package pl.dalrolix.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush

/**
 * Fallback used when no DalroLixTheme is above the reader: classic gradients. Because it is
 * static, a new value recomposes the whole provided subtree instead of tracking individual
 * readers.
 */
val LocalAppGradients = staticCompositionLocalOf { buildAppGradients(AppPalette.CLASSIC) }
/**
 * Also static and defaulting to CLASSIC, so code outside any DalroLixTheme sees CLASSIC here and
 * the classic gradients above.
 */
val LocalAppPalette = staticCompositionLocalOf { AppPalette.CLASSIC }

/**
 * Dark baseline: roles not listed keep darkColorScheme defaults. background and surface share one
 * token, as do secondaryContainer and surfaceVariant.
 */
private val AppColors = darkColorScheme(
    primary = Brand,
    onPrimary = OnBrand,
    primaryContainer = Work,
    onPrimaryContainer = OnWork,
    secondary = Secondary,
    onSecondary = OnSecondary,
    secondaryContainer = SurfaceContainerHigh,
    onSecondaryContainer = TextPrimary,
    tertiary = Tertiary,
    onTertiary = OnTertiary,
    tertiaryContainer = Rest,
    onTertiaryContainer = OnRest,
    background = Background,
    onBackground = TextPrimary,
    surface = Background,
    onSurface = TextPrimary,
    surfaceVariant = SurfaceContainerHigh,
    onSurfaceVariant = TextSecondary,
    error = Error,
    onError = OnError,
    errorContainer = ErrorContainer,
    onErrorContainer = OnErrorContainer,
    outline = Outline,
    outlineVariant = OutlineVariant,
    surfaceBright = SurfaceBright,
    surfaceContainer = SurfaceContainer,
    surfaceContainerHigh = SurfaceContainerHigh,
    surfaceContainerHighest = SurfaceContainerHighest,
    surfaceContainerLow = SurfaceContainerLow,
    surfaceContainerLowest = SurfaceContainerLowest,
    surfaceDim = SurfaceContainerLowest,
)

/**
 * Mirrors the role mapping of AppColors with Modern tokens on a light baseline. One role differs:
 * surfaceDim takes the highest container token here but the lowest one in AppColors.
 */
private val ModernColors = lightColorScheme(
    primary = ModernBrand,
    onPrimary = ModernOnBrand,
    primaryContainer = ModernWork,
    onPrimaryContainer = ModernOnWork,
    secondary = ModernSecondary,
    onSecondary = ModernOnSecondary,
    secondaryContainer = ModernSurfaceContainerHigh,
    onSecondaryContainer = ModernTextPrimary,
    tertiary = ModernTertiary,
    onTertiary = ModernOnTertiary,
    tertiaryContainer = ModernRest,
    onTertiaryContainer = ModernOnRest,
    background = ModernBackground,
    onBackground = ModernTextPrimary,
    surface = ModernBackground,
    onSurface = ModernTextPrimary,
    surfaceVariant = ModernSurfaceContainerHigh,
    onSurfaceVariant = ModernTextSecondary,
    error = ModernError,
    onError = ModernOnError,
    errorContainer = ModernErrorContainer,
    onErrorContainer = ModernOnErrorContainer,
    outline = ModernOutline,
    outlineVariant = ModernOutlineVariant,
    surfaceBright = ModernSurfaceBright,
    surfaceContainer = ModernSurfaceContainer,
    surfaceContainerHigh = ModernSurfaceContainerHigh,
    surfaceContainerHighest = ModernSurfaceContainerHighest,
    surfaceContainerLow = ModernSurfaceContainerLow,
    surfaceContainerLowest = ModernSurfaceContainerLowest,
    surfaceDim = ModernSurfaceContainerHighest,
)

/**
 * The when has no else branch, so every AppPalette value needs its own branch here or this stops
 * compiling.
 */
private fun buildAppGradients(palette: AppPalette): AppGradients {
    return when (palette) {
        // Each gradient runs along x from a base color to its matching GradientEnd token.
        AppPalette.CLASSIC -> AppGradients(
            brand = Brush.horizontalGradient(listOf(Brand, BrandGradientEnd)),
            secondary = Brush.horizontalGradient(listOf(Secondary, SecondaryGradientEnd)),
        )
        AppPalette.MODERN -> AppGradients(
            brand = Brush.horizontalGradient(listOf(ModernBrand, ModernBrandGradientEnd)),
            secondary = Brush.horizontalGradient(listOf(ModernSecondary, ModernSecondaryGradientEnd)),
        )
    }
}

/**
 * The palette defaults to CLASSIC. For example, DalroLixTheme(AppPalette.MODERN) provides the
 * modern gradients, the MODERN palette and the light ModernColors scheme.
 */
@Composable
fun DalroLixTheme(
    palette: AppPalette = AppPalette.CLASSIC,
    content: @Composable () -> Unit,
) {
    // Gradients and palette are provided from the same argument, so readers of the two locals see
    // matching values. The gradients are rebuilt on each recomposition of this function.
    CompositionLocalProvider(
        LocalAppGradients provides buildAppGradients(palette),
        LocalAppPalette provides palette,
    ) {
        // Any palette other than MODERN, CLASSIC included, gets the dark AppColors scheme.
        val scheme = if (palette == AppPalette.MODERN) ModernColors else AppColors
        // MaterialTheme sits inside the provider, so content can read both Material values and the
        // app locals.
        MaterialTheme(scheme, shapes = AppShapes, typography = Typography, content = content)
    }
}
