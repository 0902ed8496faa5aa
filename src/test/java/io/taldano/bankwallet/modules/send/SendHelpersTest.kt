/*
 * Checks the send module's scope helpers against a live MainActivity. Each helper is constructed
 * with its inputs and then invoked to return a back-stack entry, creation extras, a factory or a
 * view model store. assertSame shows the results are the very objects held by the NavController or
 * the fragment. Then ConfirmationIcons is rendered in a ComposeView to check that both icons carry
 * their content descriptions.
 */
package io.taldano.bankwallet.modules.send

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.assertIsDisplayed
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.navigation.fragment.NavHostFragment
import io.taldano.bankwallet.R
import io.taldano.bankwallet.modules.main.MainActivity
import io.taldano.bankwallet.modules.main.MainFragment
import io.taldano.bankwallet.modules.send.submodules.confirmation.ConfirmationIcons
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SendHelpersTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun helpersGiveTheNavGraphAndFragmentScopes() {
        val host = rule.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        // The main screen is the primary navigation fragment of the NavHostFragment's child
        // manager.
        val fragment = host.childFragmentManager.primaryNavigationFragment as MainFragment
        val graph = host.navController.getBackStackEntry(R.id.main_graph)
        val screen = host.navController.getBackStackEntry(R.id.mainFragment)
        // Kept lazy because the extras, factory and store helpers take a lazy entry.
        val entry = lazy { NavGraphBackStackEntry(fragment, R.id.main_graph)() }
        val own = MutableCreationExtras()

        assertSame(graph, entry.value)
        assertSame(screen, SendBackStackEntry(fragment, R.id.mainFragment)())
        // With no extras producer, the graph entry's extras are returned, and their owner key
        // holds the graph entry itself.
        assertSame(graph, NavGraphCreationExtras(null, entry)()[VIEW_MODEL_STORE_OWNER_KEY])
        // A given producer's extras are returned as they are.
        assertSame(own, NavGraphCreationExtras({ own }, entry)())
        assertSame(graph, SendCreationExtras(null, entry)()[VIEW_MODEL_STORE_OWNER_KEY])
        assertSame(graph.defaultViewModelProviderFactory, NavGraphViewModelFactory(entry)())
        assertSame(graph.defaultViewModelProviderFactory, SendViewModelFactory(entry)())
        assertSame(graph.viewModelStore, NavGraphViewModelStore(entry)())
        assertSame(graph.viewModelStore, SendViewModelStore(entry)())

        // The viewModels() helpers: the fragment, or an owner with no default factory of its own.
        val plain = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        assertSame(fragment, ViewModelFragment(fragment)())
        assertSame(plain, ViewModelOwnerProvider { plain }())
        assertSame(fragment.viewModelStore, ViewModelOwnerStore(lazy { fragment })())
        // An owner with a default factory supplies that factory. The plain owner has none, so the
        // fragment's factory is used.
        assertSame(graph.defaultViewModelProviderFactory, ViewModelFactory(fragment, lazy { graph })())
        assertSame(fragment.defaultViewModelProviderFactory, ViewModelFactory(fragment, lazy { plain })())
        // With no producer, the fragment owner's extras are used. The plain owner offers none, so
        // Empty is returned.
        assertSame(fragment, ViewModelCreationExtras(null, lazy { fragment })()[VIEW_MODEL_STORE_OWNER_KEY])
        assertSame(own, ViewModelCreationExtras({ own }, lazy { plain })())
        assertEquals(CreationExtras.Empty, ViewModelCreationExtras(null, lazy { plain })())

        val icons = ComposeView(rule.activity).apply {
            setContent {
                ComposeAppTheme {
                    Row {
                        ConfirmationIcons.backIcon()
                        ConfirmationIcons.infoIcon()
                    }
                }
            }
        }
        // Adding the view to the activity's content puts it in a Compose root that the test rule
        // searches.
        rule.activity.addContentView(icons, ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        rule.onNodeWithContentDescription("back button").assertIsDisplayed()
        rule.onNodeWithContentDescription("info icon").assertIsDisplayed()
    }
}
