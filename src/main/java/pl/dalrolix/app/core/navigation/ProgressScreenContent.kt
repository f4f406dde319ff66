/*
 * Builds the progress destination from four shared states. Summaries and the chosen range feed
 * ProgressStats.bars, muscle counts feed ProgressStats.muscleShares, and the home stats pass
 * straight through. The range state is both read and written here, so picking a new range updates
 * it, and recomposition then recomputes the bars, label and total.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry

import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.ui.progress.ProgressScreen
import pl.dalrolix.app.workout.ChartRange
import pl.dalrolix.app.workout.ProgressStats

/**
 * Content of the progress destination: chart bars and muscle shares for the
 * selected range, plus the total volume with a label describing the period.
 */
internal class ProgressScreenContent(
    private val progressSummariesState: MutableState<List<TrainingSummary>>,
    private val progressRangeState: MutableState<ChartRange>,
    private val muscleCountsState: MutableState<Map<MovementPattern, Int>>,
    private val homeStatsState: MutableState<Triple<String, String, String>>,
) {
    /**
     * Bars and shares are recomputed on every recomposition and are not remembered. periodVolume
     * is the sum of the bar values: bars of 100 and 250 give 350.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val progressSummaries by progressSummariesState
        val progressRange by progressRangeState
        val muscleCounts by muscleCountsState
        val homeStats by homeStatsState

        val bars = ProgressStats.bars(progressSummaries, progressRange)
        val muscleShares = ProgressStats.muscleShares(muscleCounts)
        val rangeLabel =
            when (progressRange) {
                // This when has no else branch, so it compiles only while it covers every
                // ChartRange value; adding a range means adding a label here.
                ChartRange.TYDZIEN -> "w tym tygodniu"
                ChartRange.MIESIAC -> "w ostatnich 4 tygodniach"
                ChartRange.ROK -> "w ostatnich 12 miesiącach"
            }
        ProgressScreen(
            bars = bars,
            muscleShares = muscleShares,
            selectedRange = progressRange,
            onRangeSelected = { progressRangeState.value = it },
            periodVolume = bars.sumOf { it.value },
            volumeRangeLabel = rangeLabel,
            homeStats = homeStats,
        )
    }
}
