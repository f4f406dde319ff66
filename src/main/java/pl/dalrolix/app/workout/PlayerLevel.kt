package pl.dalrolix.app.workout

/**
 * Poziom ćwiczącego wyliczony z sumy XP.
 *
 * @property level bieżący poziom (od 1).
 * @property xp łączna liczba XP.
 * @property xpIntoLevel XP zebrane w bieżącym poziomie.
 * @property xpForLevel XP potrzebne do przejścia na kolejny poziom.
 * @property fraction postęp w bieżącym poziomie (0f..1f).
 * @property label etykieta do UI, np. `"105 / 200 XP"`.
 */
data class PlayerLevel(
    val level: Int,
    val xp: Int,
    val xpIntoLevel: Int,
    val xpForLevel: Int,
    val fraction: Float,
    val label: String,
)
