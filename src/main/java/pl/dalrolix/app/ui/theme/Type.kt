/*
 * Builds the app's type scale on one variable Inter font, plus two oversized numeric styles.
 * Theme.kt passes Typography to MaterialTheme. TimeDialTextStyle and SessionCountdownTextStyle
 * live outside it, so callers must apply them directly. The large number styles use the "tnum"
 * feature, which gives every digit the same width so changing digits do not shift the layout.
 */
package pl.dalrolix.app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import pl.dalrolix.app.R

/**
 * One font file is registered four times, each with its weight axis pinned, so a FontWeight
 * request selects the matching axis value. Compose resolves unlisted weights by weight matching
 * against these four entries. The opt-in covers the experimental variationSettings parameter.
 */
@OptIn(ExperimentalTextApi::class)
private val Inter = FontFamily(
    Font(R.font.inter_variable, FontWeight.Normal, variationSettings = interWeight(400)),
    Font(R.font.inter_variable, FontWeight.Medium, variationSettings = interWeight(500)),
    Font(R.font.inter_variable, FontWeight.SemiBold, variationSettings = interWeight(600)),
    Font(R.font.inter_variable, FontWeight.Bold, variationSettings = interWeight(700)),
)

/**
 * Only the roles listed here use Inter; the rest keep Material's default styles and font.
 * letterSpacing in sp is an absolute amount, so -0.02.sp tightens the gaps by the same tiny step
 * at any font size.
 */
val Typography = Typography(
    displayLarge = TextStyle(
        fontSize = 56.sp, fontWeight = FontWeight.Bold, fontFamily = Inter,
        fontFeatureSettings = "tnum", letterSpacing = (-0.02).sp,
    ),
    headlineMedium = TextStyle(
        fontSize = 28.sp, fontWeight = FontWeight.Bold, fontFamily = Inter,
        letterSpacing = (-0.01).sp,
    ),
    headlineSmall = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = Inter),
    titleLarge = TextStyle(
        fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = Inter,
        fontFeatureSettings = "tnum",
    ),
    titleMedium = TextStyle(
        fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = Inter,
    ),
    bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = Inter),
    bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = Inter),
    bodySmall = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = Inter),
    labelLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = Inter),
    labelMedium = TextStyle(
        fontSize = 11.sp, fontWeight = FontWeight.Medium, fontFamily = Inter,
        letterSpacing = 0.04.sp,
    ),
    labelSmall = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = Inter),
)

/**
 * Same feature and spacing as displayLarge but larger, at 66sp.
 */
val TimeDialTextStyle = TextStyle(
    fontSize = 66.sp, fontWeight = FontWeight.Bold, fontFamily = Inter,
    fontFeatureSettings = "tnum", letterSpacing = (-0.02).sp,
)

/**
 * The largest style here at 96sp, with the same tabular digits, so the countdown width stays
 * steady as it ticks.
 */
val SessionCountdownTextStyle = TextStyle(
    fontSize = 96.sp, fontWeight = FontWeight.Bold, fontFamily = Inter,
    fontFeatureSettings = "tnum", letterSpacing = (-0.02).sp,
)

// Pins the weight axis of the variable Inter font.
private fun interWeight(weight: Int) = FontVariation.Settings(FontVariation.weight(weight))
