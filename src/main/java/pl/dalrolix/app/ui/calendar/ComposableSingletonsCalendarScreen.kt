/*
 * Keeps three calendar icon composables (back, previous month and next month). Each is wrapped
 * once in a composable-lambda instance with its own fixed key and handed out through a matching
 * getter. The fields are built on first use of the object, so repeated getter calls return the
 * same instance.
 */
package pl.dalrolix.app.ui.calendar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("unused", "UNCHECKED_CAST")
internal object ComposableSingletonsCalendarScreen {
    /**
     * All three fields follow the same pattern, so a new icon needs its own field, distinct key
     * and getter next to these.
     */
    private val backIcon = composableLambdaInstance(
        key = -1871560942,
        tracked = false,
        block = CalendarBackIcon
    ) as Function2<Composer, Int, Unit>

    private val previousMonthIcon = composableLambdaInstance(
        key = -1350396998,
        tracked = false,
        block = PreviousMonthIcon
    ) as Function2<Composer, Int, Unit>

    private val nextMonthIcon = composableLambdaInstance(
        key = -1025977231,
        tracked = false,
        block = NextMonthIcon
    ) as Function2<Composer, Int, Unit>

    /**
     * @return the instance of backIcon
     */
    internal fun getBackIcon(): Function2<Composer, Int, Unit> = backIcon

    /**
     * @return the instance of previousMonthIcon
     */
    internal fun getPreviousMonthIcon(): Function2<Composer, Int, Unit> = previousMonthIcon

    /**
     * @return the instance of nextMonthIcon
     */
    internal fun getNextMonthIcon(): Function2<Composer, Int, Unit> = nextMonthIcon
}
