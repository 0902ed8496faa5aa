// Stand-in for MMKV (Tencent's key-value store), whose native library does not load on the JVM: the
// default instance kept in the app's SharedPreferences, with the members the app calls.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import io.taldano.bankwallet.core.App

class MMKV private constructor(private val preferences: SharedPreferences) {
    fun decodeLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun encode(key: String, value: Long): Boolean = preferences.edit().putLong(key, value).commit()

    companion object {
        @JvmStatic
        fun defaultMMKV(): MMKV? = MMKV(App.instance.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
    }
}
