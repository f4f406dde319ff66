/*
 * Sets paired with exactly one of repetitions or seconds; init also rejects non-positive sets or
 * successfulSessions.
 */
package pl.dalrolix.app.domain.model

data class AdvanceCriterion(
    val sets: Int,
    val repetitions: Int? = null,
    val seconds: Int? = null,
    val successfulSessions: Int = 2,
) {
    init {
        require((repetitions == null) != (seconds == null)) { "Kryterium: albo powtorzenia, albo sekundy" }
        require(sets > 0 && successfulSessions > 0)
    }
}
