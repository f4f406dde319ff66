package pl.dalrolix.app.ui.calendar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("unused", "UNCHECKED_CAST")
internal object ComposableSingletonsCalendarScreen {
    /**
     * Each instance is created once and shared by its getter. The three keys differ, so each
     * lambda keeps its own identity. Reusing a key here would merge two of them.
     */
    private val lambda1 = composableLambdaInstance(
        key = -1871560942,
        tracked = false,
        block = CalendarScreenLambda1
    ) as Function2<Composer, Int, Unit>

    private val lambda2 = composableLambdaInstance(
        key = -1350396998,
        tracked = false,
        block = CalendarScreenLambda2
    ) as Function2<Composer, Int, Unit>

    private val lambda3 = composableLambdaInstance(
        key = -1025977231,
        tracked = false,
        block = CalendarScreenLambda3
    ) as Function2<Composer, Int, Unit>

    /**
     * @return the instance of lambda1
     */
    internal fun getLambda_1(): Function2<Composer, Int, Unit> = lambda1

    /**
     * @return the instance of lambda2
     */
    internal fun getLambda_2(): Function2<Composer, Int, Unit> = lambda2

    /**
     * @return the instance of lambda3
     */
    internal fun getLambda_3(): Function2<Composer, Int, Unit> = lambda3
}
