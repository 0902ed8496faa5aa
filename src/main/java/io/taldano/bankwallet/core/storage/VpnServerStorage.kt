/*
 * Passes VPN server reads, saves, updates and clears straight to the DAO, which is fetched from
 * the database lazily on first use.
 */
package io.taldano.bankwallet.core.storage

import io.taldano.bankwallet.entities.VpnServerInfo

class VpnServerStorage(appDatabase: AppDatabase) {
    private val dao: VpnServerInfoDao by lazy {
        appDatabase.vpnServerDao()
    }

    fun allVpnServer(): List<VpnServerInfo> {
        return dao.getAll()
    }

    fun save(vpnInfo: VpnServerInfo) {
        dao.insert(vpnInfo)
    }

    fun update(vpnInfo: VpnServerInfo) {
        dao.update(vpnInfo)
    }


    fun clearAll() {
        dao.clear()
    }
}
