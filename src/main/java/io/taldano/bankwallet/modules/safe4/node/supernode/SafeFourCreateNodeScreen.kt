/*
 * Renders the form for registering a super node or a master node and sends every edit to
 * SafeFourCreateNodeViewModel. The view model returns uiState: address and enode errors, lock
 * amount, available balance and canBeSend. The screen reads that state back on each recomposition.
 * The screen itself keeps only UI state: the selected mode and two length-error flags. The reward
 * split comes from one of two sliders. SliderScreen gives a creator/partner split for a master
 * node in crowd funding mode, and RangeSliderScreen gives a partner/creator/voters split for a
 * super node. Both sliders report integer percentages to onEnterIncentive. The create button hands
 * viewModel.createNodeData to the confirmation fragment.
 */
package io.taldano.bankwallet.modules.safe4.node.supernode

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.Slider
import androidx.compose.material.RangeSlider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.modules.address.HSAddressInput
import io.taldano.bankwallet.modules.amount.AmountInputType
import io.taldano.bankwallet.modules.availablebalance.AvailableBalance
import io.taldano.bankwallet.modules.safe4.node.confirmation.SafeFourConfirmationModule
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.FormsInput
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_grey
import io.taldano.bankwallet.ui.compose.components.body_leah

/**
 * Builds the register form. isSuper switches the title, the address label, whether the name field
 * exists and which reward slider is used. The two mode radio buttons appear in both cases.
 */
@Composable
fun SafeFourCreateNodeScreen(viewModel: SafeFourCreateNodeViewModel, navController: NavController,isSuper:Boolean) {
    val wallet = viewModel.wallet
    // The locals below are all taken from this single uiState read, so they describe the same
    // state for the whole composition pass.
    val uiState = viewModel.uiState
    val addressError = uiState.addressError
    val lockAmount = uiState.lockAmount
    val availableBalance = uiState.availableBalance
    val canBeSend = uiState.canBeSend
    val title = if(isSuper) stringResource(R.string.Safe_Four_Register_Super_Node) else stringResource(id = R.string.Safe_Four_Register_Master_Node)

    val modes = listOf(stringResource(id = R.string.Safe_Four_Register_Mode_Stand_Alone), stringResource(id = R.string.Safe_Four_Register_Mode_Crowd_Funding))
    // Index into modes: 0 is stand alone and 1 is crowd funding. It is kept here as well as sent
    // to onSelectType because the reward section below branches on it directly.
    val selectTypeIdx = remember {
        mutableStateOf(0)
    }
    // Both flags start false, so the length errors stay hidden until the user first types into
    // that field. Each flag is recomputed from the whole text on every change.
    val nameError = remember {
        mutableStateOf(false)
    }
    val introError = remember {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier.background(
            ComposeAppTheme.colors.tyler
        )
    ) {
        AppBar(
            title = title,
            navigationIcon = {
                HsBackButton(onClick = { navController.popBackStack() })
            },
        )


        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {

            body_leah(
                text = stringResource(id = R.string.Safe_Four_Register_Node_Create_Mode),
                modifier = Modifier.padding(start = 16.dp),
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(4.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        1.dp, ComposeAppTheme.colors.steel20, RoundedCornerShape(8.dp)
                    )
                    .background(
                        ComposeAppTheme.colors.lawrence
                    )
            ) {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // Each mode gets a weighted row, so the two options split the width equally
                    // whatever their label lengths.
                    modes.forEachIndexed { index, name ->
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(5.dp)
                            .weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The local index is set before the view model is told, so the radio
                            // state and the reward section switch on the same click.
                            RadioButton(
                                selected = (index == selectTypeIdx.value),
                                onClick = {
                                    selectTypeIdx.value = index
                                    viewModel.onSelectType(index)
                                }
                            )
                            Text(
                                text = name,
                                color = ComposeAppTheme.colors.grey,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = ComposeAppTheme.typography.body
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            AvailableBalance(
                coinCode = wallet.coin.code,
                coinMaxAllowedDecimals = viewModel.coinMaxAllowedDecimals,
                fiatMaxAllowedDecimals = viewModel.fiatMaxAllowedDecimals,
                availableBalance = availableBalance,
                inputType = AmountInputType.COIN,
                rate = viewModel.coinRate
            )

            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        1.dp, ComposeAppTheme.colors.steel20, RoundedCornerShape(8.dp)
                    )
                    .background(
                        ComposeAppTheme.colors.lawrence
                    )
            ) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.Safe_Four_Register_Lock),
                        color = ComposeAppTheme.colors.grey,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ComposeAppTheme.typography.body
                    )
                    Spacer(Modifier.weight(1f))
                    // lockAmount is shown exactly as uiState provides it. No formatting or unit
                    // conversion happens here.
                    Text(
                        text = lockAmount,
                        color = ComposeAppTheme.colors.grey,
                        maxLines = 1,
                        style = ComposeAppTheme.typography.body
                    )
                }

            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = if (isSuper) stringResource(id = R.string.Safe_Four_Register_Mode_Super_Node_Address) else stringResource(
                    id = R.string.Safe_Four_Register_Mode_Master_Node_Address
                ),
                modifier =Modifier.padding(start = 16.dp),
                color = ComposeAppTheme.colors.grey,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
            Spacer(modifier = Modifier.height(12.dp))

            // Every edit goes to onEnterAddress. addressError is passed into the input, while
            // existNode, isFounder and isInputCurrentWalletAddress are read from uiState to decide
            // which messages appear below.
            HSAddressInput(
                modifier = Modifier.padding(horizontal = 16.dp),
                tokenQuery = wallet.token.tokenQuery,
                coinCode = wallet.coin.code,
                error = addressError,
                navController = navController,
                onValueChange = {
                    viewModel.onEnterAddress(it)
                })
            // An address that already has a node and an address whose owner is a founder both show
            // the same "exists" message. The wording is picked by node type.
            if (uiState.existNode|| uiState.isFounder) {
                Text(
                    text = stringResource(id = if(isSuper) R.string.Safe_Four_Register_Mode_Exists_Super_Node else R.string.Safe_Four_Register_Mode_Exists_Master_Node),
                    modifier =Modifier.padding(start = 16.dp),
                    color = ComposeAppTheme.colors.redD,
                    maxLines = 1,
                    style = ComposeAppTheme.typography.caption
                )
            }
            if(uiState.isInputCurrentWalletAddress()){
                Text(
                    text = stringResource(id = R.string.Safe_Four_Register_Mode_Dont_User_Current_Wallet_Address),
                    modifier =Modifier.padding(start = 16.dp),
                    color = ComposeAppTheme.colors.redD,
                    maxLines = 1,
                    style = ComposeAppTheme.typography.caption
                )
            }
            // Only super nodes have a name field.
            if(isSuper){
                Spacer(modifier = Modifier.height(12.dp))
                body_bran(
                    text = stringResource(id = R.string.Safe_Four_Register_Mode_Name),
                    modifier =Modifier.padding(start = 16.dp)
                )
                // Input is capped at 20 characters. Under 3 characters sets nameError, so "ab"
                // shows the message and "abc" hides it. The view model receives the text in both
                // cases.
                FormsInput(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    enabled = true,
                    hint = "",
                    pasteEnabled = false,
                    maxLength = 20,
                    onValueChange = { text: String ->
                        viewModel.onEnterNodeName(text)
                        nameError.value = (text.length<3)
                    }
                )
                if(nameError.value){
                    Text(
                        text = stringResource(id = R.string.Safe_Four_Register_Mode_Length_Error,3),
                        modifier =Modifier.padding(start = 16.dp),
                        color = ComposeAppTheme.colors.redD,
                        maxLines = 1,
                        style = ComposeAppTheme.typography.caption
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))
            body_bran(
                text = stringResource(id = R.string.Safe_Four_Register_ENODE),
                modifier = Modifier.padding(start = 16.dp)
            )
            Spacer(modifier = Modifier.height(6.dp))
            // Unlike the name and introduction fields, the enode field allows paste and QR
            // scanning. Its duplicate check comes back through uiState.existEnode.
            FormsInput(
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = true,
                hint = "",
                qrScannerEnabled = true,
                pasteEnabled = true,
                onValueChange = { text: String ->
                    viewModel.onEnterENode(text)
                })
            if (uiState.existEnode) {
                Text(text = stringResource(id = R.string.Safe_Four_Register_Mode_Exists_Enode),
                    modifier = Modifier.padding(start = 16.dp),
                    color = ComposeAppTheme.colors.redD,
                    maxLines = 1,
                    style = ComposeAppTheme.typography.caption
                )
            }
            body_grey(
                text =  stringResource(id = R.string.Safe_Four_Register_ENODE_Hint),
                modifier = Modifier.padding(start = 16.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))

            body_bran(
                text = stringResource(id = R.string.Safe_Four_Register_Introduction),
                modifier = Modifier.padding(start = 16.dp)
            )
            // The introduction is capped at 600 characters and flagged below 12. For example, an
            // 11-character text shows the length message with 12 substituted into the string.
            FormsInput(
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = true,
                hint = "",
                pasteEnabled = false,
                maxLength = 600,
                  onValueChange = { text: String ->
                viewModel.onEnterIntroduction(text)
                introError.value = (text.length<12)
            }
            )
            if(introError.value){
                Text(
                    text = stringResource(id = R.string.Safe_Four_Register_Mode_Length_Error,12),
                    modifier =Modifier.padding(start = 16.dp),
                    color = ComposeAppTheme.colors.redD,
                    maxLines = 1,
                    style = ComposeAppTheme.typography.caption
                )
            }
            // The reward section is shown for every super node, but for a master node only in
            // crowd funding mode (index 1). A stand-alone master node has no reward slider.
            if(isSuper||selectTypeIdx.value==1){
                Spacer(modifier = Modifier.height(12.dp))
                body_bran(
                    text = stringResource(id = R.string.Safe_Four_Register_Reward),
                    modifier = Modifier.padding(start = 16.dp)
                )
                Spacer(modifier = Modifier.height(12.dp))
                if(isSuper){
                    // A super node splits three ways, and the callback forwards partner, creator
                    // and voters percentages unchanged to onEnterIncentive.
                    RangeSliderScreen {partner,creator,voters->
                        viewModel.onEnterIncentive(partner, creator, voters)
                    }
                }else{
                    // The master node slider starts at 45 and is clamped to 1..50 on release. The
                    // enabled argument is true whenever this branch runs, because the else path is
                    // reached only in mode 1. The callback value is the creator share, and its
                    // complement is passed first, so creator 30 becomes onEnterIncentive(70, 30).
                    SliderScreen(
                       45f,1,50, selectTypeIdx.value==1,
                       modifier = Modifier,
                       valueRange = 0f..100f,
                       onValueChange = {
                           viewModel.onEnterIncentive(100-it, it)
                       }
                   )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.Top) {

                // Whether the button is enabled comes only from uiState.canBeSend. The local
                // nameError and introError flags only control the visibility of their messages.
                ButtonPrimaryYellow(
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp)
                        .height(40.dp),
                    title =  stringResource(id = R.string.Safe_Four_Register_Node_Create),
                    onClick = {
                        navController.slideFromRight(
                            R.id.createNodeConfirmationFragment,
                            SafeFourConfirmationModule.Input(isSuper,
                                viewModel.createNodeData,
                                wallet, R.id.nodeListFragment, 0
                            )
                        )
                    },
                    enabled = canBeSend
                )
            }

        }
    }

}
/**
 * A single-thumb slider for a two-way split. The thumb position is the creator percentage and the
 * partner gets the rest of 100. The value is reported only from onValueChangeFinished, so the
 * callback fires once per drag, not on every move.
 */
@Composable
fun SliderScreen(
    initValue:Float,
    min: Int,
    max: Int,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChange: (Int) -> Unit
) {
    // Holds the raw float thumb position, which can be fractional during a drag. The integer
    // percentages are derived from it only on release.
    val sliderValue  = remember {
        mutableFloatStateOf(initValue)
    }
    // Display-only percentages, rewritten on each release from the clamped slider value.
    val partnerPercent  = remember {
        mutableStateOf(50)
    }
    val creatorPercent  = remember {
        mutableStateOf(50)
    }
    Column(
        modifier = modifier
    ) {
        // During a drag the thumb follows the finger freely across valueRange. Bounds are applied
        // only when the drag ends.
        Slider(
            value = sliderValue.floatValue,
            onValueChange = { newValue ->
                sliderValue.floatValue=newValue
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            enabled = enabled,
            valueRange = valueRange,
            onValueChangeFinished = {
                // keep the creator share within [min, max]
                if (sliderValue.floatValue.toInt() < min) {
                    // The comparison uses the truncated int. A release at 0.7 truncates to 0,
                    // which is below min 1, so the thumb snaps to 1.0 and reports creator 1,
                    // partner 99.
                    sliderValue.floatValue = min.toFloat()
                }
                if (sliderValue.floatValue.toInt() > max) {
                    // A release at 73.4 truncates to 73, which exceeds max 50, so the thumb snaps
                    // to 50 and reports 50/50. A release inside the bounds, such as 30.8, keeps
                    // its fractional thumb position but reports 30 and shows 70 for the partner.
                    sliderValue.floatValue = max.toFloat()
                }
                creatorPercent.value = sliderValue.floatValue.toInt()
                partnerPercent.value = 100 - sliderValue.floatValue.toInt()
                onValueChange(sliderValue.floatValue.toInt())
            },
        )
        // Creator appears on the left and partner right-aligned, each column taking half the
        // width.
        Row(verticalAlignment = androidx.compose.ui.Alignment.Top){
            Column (modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .weight(1f)
            ){
                body_bran(stringResource(id = R.string.Safe_Four_Register_Creator))
                Text(text = "${creatorPercent.value}%")
            }
            Column (modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp)
                .weight(1f), horizontalAlignment = androidx.compose.ui.Alignment.End,){
                body_bran(stringResource(id = R.string.Safe_Four_Register_Partner))
                Text(text = "${partnerPercent.value}%")
            }
        }
    }
}
/**
 * A two-thumb slider that splits 100 percent three ways: partner is the start position, creator is
 * the gap between the thumbs and voters is 100 minus the end position. On release the thumbs are
 * truncated to ints and clamped around mainVal. The result is then written back so the thumbs snap
 * into place, and it is reported once through onValueChange.
 */
@Composable
fun RangeSliderScreen(
    initValue: ClosedFloatingPointRange<Float> = 45f..55f,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..100f,
    onValueChange: (Int,Int,Int) -> Unit,
) {
    // The live thumb range, updated on every move. leftInt and rightInt keep the last committed
    // integer positions, and the next release uses them to bound how far each thumb may go.
    var sliderPosition = remember{
        mutableStateOf(initValue)
    }

    val leftInt = remember {
        mutableStateOf(initValue.start.toInt())
    }
    val rightInt = remember {
        mutableStateOf(initValue.endInclusive.toInt())
    }
    // With the default 45..55, the initial shares are partner 45, creator 10 and voters 45.
    val partnerPercent = remember {
        mutableStateOf(initValue.start)
    }
    val creatorPercent = remember {
        mutableStateOf(initValue.endInclusive-initValue.start)
    }
    val votersPercent = remember {
        mutableStateOf(100-initValue.endInclusive)
    }
    // The start thumb may not pass mainVal to the right and the end thumb may not pass it to the
    // left. maxDiff caps the creator share and also how far each thumb can move in one release.
    val maxDiff = 10
    val mainVal =(50)
    Column (
        modifier = modifier
    ){
        RangeSlider(
            value = sliderPosition.value,
            onValueChange = {range->
                sliderPosition.value= range
            },
            modifier =Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            enabled = enabled,
            valueRange = valueRange,
            onValueChangeFinished = {
                // clamp the thumbs around mainVal, keeping them at most maxDiff apart
                var start: Int = sliderPosition.value.start.toInt()
                var end: Int = sliderPosition.value.endInclusive.toInt()

                val leftDistance = mainVal-leftInt.value
                val rightDistance = (mainVal+maxDiff)-rightInt.value

                val maxLeft = mainVal - rightDistance
                val minRight = (mainVal + maxDiff) - leftDistance

                if (start < maxLeft) {
                    // maxLeft reduces to the previous rightInt minus maxDiff, and minRight to the
                    // previous leftInt plus maxDiff. So start is held in [rightInt-10, 50] and end
                    // in [50, leftInt+10]. From 45..55 that gives start in [45,50] and end in
                    // [50,55], so a drag to 30..70 snaps straight back to 45..55.
                    start = maxLeft
                }
                if(start>mainVal){
                    // This cap keeps the partner share at or below 50.
                    start=mainVal
                }
                if (end<mainVal) {
                    // This floor keeps the voters share at or below 50.
                    end = mainVal
                }

                if (end > minRight) {
                    end = minRight
                }

                val diff = end - start
                if (diff > maxDiff) {
                    // When the gap exceeds maxDiff, only the end thumb is pulled back. Because end
                    // is already at least mainVal here, this applies to any end above 50. Example:
                    // from 48..52 the bounds are start in [42,50] and end in [50,58]. A release at
                    // 42..58 gives diff 16 and excess 6, so end becomes 52, with partner 42,
                    // creator 10 and voters 48.
                    if (end > mainVal) { // right move
                        val excess = diff - maxDiff
                        // The clamped start and end become the new leftInt and rightInt. Creator
                        // is computed as 100 minus partner and voters, which equals end minus
                        // start. All three values are whole numbers, so the reported ints sum to
                        // exactly 100.
                        end -= excess
                    }
                }

                leftInt.value = start
                rightInt.value = end

                partnerPercent.value = leftInt.value.toFloat()
                votersPercent.value =  100-rightInt.value.toFloat()
                creatorPercent.value = 100-(partnerPercent.value+votersPercent.value)

                sliderPosition.value = start.toFloat()..end.toFloat()

                onValueChange(partnerPercent.value.toInt(), creatorPercent.value.toInt(), votersPercent.value.toInt())

            },
            )
        // Three equal columns: partner on the left, creator centred and voters right-aligned.
        Row(verticalAlignment = androidx.compose.ui.Alignment.Top) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .weight(1f)
            ) {
                body_bran(stringResource(id = R.string.Safe_Four_Register_Partner))
                Text(text = "${partnerPercent.value.toInt()}%")
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
            )
            {
                body_bran(stringResource(id = R.string.Safe_Four_Register_Creator))
                Text(text = "${creatorPercent.value.toInt()}%")
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp)
                    .weight(1f),
                horizontalAlignment = androidx.compose.ui.Alignment.End,
            )
            {
                body_bran(stringResource(id = R.string.Safe_Four_Register_Voters))
                Text(text = "${votersPercent.value.toInt()}%")
            }
        }
    }
}
