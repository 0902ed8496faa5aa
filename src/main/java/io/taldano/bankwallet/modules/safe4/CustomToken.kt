/*
 * Carries a custom token's descriptive fields as a Parcelable so it can travel in a Bundle;
 * decimals is kept as text.
 */
package io.taldano.bankwallet.modules.safe4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomToken(
    val address: String,
    val symbol: String,
    val creator: String,
    val chainId: String,
    val decimals: String,
    val name: String,
    val type: Int,
    val logoURI: String,
    val version: String?,
) : Parcelable
