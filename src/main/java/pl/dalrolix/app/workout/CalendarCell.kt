/*
 * One calendar grid cell: an optional date, a workout flag and a today flag.
 */
package pl.dalrolix.app.workout

import java.time.LocalDate

data class CalendarCell(
    val date: LocalDate?,
    val hasWorkout: Boolean,
    val isToday: Boolean,
)
