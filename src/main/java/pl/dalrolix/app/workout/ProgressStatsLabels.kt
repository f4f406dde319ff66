/*
 * Supplies fixed short Polish labels for the progress chart bars, looked up by weekday and by
 * month regardless of device locale.
 */
package pl.dalrolix.app.workout

import java.time.DayOfWeek

// PL short day/month labels, locale-independent constants.
internal val DAY_LABELS = mapOf(
    DayOfWeek.MONDAY to "PN", DayOfWeek.TUESDAY to "WT", DayOfWeek.WEDNESDAY to "ŚR",
    DayOfWeek.THURSDAY to "CZW", DayOfWeek.FRIDAY to "PT", DayOfWeek.SATURDAY to "SB",
    DayOfWeek.SUNDAY to "ND",
)
/**
 * ProgressStats reads this at monthValue - 1, so the twelve entries must stay in calendar order
 * starting with January.
 */
internal val MONTH_LABELS = listOf(
    "STY", "LUT", "MAR", "KWI", "MAJ", "CZE", "LIP", "SIE", "WRZ", "PAŹ", "LIS", "GRU",
)
