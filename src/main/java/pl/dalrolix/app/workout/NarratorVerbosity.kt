package pl.dalrolix.app.workout

/**
 * Poziom szczegółowości komunikatów narratora treningu.
 */
enum class NarratorVerbosity {
    /** Mniej komunikatów. */
    MNIEJ,

    /** Pełne komunikaty. */
    PELNE,
}
