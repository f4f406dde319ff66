/*
 * Wraps the achievements back-arrow composable once, in a composable-lambda instance under a fixed
 * key, so every call to getBackIcon returns that same object.
 */
package pl.dalrolix.app.ui.achievements

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("unused", "UNCHECKED_CAST")
internal object ComposableSingletonsAchievementsScreen {
    /**
     * Built once, on first access to the object; the cast exposes it with the Composer and Int
     * parameters that getBackIcon returns.
     */
    private val backIcon = composableLambdaInstance(
        key = -103482617,
        tracked = false,
        block = AchievementsBackIcon
    ) as Function2<Composer, Int, Unit>

    /**
     * @return the instance of backIcon
     */
    internal fun getBackIcon(): Function2<Composer, Int, Unit> = backIcon
}
