/*
 * Collects a first-run profile through a name field and four chip groups, then builds a
 * UserProfile and hands it to onSaved. Each answer lives in local remembered state, which survives
 * recomposition but is lost if the screen leaves the composition. Nothing is passed on until the
 * button is pressed. The single-choice groups replace their value on tap, while the equipment
 * group toggles members of a set. ChoiceRow draws every group, and Question supplies the heading
 * and spacing above each one.
 */
package pl.dalrolix.app.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.TargetSkill
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.domain.model.WeightUnit
import pl.dalrolix.app.ui.components.GradientPrimaryButton
import pl.dalrolix.app.workout.equipmentLabel
import pl.dalrolix.app.workout.goalLabel
import pl.dalrolix.app.workout.levelLabel
import pl.dalrolix.app.workout.skillLabel

/** First-run questions; saving hands the built profile to onSaved. */
@Composable
fun OnboardingScreen(onSaved: (UserProfile) -> Unit) {
    var name by remember { mutableStateOf("") }
    var skill by remember { mutableStateOf(TargetSkill.OGOLNA_SPRAWNOSC) }
    var level by remember { mutableStateOf(ExperienceLevel.POCZATKUJACY) }
    // Equipment starts with BRAK selected. Because the toggle can remove that value too, the saved
    // set may be empty.
    var equipment by remember { mutableStateOf(setOf(Equipment.BRAK)) }
    // The default of 3 lies inside the 1 to 7 choices offered further down.
    var weeklyGoal by remember { mutableStateOf(3) }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .statusBarsPadding()
            .padding(16.dp),
    ) {
        Text("Witaj!", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.headlineMedium)
        Text("Powiedz nam coś o sobie", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            label = { Text("Imię") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Question("Twój cel")
        // The goal is not asked for separately; it is read from the chosen skill. The line under
        // the chips shows it, so it updates as soon as another skill is picked.
        ChoiceRow(TargetSkill.entries, { it == skill }, ::skillLabel) { skill = it }
        Text("Cel treningowy: ${goalLabel(skill.goal)}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        Question("Poziom")
        ChoiceRow(ExperienceLevel.entries, { it == level }, ::levelLabel) { level = it }
        Question("Sprzęt")
        // A tap removes a value that is present and adds one that is absent. A new set is built
        // each time, so the state change is noticed and the chips redraw.
        ChoiceRow(Equipment.entries, { it in equipment }, ::equipmentLabel) {
            equipment = if (it in equipment) equipment - it else equipment + it
        }
        Question("Treningi w tygodniu")
        // The numbers 1 to 7 are offered as chips, each labelled with its own digits.
        ChoiceRow((1..7).toList(), { it == weeklyGoal }, { "$it" }) { weeklyGoal = it }
        Spacer(Modifier.height(24.dp))
        // The profile is assembled only at press time, from whatever the state holds then. Rest
        // time and unit are fixed at 60 seconds and kilograms. The name is trimmed, so a name of
        // only spaces is saved as an empty name.
        GradientPrimaryButton(
            onClick = {
                onSaved(
                    UserProfile(
                        goal = skill.goal,
                        experienceLevel = level,
                        availableEquipment = equipment,
                        defaultRestSeconds = 60,
                        weightUnit = WeightUnit.KG,
                        onboardingCompleted = true,
                        targetSkill = skill,
                        displayName = name.trim(),
                        weeklyGoal = weeklyGoal,
                    )
                )
            },
            modifier = Modifier.fillMaxWidth().height(56.dp),
        ) {
            Text("Zapisz i zacznij", style = MaterialTheme.typography.labelLarge)
        }
    }
}

/**
 * Heading for one question, with 16 dp above and 8 dp below, which sets each group apart from the
 * one before.
 */
@Composable
private fun Question(text: String) {
    Spacer(Modifier.height(16.dp))
    Text(text, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
    Spacer(Modifier.height(8.dp))
}

/**
 * A generic chip group. selected decides the checked look for each option, and onClick receives
 * the tapped option. That lets one row serve single choice through equality and multi choice
 * through set membership. FlowRow wraps chips onto new lines once they exceed the width.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun <T> ChoiceRow(options: List<T>, selected: (T) -> Boolean, label: (T) -> String, onClick: (T) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { option ->
            FilterChip(selected = selected(option), onClick = { onClick(option) }, label = { Text(label(option)) })
        }
    }
}
