/*
 * Validates the input for one finished set, accepting a rep count, a rep range or a duration.
 */
package pl.dalrolix.app.workout

object WorkoutSessionState {
    /** Zakres powtórzeń, np. "12-15"; pierwsza grupa to dolna granica. */
    private val repRange = Regex("^(\\d+)\\s*-\\s*\\d+$")

    /**
     * Returns null for reps or duration of zero or less, or when both are absent. Unparseable reps
     * text counts as absent, so "abc" with 30 seconds gives SetInput(null, 30).
     */
    fun parseSetResult(
        repetitions: String,
        durationSeconds: Int?
    ): SetInput? {
        val repetitionValue = parseRepetitions(repetitions)
        if (repetitionValue != null && repetitionValue <= 0) return null
        if (durationSeconds != null && durationSeconds <= 0) return null
        if (repetitionValue == null && durationSeconds == null) return null
        return SetInput(repetitionValue, durationSeconds)
    }

    private fun parseRepetitions(reps: String): Int? {
        val normalizedReps = reps.trim()
        if (normalizedReps.isEmpty()) return null
        // For example, " 12 - 15 " is trimmed, matches the range and yields 12. "-5" does not
        // match the range, parses to -5, and is then rejected.
        val matchRange = repRange.find(normalizedReps)
        if (matchRange != null) {
            // Dla zakresu bierzemy dolną granicę.
            return matchRange.groupValues[1].toIntOrNull()
        }
        return normalizedReps.toIntOrNull()
    }
}
