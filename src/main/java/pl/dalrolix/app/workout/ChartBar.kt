/*
 * One labelled chart bar: its raw value, a fraction and a today flag.
 */
package pl.dalrolix.app.workout

data class ChartBar(
    val label: String,
    val value: Int,
    val fraction: Float,
    val isToday: Boolean,
)
