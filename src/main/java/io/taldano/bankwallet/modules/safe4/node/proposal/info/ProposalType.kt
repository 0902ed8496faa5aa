/*
 * Converts an integer code into a proposal filter: 1 gives Mine, while 0 and every other value
 * give All.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.info

enum class ProposalType {
    All,
    Mine;

    companion object {
        fun getType(value: Int): ProposalType {
            return when (value) {
                0 -> All
                1 -> Mine
                else -> All
            }
        }
    }
}
