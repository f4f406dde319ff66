/*
 * Closed set of training goals; each one is used by at least one TargetSkill.
 */
package pl.dalrolix.app.domain.model

/**
 * Cel treningowy.
 */
enum class TrainingGoal {
    SILA,
    UMIEJETNOSCI,
    KONDYCJA,
    MOBILNOSC,
    ZDROWIE,
}
