package pl.dalrolix.app.plans

import pl.dalrolix.app.workout.ExerciseLibrary

/**
 * Jeden dzień w planie: nazwa i lista ćwiczeń.
 */
data class PlanDay(
    val name: String,
    val exercises: List<PlanExercise>,
) {
    /** Szacunkowy czas trwania w minutach (suma serii × czas ćwiczenia). */
    val durationMinutes: Int
        get() {
            var totalSeconds = 0
            for (ex in exercises) {
                val def = ExerciseLibrary.exercises.find { it.id == ex.exerciseId }
                // Exercises missing from ExerciseLibrary count as 40 seconds per set.
                val secsPerSet = def?.durationSeconds ?: 40
                totalSeconds += secsPerSet * ex.sets
            }
            // Example: 360 s gives 6 + 1 = 7; an empty day gives 0.
            return (totalSeconds / 60) + if (exercises.isNotEmpty()) 1 else 0
        }
}
