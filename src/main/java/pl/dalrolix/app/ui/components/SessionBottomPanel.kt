/*
 * Draws the session's bottom panel as a column. It keeps clear of the navigation bar with a 12dp
 * outer margin, a translucent rounded background and border, and 16dp of inner padding. Children
 * are centred horizontally and receive ColumnScope, so they can use column modifiers.
 */
package pl.dalrolix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.ui.theme.SessionPanelBorder
import pl.dalrolix.app.ui.theme.SessionPanelSurface

/**
 * Translucent panel at the bottom of the session screen that holds its action buttons, kept clear
 * of the navigation bar.
 */
@Composable
fun SessionBottomPanel(content: @Composable ColumnScope.() -> Unit) {
    val shape = MaterialTheme.shapes.extraLarge
    // Modifier order sets the layers: the navigation bar inset, then the 12dp margin outside the
    // shape, then the background and border, then the 16dp inner padding around the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(12.dp)
            .background(SessionPanelSurface, shape)
            .border(1.dp, SessionPanelBorder, shape)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}
