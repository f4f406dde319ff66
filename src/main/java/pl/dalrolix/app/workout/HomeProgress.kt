package pl.dalrolix.app.workout

/**
 * Wskaźniki postępów na ekranie domowym, liczone z [TrainingSummary].
 *
 * @property workoutsThisWeek liczba zakończonych treningów od poniedziałku bieżącego tygodnia do dziś.
 * @property minutesThisWeek łączny czas [TrainingSummary.durationSeconds] tygodnia, w pełnych minutach.
 * @property streakDays liczba kolejnych dni z treningiem, kończąca się dzisiaj lub wczoraj.
 * @property lastWorkoutDaysAgo dni od ostatniego treningu; `null`, gdy nie odbyto żadnego.
 */
data class HomeProgress(
    val workoutsThisWeek: Int,
    val minutesThisWeek: Int,
    val streakDays: Int,
    val lastWorkoutDaysAgo: Int?,
)
