/*
 * Renders a list of wallet entries, each showing an address, a private key and a balance, inside a
 * scrollable rounded card under an app bar with a back button. Tapping a private key row stores
 * that key in local state and opens a modal bottom sheet asking for confirmation. Confirming
 * copies the stored key to the clipboard, shows a "copied" HUD message and hides the sheet.
 * Cancelling only hides it. Both the sheet and the list read the same remembered state and
 * coroutine scope.
 */
package io.taldano.bankwallet.modules.receive.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.modules.manageaccount.ui.ConfirmCopyBottomSheet
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.HSpacer
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.VSpacer
import io.taldano.bankwallet.ui.compose.components.subhead2_grey
import io.taldano.bankwallet.ui.compose.components.subhead2_issykBlue
import io.taldano.bankwallet.ui.compose.components.subhead2_leah
import io.taldano.bankwallet.ui.helpers.TextHelper
import io.taldano.core.helpers.HudHelper
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because the material3 rememberModalBottomSheetState used below is an
 * experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreAddressScreen(params: List<MoreAddressInfo>, onBackPress: () -> Unit) {

    // The current Android view is captured here so the HUD success message shown after copying has
    // a view to attach to.
    val view = LocalView.current

    // show() and hide() on the sheet state are suspend functions, so click callbacks must launch
    // them in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // This state drives the outer ModalBottomSheetLayout. It starts Hidden, so only the list is
    // visible until a private key row is tapped.
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // This is a separate material3 sheet state handed to ConfirmCopyBottomSheet. With
    // skipPartiallyExpanded set, it has no half-open stop between hidden and fully expanded.
    val bottomSheetTransparent = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Holds the key of the most recently tapped row. It is empty until the first tap and is
    // overwritten on each tap. onConfirm reads it to decide what gets copied.
    var clickPrivateKey by remember {mutableStateOf("") }
    ModalBottomSheetLayout(
            sheetContent = {
                //添加底部确认
                ConfirmCopyBottomSheet(bottomSheetTransparent,
                        onCancel = {
                            coroutineScope.launch {
                                // Cancelling copies nothing and leaves clickPrivateKey untouched;
                                // the next tap replaces it anyway.
                                modalSheetState.hide()
                            }
                        },
                        onConfirm = {
                            coroutineScope.launch {
                                // The copy and the HUD message happen before the suspend hide()
                                // call, so the confirmation appears while the sheet is still
                                // animating away.
                                TextHelper.copyText(clickPrivateKey)
                                HudHelper.showSuccessMessage(view, R.string.Hud_Text_Copied)
                                modalSheetState.hide()
                            }
                        })

            },
            sheetState = modalSheetState,
            sheetBackgroundColor = ComposeAppTheme.colors.transparent,
            content = {
                Column(modifier = Modifier
                        .background(ComposeAppTheme.colors.tyler)
                        .fillMaxHeight()) {

                    //AppBar
                    AppBar(
                            title = stringResource(R.string.Balance_Receive_MoreAddresses),
                            navigationIcon = {
                                HsBackButton(onClick = onBackPress)
                            })


                    // Modifier order matters here. Padding comes first, so the 12dp rounded clip
                    // and the lawrence background sit inset from the screen edges. verticalScroll
                    // comes last, so the entries scroll inside that card while the app bar stays
                    // fixed.
                    Column(
                            modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 0.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(ComposeAppTheme.colors.lawrence)
                                    .fillMaxWidth()
                                    .verticalScroll(rememberScrollState())

                    ) {

                        VSpacer(12.dp)
                        // One block is emitted per MoreAddressInfo. An empty list leaves only the
                        // 12dp top spacer inside the card. Every block, including the last, ends
                        // with a divider.
                        params.forEach {
                            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
                            ) {
                                //地址
                                Row(modifier = Modifier,
                                        horizontalArrangement = Arrangement.Start) {
                                    // Label and value share the row by weight 1 to 5. On a
                                    // 300dp-wide row, for example, the label gets 50dp and the
                                    // value 250dp, so long addresses wrap within the wider column.
                                    subhead2_grey(
                                            text = stringResource(R.string.AnBao_Addresses),
                                            modifier = Modifier.weight(1f)
                                    )
                                    subhead2_leah(
                                            text = it.address,
                                            modifier = Modifier.weight(5f)
                                    )

                                }

                                HSpacer(16.dp)

                                //私钥
                                Row(modifier = Modifier
                                        .clickable {
                                            // The key is stored before show() is launched, so when
                                            // the sheet opens its onConfirm copies this row's key.
                                            // Here `it` is the current forEach element.
                                            clickPrivateKey = it.privateKey
                                            coroutineScope.launch {
                                                modalSheetState.show()
                                            }
                                        },
                                        horizontalArrangement = Arrangement.Start) {
                                    subhead2_grey(
                                            text = stringResource(R.string.AnBao_Private_Key),
                                            modifier = Modifier.weight(1f)
                                    )
                                    // Private keys are drawn in issykBlue rather than the leah
                                    // style used for the address and balance. This row is also the
                                    // only one with a click handler.
                                    subhead2_issykBlue(
                                            text = it.privateKey,
                                            modifier = Modifier.weight(5f)
                                    )

                                }

                                HSpacer(16.dp)

                                //余额
                                Row(modifier = Modifier,
                                        horizontalArrangement = Arrangement.Start) {
                                    subhead2_grey(
                                            text = stringResource(R.string.AnBao_Balance),
                                            modifier = Modifier.weight(1f)
                                    )
                                    // The balance is displayed exactly as the string in
                                    // MoreAddressInfo; no formatting happens here.
                                    subhead2_leah(
                                            text = it.balance,
                                            modifier = Modifier.weight(5f)
                                    )

                                }

                            }

                            // The spacers above and below the divider give 12dp of space on each
                            // side of it, separating consecutive entries.
                            VSpacer(12.dp)

                            Divider(
                                    modifier = Modifier.fillMaxWidth(),
                                    thickness = 1.dp,
                                    color = ComposeAppTheme.colors.steel10
                            )
                            VSpacer(12.dp)

                        }
                    }
                }


            })
}
