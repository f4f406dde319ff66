package pl.dalrolix.app.workout

/**
 * Ćwiczenie w wygenerowanym treningu wraz z planem: serie i powtórzenia.
 */
data class WorkoutExercise(
    val exercise: Exercise,
    val sets: Int,
    val reps: String,
)
