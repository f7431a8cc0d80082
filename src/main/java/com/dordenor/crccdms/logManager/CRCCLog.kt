/*
 * Writes warning and info messages to logcat under the fixed tag CRCC.
 */
package com.dordenor.crccdms.logManager

import android.util.Log

/**
 * 日志输出
 * */
object CRCCLog {
    const val TAG = "CRCC"

    fun w(msg: String) {
        Log.w(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }
}
