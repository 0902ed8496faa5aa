/*
 * Passes Redeem reads and writes through to the DAO, which is taken from AppDatabase on first use.
 */
package io.taldano.bankwallet.core.storage

import io.taldano.bankwallet.modules.safe4.node.safe3.Redeem

class RedeemStorage(appDatabase: AppDatabase) {
    private val dao by lazy { appDatabase.redeemDao() }

    fun allRedeem(): List<Redeem> {
        return dao.getAll();
    }

    fun save(redeem: Redeem){
        dao.insert(redeem)
    }

    fun update(redeem: Redeem){
        dao.update(redeem)
    }

    /**
     * This removes every stored Redeem row.
     */
    fun clearAll(){
        dao.clear()
    }

}
