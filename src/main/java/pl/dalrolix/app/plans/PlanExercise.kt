package pl.dalrolix.app.plans

/**
 * Jedno ćwiczenie w planie: ID ćwiczenia + domyślna liczba serii i powtórzeń.
 */
data class PlanExercise(
    val exerciseId: String,
    val sets: Int,
    val reps: String,
)
