package io.taldano.bankwallet.modules.safe4.node

sealed class NodeStatus {
    object Online : NodeStatus()
    object Exception : NodeStatus()
}
