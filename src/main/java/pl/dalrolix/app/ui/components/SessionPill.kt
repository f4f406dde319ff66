/*
 * Draws one line of status text in a rounded translucent pill with a 1dp border. The background
 * and border wrap the padded text, so the pill hugs the label.
 */
package pl.dalrolix.app.ui.components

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
 * Short status text in a translucent pill over the session background.
 */
@Composable
fun SessionPill(text: String, modifier: Modifier = Modifier) {
    val shape = MaterialTheme.shapes.large
    // The caller's modifier is applied first, so caller sizing or offset sits outside the pill.
    // The padding comes last, inside the background, so the text never touches the border.
    Text(
        text = text,
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurface,
        maxLines = 1,
        modifier = modifier
            .background(SessionPillSurface, shape)
            .border(1.dp, SessionPanelBorder, shape)
            .padding(horizontal = 14.dp, vertical = 6.dp),
    )
}
