/*
 * Draws the bottom navigation bar with one item per AppTab entry, in the enum's order. An item is
 * selected when its route equals currentRoute, so a route that matches no tab leaves none
 * highlighted. A tap hands the tab to onSelect, and the caller does the navigating.
 */
package pl.dalrolix.app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Bottom navigation over [AppTab]; the tab whose route is the current one is selected, and a tap
 * reports the tab.
 */
@Composable
fun AppBottomBar(currentRoute: String?, onSelect: (AppTab) -> Unit) {
    NavigationBar(containerColor = MaterialTheme.colorScheme.surfaceContainer) {
        // Adding an AppTab entry adds an item to the bar, placed where the entry stands in the
        // enum.
        AppTab.entries.forEach { tab ->
            NavigationBarItem(
                selected = currentRoute == tab.route,
                onClick = { onSelect(tab) },
                icon = { Icon(tab.icon, contentDescription = null) },
                label = { Text(tab.label, style = MaterialTheme.typography.labelMedium) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                    indicatorColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                ),
            )
        }
    }
}
