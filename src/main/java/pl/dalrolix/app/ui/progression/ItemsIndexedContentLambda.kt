/*
 * Chooses how each list entry is drawn by comparing its index with the current step: earlier steps
 * are done rows, the current step is a card with progress, and later steps are locked rows.
 */
package pl.dalrolix.app.ui.progression

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.ProgressionStep

private class ItemsIndexedContentLambda(
    private val items: List<ProgressionStep>,
    private val currentIndex: Int,
    private val progress: ProgressionProgress,
    private val isLast: Boolean,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val step: ProgressionStep = items.get(index)
        // With currentIndex 2, indices 0 and 1 are done, 2 is the card, and 3 onward are locked.
        when {
            index < currentIndex -> DoneStepRow(
                index,
                step
            )

            index == currentIndex -> CurrentStepCard(
                index,
                step,
                progress,
                isLast
            )

            else -> LockedStepRow(
                index,
                step
            )
        }
    }
}
