package io.taldano.bankwallet.core.managers

import android.content.Context

/** Whether the device has a network connection now. */
class ConnectivityManager(context: Context) {
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager

    val isConnected: Boolean
        @Suppress("DEPRECATION")
        get() = manager.activeNetworkInfo?.isConnected == true
}
