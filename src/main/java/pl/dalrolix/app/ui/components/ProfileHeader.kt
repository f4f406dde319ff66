/*
 * Draws the profile header row: a gradient avatar circle, then a column with the name, the level
 * number, an XP progress bar and the level's label. The name is trimmed, and a blank one falls
 * back to "Twój profil". All level values, the bar's fraction included, are read from the
 * PlayerLevel as given.
 */
package pl.dalrolix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.ui.theme.LocalAppGradients
import pl.dalrolix.app.workout.PlayerLevel

/**
 * Avatar, name and player level with its XP bar. A blank name shows "Twój profil".
 */
@Composable
fun ProfileHeader(name: String, level: PlayerLevel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The gradient is read from LocalAppGradients, so the avatar follows the gradients
        // provided by the enclosing theme.
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(LocalAppGradients.current.brand, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The person icon is decorative and has a null description, because the name next to
            // it gives the meaning.
            Icon(
                imageVector = Icons.Filled.Person,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.size(32.dp),
            )
        }
        Spacer(Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            // The name is trimmed first, so spaces around a name are removed, and a name made only
            // of spaces falls back to "Twój profil".
            Text(
                text = name.trim().ifBlank { "Twój profil" },
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = "Poziom ${level.level}",
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
            )
            Spacer(Modifier.height(6.dp))
            // The bar's fraction is level.fraction, read when the bar draws.
            LinearProgressIndicator(
                progress = { level.fraction },
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.surfaceContainerHigh,
            )
            Spacer(Modifier.height(4.dp))
            // The level's label is shown as given, under the bar.
            Text(
                text = level.label,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
