/*
 * Draws the profile and settings screen as one scrolling column of cards. Each card turns the
 * user's taps into calls on the callbacks passed in, and the screen saves nothing itself. Name,
 * rest time, hold tempo, accents, narrator choice and units are mirrored in local state, so those
 * controls redraw at once. Palette and experience level are read straight from the parameters, so
 * their selection moves only after the caller passes new values back. The progression,
 * achievements and calendar rows, and the back button, appear only when their callbacks are
 * non-null. Clearing local data takes two steps: a button opens a confirmation dialog, and only
 * its confirm action calls `onClearLocalData`.
 */
package pl.dalrolix.app.ui.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.statusBarsPadding
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.ui.components.ProfileHeader
import pl.dalrolix.app.ui.components.Stat
import pl.dalrolix.app.ui.components.StatRow
import pl.dalrolix.app.ui.components.patternLabel
import pl.dalrolix.app.ui.theme.AppPalette
import pl.dalrolix.app.workout.NarratorVerbosity
import pl.dalrolix.app.workout.PlayerLevel
import pl.dalrolix.app.workout.levelLabel

/**
 * Stateless toward storage: every change leaves through a callback, and the caller decides what to
 * persist and whether to pass the new value back. The nullable callbacks do double duty as feature
 * switches, with null hiding the matching control or, for `onClearLocalData`, disabling it.
 */
@Composable
fun SettingsScreen(
    profile: UserProfile,
    unitsKg: Boolean,
    defaultRestSeconds: Int,
    narratorVerbosity: NarratorVerbosity,
    onSaveProfile: (UserProfile) -> Unit,
    onUnitsChange: (Boolean) -> Unit,
    onDefaultRestChange: (Int) -> Unit,
    onNarratorChange: (NarratorVerbosity) -> Unit,
    holdTimeMultiplier: Float,
    onHoldTimeChange: (Float) -> Unit,
    preferredPatterns: Set<MovementPattern>,
    onPreferredPatternsChange: (Set<MovementPattern>) -> Unit,
    onReloadPlans: () -> Unit,
    onOpenPremium: () -> Unit = {},
    onOpenProgression: (() -> Unit)? = null,
    progressionRoadmapSummary: String? = null,
    onOpenAchievements: (() -> Unit)? = null,
    achievementsSummary: String? = null,
    onOpenCalendar: (() -> Unit)? = null,
    palette: AppPalette = AppPalette.CLASSIC,
    onPaletteChange: (AppPalette) -> Unit = {},
    playerLevel: PlayerLevel,
    homeStats: Triple<String, String, String>,
    onBack: (() -> Unit)? = null,
    onClearLocalData: (() -> Unit)? = null,
) {
    // Each local copy is seeded from its parameter only on first composition, because `remember`
    // has no key. Later values passed in do not reset these fields. Sliders, text field,
    // checkboxes and the narrator choice redraw from these copies right away, without waiting for
    // the caller to pass back updated values.
    var localName by remember { mutableStateOf(profile.displayName) }
    var localRest by remember { mutableStateOf(defaultRestSeconds) }
    var localHoldTime by remember { mutableStateOf(holdTimeMultiplier) }
    var localAccents by remember { mutableStateOf(preferredPatterns) }
    var localVerbosity by remember { mutableStateOf(narratorVerbosity) }
    var localUnitsKg by remember { mutableStateOf(unitsKg) }
    // Pure UI state for the delete dialog and never sent to the caller. The dismiss, cancel and
    // confirm paths all reset it to false.
    var showDeleteConfirmation by remember { mutableStateOf(false) }

    // Modifiers apply outer to inner, so `verticalScroll` wraps the padding and the 16 dp margin
    // scrolls together with the content rather than staying fixed around it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Nagłówek z opcjonalnym przyciskiem wstecz
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The back arrow and its 4 dp gap are drawn together, so when `onBack` is null the
            // title starts flush at the left edge.
            if (onBack != null) {
                IconButton(onClick = onBack) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Wstecz",
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(
                text = "Profil",
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))

        // The header reads `profile.displayName`, not `localName`, so typing in the name field
        // shows up here only after the caller passes back the updated profile.
        ProfileHeader(name = profile.displayName, level = playerLevel)

        Spacer(modifier = Modifier.height(20.dp))
        // `homeStats` is read positionally: first is trainings, second is time, third is series.
        // The strings are shown exactly as given.
        StatRow(
            listOf(
                Stat(homeStats.first, "Treningi", Icons.Default.FitnessCenter),
                Stat(homeStats.second, "Czas", Icons.Default.Timer),
                Stat(homeStats.third, "Serie", Icons.Default.LocalFireDepartment),
            ),
        )

        // Kafel premium
        Spacer(modifier = Modifier.height(24.dp))
        // Always shown; with the default no-op `onOpenPremium` a tap does nothing.
        OutlinedButton(
            onClick = onOpenPremium,
            modifier = Modifier.fillMaxWidth(),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
        ) {
            Text("★ Trening dzisiaj Premium", color = MaterialTheme.colorScheme.primary)
        }

        // Profil
        Spacer(modifier = Modifier.height(24.dp))
        SettingsCard {
            Text("Profil", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            // A save fires on every keystroke, each time as a copy of the `profile` from the
            // latest composition with only the name replaced. Typing "Ola" therefore emits three
            // saves: "O", "Ol" and "Ola". Clearing the field saves an empty name unchanged,
            // because no check runs before `onSaveProfile`.
            OutlinedTextField(
                value = localName,
                onValueChange = {
                    localName = it
                    onSaveProfile(profile.copy(displayName = it))
                },
                label = { Text("Twoje imię") },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // Temat / paleta kolorów
        Spacer(modifier = Modifier.height(16.dp))
        SettingsCard {
            Text("Wygląd", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            Text("Paleta kolorów", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
            Spacer(modifier = Modifier.height(4.dp))
            // There is no local copy here, so the radio marked as selected always follows the
            // `palette` parameter. The whole row and the radio both call `onPaletteChange` with
            // the same entry, so either can be tapped.
            AppPalette.entries.forEach { p ->
                val sel = palette == p
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onPaletteChange(p) }
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = sel, onClick = { onPaletteChange(p) })
                    Column(modifier = Modifier.padding(start = 8.dp)) {
                        Text(
                            p.label,
                            color = if (sel) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        Text(
                            when (p) {
                                AppPalette.CLASSIC -> "Pomarańczowy · klasyka fitnessowa"
                                AppPalette.MODERN  -> "Jasny · fiolet i róż na białym tle"
                            },
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }

        // Poziom doświadczenia
        Spacer(modifier = Modifier.height(16.dp))
        SettingsCard {
            Text("Poziom doświadczenia", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
            Spacer(modifier = Modifier.height(4.dp))
            // The checked level is read from `profile.experienceLevel`, which can differ from the
            // `playerLevel` shown in the header. A tap only emits a profile copy, so the radio
            // changes after the caller passes an updated `profile`.
            ExperienceLevel.entries.forEach { lvl ->
                val sel = profile.experienceLevel == lvl
                // Tapping the level that is already selected still emits a full profile copy, so
                // the caller may receive repeated saves with no change.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSaveProfile(profile.copy(experienceLevel = lvl)) }
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = sel, onClick = { onSaveProfile(profile.copy(experienceLevel = lvl)) })
                    Column(modifier = Modifier.padding(start = 8.dp)) {
                        Text(
                            levelLabel(lvl),
                            color = if (sel) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        }

        // Sygnały dźwiękowe
        Spacer(modifier = Modifier.height(16.dp))
        SettingsCard {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // `weight(1f)` lets the label take all the free width, which pushes the switch to
                // the right edge.
                Text(
                    "Sygnały dźwiękowe",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.weight(1f),
                )
                // No store holds a sound switch: the spoken countdown and cues are the full
                // narrator, so the switch shares the narrator choice below (on = PELNE).
                Switch(
                    checked = localVerbosity == NarratorVerbosity.PELNE,
                    onCheckedChange = {
                        localVerbosity = if (it) NarratorVerbosity.PELNE else NarratorVerbosity.MNIEJ
                        onNarratorChange(localVerbosity)
                    },
                )
            }
        }

        // Jednostki
        Spacer(modifier = Modifier.height(16.dp))
        SettingsCard {
            Text("Jednostki", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            // Each pair maps a unit flag to its label: true is kilograms, false is pounds. The
            // local flag is set before `onUnitsChange` so the radio moves without waiting for the
            // caller.
            listOf(true to "Kilogramy (kg)", false to "Funty (lb)").forEach { (kg, title) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { localUnitsKg = kg; onUnitsChange(kg) }
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Same handler as the row click, so tapping the label or the radio gives the
                    // same result.
                    RadioButton(selected = localUnitsKg == kg, onClick = { localUnitsKg = kg; onUnitsChange(kg) })
                    Text(title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(start = 8.dp))
                }
            }
        }

        // Drabinka progresji
        if (onOpenProgression != null) {
            Spacer(modifier = Modifier.height(16.dp))
            // When `progressionRoadmapSummary` is null, a fixed fallback subtitle is shown. Achievements
            // uses the same pattern.
            NavigationRow(
                title = "Drabinka progresji",
                subtitle = progressionRoadmapSummary ?: "Twoja droga do wybranego skilla",
                onClick = onOpenProgression,
            )
        }

        // Osiągnięcia
        if (onOpenAchievements != null) {
            Spacer(modifier = Modifier.height(16.dp))
            NavigationRow(
                title = "Osiągnięcia",
                subtitle = achievementsSummary ?: "Odznaki za regularność i objętość",
                onClick = onOpenAchievements,
            )
        }

        // Kalendarz
        if (onOpenCalendar != null) {
            Spacer(modifier = Modifier.height(16.dp))
            // Unlike the two rows above, the calendar has no summary parameter, so its subtitle is
            // always the fixed text.
            NavigationRow(
                title = "Kalendarz",
                subtitle = "Które dni zaliczyłeś w tym miesiącu",
                onClick = onOpenCalendar,
            )
        }

        // Timer regeneracji
        Spacer(modifier = Modifier.height(16.dp))
        SettingsCard {
            Text("Timer regeneracji", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            // Reads `localRest`, so the number follows the thumb while it is dragged, before the
            // caller has stored anything.
            Text("${localRest}s między ćwiczeniami", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
            Text(
                "Czas pasywny na oddech i przejście do następnego ćwiczenia.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            // 30..120 with 17 steps gives 19 stops, 5 s apart: (120 - 30) / 18 = 5, so 30, 35, …,
            // 120. `toInt()` truncates the snapped float. `onDefaultRestChange` fires on every drag
            // movement, not only on release.
            Slider(
                value = localRest.toFloat(),
                onValueChange = {
                    localRest = it.toInt()
                    onDefaultRestChange(it.toInt())
                },
                valueRange = 30f..120f,
                steps = 17,
                colors = SliderDefaults.colors(thumbColor = MaterialTheme.colorScheme.primary, activeTrackColor = MaterialTheme.colorScheme.primary),
            )
        }

        // Tempo HOLD
        Spacer(modifier = Modifier.height(16.dp))
        SettingsCard {
            Text("Tempo HOLD", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            // `"%.1f".format` uses the device's default locale, so the decimal separator can be a
            // comma, for example "1,4×".
            Text(
                "Statyczne utrzymania: ${"%.1f".format(localHoldTime)}×",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                "1.0× = idealne, 1.5× = gdy brakuje oddechu.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            // Range 1..2 with 4 steps gives 6 stops, 0.2 apart: 1.0, 1.2, 1.4, 1.6, 1.8, 2.0. The
            // float is passed on as the slider reports it, not rounded. Like the rest slider,
            // `onHoldTimeChange` fires on every drag movement.
            Slider(
                value = localHoldTime,
                onValueChange = {
                    localHoldTime = it
                    onHoldTimeChange(it)
                },
                valueRange = 1f..2f,
                steps = 4,
                colors = SliderDefaults.colors(thumbColor = MaterialTheme.colorScheme.primary, activeTrackColor = MaterialTheme.colorScheme.primary),
            )
        }

        // Ulubione akcenty patternowe
        Spacer(modifier = Modifier.height(16.dp))
        SettingsCard {
            Text("Twoje akcenty", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            Text(
                "Gdy asystent planuje trening, zwiększymy nacisk na wybrane wzorce ruchu.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The accent set is rebuilt with `+` and `-` instead of being mutated in place, so
            // assigning it gives the state holder a new set that differs from the old one and
            // triggers a redraw. Adding a pattern that is already in the set returns an equal set,
            // so no duplicates arise.
            MovementPattern.entries.forEach { pattern ->
                val checked = pattern in localAccents
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The row click toggles based on `checked`, which was read in this
                            // composition. If the pattern was present it is removed; otherwise it
                            // is added.
                            val newSet = if (checked) localAccents - pattern else localAccents + pattern
                            localAccents = newSet
                            onPreferredPatternsChange(newSet)
                        }
                        .padding(vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The checkbox uses the requested state `it` instead of `checked`, but it ends
                    // in the same new set and the same callback as the row click.
                    Checkbox(checked = checked, onCheckedChange = {
                        val newSet = if (it) localAccents + pattern else localAccents - pattern
                        localAccents = newSet
                        onPreferredPatternsChange(newSet)
                    })
                    Text(
                        patternLabel(pattern),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(start = 4.dp),
                    )
                }
            }
        }

        // Narrator verbosity
        Spacer(modifier = Modifier.height(16.dp))
        SettingsCard {
            Text("Szczegółowość narratora", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            // `localVerbosity` is shared with the sound switch above, so flipping the switch moves
            // this radio, and picking a radio here turns the switch on or off.
            NarratorVerbosity.entries.forEach { v ->
                val sel = localVerbosity == v
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The local value is set before the callback so the radio selection
                            // moves immediately, even before the caller passes it back.
                            localVerbosity = v
                            onNarratorChange(v)
                        }
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = sel, onClick = {
                        localVerbosity = v
                        onNarratorChange(v)
                    })
                    Column(modifier = Modifier.padding(start = 8.dp)) {
                        // Only PELNE gets the full-messages texts; any other entry is shown with
                        // the shorter label and description.
                        Text(
                            if (v == NarratorVerbosity.PELNE) "Pełne komunikaty" else "Mniej komunikatów",
                            color = if (sel) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        Text(
                            if (v == NarratorVerbosity.PELNE) "Serie, powtórzenia, następne ćwiczenie i odliczanie" else "Nazwa ćwiczenia i czas odpoczynku",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }

        // Przeładowanie planów
        Spacer(modifier = Modifier.height(24.dp))
        // Calls `onReloadPlans` straight away, with no confirmation step.
        OutlinedButton(onClick = onReloadPlans, modifier = Modifier.fillMaxWidth()) {
            Icon(Icons.Default.Refresh, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text("Przeładuj plany")
        }

        // Usunięcie danych
        Spacer(modifier = Modifier.height(16.dp))
        // A tap only opens the dialog and deletes nothing. When no clear callback is given the
        // button is disabled, so the dialog can never open.
        OutlinedButton(
            onClick = { showDeleteConfirmation = true },
            modifier = Modifier.fillMaxWidth(),
            enabled = onClearLocalData != null,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.error),
        ) {
            // No content description because the button's text already names the action.
            Icon(
                Icons.Default.DeleteForever,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text("Usuń lokalne dane", fontWeight = FontWeight.SemiBold)
        }

        // A bottom gap so the last button does not sit against the screen edge when scrolled to
        // the end.
        Spacer(modifier = Modifier.height(24.dp))
    }

    // Checking `onClearLocalData` for null again lets the compiler smart-cast it, so the confirm
    // lambda can call it directly. The dialog sits outside the Column because it opens in its own
    // window and does not take part in the scrolling layout.
    if (showDeleteConfirmation && onClearLocalData != null) {
        // A tap outside the dialog or the back gesture only hides it. On confirm the flag is
        // cleared before the callback, so the dialog is already set to close whatever the callback
        // then does.
        AlertDialog(
            onDismissRequest = { showDeleteConfirmation = false },
            title = { Text("Usunąć lokalne dane?") },
            text = {
                Text(
                    "Wszystkie zakończone treningi, PR-y, wyniki spamiętywania i postępy zostaną trwale usunięte z tego urządzenia. Nie dotyczy to treści pobranych z katalogu planów.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteConfirmation = false
                    onClearLocalData()
                }) {
                    // The error color marks this as the action that destroys data.
                    Text("Usuń", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteConfirmation = false }) {
                    // Cancel only resets the flag and never calls the clear callback.
                    Text("Anuluj")
                }
            },
        )
    }
}
