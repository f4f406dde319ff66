/*
 * Turns a list of training summaries into a fixed list of nine badges. Counts workouts, sets,
 * repetitions, whole training minutes and the current day streak. Each badge compares one of these
 * counts with its own target.
 */
package pl.dalrolix.app.workout

import java.time.LocalDate
import java.time.ZoneId
import kotlin.ranges.coerceAtMost
import pl.dalrolix.app.domain.model.TrainingSummary

object Achievements {
    fun all(
        summaries: List<TrainingSummary>,
        today: LocalDate = LocalDate.now(),
        zone: ZoneId = ZoneId.systemDefault(),
    ): List<Achievement> {
        val workouts = summaries.size
        val sets = summaries.sumOf { it.setCount }
        val reps = summaries.sumOf { it.repetitionCount }
        // The streak is reckoned against the given day and time zone, so callers can pin both to
        // get repeatable results.
        val streak = ProgressStats.streakDays(summaries, today, zone)
        // Seconds are summed across all workouts before the division, which drops any remainder:
        // 50 s plus 70 s gives 120 s, which is 2 minutes.
        val durationMinutes = summaries.sumOf { it.durationSeconds } / 60

        // The badges always come in this order, and each id is unique.
        return listOf(
            progressBadge("pierwszy-krok", "Pierwszy krok", "Ukończ pierwszy trening", workouts, 1),
            progressBadge("siedem-treningow", "Siedem treningów", "Ukończ 7 treningów", workouts, 7),
            progressBadge("czternascie-treningow", "Czternaście treningów", "Ukończ 14 treningów", workouts, 14),
            progressBadge("sila-woli", "Siła woli", "Trenuj 3 dni z rzędu", streak, 3),
            progressBadge("mistrz-dyscypliny", "Mistrz dyscypliny", "Trenuj 7 dni z rzędu", streak, 7),
            progressBadge("sto-serii", "Sto serii", "Wykonaj 100 serii", sets, 100),
            progressBadge("tysiac-powtorzen", "Tysiąc powtórzeń", "Wykonaj 1000 powtórzeń", reps, 1000),
            progressBadge("dziesiec-godzin", "Dziesięć godzin", "Przetrenuj 600 minut", durationMinutes, 600),
            progressBadge("trzydziesci-treningow", "Trzydzieści treningów", "Ukończ 30 treningów", workouts, 30),
        )
    }

    /**
     * A badge unlocks once progress reaches the target, and the shown progress is capped at the
     * target: 150 sets against 100 gives progress 100, unlocked.
     */
    private fun progressBadge(
        id: String,
        title: String,
        description: String,
        progress: Int,
        target: Int,
    ): Achievement = Achievement(id, title, description, unlocked = progress >= target, progress.coerceAtMost(target), target)
}
