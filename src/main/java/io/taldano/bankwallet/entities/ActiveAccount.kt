/*
 * Pairs an account id with an integer level and carries no behaviour.
 */
package io.taldano.bankwallet.entities

data class ActiveAccount(val level: Int, val accountId: String)
