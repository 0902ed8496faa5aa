/*
 * Common base of the app's fragments; adds nothing to Fragment.
 */
package io.taldano.bankwallet.core

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
