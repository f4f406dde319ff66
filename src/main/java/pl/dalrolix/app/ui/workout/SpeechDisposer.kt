/*
 * Shuts down the speech controller when the Compose effect that returned this result leaves
 * composition.
 */
package pl.dalrolix.app.ui.workout

import androidx.compose.runtime.DisposableEffectResult
import pl.dalrolix.app.workout.SpeechController

private class SpeechDisposer(
    private val speech: SpeechController,
) : DisposableEffectResult {
    override fun dispose() {
        speech.shutdown()
    }
}
