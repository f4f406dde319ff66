package pl.dalrolix.app.domain.model

/**
 * Szczebel drabinki ruchowej.
 *
 * `exerciseSlug` jest opcjonalny - szczebel może nie mieć powiązanego ćwiczenia.
 */
data class ProgressionStep(
    val name: String,
    val instructions: String,
    val exerciseSlug: String? = null,
    val criterion: AdvanceCriterion,
)
