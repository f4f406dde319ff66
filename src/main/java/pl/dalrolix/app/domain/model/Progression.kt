/*
 * Describes a progression ladder with its target skill and ordered steps.
 */
package pl.dalrolix.app.domain.model

data class Progression(
    val slug: String,
    val name: String,
    val skill: TargetSkill,
    /** Rodzina ruchowa, do której należy drabinka. */
    val movementPattern: MovementPattern,
    val steps: List<ProgressionStep>,
) {
    /**
     * An empty steps list throws IllegalArgumentException, so every instance has at least one
     * step.
     */
    init {
        require(steps.isNotEmpty()) { "Drabinka $slug bez stopni" }
    }
}
