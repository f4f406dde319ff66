package pl.dalrolix.app.ui.home

// Pure cycling/progress logic for the time dial, kept out of the Composable
// so it can be unit-tested on the plain JVM without Compose.
object TimeDialLogic {

    // Cycle to the next option, wrapping around at the end. If `current`
    // isn't in `options` the first option is returned.
    fun next(current: Int, options: List<Int>): Int {
        val index = options.indexOf(current)
        // Throws NoSuchElementException on an empty list.
        if (index < 0) return options.first()
        // For example, [10, 20, 30] with 30 gives (2 + 1) % 3 = 0, so 10.
        return options[(index + 1) % options.size]
    }

    // Sweep progress (0..1) along the option list, independent of the actual
    // minute values. If there isn't more than one option we return 1f
    // (avoiding division by 0 in the formula expecting `options.size - 1`).
    fun progress(current: Int, options: List<Int>): Float {
        if (options.size <= 1) return 1f
        // An unknown value counts as the first option, so its progress is 0.
        val index = options.indexOf(current).coerceAtLeast(0)
        return index.toFloat() / (options.size - 1)
    }
}
