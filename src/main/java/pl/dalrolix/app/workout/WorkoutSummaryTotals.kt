/*
 * The set count, repetition count and weight volume that WorkoutStore.finish copies into a
 * summary.
 */
package pl.dalrolix.app.workout

data class WorkoutSummaryTotals(
    val setCount: Int,
    val repetitionCount: Int,
    val totalVolumeKg: Double
)
