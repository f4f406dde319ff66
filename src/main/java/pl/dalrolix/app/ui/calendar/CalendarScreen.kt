/*
 * Shows one month as a training calendar. The caller supplies the month, the grid cells and the
 * workout-day count; the screen only reports back actions, the new month through onMonthChange and
 * the back tap through onBack. The navigation row passes the previous or next month up, and the
 * caller must send back matching cells for the grid to change. Weekday headers and day cells share
 * equal weights, so the columns line up.
 */
package pl.dalrolix.app.ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.YearMonth
import pl.dalrolix.app.workout.CalendarCell
import pl.dalrolix.app.workout.TrainingCalendar

/** Month grid starting on Monday; workout days are filled, today is outlined. */
@Composable
fun CalendarScreen(
    month: YearMonth,
    days: List<CalendarCell>,
    workoutDays: Int,
    onMonthChange: (YearMonth) -> Unit,
    onBack: () -> Unit,
) {
    // statusBarsPadding is applied first, so the 16dp inset is measured from below the status bar.
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
        // The icon and the label form one button-role tap target, padding included, as on the
        // other screens.
        Row(
            Modifier.clickable(role = Role.Button, onClick = onBack).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CalendarBackIcon()
            Text("Wróć", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.labelLarge)
        }
        Text("Kalendarz", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(12.dp))
        // The month label takes weight 1f between the two arrow buttons, which keeps them at the
        // edges and the centred label between them.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // YearMonth arithmetic rolls over years, so stepping back from January gives December
            // of the year before. The screen keeps no month of its own.
            Row(
                Modifier.clickable(role = Role.Button) { onMonthChange(month.minusMonths(1)) }.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PreviousMonthIcon()
                Text("Poprzedni", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
            }
            Text(
                TrainingCalendar.monthLabel(month),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
            )
            // The text comes before the icon here, so the arrow trails the label, mirroring the
            // previous-month button.
            Row(
                Modifier.clickable(role = Role.Button) { onMonthChange(month.plusMonths(1)) }.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Następny", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
                NextMonthIcon()
            }
        }
        Spacer(Modifier.height(8.dp))
        Row(Modifier.fillMaxWidth()) {
            // Each header takes weight 1f, the same as each day cell below, so a header sits over
            // its column.
            TrainingCalendar.weekdayHeaders.forEach { header ->
                Text(
                    header,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f),
                )
            }
        }
        // The cells come padded to whole weeks, so each chunk is one row of seven.
        days.chunked(7).forEach { week ->
            Row(Modifier.fillMaxWidth()) {
                // Every cell in a week gets an equal weight, so a week row splits the width evenly
                // across its cells.
                week.forEach { cell -> DayCell(cell, Modifier.weight(1f)) }
            }
        }
        Spacer(Modifier.height(16.dp))
        // The count is shown as passed in; it is not recounted from the cells.
        Text(
            "Dni treningowe w tym miesiącu: $workoutDays",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun DayCell(cell: CalendarCell, modifier: Modifier) {
    // aspectRatio keeps each cell square at its weighted width. The 3dp padding comes before the
    // background and border, so neighbouring cells have gaps between them. Days without a workout
    // and days other than today still draw a transparent background and border, so every cell
    // keeps the same size.
    Box(
        modifier
            .aspectRatio(1f)
            .padding(3.dp)
            .background(if (cell.hasWorkout) MaterialTheme.colorScheme.primary else Color.Transparent, MaterialTheme.shapes.medium)
            .border(1.dp, if (cell.isToday) MaterialTheme.colorScheme.primary else Color.Transparent, MaterialTheme.shapes.medium),
        contentAlignment = Alignment.Center,
    ) {
        // Padding cells before the 1st and after the last day have no date and stay blank.
        cell.date?.let { date ->
            Text(
                "${date.dayOfMonth}",
                color = if (cell.hasWorkout) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
