/*
 * Seeds two workouts today, then checks the month count, month switching and the way back in the
 * calendar.
 */
package pl.dalrolix.app.jobs

import java.time.YearMonth
import org.junit.Test
import pl.dalrolix.app.workout.TrainingCalendar

/** J9: the month grid marks workout days; previous and next month. */
class CalendarJobTest : AppJobTest() {
    @Test
    fun workoutDaysAndMonthSwitching() {
        seedFinishedWorkout(daysAgo = 0, sets = 5)
        // A second workout on the same day still counts as one training day.
        seedFinishedWorkout(daysAgo = 0, sets = 5)
        onboard("Hania")
        tab("Profil")
        tap("Kalendarz")
        waitFor("Dni treningowe w tym miesiącu: 1")
        tap("Poprzedni")
        waitFor(TrainingCalendar.monthLabel(YearMonth.now().minusMonths(1)))
        waitFor("Dni treningowe w tym miesiącu: 0")
        tap("Następny")
        waitFor("Dni treningowe w tym miesiącu: 1")
        tap("Wróć")
        waitFor("Przeładuj plany")
    }
}
