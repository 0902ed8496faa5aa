/*
 * Maps a node type number by position: 0 is SuperNode, 1 is MasterNode, and anything else falls
 * back to SuperNode.
 */
package io.taldano.bankwallet.modules.safe4.node

enum class NodeType {
    SuperNode, MasterNode;

    companion object {
        fun getType(type: Int): NodeType = values().getOrElse(type) { SuperNode }
    }
}
