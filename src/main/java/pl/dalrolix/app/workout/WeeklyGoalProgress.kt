package pl.dalrolix.app.workout

/** Stan paska celu tygodniowego: ile treningów zrobione, ile zaplanowane. */
data class WeeklyGoalProgress(
    val completed: Int,
    val target: Int,
    /** 0f..1f, ograniczone do 1f mimo ewentualnego nadmiaru treningów. */
    val fraction: Float,
    /** np. "3 / 4". */
    val label: String,
)
