/*
 * Passes ProposalState reads and writes through to the DAO, which is taken from AppDatabase on
 * first use.
 */
package io.taldano.bankwallet.core.storage

import io.taldano.bankwallet.modules.safe4.node.proposal.ProposalState

class ProposalStateStorage(appDatabase: AppDatabase) {
    private val dao by lazy { appDatabase.proposalStateDao() }

    fun get(address:String, proposalId:Int): ProposalState? {
        return dao.get(address, proposalId)
    }

    /**
     * save replaces a conflicting row, while update only changes an existing one.
     */
    fun save(proposalState: ProposalState) {
        dao.insert(proposalState)
    }

    fun update(proposalState: ProposalState) {
        dao.update(proposalState)
    }

}
