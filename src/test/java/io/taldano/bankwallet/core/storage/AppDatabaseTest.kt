/*
 * Robolectric tests for the app's Room database. The first test runs a schema check over a file
 * that already holds one migrated table, and the second runs a single migration on a bare
 * database. The rest do round trips through the proposal, redeem, VPN and custom token storages
 * and through the lock record and node info DAOs. DAO calls go through offMain, which runs the
 * block on a new single-thread pool, waits for it and shuts the pool down.
 */
package io.taldano.bankwallet.core.storage

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.v2ray.ang.dto.EConfigType
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.storage.migrations.Migration_36_37
import io.taldano.bankwallet.core.storage.migrations.Migration_39_40
import io.taldano.bankwallet.entities.VpnServerInfo
import io.taldano.bankwallet.modules.safe4.CustomToken
import io.taldano.bankwallet.modules.safe4.node.LockRecordInfo
import io.taldano.bankwallet.modules.safe4.node.NodeIncentivePlan
import io.taldano.bankwallet.modules.safe4.node.NodeInfo
import io.taldano.bankwallet.modules.safe4.node.NodeMemberInfo
import io.taldano.bankwallet.modules.safe4.node.NodeStatus
import io.taldano.bankwallet.modules.safe4.node.proposal.ProposalState
import io.taldano.bankwallet.modules.safe4.node.safe3.Redeem
import io.taldano.ethereumkit.models.Address
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigInteger
import java.util.concurrent.Executors

/** Room refuses queries on the main thread, where Robolectric runs the test. */
fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().let { pool ->
    try { pool.submit(block).get() } finally { pool.shutdown() }
}

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * This is a getter, so each use reads App.appDatabase again instead of keeping one instance.
     */
    private val db get() = App.appDatabase

    /**
     * Opens a plain SQLite database through the framework helper, without Room, at the given
     * version. A null name gives an in-memory database, and asking for writableDatabase is what
     * creates it.
     */
    private fun supportDatabase(version: Int, name: String?, onCreate: (SupportSQLiteDatabase) -> Unit = {}) =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext()).name(name)
                .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                    override fun onCreate(db: SupportSQLiteDatabase) = onCreate(db)
                    // Upgrades do nothing, so opening an existing file at a higher version leaves
                    // its tables untouched.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        ).writableDatabase

    @Test
    fun createdAtVersion74AndPassesSchemaCheckOverAMigratedTable() {
        // A file that already holds the VpnServerInfo table of Migration_39_40 makes Room check every
        // table against the schema after it creates the rest.
        val context = ApplicationProvider.getApplicationContext<App>()
        // Creates the file at version 1, with Migration_39_40 passed as the creation block.
        supportDatabase(1, "schema-check") { Migration_39_40.migrate(it) }.close()
        // A user_version of 0 marks the file as new, so Room runs its creation step over it
        // instead of opening it as an existing database.
        SQLiteDatabase.openDatabase(context.getDatabasePath("schema-check").path, null, SQLiteDatabase.OPEN_READWRITE)
            .use { it.version = 0 }

        val checked = Room.databaseBuilder(context, AppDatabase::class.java, "schema-check").build()
        // Room opens the file lazily, so this first query is what triggers creation and the schema
        // check, off the main thread.
        offMain { checked.redeemDao().getAll() }
        assertEquals(74, checked.openHelper.readableDatabase.version)
        val vpnTable = TableInfo.read(checked.openHelper.readableDatabase, "VpnServerInfo")
        // The table kept from the migration must match Room's schema: 8 columns, with address as
        // the first key column.
        assertEquals(8, vpnTable.columns.size)
        assertEquals(1, vpnTable.columns.getValue("address").primaryKeyPosition)
        assertEquals(74, db.openHelper.readableDatabase.version)
    }

    @Test
    fun migration36To37CreatesEvmAccountState() {
        // An in-memory database at version 36 with no tables, so only the migration creates
        // EvmAccountState.
        val migrated = supportDatabase(36, null)
        Migration_36_37.migrate(migrated)
        val table = TableInfo.read(migrated, "EvmAccountState")
        assertEquals(setOf("accountId", "chainId", "transactionsSyncedBlockNumber"), table.columns.keys)
        // chainId is the second column of a composite primary key.
        assertEquals(2, table.columns.getValue("chainId").primaryKeyPosition)
    }

    @Test
    fun proposalStateRedeemAndVpnStoragesRoundTrip() = offMain {
        val proposals = ProposalStateStorage(db)
        proposals.save(ProposalState(7, "0xabc", 0))
        proposals.update(ProposalState(7, "0xabc", 1))
        // get takes the address first and the id second, the reverse of the constructor; a
        // different id or a different address gives null.
        assertEquals(ProposalState(7, "0xabc", 1), proposals.get("0xabc", 7))
        assertNull(proposals.get("0xabc", 8))
        assertNull(proposals.get("0xdef", 7))

        val redeems = RedeemStorage(db)
        redeems.save(Redeem("Xa", true, false, false, false))
        redeems.save(Redeem("Xa", true, true, false, false)) // replaces on the key
        redeems.save(Redeem("Xb", false, false, true, false))
        redeems.update(Redeem("Xb", false, false, true, true))
        assertEquals(setOf(Redeem("Xa", true, true, false, false), Redeem("Xb", false, false, true, true)),
            redeems.allRedeem().toSet())
        redeems.clearAll()
        assertEquals(emptyList<Redeem>(), redeems.allRedeem())

        val vpns = VpnServerStorage(db)
        val server = VpnServerInfo("10.0.0.1", 443, "id", "0", "tcp", "none", EConfigType.VLESS, "auto")
        vpns.save(server)
        // update finds the row by address, the key checked in the first test, so changing the port
        // and type still leaves a single row.
        vpns.update(server.copy(port = 8443, type = EConfigType.TROJAN))
        assertEquals(listOf(server.copy(port = 8443, type = EConfigType.TROJAN)), vpns.allVpnServer())
        vpns.clearAll()
        assertEquals(0, vpns.allVpnServer().size)
    }

    @Test
    fun customTokenDao() = offMain {
        val dao = db.customTokenDao()
        val a = CustomToken("0xa", "AAA", "0xc", "6666666", "18", "Token A", 1, "", null)
        val b = CustomToken("0xb", "BBB", "0xc", "6666666", "6", "Token B", 2, "", "1.0")
        dao.insert(a)
        // The list's second item has a's address and replaces it, so getToken returns the name
        // "Token A2".
        dao.insert(listOf(b, a.copy(name = "Token A2")))
        dao.update(b.copy(symbol = "BB2"))
        dao.updateLogo("http://127.0.0.1/a.png", "0xa")
        assertEquals(a.copy(name = "Token A2", logoURI = "http://127.0.0.1/a.png"), dao.getToken("0xa"))
        assertEquals(setOf("AAA", "BB2"), dao.getAll().map { it.symbol }.toSet())
        // An unknown address makes getToken throw instead of returning null.
        assertTrue(runCatching { dao.getToken("0xz") }.isFailure)
        dao.delete("0xa")
        assertEquals(listOf("0xb"), dao.getAll().map { it.address })
        dao.clear()
        assertEquals(0, dao.getAll().size)
    }

    /**
     * Lock record builder: the value is id times 100, so record 4 holds 400.
     */
    private fun lock(id: Long, contact: String, type: Int, unlock: Long?, release: Long?, creator: String = "0xme") =
        LockRecordInfo(id, unlock, release, BigInteger.valueOf(id * 100), null, null, null, contact, creator, type, false)

    @Test
    fun lockRecordDaoFiltersAndPages() = offMain {
        val dao = db.lockRecordDao()
        // Records of 0xme as (contact, type, unlock, release): 1 (n1, 0, 300, null), 2 (n2, 1, 50,
        // 0), 3 (n1, 0, 100, 0), 4 (n2, 0, 80, 90) and 6 (n3, 1, 150 after the update, 0); record
        // 5 belongs to 0xother.
        dao.insert(listOf(lock(3, "0xn1", 0, 100, 0), lock(1, "0xn1", 0, 300, null), lock(2, "0xn2", 1, 50, 0),
            lock(4, "0xn2", 0, 80, 90), lock(5, "0xn1", 0, 10, 0, creator = "0xother")))
        dao.insert(lock(6, "0xn3", 1, 500, 0))
        dao.update(lock(6, "0xn3", 1, 150, 0))

        // The arguments are creator, limit and offset. Record 5 is left out, and the pages come in
        // id order although the ids went in as 3, 1, 2, 4.
        assertEquals(listOf(1L, 2L), dao.getRecordsPaged("0xme", 2, 0).map { it.id })
        assertEquals(listOf(3L, 4L), dao.getRecordsPaged("0xme", 2, 2).map { it.id })
        // The type 0 records of 0xme are 1, 3 and 4; only 4 has a release above 0, and 4 is what
        // the next two queries return.
        assertEquals(listOf(1L, 3L, 4L), dao.getVoteRecordsPaged("0xme", 10, 0).map { it.id })
        assertEquals(listOf(4L), dao.getVotedRecordsPaged("0xme", 10, 0).map { it.id })
        assertEquals(listOf(4L), dao.queryNeedUpdateRecords("0xme").map { it.id })
        // Records 2 and 3 have an unlock below 120 and a release of 0. Record 4 has unlock 80 but
        // release 90, and record 1 has unlock 300.
        assertEquals(listOf(2L, 3L), dao.getRecordsForEnableWithdraw("0xme", 120).map { it.id })
        // A limit of 1 keeps only the first of them, record 2.
        assertEquals(listOf(2L), dao.getEnableWithdrawIds("0xme", 120, 1))
        // An unlock below 200 with a release of 0 matches 2, 3 and 6. Record 6 counts only because
        // the update lowered its unlock from 500 to 150.
        assertEquals(3L, dao.getWithdrawEnableCount("0xme", 200))
        // All five records of 0xme are counted here, and only the three of type 0 on the next
        // line.
        assertEquals(5, dao.getLockRecordTotal("0xme"))
        assertEquals(3, dao.getVoteLockRecordTotal("0xme"))
        // Records 1 and 3 are at 0xn1 for 0xme; record 5 has another creator.
        assertEquals(2, dao.getLockRecordNum("0xn1", "0xme"))
        assertEquals(listOf(1L, 3L), dao.getLockedIds("0xn1", "0xme"))
        assertEquals(1, dao.getEnableReleaseVoteTotal("0xme"))
        // Record 4's release of 90 is below 95 but not below 85, so the bound is compared against
        // the release value.
        assertEquals(listOf(4L), dao.getEnableReleaseVoteLockedIds("0xme", 95))
        assertEquals(emptyList<Long>(), dao.getEnableReleaseVoteLockedIds("0xme", 85))
        assertEquals(BigInteger.valueOf(400), dao.getRecordsVoteLockRecord("0xme").single().value)

        dao.delete(3L, "0xn2") // another node's contact: nothing goes
        // Removes 1 and 3 at 0xn1 and then 6 at 0xn3, which leaves 2 and 4.
        dao.delete(listOf(1L, 3L), "0xn1")
        dao.delete(6L, "0xn3")
        assertEquals(listOf(2L, 4L), dao.getRecordsPaged("0xme", 10, 0).map { it.id })
    }

    /**
     * Node builder: the address is the id as 40 hex digits, so 4 gives 0x followed by 39 zeros and
     * then 4. Even ids are Online and odd ids Exception, and type and sortOrder come last.
     */
    private fun node(id: Int, type: Int, sortOrder: Int) = NodeInfo(id, "0x%040x".format(id), "0xc", "enode://$id",
        "node $id", false, if (id % 2 == 0) NodeStatus.Online else NodeStatus.Exception,
        listOf(NodeMemberInfo(id * 10L, Address("0x%040x".format(id + 1)), BigInteger.TEN, 99)),
        NodeIncentivePlan(10f, 45f, 45f), 0, 1, 2, "Node $id", false, BigInteger.ONE, BigInteger.TWO,
        BigInteger.TEN, BigInteger.ZERO, type, sortOrder)

    @Test
    fun nodeInfoDaoListsByTypeInSortOrder() = offMain {
        val dao = db.nodeInfoDao()
        // Nodes 1, 2 and 4 are type 1 with sortOrder 2, 0 and 1; node 3 is type 2.
        dao.insert(listOf(node(1, 1, 2), node(2, 1, 0), node(3, 2, 0)))
        dao.insert(node(4, 1, 1))
        // update replaces the whole row, so node 2 moves from sortOrder 0 to 3 as well as being
        // renamed.
        dao.update(node(2, 1, 3).copy(name = "renamed"))
        // The type 1 nodes come back by ascending sortOrder: 4 (1), then 1 (2), then 2 (3).
        assertEquals(listOf(node(4, 1, 1), node(1, 1, 2), node(2, 1, 3).copy(name = "renamed")), dao.getNodeInfoList(1))
        dao.delete(4L)
        assertEquals(listOf(1, 2), dao.getNodeInfoList(1).map { it.id })
        // Clears type 1 only, so node 3 of type 2 stays.
        dao.deleteNodeInfoList(1)
        assertEquals(0, dao.getNodeInfoList(1).size)
        assertEquals(listOf(3), dao.getNodeInfoList(2).map { it.id })
    }
}
