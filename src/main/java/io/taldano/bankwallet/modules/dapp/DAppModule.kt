/*
 * Builds the DAppViewModel for the DApp screens, giving it the API base URL from the string
 * resources.
 */
package io.taldano.bankwallet.modules.dapp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App

object DAppModule {

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DAppViewModel(App.instance.getString(R.string.dapp_api_url)) as T
        }
    }
}
