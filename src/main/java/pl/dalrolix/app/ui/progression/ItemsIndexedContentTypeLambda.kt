package pl.dalrolix.app.ui.progression

import pl.dalrolix.app.domain.model.ProgressionStep

private class ItemsIndexedContentTypeLambda(
    private val items: List<ProgressionStep>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is still read so an out-of-range index fails here
        items.get(index)
        // The content type is always null, so every row shares one type.
        return null
    }
}
