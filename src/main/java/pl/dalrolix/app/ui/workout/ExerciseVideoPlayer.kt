package pl.dalrolix.app.ui.workout

import android.net.Uri
import android.widget.VideoView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The exercise's video in the framework's VideoView, looping. It plays while [playing] is true and
 * pauses otherwise; [muted] silences its sound. A new url replaces the video in the same view.
 */
@Composable
fun ExerciseVideoPlayer(
    url: String,
    modifier: Modifier,
    muted: Boolean,
    playing: Boolean,
) {
    AndroidView(
        factory = { context -> VideoView(context) },
        modifier = modifier,
        update = { view ->
            view.setOnPreparedListener { player ->
                player.isLooping = true
                if (muted) player.setVolume(0f, 0f)
            }
            if (view.tag != url) {
                view.tag = url
                view.setVideoURI(Uri.parse(url))
            }
            // Before the video is prepared, VideoView keeps the wanted state and applies it then.
            if (playing) view.start() else view.pause()
        },
        onRelease = { view -> view.stopPlayback() },
    )
}
