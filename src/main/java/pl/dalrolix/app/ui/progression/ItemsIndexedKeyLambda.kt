/*
 * Derives each item's key by passing its index and the step at that index to key.
 */
package pl.dalrolix.app.ui.progression

import pl.dalrolix.app.domain.model.ProgressionStep

private class ItemsIndexedKeyLambda(
    private val key: ((Int, Any) -> Any),
    private val items: List<ProgressionStep>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items.get(index))
}
