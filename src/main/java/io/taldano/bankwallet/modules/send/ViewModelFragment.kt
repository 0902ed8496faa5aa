package io.taldano.bankwallet.modules.send

import androidx.fragment.app.Fragment

/** Supplies the fragment itself as the ViewModel owner */
class ViewModelFragment(
    private val fragment: Fragment
) : Function0<Fragment> {
    /**
     * Returns the same fragment instance on every call.
     */
    override fun invoke() = fragment
}
