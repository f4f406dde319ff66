package pl.dalrolix.app.workout

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.TrainingSummary

/**
 * Aggregates done workouts into the progress chart, the muscle-distribution list and the day streak.
 * All functions are pure: dates are resolved in [ZoneId] (default system zone) and "relative to
 * today" is a parameter, so the logic is deterministic in tests.
 */
object ProgressStats {

    /**
     * One bar per calendar day (current ISO week, Mon–Sun), calendar week (last four incl. this,
     * oldest→newest) or calendar month (last twelve, oldest→newest), counting done workouts.
     * Values are scaled independently per chart: the largest bar is always full height; an
     * all-zero chart is all-empty bars, not a flat bar of stubs.
     */
    fun bars(
        summaries: List<TrainingSummary>,
        range: ChartRange,
        today: LocalDate = LocalDate.now(),
        zone: ZoneId = ZoneId.systemDefault(),
    ): List<ChartBar> {
        // Instants become calendar dates in [zone], so a workout just after midnight counts toward
        // the new day in that zone.
        val dates = summaries.map { LocalDate.ofInstant(it.completedAt, zone) }
        return when (range) {
            ChartRange.TYDZIEN -> {
                // Calendar week: always 7 days, Monday–Sunday.
                val currentMonday = today.with(DayOfWeek.MONDAY)
                val days = (0L..6L).map { offset ->
                    val date = currentMonday.plusDays(offset)
                    date to dates.count { it == date }
                }
                // getValue cannot throw because DAY_LABELS covers all seven days.
                toBars(days.map { (date, count) -> DAY_LABELS.getValue(date.dayOfWeek) to count }) {
                    // Bar index maps back to its date, so at most one bar is marked as today.
                    currentMonday.plusDays(it.toLong()) == today
                }
            }
            ChartRange.MIESIAC -> {
                // Calendar week = Monday–Sunday: currentWeekStart is the Monday of this week,
                // past offsets count back from there.
                val currentWeekStart = today.with(DayOfWeek.MONDAY)
                // Offsets run 3 down to 0 so the bars go oldest to newest. Index 3 is the current
                // week.
                val weeks = (3 downTo 0).map { offset ->
                    val start = currentWeekStart.minusWeeks(offset.toLong())
                    val end = start.plusDays(6L) // Sunday inclusive of this week
                    // Labels come out as "-3T", "-2T", "-1T", "TEN".
                    val label = if (offset == 0) "TEN" else "-${offset}T"
                    // Both ends are inclusive, so Sunday workouts fall in the same week as Monday
                    // ones.
                    label to dates.count { it >= start && it <= end }
                }
                toBars(weeks) { it == 3 }
            }
            ChartRange.ROK -> {
                // minusMonths clamps the day (31 March minus one month is the end of February).
                // Only year and month are read, so the clamp is harmless.
                val months = (11 downTo 0).map { offset ->
                    val month = today.minusMonths(offset.toLong())
                    // The year must match too, so last year's same month never adds to the current
                    // month.
                    val count = dates.count { it.year == month.year && it.monthValue == month.monthValue }
                    MONTH_LABELS[month.monthValue - 1] to count
                }
                // Index 11 is the current month.
                toBars(months) { it == 11 }
            }
        }
    }

    private fun toBars(raw: List<Pair<String, Int>>, isToday: (Int) -> Boolean): List<ChartBar> {
        // max is 0 for an empty list or all-zero counts, which avoids dividing by zero. Counts 1,
        // 2, 4 give heights 0.25, 0.5, 1.0.
        val max = raw.maxOfOrNull { it.second } ?: 0
        return raw.mapIndexed { index, (label, count) ->
            ChartBar(label, count, if (max == 0) 0f else count.toFloat() / max, isToday(index))
        }
    }

    /** Sets per [MovementPattern] as a share of all sets in the period, largest first. Empty when no sets. */
    fun muscleShares(counts: Map<MovementPattern, Int>): List<MuscleShare> {
        val total = counts.values.sum()
        if (total == 0) return emptyList()
        return counts.entries
            .filter { it.value > 0 }
            .sortedByDescending { it.value }
            .map { (pattern, sets) ->
                val fraction = sets.toFloat() / total
                // Each percentage is rounded on its own, so three equal shares show 33% each and
                // total 99%.
                MuscleShare(pattern, sets, fraction, "${(fraction * 100).roundToInt()}%")
            }
    }

    /**
     * Number of consecutive training days ending at the latest workout day; 0 when there are no
     * workouts or the latest one is more than a day before [today].
     */
    fun streakDays(
        summaries: List<TrainingSummary>,
        today: LocalDate = LocalDate.now(),
        zone: ZoneId = ZoneId.systemDefault(),
    ): Int {
        // The set collapses several workouts on one day into one date, ordered newest first.
        val days = summaries.map { LocalDate.ofInstant(it.completedAt, zone) }.toSortedSet().reversed()
        if (days.isEmpty()) return 0
        var previous = days.first()
        // A streak is still alive when the latest workout was today or yesterday.
        if (ChronoUnit.DAYS.between(previous, today) > 1L) return 0
        var streak = 1
        for (day in days.drop(1)) {
            // A gap of two or more days ends the count. Today, yesterday and three days ago give
            // 2.
            if (ChronoUnit.DAYS.between(day, previous) != 1L) break
            streak++
            previous = day
        }
        return streak
    }
}
