/*
 * Pairs a CustomToken with two boolean flags, both false unless given.
 */
package io.taldano.bankwallet.modules.safe4.src20

import io.taldano.bankwallet.modules.safe4.CustomToken

data class ManagerItem(
    val token: CustomToken,
    val canAdditionalIssuance: Boolean = false,
    val canDestroy: Boolean = false

)
