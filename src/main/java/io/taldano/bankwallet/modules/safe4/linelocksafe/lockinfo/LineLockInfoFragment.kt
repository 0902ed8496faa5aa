/*
 * Shows a wallet's line-locked records as a scrollable list of cards. The fragment reads a
 * LineLockInput parcel from its arguments and builds a LineLockInfoViewModel for that input's
 * wallet through LineLockInfoModule.Factory. It then hands the view model to LineLockInfoScreen,
 * which reads uiState and picks one of three layouts. When transactions is null it shows a
 * wait-for-sync message, and when the list is empty it shows a no-data message. Otherwise it shows
 * a header with the total locked amount, one card per record and a closing notes block, with each
 * card's corners and border chosen by its place in the list.
 */
package io.taldano.bankwallet.modules.safe4.linelocksafe.lockinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import android.os.Parcelable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.fragment.app.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.node.SafeFourModule
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.ListEmptyView
import io.taldano.bankwallet.ui.compose.components.RowUniversal
import io.taldano.bankwallet.ui.compose.components.SectionItemPosition
import io.taldano.bankwallet.ui.compose.components.SectionUniversalItem
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_jacob
import io.taldano.bankwallet.ui.compose.components.sectionItemBorder

class LineLockInfoFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        // The single-argument getParcelable is deprecated by the platform, so its warning is
        // suppressed for this call.
        @Suppress("DEPRECATION")
        val wallet = (arguments?.getParcelable<Parcelable>("input") as? SafeFourModule.LineLockInput)?.wallet ?: run {
            navController.popBackStack()
            return
        }
        // viewModels scopes the instance to this fragment, so the factory runs only when no view
        // model exists yet, and later compositions reuse the same one bound to the first wallet.
        val viewModel by viewModels<LineLockInfoViewModel> { LineLockInfoModule.Factory(wallet) }
        LineLockInfoScreen(viewModel, navController)
    }
}

@Composable
fun LineLockInfoScreen(viewModel: LineLockInfoViewModel, navController: NavController) {
    val uiState = viewModel.uiState

    Scaffold(
        topBar = {
            AppBar(
                title = stringResource(R.string.Safe4_Lock_Info),
                navigationIcon = {
                    HsBackButton(onClick = {
                        navController.popBackStack()
                    })
                },
            )
        },
        backgroundColor = ComposeAppTheme.colors.tyler,
        content = { paddingValues ->
            val items = uiState.transactions
            if (items.isNullOrEmpty()) {
                // Both empty cases sit under the app bar padding: null gives the wait-for-sync
                // text with a clock icon, while an empty list gives the no-data text.
                Column(modifier = Modifier.padding(paddingValues)) {
                    if (items == null) {
                        ListEmptyView(
                            text = stringResource(R.string.Transactions_WaitForSync),
                            icon = R.drawable.ic_clock
                        )
                    } else {
                        ListEmptyView(
                            text = stringResource(R.string.SAFE4_Line_Lock_No_Data),
                            icon = R.drawable.ic_outgoingraw
                        )
                    }
                }
            } else {
                // Scroll position is remembered only while this non-empty branch stays in
                // composition; falling back to an empty layout drops it.
                val lazyListState = rememberLazyListState()

                LazyColumn(
                    modifier = Modifier.padding(paddingValues),
                    state = lazyListState,
                ) {
                    // The header is a separate first item, so the list of records starts below the
                    // total locked amount, which is formatted from uiState.lockedAmount.
                    item {
                        Spacer(Modifier.height(10.dp))
                        body_bran(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            text = stringResource(R.string.Safe4_Lock_Total_Amount, uiState.lockedAmount)
                        )
                        Spacer(Modifier.height(16.dp))
                    }
                    // Keys are list indices, so a key follows a position and not a record;
                    // inserting or removing a row shifts the keys of every later row.
                    itemsIndexed(items, key = { index, _ -> index }) { index, item ->
                        val position = when {
                            // The size check comes first because a lone item also has index 0 and
                            // would otherwise be marked First. For example, with three items,
                            // indexes 0, 1 and 2 map to First, Middle and Last.
                            items.size == 1 -> SectionItemPosition.Single
                            index == 0 -> SectionItemPosition.First
                            index == items.size - 1 -> SectionItemPosition.Last
                            else -> SectionItemPosition.Middle
                        }

                        // Only Middle and Last rows ask for a top border, so the line between two
                        // neighbouring cards belongs to the lower one.
                        val showTopBorder = position == SectionItemPosition.Middle || position == SectionItemPosition.Last
                        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                            SectionUniversalItem(borderTop = showTopBorder) {
                                val cornerRadius = 12.dp

                                // Clipping starts as the empty Modifier so the Middle case can
                                // return it unchanged and keep square corners on all sides.
                                var clip: Modifier = Modifier

                                // Round only the outer corners of the section
                                clip = when (position) {
                                    SectionItemPosition.First -> {
                                        clip.clip(
                                            RoundedCornerShape(
                                                topStart = cornerRadius,
                                                topEnd = cornerRadius,
                                                bottomEnd = 0.dp,
                                                bottomStart = 0.dp
                                            )
                                        )
                                    }

                                    SectionItemPosition.Last -> {
                                        clip.clip(
                                            RoundedCornerShape(
                                                topStart = 0.dp,
                                                topEnd = 0.dp,
                                                bottomEnd = cornerRadius,
                                                bottomStart = cornerRadius
                                            )
                                        )
                                    }

                                    SectionItemPosition.Single -> {
                                        clip.clip(RoundedCornerShape(cornerRadius))
                                    }

                                    else -> {
                                        clip
                                    }
                                }

                                // A Single row gets a plain border rounded at all four corners,
                                // matching its 12 dp clip. Other rows use sectionItemBorder, which
                                // is given the position and the same radius.
                                val borderModifier = if (position != SectionItemPosition.Single) {
                                    Modifier.sectionItemBorder(
                                        width = 1.dp,
                                        color = ComposeAppTheme.colors.steel20,
                                        cornerRadius = cornerRadius,
                                        sectionItemPosition = position
                                    )
                                } else {
                                    Modifier.border(
                                        width = 1.dp,
                                        color = ComposeAppTheme.colors.steel20,
                                        shape = RoundedCornerShape(12.dp)
                                    )
                                }

                                // Because the clip comes first in the chain, the border and
                                // background that follow it are cut to the rounded outer corners
                                // chosen above.
                                RowUniversal(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .then(clip)
                                        .then(borderModifier)
                                        .background(ComposeAppTheme.colors.lawrence)

                                ) {
                                    Column(
                                        modifier = Modifier
                                            .padding(horizontal = 8.dp)
                                            .wrapContentHeight(),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // Each card has a top line with the lock icon, the
                                        // record's value and its day count, and a second line with
                                        // the address.
                                        Row {
                                            Image(
                                                painter = painterResource(R.drawable.ic_lock_20),
                                                contentDescription = null
                                            )

                                            body_bran(text = item.value)

                                            // The weighted spacer takes all remaining width in the
                                            // row, which pushes the day count to the right edge of
                                            // the card.
                                            Spacer(modifier = Modifier.weight(1f))
                                            // The record's days value is inserted into the
                                            // SAFE4_Line_Lock_Day string rather than shown as a
                                            // bare number.
                                            body_jacob(
                                                text = stringResource(
                                                    R.string.SAFE4_Line_Lock_Day,
                                                    item.days
                                                )
                                            )
                                        }

                                        Spacer(modifier = Modifier.height(6.dp))

                                        // The address goes on its own line, 6 dp below the value
                                        // row.
                                        body_bran(text = item.address)
                                    }
                                }
                            }
                        }
                    }

                    // The notes hint is the last item and appears only when there is at least one
                    // record, because the empty layouts never show it.
                    item {
                        TextImportantInformationLayout(stringResource(R.string.SAFE4_Line_Lock_Notes_Hint))
                    }
                }
            }
        }
    )
}
