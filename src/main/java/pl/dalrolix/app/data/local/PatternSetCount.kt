/*
 * Pairs a movement pattern with a set count; it declares no table of its own.
 */
package pl.dalrolix.app.data.local

import pl.dalrolix.app.domain.model.MovementPattern

data class PatternSetCount(
    val movementPattern: MovementPattern,
    val setCount: Int,
)
