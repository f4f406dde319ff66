/*
 * Speaks Polish text through Android text-to-speech. The engine starts asynchronously, and until
 * its callback reports success, speak buffers the texts. The callback then plays them in request
 * order with QUEUE_ADD. After shutdown releases the engine, speak only buffers again.
 */
package pl.dalrolix.app.workout

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

class SpeechController(context: Context) {
    private var engine: TextToSpeech? = null
    private var isReady = false
    // Texts requested before the engine finished initializing; spoken once it is ready.
    private val pendingBeforeReady = mutableListOf<String>()

    init {
        engine = TextToSpeech(context.applicationContext) { status ->
            if (status == TextToSpeech.SUCCESS) {
                engine?.language = Locale("pl", "PL")
                isReady = true
                pendingBeforeReady.forEach { it.speakNow() }
                pendingBeforeReady.clear()
            }
        }
    }

    fun speak(text: String) {
        if (!isReady) {
            pendingBeforeReady.add(text)
            return
        }
        text.speakNow()
    }

    fun shutdown() {
        pendingBeforeReady.clear()
        engine?.stop()
        engine?.shutdown()
        engine = null
        isReady = false
    }

    private fun String.speakNow() {
        // The utterance id is the text's hash code, so identical texts share an id.
        engine?.speak(this, TextToSpeech.QUEUE_ADD, null, hashCode().toString())
    }
}
