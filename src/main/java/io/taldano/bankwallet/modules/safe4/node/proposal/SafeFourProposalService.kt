/*
 * Wraps the proposal contract for the proposal screens. Reads call Proposal functions on the EVM
 * kit and map the results into ProposalInfo, while create and vote are sent through the wallet's
 * sendSingle as zero-value transactions. A list is fetched by asking for a count, reading ids in
 * pages of up to ten, and then loading each proposal's details one at a time. loadMineItems is the
 * one read that does not return its result; it publishes it on mineItemsObservable instead.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal

import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.modules.safe4.node.proposal.info.ProposalVote
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.ethereumkit.contracts.safe4.AccountManager
import io.taldano.ethereumkit.contracts.safe4.Proposal
import io.reactivex.subjects.PublishSubject
import java.math.BigInteger

/**
 * Reads proposals and their votes from the proposal contract and sends its create and vote
 * transactions. Its reads block, so callers run them off the main thread.
 */
class SafeFourProposalService(private val evmKitWrapper: EvmKitWrapper) {
    private val evmKit = evmKitWrapper.evmKit

    /**
     * Read once at construction. The info view model uses it to key the stored vote and to find
     * its own vote among the chain's votes.
     */
    val address: String = evmKit.receiveAddress.hex

    fun poolBalance(): BigInteger = Proposal.getBalance(evmKit)

    /** Every proposal, read in pages. */
    fun all(): List<ProposalInfo> {
        val total = Proposal.getNum(evmKit)
        // Offsets step by pageSize, and the last page asks only for what remains: with 23
        // proposals the pages are (0,10), (10,10) and (20,3). Each returned id then costs one more
        // getInfo call, and a count of 0 makes no page calls.
        return (0 until total step pageSize).flatMap { Proposal.getAll(evmKit, it, minOf(pageSize, total - it)) }.map(::info)
    }

    /** The proposals this wallet created. */
    fun mine(): List<ProposalInfo> {
        // Uses the same paging as all, over the ids created by the receive address.
        val total = Proposal.getMineNum(evmKit, evmKit.receiveAddress)
        return (0 until total step pageSize).flatMap { Proposal.getMines(evmKit, evmKit.receiveAddress, it, minOf(pageSize, total - it)) }
            .map(::info)
    }

    /** The wallet's own proposals, each with its reward locks that are unlocked, on each [loadMineItems]. */
    val mineItemsObservable: PublishSubject<List<ProposalInfo>> = PublishSubject.create()

    fun loadMineItems() {
        val height = evmKit.lastBlockHeight
        // Indexes the account's lock records by id so each reward id is matched with one lookup. A
        // reward id with no matching record is dropped.
        val records = AccountManager.getRecords(evmKit, evmKit.receiveAddress).associateBy { it.id }
        // A reward lock is included once its unlock height is at or below the last block height.
        // For example, a lock with unlock height 1000 is included when the height is 1000.
        mineItemsObservable.onNext(mine().map { info ->
            info.copy(rewordsIds = Proposal.getRewardIDs(evmKit, info.id).mapNotNull { records[it] }
                .filter { it.unlockHeight <= height }.map { RewardInfo(it.id, it.unlockHeight) })
        })
    }

    /**
     * Each pair becomes the voter's hex address and the vote code.
     */
    fun votes(id: Int): List<ProposalVote> = Proposal.getVoteInfo(evmKit, id).map { ProposalVote(it.first.hex, it.second) }

    /**
     * The value is zero. The proposal's fields go in the call data in this order: title, amount,
     * pay times, start, end, description.
     */
    suspend fun create(data: SafeFourProposalModule.CreateProposalData): SendResult = evmKitWrapper.sendSingle(Proposal.address,
        BigInteger.ZERO, Proposal.create(data.title, data.payAmount, data.payTimes, data.startPayTime, data.endPayTime, data.description),
        gasLimit)

    suspend fun vote(id: Int, voteResult: Int): SendResult =
        evmKitWrapper.sendSingle(Proposal.address, BigInteger.ZERO, Proposal.vote(id, voteResult), gasLimit)

    /**
     * Builds the ProposalInfo from the fetched detail, copying its fields and adding the id.
     */
    private fun info(id: Int) = Proposal.getInfo(evmKit, id).run {
        ProposalInfo(id, creator.hex, title, payAmount, payTimes, startPayTime, endPayTime, description, state, createHeight, updateHeight)
    }

    companion object {
        private const val pageSize = 10
        /**
         * Shared by create and vote.
         */
        private val gasLimit = BigInteger.valueOf(500_000)
    }
}
