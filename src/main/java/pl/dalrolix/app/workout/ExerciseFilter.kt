/*
 * Pairs each filter's display label with the movement pattern it selects; WSZYSTKIE carries a null
 * pattern, which ExerciseCatalogView treats as no restriction.
 */
package pl.dalrolix.app.workout

import pl.dalrolix.app.domain.model.MovementPattern

enum class ExerciseFilter(val label: String, val pattern: MovementPattern?) {
    WSZYSTKIE("Wszystkie", null),
    KLATKA("Klatka", MovementPattern.PUSH),
    PLECY("Plecy", MovementPattern.PULL),
    NOGI("Nogi", MovementPattern.NOGI),
    BRZUCH("Brzuch", MovementPattern.CORE),
    SKILLE("Skille", MovementPattern.SKILL),
    MOBILNOSC("Mobilność", MovementPattern.MOBILNOSC)
}
