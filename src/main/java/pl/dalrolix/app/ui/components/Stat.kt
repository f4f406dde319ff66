/*
 * Holds one displayed statistic: text value, label, optional icon.
 */
package pl.dalrolix.app.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class Stat(val value: String, val label: String, val icon: ImageVector? = null)
