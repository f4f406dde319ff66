/*
 * Defines one shared dimension: the minimum touch-target size, in dp.
 */
package pl.dalrolix.app.ui.theme

import androidx.compose.ui.unit.dp

val MinTouchTarget = 56.dp
