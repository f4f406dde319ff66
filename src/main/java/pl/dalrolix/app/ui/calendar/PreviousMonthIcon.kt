/*
 * Holds a composable that draws the auto-mirrored left-pointing chevron, tinted onSurfaceVariant
 * and labelled "Poprzedni miesiąc" for accessibility, wrapped by the calendar icon holder.
 */
package pl.dalrolix.app.ui.calendar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Suppress("unused")
internal val PreviousMonthIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = "Poprzedni miesiąc", tint = MaterialTheme.colorScheme.onSurfaceVariant)
}
