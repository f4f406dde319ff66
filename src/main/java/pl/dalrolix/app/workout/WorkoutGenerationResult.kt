package pl.dalrolix.app.workout

import pl.dalrolix.app.domain.model.GeneratedWorkout

/**
 * Wynik generowania treningu: gotowy trening albo jawna informacja o zbyt
 * małej liczbie ćwiczeń.
 */
sealed interface WorkoutGenerationResult {
    /** Wygenerowany trening. */
    data class Success(val workout: GeneratedWorkout) : WorkoutGenerationResult

    /** Zbyt mało dostępnych ćwiczeń. */
    data class NotEnoughExercises(
        val required: Int,
        val available: Int,
        /** Podpowiedź dla użytkownika. */
        val hint: String,
    ) : WorkoutGenerationResult
}
