package pl.dalrolix.app.ui.achievements

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("unused", "UNCHECKED_CAST")
internal object ComposableSingletonsAchievementsScreen {
    /**
     * Created once and shared, so every getter call returns this same instance under this key.
     */
    private val lambda1 = composableLambdaInstance(
        key = -103482617,
        tracked = false,
        block = AchievementsScreenLambda1
    ) as Function2<Composer, Int, Unit>

    /**
     * @return the instance of lambda1
     */
    internal fun getLambda_1(): Function2<Composer, Int, Unit> = lambda1
}
