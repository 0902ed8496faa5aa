/*
 * Checks withdraw rules at view-model level instead of through the screens. A locked record can
 * neither enable withdraw nor be sent, and withdraw-all takes only the enabled rows. model()
 * builds a view model through WithdrawModule.Factory on the UI thread for the single active
 * wallet. waitUntil idles the Robolectric main looper on each poll so the models' posted loading
 * work runs.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModel
import io.taldano.bankwallet.Safe4NodeRule
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.modules.main.MainActivity
import io.taldano.bankwallet.modules.safe4.node.NodeSteps
import io.taldano.bankwallet.modules.send.SendResult
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WithdrawRulesTest {
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * single() throws unless exactly one wallet is active, so this must run after the wallet is
     * restored.
     */
    private fun <T : ViewModel> model(type: Class<T>, isSuperNode: Boolean = false): T =
        rule.runOnUiThread { WithdrawModule.Factory(isSuperNode, App.walletManager.activeWalletsFlow.value.single()).create(type) }

    private fun waitUntil(condition: () -> Boolean) = rule.waitUntil(15_000) { ShadowLooper.idleMainLooper(); condition() }

    @Test
    fun lockedRecordIsNotWithdrawable() {
        NodeSteps(rule).restoreWallet()
        val stakes = model(WithdrawNodeViewModel::class.java, isSuperNode = true)
        waitUntil { stakes.uiState.list != null }
        // Record 30 is listed but disabled, and record 71 is enabled.
        check(stakes.uiState.list!!.map { it.id to it.enable } == listOf(30L to false, 71L to true))
        // Checking disabled record 30 must leave withdraw off. Then selectAll(true) must check
        // only the enabled row 71.
        rule.runOnUiThread { stakes.check(30) }
        check(!stakes.uiState.enableWithdraw)
        rule.runOnUiThread { stakes.selectAll(true) }
        check(stakes.uiState.list!!.filter { it.checked }.map { it.id } == listOf(71L))

        val locks = model(LockedInfoViewModel::class.java)
        waitUntil { locks.uiState.list != null }
        rule.runOnUiThread { locks.check(locks.uiState.list!!.single { it.id == 1102L }); locks.withdraw() }
        // Right after withdrawing locked record 1102, no send result may be set.
        check(locks.sendResult == null)
    }

    @Test
    fun withdrawAllTakesOnlyTheEnabledRows() {
        NodeSteps(rule).restoreWallet()
        val locks = model(LockedInfoViewModel::class.java)
        waitUntil { locks.uiState.list != null }
        check(locks.uiState.canWithdrawAll)
        rule.runOnUiThread { locks.withdrawAllEnable() }
        // After withdraw-all is sent, the list reloads to the three rows left. Those rows must not
        // allow another withdraw-all.
        waitUntil { locks.sendResult is SendResult.Sent && locks.uiState.list!!.size == 3 }
        check(locks.uiState.list!!.map { it.id } == listOf(30L, 1102L, 2003L) && !locks.uiState.canWithdrawAll)
    }
}
