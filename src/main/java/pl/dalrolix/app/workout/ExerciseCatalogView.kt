package pl.dalrolix.app.workout

import java.text.Collator
import java.util.Locale

import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.Exercise

object ExerciseCatalogView {
    /** Pełna lista ćwiczeń odfiltrowana po wzorcu ruchu i posortowana po polskiej nazwie. */
    fun filter(exercises: List<Exercise>, filter: ExerciseFilter): List<Exercise> {
        // The Polish collator places Ś right after S, whereas plain code-point order would push it
        // past Z.
        val collator = Collator.getInstance(Locale("pl", "PL"))
        // A null pattern disables filtering, so exercises without a movement pattern appear only
        // under that filter.
        return exercises.filter { filter.pattern == null || it.movementPattern == filter.pattern }
            .sortedWith { a, b -> collator.compare(a.name, b.name) }
    }

    /**
     * Filtry, dla których istnieje co najmniej jedno ćwiczenie o danym wzorcu ruchu;
     * filtr bez wzorca ("Wszystkie") jest dostępny zawsze.
     */
    fun availableFilters(exercises: List<Exercise>): List<ExerciseFilter> {
        // The result keeps enum declaration order, so the pattern-less filter always stays first.
        return ExerciseFilter.entries.filter { filter -> filter.pattern == null || exercises.any { it.movementPattern == filter.pattern } }
    }

    /**
     * Znacznik powtórzeń lub czasu trwania z trudnością (np. "12 powt. · Początkujący").
     * Czas trwania przysłania liczbę powtórzeń tylko wtedy, gdy ruch jest czasowy.
     */
    fun metaLabel(exercise: Exercise): String {
        // Timed exercises never fall back to reps, so a missing duration leaves only the
        // difficulty.
        val repsOrTime = when {
            exercise.isTimed -> exercise.defaultDurationSeconds?.let { "$it s" }
            exercise.defaultRepRange != null -> {
                val range = exercise.defaultRepRange!!
                // Equal bounds collapse: 10..10 gives "10 powt.", while 8..12 gives "8-12 powt.".
                if (range.first == range.last) "${range.first} powt." else "${range.first}-${range.last} powt."
            }
            else -> null
        }
        // listOfNotNull drops a missing part, so no stray " · " separator is left.
        return listOfNotNull(repsOrTime, difficultyLabel(exercise.difficulty)).joinToString(" · ")
    }

    fun difficultyLabel(level: ExperienceLevel): String = when (level) {
        ExperienceLevel.POCZATKUJACY -> "Początkujący"
        ExperienceLevel.SREDNIOZAAWANSOWANY -> "Średni"
        ExperienceLevel.ZAAWANSOWANY -> "Zaawansowany"
    }
}
