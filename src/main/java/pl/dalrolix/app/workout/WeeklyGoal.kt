/*
 * Turns this week's workout count and a target into a progress bar state with a clamped fraction
 * and a "done / target" label.
 */
package pl.dalrolix.app.workout

/** Logika celu tygodniowego na ekranie startowym — czyste, testowalne. */
object WeeklyGoal {
    fun from(progress: HomeProgress, target: Int): WeeklyGoalProgress {
        val done = progress.workoutsThisWeek
        // A target of zero or less gives 0f without dividing; 5 done against a target of 4 gives
        // 1.25, clamped to 1f.
        val fraction = if (target > 0) (done.toFloat() / target).coerceIn(0f, 1f) else 0f
        return WeeklyGoalProgress(
            completed = done,
            target = target,
            fraction = fraction,
            label = "$done / $target",
        )
    }
}
