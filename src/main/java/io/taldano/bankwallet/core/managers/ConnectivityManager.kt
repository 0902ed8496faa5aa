package io.taldano.bankwallet.core.managers

import android.content.Context
import android.net.ConnectivityManager as AndroidConnectivityManager

/** Whether the device has a network connection now. */
class ConnectivityManager(context: Context) {
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as AndroidConnectivityManager

    val isConnected: Boolean
        @Suppress("DEPRECATION")
        get() = manager.activeNetworkInfo?.isConnected == true
}
