/*
 * Implements ProposalStateDao on a Room database with hand-bound SQL against the ProposalState
 * table, where a row is identified by its address and proposalId together. Insert and update each
 * reuse an adapter built once in init, while get prepares its own statement and maps at most one
 * row back into a ProposalState. proposalId and state are stored as SQLite integers and narrowed
 * back to Int when read.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.taldano.bankwallet.modules.safe4.node.proposal.ProposalState
import kotlin.reflect.KClass

internal class ProposalStateDao_Impl(
  __db: RoomDatabase,
) : ProposalStateDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfProposalState: EntityInsertAdapter<ProposalState>

  private val __updateAdapterOfProposalState: EntityDeleteOrUpdateAdapter<ProposalState>

  init {
    this.__db = __db
    // INSERT OR REPLACE makes a row that breaks a unique constraint replace the existing row
    // instead of failing, so save also works as an overwrite.
    this.__insertAdapterOfProposalState = object : EntityInsertAdapter<ProposalState>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ProposalState` (`proposalId`,`address`,`state`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProposalState) {
        statement.bindLong(1, entity.proposalId.toLong())
        statement.bindText(2, entity.address)
        statement.bindLong(3, entity.state.toLong())
      }
    }
    // The first three parameters are the new values and parameters 4 and 5 repeat address and
    // proposalId for the WHERE clause; if no row has that pair, nothing changes and no error is
    // raised.
    this.__updateAdapterOfProposalState = object : EntityDeleteOrUpdateAdapter<ProposalState>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `ProposalState` SET `proposalId` = ?,`address` = ?,`state` = ? WHERE `address` = ? AND `proposalId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProposalState) {
        statement.bindLong(1, entity.proposalId.toLong())
        statement.bindText(2, entity.address)
        statement.bindLong(3, entity.state.toLong())
        statement.bindText(4, entity.address)
        statement.bindLong(5, entity.proposalId.toLong())
      }
    }
  }

  /**
   * The write runs inside a transaction on a writable connection.
   */
  public override fun insert(proposalState: ProposalState): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfProposalState.insert(_connection, proposalState)
  }

  public override fun update(proposalState: ProposalState): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfProposalState.handle(_connection, proposalState)
  }

  /**
   * Only the first matching row is read; for example get("x", 7) with no stored row makes step()
   * return false, so the result is null.
   */
  public override fun `get`(address: String, proposalId: Int): ProposalState? {
    val _sql: String = "SELECT * FROM ProposalState WHERE `address` = ? AND `proposalId` = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, address)
        _argIndex = 2
        _stmt.bindLong(_argIndex, proposalId.toLong())
        // Columns are looked up by name, so the column order of SELECT * does not matter, and a
        // missing column throws.
        val _columnIndexOfProposalId: Int = getColumnIndexOrThrow(_stmt, "proposalId")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _result: ProposalState?
        if (_stmt.step()) {
          val _tmpProposalId: Int
          // toInt keeps only the low 32 bits of the stored value.
          _tmpProposalId = _stmt.getLong(_columnIndexOfProposalId).toInt()
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          _result = ProposalState(_tmpProposalId,_tmpAddress,_tmpState)
        } else {
          _result = null
        }
        _result
      } finally {
        // The finally block closes the statement even when binding or mapping throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column maps straight to Int or String.
     */
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
