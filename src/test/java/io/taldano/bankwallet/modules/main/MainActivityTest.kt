/*
 * Launches MainActivity under Robolectric and checks that the main screen shows the app title and
 * a version line built from BuildConfig.VERSION_NAME.
 */
package io.taldano.bankwallet.modules.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import io.taldano.bankwallet.BuildConfig
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launchesAndShowsTheMainScreen() {
        rule.onNodeWithText("SAFE4 Wallet").assertIsDisplayed()
        rule.onNodeWithText("Version ${BuildConfig.VERSION_NAME}").assertIsDisplayed()
    }
}
