/*
 * Room type converters. A BigInteger is stored as decimal text, NodeStatus as its name, and node
 * members and incentive plans as JSON text. Each from/to pair must read back exactly what the
 * other writes.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.TypeConverter
import io.taldano.bankwallet.modules.safe4.node.NodeIncentivePlan
import io.taldano.bankwallet.modules.safe4.node.NodeMemberInfo
import io.taldano.bankwallet.modules.safe4.node.NodeStatus
import io.taldano.ethereumkit.models.Address
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigInteger

class DatabaseConverters {

    @TypeConverter
    fun fromBigInteger(value: BigInteger?): String? = value?.toString()

    @TypeConverter
    fun toBigInteger(value: String?): BigInteger? = value?.let { BigInteger(it) }

    @TypeConverter
    fun fromNodeStatus(status: NodeStatus): String = when (status) {
        NodeStatus.Online -> "Online"
        NodeStatus.Exception -> "Exception"
    }

    @TypeConverter
    fun toNodeStatus(value: String): NodeStatus =
        if (value == "Online") NodeStatus.Online else NodeStatus.Exception

    @TypeConverter
    fun fromNodeMemberInfo(members: List<NodeMemberInfo>): String {
        val array = JSONArray()
        members.forEach {
            // The amount is written as a string so no precision is lost in JSON numbers, and the
            // address as its hex.
            array.put(JSONObject().put("lockID", it.lockID).put("addr", it.addr.hex)
                .put("amount", it.amount.toString()).put("height", it.height))
        }
        return array.toString()
    }

    @TypeConverter
    fun toNodeMemberInfo(value: String): List<NodeMemberInfo> {
        val array = JSONArray(value)
        // Keeps the stored order of members.
        return (0 until array.length()).map {
            val item = array.getJSONObject(it)
            NodeMemberInfo(item.getLong("lockID"), Address(item.getString("addr")),
                BigInteger(item.getString("amount")), item.getLong("height"))
        }
    }

    @TypeConverter
    fun fromNodeIncentivePlan(plan: NodeIncentivePlan): String =
        JSONObject().put("creator", plan.creator.toDouble()).put("partner", plan.partner.toDouble())
            .put("voter", plan.voter.toDouble()).toString()

    @TypeConverter
    fun toNodeIncentivePlan(value: String): NodeIncentivePlan {
        val item = JSONObject(value)
        return NodeIncentivePlan(item.getDouble("creator").toFloat(), item.getDouble("partner").toFloat(),
            item.getDouble("voter").toFloat())
    }
}
