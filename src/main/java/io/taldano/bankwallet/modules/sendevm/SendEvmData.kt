package io.taldano.bankwallet.modules.sendevm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigInteger

/** A transaction to confirm and send: where to, the SAFE it carries, its call data and what it does. */
@Parcelize
data class SendEvmData(val to: String, val value: BigInteger, val input: String, val description: String) : Parcelable
