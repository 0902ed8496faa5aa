/*
 * Runs updateSRC20Price on the IO dispatcher in viewModelScope, so the work is cancelled when the
 * view model is cleared.
 */
package io.taldano.bankwallet.modules.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityViewModel : ViewModel() {

    fun onStart() {
        viewModelScope.launch(Dispatchers.IO) { updateSRC20Price() }
    }
}
