/*
 * Draws a fixed-height row of vertical bars, one per ChartBar, each sitting on a narrow track with
 * its label beneath. The bar fills the track by the entry's fraction, and empty entries keep a
 * minimum sliver. The entry flagged as today gets the brand gradient and a primary-coloured label.
 * The whole row is exposed to accessibility services as one sentence built from every label and
 * value.
 */
package pl.dalrolix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.ui.theme.LocalAppGradients
import pl.dalrolix.app.workout.ChartBar

@Composable
fun BarChart(
    bars: List<ChartBar>,
    modifier: Modifier = Modifier,
    barHeight: Dp = 132.dp,
) {
    // Read once, outside the loop, and used only for today's bar.
    val gradient = LocalAppGradients.current.brand
    // For example, bars A with value 3 and B with value 0 give "A: 3, B: 0".
    val labelSemantics = bars.joinToString(", ") { "${it.label}: ${it.value}" }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(barHeight)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of the label Texts inside the row, so
                // screen readers hear only this sentence and not each label again.
                contentDescription = "Treningi w okresie. $labelSemantics."
            },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Alignment.Bottom lines the columns up along the baseline, and SpaceEvenly spreads out
        // any width left over.
        bars.forEach { bar ->
            // Each bar gets an equal share of the row; the bar track takes the
            // height left over after the label.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The track keeps a fixed width of 14dp. BottomCenter makes the fill grow upward
                // from its base.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .width(14.dp),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // Empty entries still show a small sliver of bar.
                    val fraction = if (bar.fraction <= 0f) 0.04f else bar.fraction
                    // The fraction is taken of the track's height, not the row's. On a 100dp
                    // track, 0.5 gives 50dp, and a zero or negative value gives 4dp.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(fraction)
                            .clip(MaterialTheme.shapes.small)
                            .then(
                                if (bar.isToday) {
                                    // clip comes before background, so the fill is painted inside
                                    // the rounded shape.
                                    Modifier.background(gradient)
                                } else {
                                    Modifier.background(MaterialTheme.colorScheme.surfaceContainerHighest)
                                },
                            ),
                    )
                }
                // This 8dp gap and the label's height come out of the track's weighted share.
                Spacer(Modifier.height(8.dp))
                Text(
                    text = bar.label,
                    style = MaterialTheme.typography.labelMedium,
                    color = if (bar.isToday) {
                        // Matches the label to the gradient highlight on today's bar.
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                )
            }
        }
    }
}
