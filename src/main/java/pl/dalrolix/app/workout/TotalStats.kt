/*
 * Turns summaries into three display strings: count, total duration and total sets. Seconds are
 * floored to whole minutes, e.g. 7,350 s gives 122 minutes, shown as 2h 2m.
 */
package pl.dalrolix.app.workout

import pl.dalrolix.app.domain.model.TrainingSummary

object TotalStats {
    fun from(summaries: List<TrainingSummary>): Triple<String, String, String> {
        val totalMinutes = summaries.sumOf { it.durationSeconds } / 60
        val h = totalMinutes / 60
        val m = totalMinutes % 60
        val dur = if (h > 0) "${h}h ${m}m" else "${m}m"
        return Triple(summaries.size.toString(), dur, summaries.sumOf { it.setCount }.toString())
    }
}
