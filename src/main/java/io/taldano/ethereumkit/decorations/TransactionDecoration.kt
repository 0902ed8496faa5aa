package io.taldano.ethereumkit.decorations

/** What a transaction means to the wallet; its tags drive the transaction filters. */
interface TransactionDecoration {
    fun tags(): List<String>
}
