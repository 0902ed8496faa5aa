package io.taldano.core

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

/** Hands [bundle] back to the previous destination under [key]. */
fun NavController.setNavigationResult(key: String, bundle: Bundle) {
    previousBackStackEntry?.savedStateHandle?.set(key, bundle)
}

/** Calls [onResult] once with what the destination on top handed back under [key]. */
fun Fragment.getNavigationResult(key: String, onResult: (Bundle) -> Unit) {
    val handle = findNavController().currentBackStackEntry?.savedStateHandle ?: return
    handle.getLiveData<Bundle>(key).observe(viewLifecycleOwner) {
        handle.remove<Bundle>(key)
        onResult(it)
    }
}
