/*
 * Describes one lock record with its value, heights and addresses, and implements Parcelable by
 * hand so it can travel in an Android Parcel. writeToParcel and createFromParcel must keep the
 * same field order.
 */
package io.taldano.bankwallet.modules.safe4.node.vote

import android.os.Parcel
import android.os.Parcelable
import java.math.BigInteger

//锁仓信息
data class LockIdsInfo(
    val lockId: Long,
    val lockValue: BigInteger,
    val enable: Boolean,
    var checked: Boolean = false,
    val unlockHeight: BigInteger,
    val releaseHeight: BigInteger,
    val address: String?,
    val address2: String? = null
) : Parcelable {
    /**
     * BigInteger fields are written as serialized objects, and the Booleans as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(lockId)
        dest.writeSerializable(lockValue)
        dest.writeInt(if (enable) 1 else 0)
        dest.writeInt(if (checked) 1 else 0)
        dest.writeSerializable(unlockHeight)
        dest.writeSerializable(releaseHeight)
        dest.writeString(address)
        dest.writeString(address2)
    }

    /**
     * Returns 0, so no special content such as file descriptors is flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LockIdsInfo> {
        override fun createFromParcel(parcel: Parcel): LockIdsInfo {
            // Reads in write order and casts back to BigInteger; any nonzero int becomes true.
            return LockIdsInfo(
                parcel.readLong(),
                parcel.readSerializable() as BigInteger,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigInteger,
                parcel.readSerializable() as BigInteger,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LockIdsInfo?> {
            return arrayOfNulls(size)
        }
    }

}
