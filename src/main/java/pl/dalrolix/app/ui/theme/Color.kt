package pl.dalrolix.app.ui.theme

import androidx.compose.ui.graphics.Color

// Dark Material 3 tonal surfaces (Classic palette).
val Background = Color(0xFF0B1020)                  // surface
/**
 * Tonal steps run from Lowest, darker than Background, up through Bright; each role is lighter
 * than the one before.
 */
val SurfaceContainerLowest = Color(0xFF070B16)
val SurfaceContainerLow = Color(0xFF0F1526)
val SurfaceContainer = Color(0xFF141A2E)
val SurfaceContainerHigh = Color(0xFF1F2847)
val SurfaceContainerHighest = Color(0xFF283152)
val SurfaceBright = Color(0xFF33406B)

// Text and outlines.
val TextPrimary = Color(0xFFE8ECF1)
val TextSecondary = Color(0xFFA0A8B8)
val TextDisabled = Color(0xFF55607A)
val Outline = Color(0xFF3A4463)
val OutlineVariant = Color(0xFF232C49)

// Brand and secondary accents with their gradient end stops.
val Brand = Color(0xFFFFD166)
val BrandGradientEnd = Color(0xFFFFB703)
val OnBrand = Color(0xFF1A1204)
val Secondary = Color(0xFF4DA6FF)
val SecondaryGradientEnd = Color(0xFF7B61FF)
val OnSecondary = Color(0xFF04101F)
val Tertiary = Color(0xFFA78BFA)
val OnTertiary = Color(0xFF120A24)

// Session phases.
val Work = Color(0xFFD97D46)
val OnWork = Color(0xFF190F07)
val Rest = Color(0xFF4FA898)
val OnRest = Color(0xFF06140F)

// Scrim alphas shared by the Session screen.
val SessionScrimTopAlpha = 0.85f
/**
 * The middle is the most see-through of the three scrim stops.
 */
val SessionScrimMidAlpha = 0.35f
/**
 * Higher than the running mid alpha, so the middle darkens while paused.
 */
val SessionScrimMidPausedAlpha = 0.55f
val SessionScrimBottomAlpha = 0.95f

/** Translucent panel surface over the session background. */
val SessionPanelSurface = SurfaceContainer.copy(alpha = 0.88f)
/**
 * Alpha 0.5 is about 128 of 255; the panel fill above at 0.88 is about 224.
 */
val SessionPanelBorder = OutlineVariant.copy(alpha = 0.5f)

/** Pill / stepper-button / quick-adjust surface over the background. */
val SessionPillSurface = Background.copy(alpha = 0.70f)

/** Readability halo laid over the page-indicator strip. */
val SessionZoneHaloColor = Background.copy(alpha = 0.55f)

// Semantic colors.
val Error = Color(0xFFFF5A5A)
val OnError = Color(0xFF1A0605)
val ErrorContainer = Color(0xFF3A1512)
val OnErrorContainer = Color(0xFFFFE4E0)

/**
 * Modern palette: the same color roles as above, on a white canvas.
 */
val ModernBackground = Color(0xFFFFFFFF)
/**
 * Lowest and Bright are pure white like the canvas, so those roles don't contrast with the
 * background here.
 */
val ModernSurfaceContainerLowest = Color(0xFFFFFFFF)
val ModernSurfaceContainerLow = Color(0xFFFAFBFD)
val ModernSurfaceContainer = Color(0xFFF6F7FB)
val ModernSurfaceContainerHigh = Color(0xFFEDEFF5)
val ModernSurfaceContainerHighest = Color(0xFFE2E6EF)
val ModernSurfaceBright = Color(0xFFFFFFFF)

// Text on white.
val ModernTextPrimary = Color(0xFF0D0F14)
val ModernTextSecondary = Color(0xFF475569)
val ModernTextDisabled = Color(0xFF94A3B8)
val ModernOutline = Color(0xFFCBD2DE)
/**
 * Same value as ModernSurfaceContainerHighest.
 */
val ModernOutlineVariant = Color(0xFFE2E6EF)

// Brand gradient 1: violet -> pink.
val ModernBrand = Color(0xFF7C3AED)                 // violet-600
val ModernBrandGradientEnd = Color(0xFFEC4899)      // pink-500
val ModernOnBrand = Color(0xFFFFFFFF)
// Brand gradient 2.
val ModernSecondary = Color(0xFFFF6B3D)
val ModernSecondaryGradientEnd = Color(0xFFFFB800)
val ModernOnSecondary = Color(0xFF2A0F04)
/**
 * Same value as ModernBrandGradientEnd, but a separate constant, so edit both to keep them
 * matching.
 */
val ModernTertiary = Color(0xFFEC4899)
val ModernOnTertiary = Color(0xFF0D0F14)

// Session phases on white.
val ModernWork = Color(0xFFC93F0A)
val ModernOnWork = Color(0xFFFFFFFF)
val ModernRest = Color(0xFF0F766E)
val ModernOnRest = Color(0xFFFFFFFF)

// Semantic colors.
val ModernError = Color(0xFFD92D20)
val ModernOnError = Color(0xFFFFFFFF)
val ModernErrorContainer = Color(0xFFFEE4E2)
val ModernOnErrorContainer = Color(0xFF7A271A)
