/*
 * Provides layered screen backdrops and a session overlay, all built from theme colours.
 * AtmosphericBackground stacks four background passes in modifier order, so each later gradient
 * paints over the earlier ones. SessionAtmosphericBackground only forwards to it. SessionScrim
 * animates the middle opacity of a vertical darkening gradient as paused changes, and the two
 * Shadow values style text over photos and the session-zone glow.
 */
package pl.dalrolix.app.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow

/**
 * Atmosferyczne tło ekranów: kolor bazowy, radialna poświata akcentu,
 * przekątny gradient oraz pionowe przyciemnienie krawędzi.
 */
@Composable
fun AtmosphericBackground(modifier: Modifier = Modifier) {
    // Backgrounds draw in chain order, so the opaque Background fill must stay first or it would
    // cover the gradients. The radial glow, with no centre given, sits at the box centre and fades
    // over 900 px. The linear gradient runs by default from top-left to bottom-right. The four
    // vertical colours fall at evenly spaced stops (0, 1/3, 2/3, 1), so only the top and bottom
    // thirds darken, to 35% and 92% alpha.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(pl.dalrolix.app.ui.theme.Background)
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(
                        pl.dalrolix.app.ui.theme.Work.copy(alpha = 0.16f),
                        pl.dalrolix.app.ui.theme.Work.copy(alpha = 0f),
                    ),
                    radius = 900f,
                ),
            )
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        pl.dalrolix.app.ui.theme.SurfaceBright.copy(alpha = 0.35f),
                        pl.dalrolix.app.ui.theme.Background.copy(alpha = 0.85f),
                    ),
                ),
            )
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        pl.dalrolix.app.ui.theme.Background.copy(alpha = 0.35f),
                        pl.dalrolix.app.ui.theme.Background.copy(alpha = 0f),
                        pl.dalrolix.app.ui.theme.Background.copy(alpha = 0f),
                        pl.dalrolix.app.ui.theme.Background.copy(alpha = 0.92f),
                    ),
                ),
            ),
    )
}

/**
 * Atmosferyczne tło sesji; rysuje to samo co [AtmosphericBackground].
 */
@Composable
fun SessionAtmosphericBackground(modifier: Modifier = Modifier) {
    // Passes the caller's modifier through unchanged, so size or padding set here still reaches
    // the underlying Box.
    AtmosphericBackground(modifier)
}

/** Pionowy gradient przyciemnienia; środek płynnie zmienia przezroczystość w trakcie pauzy. */
@Composable
fun SessionScrim(paused: Boolean = false, modifier: Modifier = Modifier) {
    // On first composition the value starts at its target. Each later flip of paused eases toward
    // the new alpha over 200 ms, and a flip mid-animation continues from the current value.
    val scrimAlpha by animateFloatAsState(
        targetValue = if (paused) pl.dalrolix.app.ui.theme.SessionScrimMidPausedAlpha else pl.dalrolix.app.ui.theme.SessionScrimMidAlpha,
        animationSpec = tween(
            durationMillis = 200,
            easing = FastOutSlowInEasing,
        ),
        label = "sessionScrimMid",
    )
    // Explicit stops hold the animated alpha flat from 28% to 62% of the height, while the top and
    // bottom keep fixed theme alphas; copy's first positional argument sets alpha only.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    0f to pl.dalrolix.app.ui.theme.Background.copy(pl.dalrolix.app.ui.theme.SessionScrimTopAlpha),
                    0.28f to pl.dalrolix.app.ui.theme.Background.copy(scrimAlpha),
                    0.62f to pl.dalrolix.app.ui.theme.Background.copy(scrimAlpha),
                    1f to pl.dalrolix.app.ui.theme.Background.copy(pl.dalrolix.app.ui.theme.SessionScrimBottomAlpha),
                ),
            ),
    )
}

/**
 * Cień poprawiający czytelność tekstu umieszczonego nad zdjęciem.
 */
val readableOnPhotoShadow = Shadow(
    color = Color.Black.copy(alpha = 0.45f),
    offset = Offset(0f, 2f),
    blurRadius = 10f,
)

/** Poświata strefy sesji: rozmyty cień bez przesunięcia. */
val sessionZoneHalo = Shadow(
    color = pl.dalrolix.app.ui.theme.SessionZoneHaloColor,
    offset = Offset.Zero,
    blurRadius = 24f,
)
