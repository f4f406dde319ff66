/*
 * Closed set of movement families; each Progression stores exactly one.
 */
package pl.dalrolix.app.domain.model

/**
 * Rodzina ruchowa ćwiczenia.
 */
enum class MovementPattern {
    PUSH,
    PULL,
    NOGI,
    CORE,
    SKILL,
    MOBILNOSC,
}
