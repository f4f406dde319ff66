/*
 * Shows a centred splash with a pulsing, gradient-filled lightning bolt above two lines of text,
 * and calls onFinished once after a fixed delay. The delay timer in LaunchedEffect and the
 * infinite alpha transition run independently. The pulse keeps running until the composable leaves
 * composition. LightningBolt scales its path to whatever size its modifier gives it.
 */
package pl.dalrolix.app.ui.splash

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import pl.dalrolix.app.ui.theme.Brand
import pl.dalrolix.app.ui.theme.BrandGradientEnd

/**
 * Ekran powitalny: eyebrow, duże "Ty." i błyskawica, która delikatnie
 * pulsuje przezroczystością.
 *
 * @param onFinished wywoływane po [SPLASH_DURATION_MS].
 */
@Composable
fun SplashScreen(onFinished: () -> Unit) {
    // Keyed on Unit, so the timer starts once per entry into composition and is not restarted by
    // the recompositions the pulsing alpha causes. If the screen leaves composition before 2600
    // ms, the coroutine is cancelled and onFinished is not called.
    LaunchedEffect(Unit) {
        delay(SPLASH_DURATION_MS)
        onFinished()
    }

    val pulse = rememberInfiniteTransition(label = "blyskawica")
    // Alpha goes from 0.72 to 1 over 620 ms and then back, so a full pulse takes 1240 ms and about
    // 2.1 pulses fit in the splash.
    val alpha by pulse.animateFloat(
        initialValue = 0.72f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            tween(620, easing = LinearEasing),
            RepeatMode.Reverse
        ),
        label = "alfa"
    )

    // The semantics on the Box give screen readers a single description for the whole screen.
    Box(
        Modifier
            .fillMaxSize()
            .semantics { contentDescription = "Trening Dzisiaj. Ekran powitalny." },
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier.padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // LightningBolt fills this 108 by 168 dp box, so the bolt keeps those proportions.
            LightningBolt(
                Modifier
                    .size(width = 108.dp, height = 168.dp)
                    .alpha(alpha)
            )
            Spacer(Modifier.height(40.dp))
            Text(
                "Dyscyplina. Motywacja. Postęp.",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            Text(
                "Ty.",
                style = MaterialTheme.typography.displayLarge,
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun LightningBolt(modifier: Modifier = Modifier) {
    Canvas(modifier) {
        // Every vertex is a fraction of the canvas size. At 108 by 168 px, for example, the first
        // point is (64.8, 0) and the bottom tip is (38.9, 168).
        val w = size.width
        val h = size.height
        // The six vertices trace the bolt clockwise from the top at 60% width. close() draws the
        // final edge back to that top point.
        val path = Path().apply {
            moveTo(w * 0.60f, 0f)
            lineTo(w * 0.14f, h * 0.56f)
            lineTo(w * 0.44f, h * 0.56f)
            lineTo(w * 0.36f, h * 1.00f)
            lineTo(w * 0.88f, h * 0.40f)
            lineTo(w * 0.56f, h * 0.40f)
            close()
        }
        // The gradient runs from the canvas's top-left corner to its bottom-right corner, not
        // across the path's own bounds.
        drawPath(
            path,
            Brush.linearGradient(listOf(Brand, BrandGradientEnd), Offset.Zero, Offset(w, h))
        )
    }
}

/**
 * Milliseconds, held as a Long for delay().
 */
private const val SPLASH_DURATION_MS = 2_600L
