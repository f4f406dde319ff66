/*
 * Shows a month calendar built from the shared training summaries, with the month held in state
 * the caller owns. Changing the month writes to that state, which recomposes the screen with the
 * new month's data.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import java.time.YearMonth
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.ui.calendar.CalendarScreen
import pl.dalrolix.app.workout.TrainingCalendar

internal class CalendarDestination(
    private val navController: NavHostController,
    private val calendarMonth: MutableState<YearMonth>,
    private val progressSummaries: MutableState<List<TrainingSummary>>,
) {
    @Composable
    fun AnimatedContentScope.RenderScreen(@Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry) {
        // The cells and the workout days are both recomputed from the same month and summaries, so
        // they always describe the same month; onMonthChange only writes calendarMonth and does
        // not navigate.
        CalendarScreen(
            month = calendarMonth.value,
            days = TrainingCalendar.cells(calendarMonth.value, progressSummaries.value),
            workoutDays = TrainingCalendar.workoutDaysInMonth(calendarMonth.value, progressSummaries.value),
            onMonthChange = remember { { calendarMonth.value = it } },
            onBack = remember(navController) { { navController.popBackStack() } },
        )
    }
}
