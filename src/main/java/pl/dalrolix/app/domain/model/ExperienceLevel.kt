/*
 * The three tiers that Exercise uses for its difficulty value.
 */
package pl.dalrolix.app.domain.model

enum class ExperienceLevel {
    POCZATKUJACY,
    SREDNIOZAAWANSOWANY,
    ZAAWANSOWANY,
}
