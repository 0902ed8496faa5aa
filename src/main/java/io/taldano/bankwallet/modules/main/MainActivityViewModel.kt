package io.taldano.bankwallet.modules.main

import androidx.lifecycle.ViewModel

class MainActivityViewModel : ViewModel() {

    fun onStart() {
    }
}
