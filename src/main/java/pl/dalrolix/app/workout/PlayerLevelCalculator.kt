/*
 * Turns completed training summaries into a player level: from gives each summary 10 XP per set
 * plus 50 for the workout, then fromXp spends that XP on levels whose cost grows after each step.
 */
package pl.dalrolix.app.workout

import pl.dalrolix.app.domain.model.TrainingSummary

/**
 * Deterministyczny kalkulator poziomu na podstawie liczby treningów i serii.
 */
object PlayerLevelCalculator {
    private const val BASE_LEVEL_COST = 100
    private const val LEVEL_STEP = 50

    private const val XP_PER_SET = 10
    private const val XP_PER_WORKOUT = 50

    fun from(summaries: List<TrainingSummary>): PlayerLevel {
        val xp = summaries.sumOf { s: TrainingSummary ->
            (s.setCount * XP_PER_SET) + XP_PER_WORKOUT
        }
        return fromXp(xp)
    }

    /**
     * Wylicza poziom z łącznej liczby XP; koszt każdego kolejnego poziomu rośnie o [LEVEL_STEP].
     */
    fun fromXp(xp: Int): PlayerLevel {
        require(xp >= 0) { "XP nie moze byc ujemne" }
        var remaining = xp
        var level = 1
        var needed = BASE_LEVEL_COST

        // Example: 250 XP spends 100 to reach level 2 and 150 to reach level 3, leaving 0 of the
        // 200 needed for the next level.
        while (remaining >= needed) {
            remaining -= needed
            level++
            needed += LEVEL_STEP
        }
        // The loop stops only when remaining is below needed, so fraction stays below 1.
        return PlayerLevel(
            level = level,
            xp = xp,
            xpIntoLevel = remaining,
            xpForLevel = needed,
            fraction = remaining.toFloat() / needed,
            label = "$remaining / $needed XP",
        )
    }
}
