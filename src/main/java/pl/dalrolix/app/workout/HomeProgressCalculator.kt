package pl.dalrolix.app.workout

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import pl.dalrolix.app.domain.model.TrainingSummary

/**
 * Czysta funkcja (bez kontekstu Android) wyliczająca [HomeProgress].
 *
 * Tydzień liczy się od poprzedniego lub bieżącego poniedziałku do dnia `today` włącznie.
 * Seria liczy się od dziś, a gdy dziś nie było treningu — od wczoraj.
 */
object HomeProgressCalculator {

    /**
     * Oblicza [HomeProgress] na podstawie listy ukończonych treningów.
     *
     * @param summaries streszczenia odbytych treningów, w dowolnej kolejności.
     * @param today dzień, dla którego wyliczany jest postęp (domyślnie [LocalDate.now]).
     * @param zone strefa czasowa, w której ustalamy dzień danego treningu (domyślnie systemowa).
     */
    fun calculate(
        summaries: List<TrainingSummary>,
        today: LocalDate = LocalDate.now(),
        zone: ZoneId = ZoneId.systemDefault(),
    ): HomeProgress {
        // Dates in the given zone, as a set: several sessions on one day count once for the streak
        // and for the days since the last workout.
        val sessionDays = summaries
            .map { it.completedAt.atZone(zone).toLocalDate() }
            .toSet()
        val startOfWeek = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // Counts sessions, not days, and leaves out sessions dated after today. On a Monday,
        // startOfWeek equals today.
        val thisWeek = summaries.filter {
            val d = it.completedAt.atZone(zone).toLocalDate()
            !d.isBefore(startOfWeek) && !d.isAfter(today)
        }
        // Seconds are summed before dividing, so 90 s + 90 s gives 3 minutes, not 2. Any remainder
        // below a minute is dropped.
        val minutesThisWeek = (thisWeek.sumOf { it.durationSeconds } / 60).toInt()
        val streak = streak(sessionDays, today)
        val lastDate = sessionDays.maxOrNull()
        val lastWorkoutDaysAgo = lastDate?.let { ChronoUnit.DAYS.between(it, today).toInt() }
        return HomeProgress(
            workoutsThisWeek = thisWeek.size,
            minutesThisWeek = minutesThisWeek,
            streakDays = streak,
            lastWorkoutDaysAgo = lastWorkoutDaysAgo,
        )
    }

    private fun streak(dniTreningow: Set<LocalDate>, today: LocalDate): Int {
        // Wychodzimy od dziś, a gdy dziś brak treningu — od wczoraj (żeby seria nie zerowała się przed dzisiejszym treningiem).
        var cursor = today
        // Example: sessions yesterday and the day before, none today, give a streak of 2.
        if (cursor !in dniTreningow) {
            val poprzedniDzien = cursor.minusDays(1)
            if (poprzedniDzien !in dniTreningow) return 0
            cursor = poprzedniDzien
        }
        var streak = 0
        while (cursor in dniTreningow) {
            streak++
            cursor = cursor.minusDays(1)
        }
        return streak
    }
}
