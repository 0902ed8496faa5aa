/*
 * Carries one proposal's data and flattens it into an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order and types. The parcel stores no field
 * names, so reordering or adding a field on only one side shifts every later read.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.math.BigInteger

data class ProposalInfo(
    val id: Int,
    val creator: String,
    val title: String,
    val payAmount: BigInteger,
    val payTimes: Long,
    val startPayTime: Long,
    val endPayTime: Long,
    val description: String,
    val state: Int,
    val createHeight: Long,
    val updateHeight: Long,
    val rewordsIds: List<RewardInfo> = listOf()
) :
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(creator)
            writeString(title)
            // payAmount goes through Java serialization, and the reader casts it back to
            // BigInteger.
            writeSerializable(payAmount)
            writeLong(payTimes)
            writeLong(startPayTime)
            writeLong(endPayTime)
            writeString(description)
            writeInt(state)
            writeLong(createHeight)
            writeLong(updateHeight)
            // The reward count is written first so the reader knows how many RewardInfo entries
            // follow; an empty list writes just 0.
            writeInt(rewordsIds.size)
            rewordsIds.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProposalInfo> = object : Parcelable.Creator<ProposalInfo> {
            // Reads the fields in the order writeToParcel wrote them, and each !! throws if a
            // string slot holds null.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                ProposalInfo(
                    id = readInt(),
                    creator = readString()!!,
                    title = readString()!!,
                    payAmount = readSerializable() as BigInteger,
                    payTimes = readLong(),
                    startPayTime = readLong(),
                    endPayTime = readLong(),
                    description = readString()!!,
                    state = readInt(),
                    createHeight = readLong(),
                    updateHeight = readLong(),
                    rewordsIds = {
                        val size = readInt()
                        val array = mutableListOf<RewardInfo>()
                        repeat(size) {
                            // Each reward is rebuilt from the same parcel, which advances its
                            // position, so a size of 2 consumes two RewardInfo records in turn.
                            array.add(
                                parcelableCreator<RewardInfo>().createFromParcel(
                                    parcel
                                )
                            )
                        }
                        array
                    }.invoke()
                )
            }

            override fun newArray(size: Int): Array<ProposalInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
