/*
 * Checks that appid, key and secret are non-empty strings and that the record-audio and internet
 * permissions are granted, keeping one line per failure. checkAsr posts the checker itself to the
 * handler as what 100. obtainErrorMessage then returns the joined lines, or a pass text when the
 * list is empty.
 */
package com.dordenor.crccdms.voiceService

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message

/**
 * 检查百度语音识别的参数与权限，结果以 what=100 的消息交给 handler
 */
class CRCCVoiceBaiduAutoCheck(private val context: Context, private val handler: Handler, private val isOnlineLited: Boolean) {

    private val errors = ArrayList<String>()

    fun checkAsr(params: MutableMap<String, Any>) {
        // Errors from an earlier call are cleared, so each message reports only this check.
        errors.clear()
        for (key in arrayOf("appid", "key", "secret")) {
            // A value that is absent, not a String, or empty all count as missing.
            if ((params[key] as? String).isNullOrEmpty()) {
                errors.add("缺少参数 $key")
            }
        }
        for (permission in arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET)) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                errors.add("缺少权限 $permission")
            }
        }
        // The message's obj is this checker, so the receiver reads the result by calling
        // obtainErrorMessage on it.
        handler.sendMessage(Message.obtain(handler, 100, this))
    }

    fun obtainErrorMessage(): String {
        return if (errors.isEmpty()) "识别参数检查通过" else errors.joinToString("\n")
    }
}
