/*
 * Totals completed sets, with missing reps or weight counted as 0. For example, 10 reps at 20 kg
 * plus 8 reps without weight give a volume of 200.0.
 */
package pl.dalrolix.app.workout

object WorkoutSummaryCalculator {
    fun calculate(results: List<CompletedSetResult>): WorkoutSummaryTotals = WorkoutSummaryTotals(
        setCount = results.size,
        repetitionCount = results.sumOf { it.repetitions ?: 0 },
        totalVolumeKg = results.sumOf { (it.repetitions ?: 0).toDouble() * (it.weightKg ?: 0.0) }
    )
}
