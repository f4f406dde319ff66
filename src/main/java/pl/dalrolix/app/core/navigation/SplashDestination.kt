/*
 * Shows the splash screen; once it finishes, it routes to home or onboarding depending on whether
 * a profile exists, and removes the splash from the back stack.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.ui.splash.SplashScreen

internal class SplashDestination(
    private val navController: NavHostController,
    private val profile: MutableState<UserProfile?>,
) {
    @Composable
    fun AnimatedContentScope.RenderScreen(@Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry) {
        SplashScreen(
            onFinished = remember(navController) { {
                // profile.value is read when the callback runs, not when it is remembered, so a
                // profile loaded during the splash still sends the user home.
                navController.navigate(if (profile.value != null) Routes.HOME else Routes.ONBOARDING) {
                    // The inclusive pop removes the splash entry itself, so pressing back from the
                    // next screen cannot return to it.
                    popUpTo(Routes.SPLASH) { inclusive = true }
                }
            } }
        )
    }
}
