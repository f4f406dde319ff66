/*
 * The three values a GeneratedWorkout can store as its energyLevel.
 */
package pl.dalrolix.app.domain.model

enum class EnergyLevel { NISKI, SREDNI, WYSOKI }
