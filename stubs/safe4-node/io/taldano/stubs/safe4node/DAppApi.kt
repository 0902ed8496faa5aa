// Part of the SAFE4 node stand-in (see Safe4NodeStub): the DApp list HTTP API that the app's DApp
// catalogue reads, and the small pages that the listed DApps' links open.
package io.taldano.stubs.safe4node

import java.io.File

/** Serves GET /dapp/list (the DApps of stubs/safe4-node/seed-dapp.json) and GET /dapp/page?id= (one DApp's page). */
class DAppApi(stub: Safe4NodeStub) {
    private val dapps = stub.mapper.readTree(File("stubs/safe4-node/seed-dapp.json"))["dapps"]

    init {
        stub.routes["/dapp/list"] = { stub.mapper.createObjectNode().set("data", dapps) }
        stub.routes["/dapp/page"] = { query ->
            val dapp = dapps.firstOrNull { it["id"].asText() == query["id"] }
            stub.mapper.createObjectNode().put("title", dapp?.get("name")?.asText()).put("text", dapp?.get("descEN")?.asText())
        }
    }
}
