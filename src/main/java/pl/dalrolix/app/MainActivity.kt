/*
 * Starts the app's Compose UI: each onCreate builds a fresh AppContainer and shows AppNavHost
 * inside AppTheme. The palette is held in remembered state, first read from the container's
 * SettingsStore, and the nav host's callback changes it.
 */
package pl.dalrolix.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.core.navigation.AppNavHost
import pl.dalrolix.app.core.ui.AppTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new container is built on every onCreate, so after the activity is recreated the
        // palette is read from the store again instead of coming from the old state.
        val container = AppContainer(this)
        setContent {
            // The palette is kept in SettingsStore.appTheme; a change is stored there and applied.
            var palette by remember { mutableStateOf(container.settingsStore.appTheme) }
            AppTheme(palette) {
                AppNavHost(container, palette) {
                    // The palette is written to the store before the state changes, so a recreated
                    // activity starts with the palette just picked.
                    container.settingsStore.appTheme = it
                    palette = it
                }
            }
        }
    }
}
