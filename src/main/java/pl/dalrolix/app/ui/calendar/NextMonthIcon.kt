/*
 * Holds a composable that draws the auto-mirrored right-pointing chevron, tinted onSurfaceVariant
 * and labelled "Następny miesiąc" for accessibility, wrapped by the calendar icon holder.
 */
package pl.dalrolix.app.ui.calendar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Suppress("unused")
internal val NextMonthIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "Następny miesiąc", tint = MaterialTheme.colorScheme.onSurfaceVariant)
}
