/*
 * Runs one workout session on screen. It walks through the plan's exercises set by set, counts
 * rest down between sets, narrates through a speech controller and reports progress to the caller
 * through suspend callbacks. Position is kept in Compose state (exercise index, set index, rest
 * seconds, pause flag, rep total), and that state starts from the initial parameters so a session
 * can resume where it stopped. A tap on the set button moves the position forward at once and then
 * saves in a coroutine. Rest ticking, reporting of pause and rest, and the end of the workout all
 * follow from those state writes through keyed effects, while ExerciseNameText shrinks a name that
 * does not fit.
 */
package pl.dalrolix.app.ui.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.dalrolix.app.ui.components.ProgressRing
import pl.dalrolix.app.ui.components.SessionAtmosphericBackground
import pl.dalrolix.app.ui.components.SessionBottomPanel
import pl.dalrolix.app.ui.components.SessionPill
import pl.dalrolix.app.ui.components.SessionScrim
import pl.dalrolix.app.ui.components.readableOnPhotoShadow
import pl.dalrolix.app.ui.theme.SessionCountdownTextStyle
import pl.dalrolix.app.workout.ActiveSessionDisplay
import pl.dalrolix.app.workout.AudioNarrator
import pl.dalrolix.app.workout.NarratorVerbosity
import pl.dalrolix.app.workout.RestTimerState
import pl.dalrolix.app.workout.SessionZone
import pl.dalrolix.app.workout.SpeechController
import pl.dalrolix.app.workout.WorkoutExercise
import pl.dalrolix.app.workout.WorkoutPlan

/**
 * Hosts the whole session. The caller supplies the plan and the resume values, and receives set
 * saves, exercise replacement, pause and rest changes, finish and cancel through callbacks.
 * restSeconds is both the rest length started after a set and the denominator of the rest ring, so
 * zero starts no countdown and draws an empty ring. onFinish receives the planned set count, not
 * the number of sets that were actually saved.
 */
@Composable
fun ActiveWorkoutScreen(
    plan: WorkoutPlan,
    restSeconds: Int,
    narratorVerbosity: NarratorVerbosity = NarratorVerbosity.PELNE,
    initialExerciseIndex: Int = 0,
    initialSetIndex: Int = 0,
    initialTotalReps: Int = 0,
    initialWorkoutPaused: Boolean = false,
    initialRemainingRest: Int = 0,
    onSessionChange: suspend (paused: Boolean, restRemaining: Int) -> Unit,
    onReplaceExercise: suspend (position: Int) -> Boolean,
    onSaveSet: suspend (reps: String, position: Int, setIndex: Int, repsActual: Int?) -> Boolean,
    onFinish: (totalSets: Int, totalReps: Int) -> Unit,
    onCancel: () -> Unit
) {
    // exerciseIndex can run one past the last exercise, and that value means the workout is done
    // and selects the completion view. setIndex is zero-based within the current exercise.
    var exerciseIndex by remember { mutableIntStateOf(initialExerciseIndex) }
    var setIndex by remember { mutableIntStateOf(initialSetIndex) }
    // Seconds of rest left. Above zero, the tick effect counts it down, and it also feeds the rest
    // ring and ActiveSessionDisplay.
    var remainingRest by remember { mutableIntStateOf(initialRemainingRest) }
    var isWorkoutPaused by remember { mutableStateOf(initialWorkoutPaused) }
    // Sum of reps from sets whose save succeeded, starting from the resumed total.
    var totalReps by remember { mutableIntStateOf(initialTotalReps) }
    // Disables the set button while a save runs, so a second tap cannot start a second save of the
    // same position.
    var isSaving by remember { mutableStateOf(false) }
    // One error line shared by failed set saves and failed replacements; each new set tap clears
    // it.
    var saveError by remember { mutableStateOf<String?>(null) }
    var isReplacing by remember { mutableStateOf(false) }
    // Exercise passed to ActiveSessionDisplay as the next one during rest. It holds the same
    // exercise between sets and the following exercise after a last set, and it is cleared when
    // rest reaches zero or is skipped.
    var upcomingExercise by remember { mutableStateOf<WorkoutExercise?>(null) }
    // Keyed on exerciseIndex, so moving to another exercise drops the instruction overlay at once.
    var instructionTapped by remember(exerciseIndex) { mutableStateOf(false) }
    // Scope for the save and replace coroutines started from click handlers.
    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    // Created once for the screen's lifetime and shut down by the effect below when the screen
    // leaves composition.
    val speech = remember { SpeechController(context) }
    DisposableEffect(Unit) {
        onDispose { speech.shutdown() }
    }

    val exercises = plan.exercises
    // Example: exercises with 3, 4 and 2 sets give 9 planned sets.
    val totalSetsPlanned = exercises.sumOf { it.sets }
    // Adds the sets of all earlier exercises to the sets done in the current one. With sets 3, 4,
    // 2, exerciseIndex 1 and setIndex 2 this is 3 + 2 = 5, shown as "5 / 9". After the final set,
    // exerciseIndex equals exercises.size, so take() covers every exercise and the count reaches
    // the total.
    val completedSetsPlanned = exercises.take(exerciseIndex).sumOf { it.sets } + setIndex

    // Writing remainingRest changes a key of this effect, so Compose cancels this run at
    // its next suspension and starts a new one. Each new run first waits a full second, which
    // keeps ticks one second apart.
    LaunchedEffect(remainingRest, isWorkoutPaused) {
        // Pausing changes the other key, which cancels the running loop; nothing restarts until
        // resume, and the rest then continues from the value it had.
        if (remainingRest > 0 && !isWorkoutPaused) {
            delay(1000)
            while (true) {
                // The decrement rule lives in RestTimerState.tick, which also receives the pause
                // flag.
                remainingRest = RestTimerState.tick(remainingRest, isWorkoutPaused)
                // When restCountdown returns null for a second, nothing is spoken for it.
                AudioNarrator.restCountdown(remainingRest, narratorVerbosity)?.let { speech.speak(it) }
                if (remainingRest <= 0 || isWorkoutPaused) break
                delay(1000)
            }
        }
        // Runs when rest ends, whether it was counted down or skipped, and also on a first run
        // with no resumed rest. The next-exercise label therefore never outlives rest.
        if (remainingRest == 0) upcomingExercise = null
    }

    // Reports every change of pause or remaining rest, which during rest means once a second. A
    // change that arrives while onSessionChange is still suspended cancels that call and starts a
    // new one with the fresh values.
    LaunchedEffect(isWorkoutPaused, remainingRest) {
        onSessionChange(isWorkoutPaused, remainingRest)
    }

    // Hides the instruction overlay 6 s after a tap. A further tap while the overlay shows does
    // not extend it, because the key is already true.
    LaunchedEffect(instructionTapped) {
        if (instructionTapped) {
            delay(6_000)
            instructionTapped = false
        }
    }

    // Null once exerciseIndex has moved past the last exercise, which switches the screen to the
    // completion view.
    val currentExercise = exercises.getOrNull(exerciseIndex)
    // Read during composition, so the set button's onClick still sees the value for the exercise
    // the set belongs to, even after it advances exerciseIndex.
    val isLastExercise = exerciseIndex == exercises.lastIndex

    // Announces each exercise when its index changes, including the first or resumed one at entry.
    // Nothing is spoken when the index is past the end. A replacement does not change
    // exerciseIndex on this screen, so it triggers no new announcement.
    LaunchedEffect(exerciseIndex) {
        currentExercise?.let {
            speech.speak(
                AudioNarrator.exerciseStart(
                    it,
                    exerciseNumber = exerciseIndex + 1,
                    totalExercises = exercises.size,
                    verbosity = narratorVerbosity
                )
            )
        }
    }

    // Layers from back to front: video or background, then scrim, then the content column.
    // maxHeight decides whether the compact sizes are used.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Przy niskim oknie używamy kompaktowych rozmiarów.
        val compactLayout = maxHeight < 640.dp

        // The muted video is told to stop playing whenever the workout is paused.
        val videoUrl = exercises.getOrNull(exerciseIndex)?.exercise?.videoUrl
        if (videoUrl != null) {
            ExerciseVideoPlayer(
                url = videoUrl,
                modifier = Modifier.fillMaxSize(),
                muted = true,
                playing = !isWorkoutPaused
            )
        } else {
            SessionAtmosphericBackground()
        }

        // Drawn above the video or background, with its look depending on the pause flag.
        SessionScrim(paused = isWorkoutPaused)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            // Top bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel calls onCancel directly, with no confirmation and no save.
                IconButton(onClick = onCancel, modifier = Modifier.size(56.dp)) {
                    Icon(Icons.Default.Close, contentDescription = "Zakończ trening")
                }

                Spacer(modifier = Modifier.weight(1f))

                // The pill shows planned progress, and the semantics block gives screen readers a
                // full sentence instead of the slash form.
                SessionPill(
                    text = "$completedSetsPlanned / $totalSetsPlanned serii",
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription =
                            "Ukończono $completedSetsPlanned z $totalSetsPlanned serii"
                    }
                )

                Spacer(modifier = Modifier.weight(1f))

                // Toggling pause restarts the rest effect, is reported through onSessionChange and
                // disables the set button while paused.
                IconButton(
                    onClick = { isWorkoutPaused = !isWorkoutPaused },
                    modifier = Modifier.size(56.dp)
                ) {
                    Icon(
                        imageVector = if (isWorkoutPaused) Icons.Default.PlayArrow else Icons.Default.Pause,
                        contentDescription = if (isWorkoutPaused) "Wznów" else "Wstrzymaj"
                    )
                }
            }

            // Completion view, shown once the exercise index has moved past the plan.
            if (currentExercise == null) {
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "Ukończono wszystkie ćwiczenia!",
                    style = MaterialTheme.typography.headlineMedium.copy(shadow = readableOnPhotoShadow),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
                )
                Spacer(modifier = Modifier.weight(1f))
                SessionBottomPanel {
                    // Passes the planned set count and the reps counted from successful saves.
                    Button(
                        onClick = { onFinish(totalSetsPlanned, totalReps) },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text("Zakończ trening")
                    }
                }
            } else {
                // ActiveSessionDisplay turns the exercise, the remaining rest and the next
                // exercise into the zone, name, big text and next label that this branch draws.
                val zone = ActiveSessionDisplay.build(
                    exercise = currentExercise,
                    remainingRestSeconds = remainingRest,
                    nextExercise = upcomingExercise
                )
                // The rest view is chosen from the zone, not from remainingRest directly. It
                // switches the ring's source, the rest label and the bottom buttons.
                val isResting = zone.zone == SessionZone.ODPOCZYNEK

                Spacer(modifier = Modifier.weight(1f))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    SessionPill(
                        text = "Ćwiczenie ${exerciseIndex + 1} / ${exercises.size}  ·  Seria ${setIndex + 1} / ${currentExercise.sets}"
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // Nazwa ćwiczenia
                    ExerciseNameText(zone.exerciseName)

                    Spacer(modifier = Modifier.height(4.dp))

                    // Countdown / rep display
                    val density = LocalDensity.current
                    // Read so that the countdown size below can undo the system text scaling.
                    val fontScale = density.fontScale
                    // Compact windows use a fixed 72 as the base size; otherwise the theme's
                    // countdown size is used.
                    val baseFontSize = if (compactLayout) 72f else SessionCountdownTextStyle.fontSize.value

                    // Progress ring (timer or rep progress)
                    val ringProgress = when {
                        // The rest ring drains from full. For example, restSeconds 60 with 45 left
                        // gives 0.75. A restSeconds of zero avoids the division and gives 0.
                        isResting -> if (restSeconds > 0) {
                            remainingRest.toFloat() / restSeconds
                        } else 0f
                        // Outside rest, the ring shows the sets done in this exercise: setIndex 1
                        // of 4 sets gives 0.25. An exercise with zero planned sets gives 0.
                        currentExercise.sets > 0 -> setIndex.toFloat() / currentExercise.sets
                        else -> 0f
                    }
                    // The countdown text below uses the same colour as the ring.
                    val ringColor = if (zone.zone == SessionZone.PRACA)
                        MaterialTheme.colorScheme.primaryContainer
                    else
                        MaterialTheme.colorScheme.tertiaryContainer

                    ProgressRing(
                        progress = ringProgress,
                        brush = SolidColor(ringColor),
                        strokeWidth = 10.dp,
                        size = if (compactLayout) 200.dp else 260.dp
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center,
                            modifier = Modifier.padding(16.dp)
                        ) {
                            // Dividing by fontScale cancels the user's text scaling. At fontScale
                            // 1.3 the size becomes 72 / 1.3 ≈ 55.4 sp, which renders as large as
                            // 72 sp at scale 1. The text stays on one line clipped at 170 dp, so
                            // long values are cut rather than wrapped.
                            Text(
                                text = zone.bigText,
                                style = TextStyle(
                                    // Licznik nie rośnie razem ze skalą czcionki systemu
                                    fontSize = (baseFontSize / fontScale).sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    shadow = readableOnPhotoShadow
                                ),
                                color = ringColor,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                softWrap = false,
                                overflow = TextOverflow.Clip,
                                modifier = Modifier
                                    .widthIn(max = 170.dp)
                            )
                            // The plain rest label appears only when there is no next-exercise
                            // label to show.
                            if (isResting && zone.nextLabel == null) {
                                Text(
                                    text = "Odpoczynek",
                                    style = MaterialTheme.typography.titleMedium.copy(
                                        shadow = readableOnPhotoShadow
                                    ),
                                    color = MaterialTheme.colorScheme.onSurface
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    // Następne ćwiczenie
                    Text(
                        text = zone.nextLabel.orEmpty(),
                        style = MaterialTheme.typography.bodyLarge.copy(shadow = readableOnPhotoShadow),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.fillMaxWidth()
                    )

                    // This notice only explains the pause; saving is actually blocked by the set
                    // button's enabled flag.
                    if (isWorkoutPaused) {
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = "Trening wstrzymany. Wznów, aby zapisać kolejną serię.",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                shadow = readableOnPhotoShadow
                            ),
                            color = MaterialTheme.colorScheme.onSurface,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }

                Spacer(modifier = Modifier.weight(1f))

                // Action buttons
                SessionBottomPanel {
                    // During rest the only action is skipping it. The set and replace buttons
                    // return when the zone leaves rest.
                    if (isResting) {
                        // Zeroing remainingRest restarts the tick effect with nothing to count,
                        // and the next exercise is cleared at once rather than waiting for that
                        // effect.
                        OutlinedButton(
                            onClick = {
                                remainingRest = 0
                                upcomingExercise = null
                            },
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(vertical = if (compactLayout) 12.dp else 16.dp),
                            colors = ButtonDefaults.outlinedButtonColors(
                                containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.85f),
                                contentColor = MaterialTheme.colorScheme.onSurface
                            )
                        ) {
                            Icon(Icons.Default.SkipNext, contentDescription = null)
                            Spacer(modifier = Modifier.width(8.dp))
                            Text("Pomiń odpoczynek", style = MaterialTheme.typography.bodyMedium)
                        }
                    } else {
                        Column(modifier = Modifier.fillMaxWidth()) {
                        // Wykonaj serię
                        Button(
                            onClick = {
                                val reps = currentExercise.reps
                                val prevIndex = exerciseIndex
                                val prevSet: Int
                                val usedReps: Int?
                                val isLastSet = setIndex + 1 >= currentExercise.sets
                                if (isLastSet) {
                                    // Last set of this exercise: the position moves to set 0 of
                                    // the following index, while the save below uses prevIndex and
                                    // prevSet captured before the move.
                                    prevSet = setIndex
                                    // reps is text, so a non-numeric value gives null, which is
                                    // sent to onSaveSet as repsActual.
                                    usedReps = reps.toIntOrNull()
                                    exerciseIndex += 1
                                    setIndex = 0
                                    if (isLastExercise) {
                                        isWorkoutPaused = false
                                    } else {
                                        // Rest starts between exercises but not after the last
                                        // one, where onFinish is called once its set is saved.
                                        remainingRest = restSeconds
                                        // exerciseIndex has already advanced, so this picks the
                                        // following exercise to show as next during rest.
                                        upcomingExercise = exercises.getOrNull(exerciseIndex)
                                    }
                                } else {
                                    // Middle set: the position stays on this exercise, a rest
                                    // starts and the same exercise is shown as next.
                                    prevSet = setIndex
                                    usedReps = reps.toIntOrNull()
                                    setIndex += 1
                                    remainingRest = restSeconds
                                    upcomingExercise = currentExercise
                                }
                                isSaving = true
                                saveError = null
                                scope.launch {
                                    // The position has already advanced before this runs, so a
                                    // failed save leaves the screen on the next set, and the error
                                    // text is the only sign of the failure.
                                    val ok = try {
                                        // The set number is sent one-based, so the first set is
                                        // saved as 1.
                                        onSaveSet(reps, prevIndex, prevSet + 1, usedReps)
                                    } catch (_: Exception) {
                                        false
                                    }
                                    isSaving = false
                                    if (ok) {
                                        // totalReps counts only sets whose save returned true. A
                                        // thrown exception is treated the same as false. A timed
                                        // set ("40 s") adds no reps.
                                        totalReps += usedReps ?: 0
                                    } else {
                                        saveError = "Nie zapisano serii - rozejrzyj się i spróbuj ponownie."
                                    }
                                    // Finishing waits for the last set's save, so the total counts
                                    // it and leaving the screen can't cancel it.
                                    if (isLastSet && isLastExercise) onFinish(totalSetsPlanned, totalReps)
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(vertical = if (compactLayout) 12.dp else 16.dp),
                            enabled = !isWorkoutPaused && !isSaving
                        ) {
                            Icon(Icons.Default.CheckCircle, contentDescription = null)
                            Spacer(modifier = Modifier.width(8.dp))
                            // The label shows the reps text as the plan holds it, so a timed value
                            // appears unchanged.
                            Text(
                                text = if (isSaving) "Zapisuję..." else "Wykonaj serię (${currentExercise.reps} powt.)",
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }

                        // Shows the latest error from either a set save or a replacement.
                        saveError?.let {
                            Spacer(modifier = Modifier.height(6.dp))
                            Text(
                                text = it,
                                style = MaterialTheme.typography.bodySmall.copy(
                                    shadow = readableOnPhotoShadow
                                ),
                                color = MaterialTheme.colorScheme.error,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // Zamień ćwiczenie
                        OutlinedButton(
                            onClick = {
                                if (!isReplacing) {
                                    // The flag blocks re-entry both here and through the button's
                                    // enabled state, so only one replacement runs at a time.
                                    isReplacing = true
                                    scope.launch {
                                        // Passes the exercise's index in the plan.
                                        val ok = onReplaceExercise(exerciseIndex)
                                        isReplacing = false
                                        // A successful replacement changes nothing on this screen
                                        // itself; only a failure writes the shared error line.
                                        if (!ok) saveError = "Nie udało się zamienić ćwiczenia"
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(vertical = if (compactLayout) 10.dp else 12.dp),
                            colors = ButtonDefaults.outlinedButtonColors(
                                containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.85f),
                                contentColor = MaterialTheme.colorScheme.onSurface
                            ),
                            enabled = !isReplacing
                        ) {
                            Icon(Icons.Default.Refresh, contentDescription = null)
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = if (isReplacing) "Zamieniam..." else "Zamień ćwiczenie",
                                style = MaterialTheme.typography.bodySmall
                            )
                        }

                        // ── Instrukcja ze zdjęcia przez TTS ──
                        val instructionUrl = currentExercise.exercise.videoUrl
                        // The instruction button appears only for exercises that have a
                        // video to show.
                        if (instructionUrl != null) {
                            Spacer(modifier = Modifier.height(8.dp))
                            Column(modifier = Modifier.fillMaxWidth()) {
                                // A tap both reads the description aloud and shows the overlay for
                                // 6 s.
                                TextButton(
                                    onClick = {
                                        instructionTapped = true
                                        speech.speak(currentExercise.exercise.description)
                                    },
                                    contentPadding = PaddingValues(6.dp),
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    Text(
                                        text = "\u261D  Instrukcja wykonania",
                                        style = MaterialTheme.typography.labelSmall,
                                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                                    )
                                }
                                // The overlay uses the same videoUrl as its image. It stays
                                // visible while instructionTapped is true, which the effect above
                                // resets after 6 s or when the exercise changes.
                                if (instructionTapped) {
                                    InstructionReadOverlay(
                                        imageUrl = instructionUrl,
                                        caption = currentExercise.exercise.description,
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                }
                            }
                        }
                    }
                    }
                }
            }
        }
    }
}

/**
 * Draws the exercise name at 34 sp over at most two lines and drops to 28 sp once a layout reports
 * visual overflow. The flag is keyed on text, so each new name starts again at 34 sp. The guard
 * only moves the flag from false to true, so if 28 sp still overflows the name stays at that size
 * with an ellipsis instead of switching back and forth.
 */
@Composable
private fun ExerciseNameText(text: String) {
    // Po wykryciu przepełnienia nazwa przechodzi na mniejszą czcionkę
    var wouldOverflow by remember(text) { mutableStateOf(false) }
    Text(
        text = text,
        style = MaterialTheme.typography.headlineMedium.copy(
            shadow = readableOnPhotoShadow,
            fontSize = if (wouldOverflow) 28.sp else 34.sp
        ),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = { result ->
            if (!wouldOverflow && result.hasVisualOverflow) wouldOverflow = true
        },
        modifier = Modifier.fillMaxWidth()
    )
}
