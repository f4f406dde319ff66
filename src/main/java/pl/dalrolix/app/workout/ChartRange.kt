/*
 * The time spans a chart can cover, each with a Polish display label.
 */
package pl.dalrolix.app.workout

enum class ChartRange(val label: String) {
    TYDZIEN("Tydzień"),
    MIESIAC("Miesiąc"),
    ROK("Rok"),
}
