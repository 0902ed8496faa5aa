/*
 * Compose rows for the withdraw screens. One is a checkable record row, with a shorter overload
 * that passes no release height and no address. The other is a record card with its own
 * add-lock-day and withdraw buttons. The checkable row hands the record id and the new value back
 * through a callback and keeps no state, so the caller decides what is checked.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryTransparent
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_grey
import io.taldano.bankwallet.ui.compose.components.body_leah

/** The rows of the withdraw screens. */
object WithdrawUi {
    /** A lock record to check for a withdraw; it can be checked only when [isEnabled] (unlocked). */
    @Composable
    fun WithdrawItem(id: Long, amount: String, isChecked: Boolean, isEnabled: Boolean, height: Long, releaseHeight: Long?,
                     address: String, onCheck: (Long, Boolean) -> Unit) {
        // toggleable makes the whole row the touch target and marks it as a checkbox. When
        // isEnabled is false, taps do nothing, so a locked record can't be checked.
        Row(Modifier.fillMaxWidth().toggleable(isChecked, isEnabled, Role.Checkbox) { onCheck(id, it) }.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // onCheckedChange is null, so the box only shows state and the row's toggleable takes
            // the tap.
            Checkbox(checked = isChecked, onCheckedChange = null, enabled = isEnabled)
            Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                body_leah(stringResource(R.string.Safe_Four_Node_Info_Id_List, id.toString()))
                body_grey(stringResource(R.string.SAFE4_Withdraw_Unlock_Height, height))
                // A null, zero or negative release height shows no line.
                releaseHeight?.takeIf { it > 0 }?.let { body_grey(stringResource(R.string.SAFE4_Withdraw_Release_Height, it)) }
                // An empty address hides the line; the overload below always passes one.
                if (address.isNotEmpty()) body_grey(address)
            }
            body_bran(amount)
        }
    }

    /**
     * Here enable comes before checked, and the call reorders them into the full version's
     * isChecked, isEnabled order.
     */
    @Composable
    fun WithdrawItem(id: Long, amount: String, enable: Boolean, checked: Boolean, height: Long, onCheckedChange: (Long, Boolean) -> Unit) =
        WithdrawItem(id, amount, checked, enable, height, null, "", onCheckedChange)

    /** A lock record with its own withdraw (once unlocked) and add-lock-days buttons. */
    @Composable
    fun WithdrawLockItem(id: Long, amount: String, withdrawEnable: Boolean, addLockDayEnable: Boolean, unlockHeight: Long,
                         releaseHeight: Long, nodeAddress: String, votedAddress: String?, onWithdraw: () -> Unit, onAddLockDay: () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Row {
                body_leah(stringResource(R.string.Safe_Four_Node_Info_Id_List, id.toString()))
                Spacer(Modifier.weight(1f))
                body_bran(amount)
            }
            body_grey(stringResource(R.string.SAFE4_Withdraw_Unlock_Height, unlockHeight))
            // A release height of zero or less shows nothing, as in the checkable row.
            if (releaseHeight > 0) body_grey(stringResource(R.string.SAFE4_Withdraw_Release_Height, releaseHeight))
            if (nodeAddress.isNotEmpty()) body_grey(nodeAddress)
            // Shown only for records that have a voted address.
            votedAddress?.let { body_grey(it) }
            Row {
                // Both buttons are always drawn; the flags only enable or disable them.
                ButtonPrimaryTransparent(title = stringResource(R.string.Safe_Four_Node_Add_Lock_Day), onClick = onAddLockDay,
                    enabled = addLockDayEnable)
                ButtonPrimaryTransparent(title = stringResource(R.string.SAFE4_Withdraw), onClick = onWithdraw, enabled = withdrawEnable)
            }
        }
    }
}
