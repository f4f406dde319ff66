/*
 * The outcome of a finished set; repetitions and weight in kilograms may be null.
 */
package pl.dalrolix.app.workout

data class CompletedSetResult(
    val repetitions: Int?,
    val weightKg: Double?,
)
