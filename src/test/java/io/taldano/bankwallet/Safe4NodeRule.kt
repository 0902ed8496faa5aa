package io.taldano.bankwallet

import io.taldano.stubs.safe4node.Safe4NodeStub
import org.junit.rules.ExternalResource

/** Runs the SAFE4 node stand-in, from its seed, around each test. */
class Safe4NodeRule : ExternalResource() {
    private val stub = Safe4NodeStub()

    override fun before() {
        stub.start()
    }

    override fun after() {
        stub.stop()
    }

    /** Holds every request to the node until [block] returns, as a slow node would. */
    fun <T> held(block: () -> T): T = synchronized(stub, block)
}
