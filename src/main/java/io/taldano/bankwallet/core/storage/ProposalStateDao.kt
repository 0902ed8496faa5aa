/*
 * Declares Room access to ProposalState rows. Insert replaces a conflicting row, update rewrites a
 * matching one, and get looks one up by address and proposal id, returning null when none matches.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.taldano.bankwallet.modules.safe4.node.proposal.ProposalState

@Dao
interface ProposalStateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(proposalState: ProposalState)

    @Update
    fun update(proposalState: ProposalState)

    @Query("SELECT * FROM ProposalState WHERE address = :address AND proposalId = :proposalId")
    fun get(address: String, proposalId: Int): ProposalState?
}
