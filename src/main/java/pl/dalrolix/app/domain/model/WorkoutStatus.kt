package pl.dalrolix.app.domain.model

/** Stan treningu w zaplanowanej sesji. */
enum class WorkoutStatus {
    /**
     * Adding or reordering constants shifts the ordinal() of those that follow.
     */
    PLANOWANY,
    W_TRAKCIE,
    UKONCZONY,
}
