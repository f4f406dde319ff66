/*
 * Holds a composable for the calendar package that draws the auto-mirrored back arrow, tinted
 * onSurface and labelled "Wróć" for accessibility.
 */
package pl.dalrolix.app.ui.calendar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Suppress("unused")
internal val CalendarBackIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Wróć", tint = MaterialTheme.colorScheme.onSurface)
}
