/*
 * Stores and loads VPN server entries in the VpnServerInfo table through Room, mapping each
 * VpnServerInfo to and from eight columns. Insert and update each use an adapter built once in
 * init. Its bind step fills the statement placeholders in column order, writing the type enum as
 * text through a private converter. Reads look up each column index by name once, then step
 * through every row and rebuild entities, turning the stored type text back into an enum. Writes
 * run through performBlocking as non-read-only transactions; the read runs read-only and outside a
 * transaction.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.v2ray.ang.dto.EConfigType
import io.taldano.bankwallet.entities.VpnServerInfo
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class VpnServerInfoDao_Impl(
  __db: RoomDatabase,
) : VpnServerInfoDao {
  private val __db: RoomDatabase

  /**
   * INSERT OR REPLACE means saving an entry whose address already exists overwrites that row
   * instead of failing, since address is the table's primary key.
   */
  private val __insertAdapterOfVpnServerInfo: EntityInsertAdapter<VpnServerInfo>

  /**
   * The WHERE clause matches on address, so an update for an address with no stored row changes
   * nothing and raises no error.
   */
  private val __updateAdapterOfVpnServerInfo: EntityDeleteOrUpdateAdapter<VpnServerInfo>
  init {
    this.__db = __db
    this.__insertAdapterOfVpnServerInfo = object : EntityInsertAdapter<VpnServerInfo>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `VpnServerInfo` (`address`,`port`,`clientId`,`alterId`,`protocol`,`camouflageType`,`type`,`securitys`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VpnServerInfo) {
        statement.bindText(1, entity.address)
        // Port is stored as an INTEGER through bindLong and narrowed back to Int when read.
        statement.bindLong(2, entity.port.toLong())
        statement.bindText(3, entity.clientId)
        statement.bindText(4, entity.alterId)
        statement.bindText(5, entity.protocol)
        statement.bindText(6, entity.camouflageType)
        // The enum is stored as its constant name, for example EConfigType.VLESS becomes "VLESS",
        // which must stay in step with __EConfigType_stringToEnum.
        val _tmp: String = __EConfigType_enumToString(entity.type)
        statement.bindText(7, _tmp)
        statement.bindText(8, entity.securitys)
      }
    }
    this.__updateAdapterOfVpnServerInfo = object : EntityDeleteOrUpdateAdapter<VpnServerInfo>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `VpnServerInfo` SET `address` = ?,`port` = ?,`clientId` = ?,`alterId` = ?,`protocol` = ?,`camouflageType` = ?,`type` = ?,`securitys` = ? WHERE `address` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VpnServerInfo) {
        statement.bindText(1, entity.address)
        statement.bindLong(2, entity.port.toLong())
        statement.bindText(3, entity.clientId)
        statement.bindText(4, entity.alterId)
        statement.bindText(5, entity.protocol)
        statement.bindText(6, entity.camouflageType)
        val _tmp: String = __EConfigType_enumToString(entity.type)
        statement.bindText(7, _tmp)
        statement.bindText(8, entity.securitys)
        // Placeholder 9 is the WHERE key, and it gets the same address as the SET clause, so the
        // key column is rewritten with its own value.
        statement.bindText(9, entity.address)
      }
    }
  }

  /**
   * The flags false, true run this as a write inside a transaction.
   */
  public override fun insert(vpnServerInfo: VpnServerInfo): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfVpnServerInfo.insert(_connection, vpnServerInfo)
  }

  public override fun update(vpnServerInfo: VpnServerInfo): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfVpnServerInfo.handle(_connection, vpnServerInfo)
  }

  /**
   * Returns an empty list when the table has no rows.
   */
  public override fun getAll(): List<VpnServerInfo> {
    val _sql: String = "SELECT * FROM VpnServerInfo"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each lookup throws if the result set lacks that column, so a table without any of these
        // columns fails before any row is read.
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfPort: Int = getColumnIndexOrThrow(_stmt, "port")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfAlterId: Int = getColumnIndexOrThrow(_stmt, "alterId")
        val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
        val _columnIndexOfCamouflageType: Int = getColumnIndexOrThrow(_stmt, "camouflageType")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSecuritys: Int = getColumnIndexOrThrow(_stmt, "securitys")
        val _result: MutableList<VpnServerInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item: VpnServerInfo
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpPort: Int
          // toInt keeps only the low 32 bits if a stored value exceeds the Int range.
          _tmpPort = _stmt.getLong(_columnIndexOfPort).toInt()
          val _tmpClientId: String
          _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          val _tmpAlterId: String
          _tmpAlterId = _stmt.getText(_columnIndexOfAlterId)
          val _tmpProtocol: String
          _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
          val _tmpCamouflageType: String
          _tmpCamouflageType = _stmt.getText(_columnIndexOfCamouflageType)
          val _tmpType: EConfigType
          // Text outside the six known names throws here, which aborts the whole read rather than
          // skipping the row.
          _tmpType = __EConfigType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpSecuritys: String
          _tmpSecuritys = _stmt.getText(_columnIndexOfSecuritys)
          _item = VpnServerInfo(_tmpAddress,_tmpPort,_tmpClientId,_tmpAlterId,_tmpProtocol,_tmpCamouflageType,_tmpType,_tmpSecuritys)
          _result.add(_item)
        }
        _result
      } finally {
        // The finally block closes the statement even when converting a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one write transaction; a single step is enough because DELETE yields no
   * rows.
   */
  public override fun clear() {
    val _sql: String = "DELETE FROM VpnServerInfo"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The exhaustive when stops compiling if a constant is added to EConfigType without a mapping
   * here.
   */
  private fun __EConfigType_enumToString(_value: EConfigType): String = when (_value) {
    EConfigType.VMESS -> "VMESS"
    EConfigType.CUSTOM -> "CUSTOM"
    EConfigType.SHADOWSOCKS -> "SHADOWSOCKS"
    EConfigType.SOCKS -> "SOCKS"
    EConfigType.VLESS -> "VLESS"
    EConfigType.TROJAN -> "TROJAN"
  }

  /**
   * Matching is exact and case-sensitive, so "vless" throws instead of mapping to VLESS.
   */
  private fun __EConfigType_stringToEnum(_value: String): EConfigType = when (_value) {
    "TROJAN" -> EConfigType.TROJAN
    "SOCKS" -> EConfigType.SOCKS
    "VLESS" -> EConfigType.VLESS
    "VMESS" -> EConfigType.VMESS
    "SHADOWSOCKS" -> EConfigType.SHADOWSOCKS
    "CUSTOM" -> EConfigType.CUSTOM
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Empty because the enum conversion is done by the private functions above, not by a
     * registered converter.
     */
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
