/*
 * Shows the achievements list in full. A header shows the count of unlocked achievements against
 * the total. Below it, a lazy list has one card per achievement, with a status label, a progress
 * bar and the raw "progress / target" numbers. The screen only draws what it is given and reports
 * back taps through onBack.
 */
package pl.dalrolix.app.ui.achievements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.workout.Achievement

/** Every achievement with its progress toward the target; unlocked ones are marked. */
@Composable
fun AchievementsScreen(
    achievements: List<Achievement>,
    onBack: () -> Unit,
) {
    // statusBarsPadding comes before the 16dp padding, so the content starts below the status bar
    // and is then inset by 16dp on every side.
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
        // The clickable modifier sits on the whole row and comes before the padding, so the icon,
        // the text and the 8dp around them form one tap target. Accessibility services announce
        // that target as a button.
        Row(
            Modifier.clickable(role = Role.Button, onClick = onBack).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AchievementsBackIcon()
            Text("Wróć", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.labelLarge)
        }
        Text("Osiągnięcia", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge)
        // Both numbers come from the same list, e.g. 3 unlocked items out of 10 reads
        // "Odblokowane: 3 z 10". An empty list shows "0 z 0".
        Text(
            "Odblokowane: ${achievements.count { it.unlocked }} z ${achievements.size}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(12.dp))
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Items are keyed by id, so a card keeps its identity when the list changes. Ids must
            // be distinct, because a lazy list rejects duplicate keys.
            items(achievements, key = { it.id }) { achievement -> AchievementCard(achievement) }
        }
    }
}

@Composable
private fun AchievementCard(achievement: Achievement) {
    // Unlocked achievements get the primary container colour and locked ones the plain surface
    // container. Together with the status label, this sets the two states apart.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        colors = CardDefaults.cardColors(
            containerColor = if (achievement.unlocked) MaterialTheme.colorScheme.primaryContainer
            else MaterialTheme.colorScheme.surfaceContainer,
        ),
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight makes the title take the remaining width, which pushes the status
                // label to the right edge.
                Text(achievement.title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                Text(
                    if (achievement.unlocked) "Odblokowane" else "Zablokowane",
                    color = if (achievement.unlocked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            Text(achievement.description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(8.dp))
            // The bar's fraction is progress divided by target in floating point, e.g. progress 3
            // with target 10 gives 0.3. The lambda form reads the value when the bar draws.
            LinearProgressIndicator(
                progress = { achievement.progress.toFloat() / achievement.target },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(4.dp))
            // The raw counts are shown under the bar, e.g. "3 / 10".
            Text("${achievement.progress} / ${achievement.target}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        }
    }
}
