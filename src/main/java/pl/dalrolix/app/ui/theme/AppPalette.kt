package pl.dalrolix.app.ui.theme

/**
 * The two visual identities the app ships with.
 *
 * - [MODERN]: light palette on a white canvas.
 * - [CLASSIC]: the original dark palette.
 */
enum class AppPalette(val label: String) {
    /**
     * CLASSIC is declared first, so it has ordinal 0 and leads entries.
     */
    CLASSIC("Classic"),
    MODERN("Modern"),
}
