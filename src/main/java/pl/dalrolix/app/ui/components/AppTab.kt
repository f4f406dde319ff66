/*
 * Enumerates four tabs, each pairing a route string with a visible label and a filled Material
 * icon.
 */
package pl.dalrolix.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector

enum class AppTab(val route: String, val label: String, val icon: ImageVector) {
    START("home", "Start", Icons.Filled.Home),
    TRENINGI("trainings", "Treningi", Icons.Filled.FitnessCenter),
    POSTEP("progress", "Postęp", Icons.Filled.BarChart),
    /**
     * Route and constant name differ here: PROFIL uses "settings", so lookups must match on route,
     * not on name.
     */
    PROFIL("settings", "Profil", Icons.Filled.Person),
}
