package pl.dalrolix.app.ui.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.ui.theme.SessionPanelBorder
import pl.dalrolix.app.ui.theme.SessionPillSurface

/**
 * The instruction being read aloud, as text on a panel. The picture at [imageUrl] is the exercise's
 * video, which already fills the screen behind the panel, so it is not drawn a second time.
 */
@Composable
fun InstructionReadOverlay(
    @Suppress("UNUSED_PARAMETER") imageUrl: String,
    caption: String,
    modifier: Modifier,
) {
    val shape = MaterialTheme.shapes.extraLarge
    Text(
        text = caption,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurface,
        modifier = modifier
            .background(SessionPillSurface, shape)
            .border(1.dp, SessionPanelBorder, shape)
            .padding(12.dp),
    )
}
