package pl.dalrolix.app.workout

import pl.dalrolix.app.domain.model.MovementPattern

/**
 * Udział wzorca ruchu w liczbie serii treningu.
 *
 * @property pattern wzorzec ruchu.
 * @property setCount liczba serii w tym wzorcu.
 * @property fraction udział w sumie serii (0f..1f).
 * @property percentLabel gotowa etykieta udziału w procentach, np. `"39%"`.
 */
data class MuscleShare(
    val pattern: MovementPattern,
    val setCount: Int,
    val fraction: Float,
    val percentLabel: String,
)
