package pl.dalrolix.app.workout

import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import pl.dalrolix.app.domain.model.TrainingSummary

/**
 * Czysta logika siatki kalendarza treningowego — bez zależności od Androida,
 * więc w pełni testowalna. Siatka startuje od poniedziałku (PN … ND) i jest
 * ZAWSZE wypełniona do pełnego tygodnia (×7): przed 1. dniem miesiąca idą puste
 * pola-wypełniacze, a po ostatnim dniu dopełnienie do niedzieli.
 */
object TrainingCalendar {

    /** Nagłówki kolumn siatki — start od poniedziałku, zgodnie z [cells]. */
    val weekdayHeaders: List<String> = listOf("PN", "WT", "ŚR", "CZW", "PT", "SB", "ND")

    /**
     * monthValue is 1..12, so January maps to index 0 of MONTH_NAMES.
     */
    fun monthLabel(month: YearMonth): String = "${MONTH_NAMES[month.monthValue - 1]} ${month.year}"

    /**
     * Buduje komórki siatki dla [month]. Dni z [summaries] mają [CalendarCell.trained];
     * [today] dostaje [CalendarCell.isToday].
     */
    fun cells(
        month: YearMonth,
        summaries: List<TrainingSummary>,
        today: LocalDate = LocalDate.now(),
        zone: ZoneId = ZoneId.systemDefault(),
    ): List<CalendarCell> {
        // Completion instants become dates in zone, so a late-evening workout can fall on a
        // different day than in UTC; the set drops repeated days and other months.
        val trainedDays = summaries
            .map { LocalDate.ofInstant(it.completedAt, zone) }
            .filter { YearMonth.from(it) == month }
            .toSet()

        // DayOfWeek.value runs from 1 (Monday) to 7 (Sunday), so a month starting on Wednesday
        // gets 2 leading blanks and one starting on Sunday gets 6.
        val leading = month.atDay(1).dayOfWeek.value - 1 // poniedziałek == 1 → 0 pustych
        val days = month.lengthOfMonth()

        val cells = mutableListOf<CalendarCell>()
        repeat(leading) { cells += CalendarCell(null, hasWorkout = false, isToday = false) }

        for (day in 1..days) {
            val date = month.atDay(day)
            val trained = date in trainedDays
            cells += CalendarCell(
                date,
                hasWorkout = trained,
                isToday = date == today,
            )
        }

        // Dopełnij do pełnego tygodnia (×7).
        while (cells.size % 7 != 0) cells += CalendarCell(null, hasWorkout = false, isToday = false)
        return cells
    }

    /** Liczba dni treningowych (rozłącznych dat) w [month]. */
    fun workoutDaysInMonth(
        month: YearMonth,
        summaries: List<TrainingSummary>,
        zone: ZoneId = ZoneId.systemDefault(),
    ): Int = summaries
        .map { LocalDate.ofInstant(it.completedAt, zone) }
        .filter { YearMonth.from(it) == month }
        .distinct()
        .size

    /**
     * Order must run January to December to match monthValue - 1.
     */
    private val MONTH_NAMES = listOf(
        "Styczeń", "Luty", "Marzec", "Kwiecień", "Maj", "Czerwiec",
        "Lipiec", "Sierpień", "Wrzesień", "Październik", "Listopad", "Grudzień",
    )
}
