/*
 * Lists the six kinds a liquidity value can be tagged as.
 */
package io.taldano.bankwallet.modules.swap.liquidity.send

enum class LiquidityValueType {
    Regular, Disabled, Outgoing, Incoming, Warning, Forbidden
}
