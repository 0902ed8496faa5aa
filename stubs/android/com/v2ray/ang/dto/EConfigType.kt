// Stand-in for the V2Ray client's EConfigType (com.v2ray.ang.dto), which is not served by any
// registry: the proxy protocols a VPN server entry can use.
package com.v2ray.ang.dto

enum class EConfigType {
    VMESS, CUSTOM, SHADOWSOCKS, SOCKS, VLESS, TROJAN
}
