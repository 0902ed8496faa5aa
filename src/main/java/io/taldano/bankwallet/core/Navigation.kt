package io.taldano.bankwallet.core

import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import io.taldano.bankwallet.R

/** Opens a destination that slides in from the right, handing it [input] under "input". */
fun NavController.slideFromRight(@IdRes resId: Int, input: Parcelable? = null) {
    navigate(resId, input?.let { bundleOf("input" to it) },
        NavOptions.Builder().setEnterAnim(R.anim.slide_from_right).setPopExitAnim(android.R.anim.fade_out).build())
}

/** Opens a destination that slides up from the bottom, handing it [input] under "input". */
fun NavController.slideFromBottom(@IdRes resId: Int, input: Parcelable? = null) {
    navigate(resId, input?.let { bundleOf("input" to it) },
        NavOptions.Builder().setEnterAnim(R.anim.slide_from_bottom).setPopExitAnim(android.R.anim.fade_out).build())
}
