/*
 * TimeDial draws a 200dp ring whose coloured arc shows how far the current minutes value sits
 * along the options list, with a knob at the arc's end and the number in the middle. Tapping
 * passes the next option from TimeDialLogic.next to onMinutesChange. The caller holds the state,
 * so the dial only changes once the new value comes back as minutes. Accessibility is one merged
 * button node, and the inner text is hidden so it isn't read twice.
 */
package pl.dalrolix.app.ui.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin
import pl.dalrolix.app.ui.theme.TimeDialTextStyle

@Composable
fun TimeDial(
    minutes: Int,
    options: List<Int>,
    onMinutesChange: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val outline = MaterialTheme.colorScheme.outlineVariant
    val primary = MaterialTheme.colorScheme.primary
    val surface = MaterialTheme.colorScheme.surface
    // Progress depends only on the value's position in the list. With options [10, 20, 30, 40] and
    // minutes 30 it is 2/3. A value missing from options gives 0, and a list of one option gives
    // 1, which draws a full ring.
    val progress = TimeDialLogic.progress(minutes, options)
    val announcement = "$minutes minut"

    Box(
        modifier = modifier
            .size(200.dp)
            .clickable(
                indication = ripple(bounded = false, radius = 100.dp),
                interactionSource = remember { MutableInteractionSource() },
                role = Role.Button,
                onClickLabel = "Zmień długość treningu",
                onClick = { onMinutesChange(TimeDialLogic.next(minutes, options)) }
            )
            .semantics(mergeDescendants = true) {
                // Set on the merged parent, so screen readers announce this text plus the click
                // label instead of the bare digits and "min".
                contentDescription =
                    "Długość treningu, $announcement." +
                        " Dotknij, aby zmienić na następną wartość."
                stateDescription = announcement
            },
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.size(200.dp)) {
            val stroke = 5.dp.toPx()
            val dotRadius = 9.dp.toPx()
            // A stroke is centred on its path, so the arc is inset by half the stroke to keep it
            // inside the canvas. On a 200dp canvas with a 5dp stroke, the arc's box starts at
            // 2.5dp and is 195dp wide.
            val insetTopLeft = Offset(stroke / 2f, stroke / 2f)
            val inset = Size(size.width - stroke, size.height - stroke)

            // Background ring.
            drawArc(
                color = outline,
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = insetTopLeft,
                size = inset,
                style = Stroke(width = stroke, cap = StrokeCap.Round)
            )
            // Progress 0, from the first option or an unknown value, skips both the arc and the
            // knob.
            if (progress > 0f) {
                val sweep = 360f * progress
                drawArc(
                    color = primary,
                    startAngle = -90f,
                    sweepAngle = sweep,
                    useCenter = false,
                    topLeft = insetTopLeft,
                    size = inset,
                    style = Stroke(width = stroke, cap = StrokeCap.Round)
                )
                // Knob sits on the ring at the end of the progress arc.
                val radius = inset.width / 2f
                val center = Offset(size.width / 2f, size.height / 2f)
                // An angle of -90° points to twelve o'clock, and angles grow clockwise because y
                // points down. A sweep of 180° gives 90°, which puts the knob at the bottom, at
                // center.y + radius.
                val angle = Math.toRadians((-90f + sweep).toDouble())
                val dotCenter = Offset(
                    center.x + cos(angle).toFloat() * radius,
                    center.y + radius * sin(angle).toFloat()
                )
                // A surface-coloured disc 3dp wider is drawn first, cutting a gap in the ring
                // around the knob.
                drawCircle(surface, radius = dotRadius + 3.dp.toPx(), center = dotCenter)
                drawCircle(primary, radius = dotRadius, center = dotCenter)
            }
        }
        // The digits and "min" are hidden from accessibility here because the parent's description
        // already states the value.
        Box(
            modifier = Modifier.clearAndSetSemantics { },
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = minutes.toString(),
                    style = TimeDialTextStyle,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Text(
                    text = "min",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
