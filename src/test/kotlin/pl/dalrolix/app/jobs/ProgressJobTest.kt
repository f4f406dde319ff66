package pl.dalrolix.app.jobs

import org.junit.Test

/** J7: progress bars per range, muscle shares and totals from the finished workouts. */
class ProgressJobTest : AppJobTest() {
    @Test
    fun rangesAndTotals() {
        seedFinishedWorkout(daysAgo = 0, sets = 10)
        seedFinishedWorkout(daysAgo = 20, sets = 6)
        onboard("Gosia")
        tab("Postęp")
        waitFor("Partie mięśniowe")
        waitFor("16")
        waitFor("1h 0m")
        waitFor("w tym tygodniu", substring = true)
        tap("Miesiąc")
        waitFor("w ostatnich 4 tygodniach", substring = true)
        tap("Rok")
        waitFor("w ostatnich 12 miesiącach", substring = true)
    }
}
