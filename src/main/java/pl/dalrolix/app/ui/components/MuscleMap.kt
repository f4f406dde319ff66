/*
 * Draws a body silhouette whose regions are shaded by each movement pattern's share, next to a
 * list of labelled bars for the same shares. MuscleMap indexes the shares by pattern and finds the
 * largest fraction once. It passes both to tint for every drawn region, and the fraction to
 * ShareRow for every bar, so colour strength and bar length are both relative to the top share
 * rather than to 100%. drawMusclePart turns fractional coordinates into canvas rectangles.
 * patternLabel and patternIcon map each MovementPattern to display text and an icon, and the label
 * also feeds the accessibility description.
 */
package pl.dalrolix.app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessibilityNew
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.CallMade
import androidx.compose.material.icons.filled.CallReceived
import androidx.compose.material.icons.filled.DirectionsRun
import androidx.compose.material.icons.filled.SelfImprovement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.workout.MuscleShare

/**
 * Sylwetka z prostokatow (glowa, korpus, ramiona, brzuch, nogi), kolorowanych
 * wedlug udzialu wzorca ruchu z [shares], obok lista udzialow.
 *
 * Partia bez udzialu = kolor surfaceContainerHighest, najwiekszy udzial = pelny primary;
 * pozostale to primary z mniejsza alfa.
 */
@Composable
fun MuscleMap(shares: List<MuscleShare>, modifier: Modifier = Modifier) {
    // If two shares carry the same pattern, associateBy keeps the last one, so the silhouette uses
    // that one while the list still shows both.
    val shareMap = shares.associateBy { it.pattern }
    // Falls back to 0f for an empty list; tint and ShareRow treat a non-positive maximum as
    // nothing to show instead of dividing by it.
    val maxFraction = shares.maxOfOrNull { it.fraction } ?: 0f

    val baseColor = MaterialTheme.colorScheme.surfaceContainerHighest
    val primaryColor = MaterialTheme.colorScheme.primary

    // One spoken summary built from the same labels and percent strings that the list displays, in
    // the incoming order.
    val contentDescription = if (shares.isEmpty())
        "Mapa partii miesniowych. Brak zapisanych serii."
    else
        "Mapa partii miesniowych. " + shares.joinToString(", ") { "${patternLabel(it.pattern)} ${it.percentLabel}" }

    // clearAndSetSemantics drops the semantics of the canvas and the texts inside, so a screen
    // reader announces only this single description.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics { this.contentDescription = contentDescription },
    ) {
        // Every region below is placed as fractions of this fixed width and height, so changing
        // the size scales the whole figure without touching any coordinates.
        Canvas(modifier = Modifier.size(108.dp, 176.dp)) {
            val w = size.width
            val h = size.height
            // The radius is derived from the width alone, so every rectangle gets the same
            // rounding whatever its height.
            val corner = CornerRadius(w * 0.06f, w * 0.06f)

            // Glowa
            drawCircle(
                color = baseColor,
                radius = w * 0.11f,
                center = Offset(w * 0.5f, h * 0.075f),
            )

            // Korpus: klatka + barki (PUSH)
            drawMusclePart(this, w, h, corner,
                x0 = 0.30f, y0 = 0.16f, x1 = 0.70f, y1 = 0.36f,
                color = tint(shareMap, baseColor, maxFraction, primaryColor, MovementPattern.PUSH))

            // Lewe ramie — PULL
            drawMusclePart(this, w, h, corner,
                x0 = 0.10f, y0 = 0.17f, x1 = 0.26f, y1 = 0.47f,
                color = tint(shareMap, baseColor, maxFraction, primaryColor, MovementPattern.PULL))
            // Prawe ramie — PULL
            drawMusclePart(this, w, h, corner,
                x0 = 0.74f, y0 = 0.17f, x1 = 0.90f, y1 = 0.47f,
                color = tint(shareMap, baseColor, maxFraction, primaryColor, MovementPattern.PULL))

            // Brzuch — CORE
            drawMusclePart(this, w, h, corner,
                x0 = 0.34f, y0 = 0.38f, x1 = 0.66f, y1 = 0.56f,
                color = tint(shareMap, baseColor, maxFraction, primaryColor, MovementPattern.CORE))

            // Lewa noga — NOGI
            drawMusclePart(this, w, h, corner,
                x0 = 0.32f, y0 = 0.58f, x1 = 0.47f, y1 = 1.0f,
                color = tint(shareMap, baseColor, maxFraction, primaryColor, MovementPattern.NOGI))
            // Prawa noga — NOGI
            drawMusclePart(this, w, h, corner,
                x0 = 0.53f, y0 = 0.58f, x1 = 0.68f, y1 = 1.0f,
                color = tint(shareMap, baseColor, maxFraction, primaryColor, MovementPattern.NOGI))
        }

        Spacer(Modifier.width(20.dp))

        // The weight gives the list all the width left after the canvas and the spacer.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.weight(1f),
        ) {
            if (shares.isEmpty()) {
                Text(
                    "Zrób pierwszy trening, żeby zobaczyć, które partie ćwiczysz najczęściej.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                // Rows keep the incoming list order, since nothing here sorts them.
                shares.forEach { share ->
                    ShareRow(share, maxFraction)
                }
            }
        }
    }
}

/** Kolor danej partii: baseColor bez udzialu, inaczej primary tym mocniejszy, im wiekszy udzial wzgledem max. */
private fun tint(
    shareMap: Map<MovementPattern, MuscleShare>,
    baseColor: Color,
    maxFraction: Float,
    primaryColor: Color,
    pattern: MovementPattern,
): Color {
    // A pattern absent from the shares keeps the base colour. Only PUSH, PULL, CORE and NOGI are
    // drawn, so SKILL and MOBILNOSC shares appear in the list but never colour the figure.
    val share = shareMap[pattern] ?: return baseColor
    val fraction = share.fraction
    // Guards the division below; this is reached only when no fraction is positive.
    if (maxFraction <= 0f) return baseColor
    // Alfa od 0.25 do pelnego primary
    val alpha = (0.25f + (fraction / maxFraction) * 0.75f).coerceIn(0f, 1f)
    // Example: a fraction of 0.2 with a max of 0.4 gives 0.25 + 0.5 × 0.75 = 0.625. The top share
    // gives 1.0, and a present share of zero still gets 0.25, so any listed pattern stays
    // distinguishable from an absent one. coerceIn clamps ratios that fall outside 0..1.
    return primaryColor.copy(alpha = alpha)
}

/**
 * Coordinates are fractions of the canvas. With w = 108 px, x0 = 0.30 and x1 = 0.70 give a
 * rectangle starting at 32.4 px that is 43.2 px wide. The callers pass x1 > x0 and y1 > y0, and y1
 * = 1.0 reaches the canvas bottom.
 */
private fun drawMusclePart(
    scope: DrawScope,
    w: Float, h: Float,
    corner: CornerRadius,
    x0: Float, y0: Float, x1: Float, y1: Float,
    color: Color,
) {
    scope.drawRoundRect(
        color = color,
        topLeft = Offset(x0 * w, y0 * h),
        size = Size((x1 - x0) * w, (y1 - y0) * h),
        cornerRadius = corner,
    )
}

/**
 * One list entry: the label and percent on a row, then a 4 dp bar. Its filled part covers
 * share.fraction / maxFraction of the width, so the top share fills the whole bar and 0.2 against
 * a max of 0.4 fills half.
 */
@Composable
private fun ShareRow(share: MuscleShare, maxFraction: Float) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                patternLabel(share.pattern),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.weight(1f),
            )
            Text(
                share.percentLabel,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        Spacer(Modifier.height(4.dp))
        // Pasek: tlo + wypelnienie o szerokosci wg udzialu wzgledem max
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .padding(end = 0.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Drawn first as the track; the primary fill below is drawn over it, so swapping the
            // two boxes would hide the fill.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .background(
                        MaterialTheme.colorScheme.surfaceContainerHighest,
                        MaterialTheme.shapes.small,
                    ),
            )
            // The ratio stays within 0..1 because maxFraction is the maximum of the same list. The
            // zero-max branch avoids 0/0 producing NaN.
            Box(
                modifier = Modifier
                    .fillMaxWidth(if (maxFraction <= 0f) 0f else share.fraction / maxFraction)
                    .height(4.dp)
                    .background(
                        MaterialTheme.colorScheme.primary,
                        MaterialTheme.shapes.small,
                    ),
            )
        }
    }
}

/** Etykiety wzorcow po polsku. */
fun patternLabel(pattern: MovementPattern): String = when (pattern) {
    // The when is an expression over the enum, so a new MovementPattern fails to compile until it
    // gets a label here and an icon in patternIcon.
    MovementPattern.PUSH -> "Klatka i barki"
    MovementPattern.PULL -> "Plecy i biceps"
    MovementPattern.NOGI -> "Nogi"
    MovementPattern.CORE -> "Brzuch"
    MovementPattern.SKILL -> "Umiejętności"
    MovementPattern.MOBILNOSC -> "Mobilność"
}

/** Ikona wzorca. */
fun patternIcon(pattern: MovementPattern): ImageVector = when (pattern) {
    // Each of the six patterns gets a distinct icon, including the two that the silhouette never
    // draws.
    MovementPattern.PUSH -> Icons.Filled.CallMade
    MovementPattern.PULL -> Icons.Filled.CallReceived
    MovementPattern.NOGI -> Icons.Filled.DirectionsRun
    MovementPattern.CORE -> Icons.Filled.AccessibilityNew
    MovementPattern.SKILL -> Icons.Filled.Bolt
    MovementPattern.MOBILNOSC -> Icons.Filled.SelfImprovement
}
