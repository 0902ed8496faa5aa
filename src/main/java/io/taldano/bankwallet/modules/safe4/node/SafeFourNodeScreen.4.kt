package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.shorten
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow2
import io.taldano.bankwallet.ui.compose.components.RowUniversal
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_issykBlue

/**
 * Renders one node as a card. It triggers no actions itself: every button forwards to a caller
 * callback, and each button's enabled state comes from the item.
 */
@Composable
fun NodeCell(
    onClick: () -> Unit,
    hideRanking: Boolean = false,
    item: NodeViewItem,
    onJoin: () -> Unit,
    onVote: () -> Unit,
    onEdit: () -> Unit,
    onAddLockDay: () -> Unit,
) {
    // The order matters: clipping first keeps both the background and the click ripple inside the
    // rounded corners, and the whole card surface is the click target.
    RowUniversal(
        Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(12.dp))
            .background(ComposeAppTheme.colors.lawrence)
            .clickable(onClick = onClick),
    ) {

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .alpha(alpha = 1f),
        ) {
            // The ranking line and its spacer are skipped together, so hiding the ranking leaves
            // no extra gap at the top.
            if (!hideRanking) {
                body_bran(
                    text = stringResource(
                        id = R.string.Safe_Four_Node_Info_Ranking,
                        item.ranking
                    )
                )
                Spacer(Modifier.height(2.dp))
            }

            Row(modifier = Modifier) {
                body_bran(text = stringResource(id = R.string.Safe_Four_Node_Info_Id_List, item.id.toString()))
                Spacer(modifier = Modifier.weight(1f))
                // This when is used as a value and has no else branch, so a new NodeStatus subtype
                // will not compile until it is given a color here.
                val statusColor = when (item.status) {
                    is NodeStatus.Online -> {
                        ComposeAppTheme.colors.issykBlue
                    }

                    is NodeStatus.Exception -> {
                        ComposeAppTheme.colors.grey50
                    }
                }
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(5.dp))
                        .background(statusColor)
                        .padding(
                            start = 2.dp,
                            top = 1.dp,
                            end = 2.dp,
                            bottom = 2.dp,
                        ),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = item.status.title().getString(),
                        color = ComposeAppTheme.colors.white,
                        style = ComposeAppTheme.typography.captionSB,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            Spacer(Modifier.height(2.dp))
            body_bran(
                text = stringResource(id = R.string.Safe_Four_Node_Info_Name_List, item.name),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(2.dp))

            Row(modifier = Modifier) {
                // Only the user's own nodes get the highlighted address and the role badges. Both
                // badges can appear together, with partner before creator. Other nodes show the
                // same address text in the plain style.
                if (item.isMine()) {
                    body_issykBlue(text = stringResource(id = R.string.Safe_Four_Node_Info_Address_List, shorten(input = item.address, cropCount = 8)))
                    Spacer(modifier = Modifier.weight(1f))
                    if (item.isPartner()) {
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(ComposeAppTheme.colors.issykBlue)
                                .padding(
                                    start = 2.dp,
                                    top = 1.dp,
                                    end = 2.dp,
                                    bottom = 2.dp,
                                ),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.Safe_Four_Node_Partner),
                                color = ComposeAppTheme.colors.white,
                                style = ComposeAppTheme.typography.captionSB,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }

                    if (item.isCreator()) {
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(ComposeAppTheme.colors.issykBlue)
                                .padding(
                                    start = 2.dp,
                                    top = 1.dp,
                                    end = 2.dp,
                                    bottom = 2.dp,
                                ),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.Safe_Four_Node_Creator),
                                color = ComposeAppTheme.colors.white,
                                style = ComposeAppTheme.typography.captionSB,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }

                } else {
                    body_bran(text = stringResource(id = R.string.Safe_Four_Node_Info_Address_List, shorten(input = item.address, cropCount = 8)))
                }
            }
            Spacer(Modifier.height(2.dp))

            Row(modifier = Modifier) {
                body_bran(
                    text = stringResource(
                        id = R.string.Safe_Four_Node_Info_Vote_List,
                        item.voteCount,
                    ),
                    maxLines = 1
                )

                Spacer(modifier = Modifier.weight(1f))
                body_bran(
                    text = stringResource(
                        id = R.string.Safe_Four_Node_Info_Pledge_List,
                        item.voteCompleteCount,
                    ),
                    maxLines = 1
                )
            }

            Spacer(Modifier.height(2.dp))

            Row(modifier = Modifier) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The progress value is a fraction where 1f is a full bar. Weight lets the
                        // bar take whatever width the label beside it leaves.
                        LinearProgressIndicator(
                            progress = item.progress,
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(size = 8.dp))
                                .border(
                                    width = 1.dp,
                                    color = ComposeAppTheme.colors.steel20,
                                    shape = RoundedCornerShape(size = 8.dp)
                                )
                                .background(color = ComposeAppTheme.colors.lawrence),
                            color = ComposeAppTheme.colors.issykBlue,
                            backgroundColor = ComposeAppTheme.colors.grey50
                        )
                        Spacer(Modifier.width(8.dp))
                        // The label keeps its natural width, so a longer progress text shortens
                        // the bar rather than being cut off first.
                        Text(
                            text = item.progressText,
                            modifier = Modifier.wrapContentWidth(),
                            color = ComposeAppTheme.colors.grey,
                            style = ComposeAppTheme.typography.body,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }


            Spacer(Modifier.height(height = 2.dp))
            Row(modifier = Modifier) {
                // The weights 1.7, 1, 1 and 1.5 add up to 5.2 and share the width left after the
                // three 5dp gaps. Join gets about 33% of that width, vote and edit about 19% each,
                // and add-lock-day about 29%. Buttons are disabled rather than removed, so every
                // card keeps the same four-button row.
                ButtonPrimaryYellow2(
                    modifier = Modifier
                        .weight(1.7f)
                        .height(25.dp),
                    title = stringResource(id = R.string.Safe_Four_Node_Join_Partner),
                    onClick = { onJoin.invoke() },
                    enabled = item.canJoin,
                )
                Spacer(modifier = Modifier.width(5.dp))
                ButtonPrimaryYellow2(
                    modifier = Modifier
                        .weight(1f)
                        .height(25.dp),
                    title = stringResource(id = R.string.Safe_Four_Vote),
                    onClick = { onVote.invoke() },
                    enabled = item.isVoteEnable(),
                )
                Spacer(modifier = Modifier.width(5.dp))
                ButtonPrimaryYellow2(
                    modifier = Modifier
                        .weight(1f)
                        .height(25.dp),
                    title = stringResource(id = R.string.Safe_Four_Node_Edit),
                    onClick = { onEdit.invoke() },
                    enabled = item.isEdit(),
                )
                Spacer(modifier = Modifier.width(5.dp))
                ButtonPrimaryYellow2(
                    modifier = Modifier
                        .weight(1.5f)
                        .height(25.dp),
                    title = stringResource(id = R.string.Safe_Four_Node_Add_Lock_Day),
                    onClick = { onAddLockDay.invoke() },
                    enabled = item.isAddLockDay(),
                )

            }
        }
    }
    // This spacer sits outside the card, so it is not clipped, tinted or clickable. It is emitted
    // into the caller's layout, so the gap falls between cells only when the parent stacks them
    // vertically.
    Spacer(Modifier.height(height = 5.dp))
}
