/*
 * Immutable plan model whose totals are computed from days on every read: number of days, summed
 * per-day minutes and summed exercise counts.
 */
package pl.dalrolix.app.plans

data class TrainingPlan(
    val id: String,
    val name: String,
    val description: String,
    val goal: String,
    val level: String,
    val equipment: List<String>,
    val days: List<PlanDay>,
    val isBuiltIn: Boolean = false
) {
    val dayCount: Int get() = days.size
    val totalWeeklyMinutes: Int get() = days.sumOf { it.durationMinutes }
    val exerciseCount: Int get() = days.sumOf { it.exercises.size }
}
