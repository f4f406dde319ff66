/*
 * Draws one exercise or workout row as a card. A circular badge shows the pattern icon, a text
 * column takes the remaining width, and a caller-supplied trailing slot sits at the right.
 * Subtitle and duration lines are dropped when they are empty or absent. The icon and its
 * accessibility label come from patternIcon and patternLabel when a movement pattern is given.
 */
package pl.dalrolix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.domain.model.MovementPattern

/**
 * Exercise or workout row: the movement pattern's icon (a generic one without a pattern), title,
 * subtitle, an optional duration label, and a trailing slot such as a start button.
 */
@Composable
fun ExerciseCard(
    title: String,
    subtitle: String,
    durationLabel: String?,
    movementPattern: MovementPattern?,
    trailing: @Composable () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
        ),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge is a fixed 48dp circle, so the text column starts at the same place on
            // every card.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // Without a pattern, the generic fitness icon is shown and the content description
                // is null, so the badge is not announced.
                Icon(
                    imageVector = movementPattern?.let { patternIcon(it) } ?: Icons.Filled.FitnessCenter,
                    contentDescription = movementPattern?.let { patternLabel(it) },
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            Spacer(Modifier.width(12.dp))
            // The weighted column takes all width not used by the badge, the spacers and the
            // trailing slot, so the trailing content stays at the right edge.
            Column(modifier = Modifier.weight(1f)) {
                // A long title wraps to two lines at most, and then ends with an ellipsis.
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // Only an empty subtitle is skipped; a subtitle of spaces still gets its line.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // A null duration label leaves out its line, so the card shrinks to the title and
                // subtitle.
                durationLabel?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }
            Spacer(Modifier.width(12.dp))
            // The trailing slot is drawn last, after a 12dp gap, at its own size.
            trailing()
        }
    }
}
