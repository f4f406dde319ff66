/*
 * Draws a circular progress ring on a Canvas. A full track circle is drawn first, then the
 * progress arc, starting at 12 o'clock and sweeping clockwise with round ends. The content is
 * composed over the canvas in the same Box, centred.
 */
package pl.dalrolix.app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import pl.dalrolix.app.ui.theme.LocalAppGradients

/**
 * Ring filled clockwise from 12 o'clock by progress (clamped to 0..1) over a full track, with the
 * content centred inside. The fill defaults to the theme's brand gradient.
 */
@Composable
fun ProgressRing(
    progress: Float,
    size: Dp,
    strokeWidth: Dp,
    brush: Brush = LocalAppGradients.current.brand,
    content: @Composable () -> Unit,
) {
    // The colour is read before the Canvas, because MaterialTheme is read in composition and
    // cannot be reached from the draw scope.
    val track = MaterialTheme.colorScheme.surfaceContainerHigh
    Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.size(size)) {
            // The stroke width is converted to pixels with the draw scope's density, so the inset
            // below matches the drawn width.
            val stroke = strokeWidth.toPx()
            // Inset by half the stroke, so the ring stays inside the canvas.
            val topLeft = Offset(stroke / 2f, stroke / 2f)
            // The arc box shrinks by one full stroke, half on each side. For example, a 100px
            // canvas with an 8px stroke gives topLeft (4,4) and a 92px box, so the stroke's outer
            // edge touches the canvas edges.
            val arcSize = Size(this.size.width - stroke, this.size.height - stroke)
            drawArc(
                color = track,
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = Stroke(width = stroke),
            )
            // The sweep is 360 times the clamped progress, e.g. 0.25 gives 90°, filling 12 to 3
            // o'clock, while 1.5 gives a full 360° and -0.2 gives 0.
            val sweep = 360f * progress.coerceIn(0f, 1f)
            // At zero progress the arc is not drawn, so only the track shows.
            if (sweep > 0f) {
                drawArc(
                    brush = brush,
                    startAngle = -90f,
                    sweepAngle = sweep,
                    useCenter = false,
                    topLeft = topLeft,
                    size = arcSize,
                    style = Stroke(width = stroke, cap = StrokeCap.Round),
                )
            }
        }
        content()
    }
}
