package io.taldano.bankwallet.modules.dapp

import androidx.annotation.StringRes
import io.taldano.bankwallet.R

/** The DApp filter tabs: all categories, or the one category of the DApp list whose name is the type's name. */
enum class FilterDAppType(@StringRes val title: Int) {
    All(R.string.DApp_All),
    Recommend(R.string.DApp_Recommended),
    DeFi(R.string.DApp_DeFi),
    Tools(R.string.DApp_Tools),
}
