/*
 * Holds one VPN server's connection settings, typing the config kind with the v2ray EConfigType
 * enum.
 */
package io.taldano.bankwallet.entities

import com.v2ray.ang.dto.EConfigType

data class VpnServerInfo(
    val address: String,
    val port: Int,
    val clientId: String,
    val alterId: String,
    val protocol: String,
    val camouflageType: String,
    val type: EConfigType,
    val securitys: String,
)
