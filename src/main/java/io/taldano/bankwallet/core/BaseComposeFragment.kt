/*
 * Gives each subclass a ComposeView as its whole fragment view, drawn inside ComposeAppTheme. A
 * subclass only supplies `GetContent`, which receives the NavController.
 */
package io.taldano.bankwallet.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.core.findNavController

/**
 * A fragment whose whole view is one Compose screen in the app's theme.
 */
abstract class BaseComposeFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view lifecycle is destroyed, not when the view is
            // detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                ComposeAppTheme {
                    // The NavController is looked up while composing and passed in so the screen
                    // can navigate.
                    GetContent(findNavController())
                }
            }
        }
    }

    @Composable
    abstract fun GetContent(navController: NavController)
}
