/*
 * Turns an integer code into a ProposalType value that selects which proposals to list.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal

enum class ProposalType {
    All, Mine;

    companion object {
        fun getType(type: Int): ProposalType {
            return when (type) {
                0 -> {
                    All
                }
                1 -> {
                    Mine
                }
                else -> {
                    All
                }
            }
        }
    }
}
