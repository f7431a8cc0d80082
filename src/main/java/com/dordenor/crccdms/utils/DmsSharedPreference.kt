/*
 * Static helpers store and read typed values in one private SharedPreferences file, named by
 * dataName, through the application instance. Each writer opens the file, edits one key and
 * commits before returning. Each reader returns a fixed default when the key is absent or the
 * context is null. Because every method uses the same file, remove and clear act on the values
 * that all the save methods wrote.
 */
package com.dordenor.crccdms.utils

import android.content.Context
import com.dordenor.crccdms.MyApplication

/**
 * 数据本地存储类
 */
class DmsSharedPreference {

    companion object {

        /**
         * This is read once, when the companion is first used. Being a val, it keeps that value
         * for every later call. If it was null then, writers do nothing and readers return their
         * defaults.
         */
        val context = MyApplication.instance    //application

        /**
         * clear() wipes every key stored under this name, not just one type of value.
         */
        val dataName = "CRCCData"      //数据名称

        /**
         * 对外提供string类型数据存储
         *
         * @param key
         * @param value
         */
        fun saveString(key: String, value: String) {
            if (context != null) {
                val preferences = context.getSharedPreferences(dataName, Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putString(key, value)
                // commit() writes to storage synchronously on the calling thread before returning.
                editor.commit()
            }
        }

        /**
         * 对外提供string类型数据读取
         *
         * @param key
         */
        fun loadString(key: String): String {
            if (context != null) {
                // Prefixing with "" turns the nullable platform result into a non-null String, so
                // a missing key yields "".
                return "" + context.getSharedPreferences(dataName, Context.MODE_PRIVATE).getString(key, "")
            }
            return ""
        }

        /**
         * 对外提供系统的int型存储接口
         *
         * @param key
         * @param value
         */
        fun saveInt(key: String, value: Int) {
            if (context != null) {
                val preferences = context.getSharedPreferences(dataName, Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putInt(key, value)
                editor.commit()
            }
        }

        /**
         * 提供对外int型数据读取
         *
         * @param key
         * @return
         */
        fun loadInt(key: String): Int {
            return if (context != null) {
                // A missing key returns Integer.MIN_VALUE, so a stored value of -2147483648 cannot
                // be told apart from an absent one.
                context.getSharedPreferences(dataName, Context.MODE_PRIVATE).getInt(key, Integer.MIN_VALUE)
            } else Integer.MIN_VALUE
        }

        /**
         * 对外提供long类型存储
         *
         * @param key
         * @param value
         */
        fun saveLong(key: String, value: Long) {
            if (context != null) {
                val preferences = context.getSharedPreferences(dataName, Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putLong(key, value)
                editor.commit()
            }
        }

        /**
         * 对外提供long类型读取
         *
         * @param key
         * @return
         */
        fun loadLong(key: String): Long {
            return if (context != null) {
                // Long.MIN_VALUE works as the absent marker here, just as Integer.MIN_VALUE does
                // in loadInt.
                context.getSharedPreferences(dataName, Context.MODE_PRIVATE).getLong(key, java.lang.Long.MIN_VALUE)
            } else java.lang.Long.MIN_VALUE
        }

        /**
         * 对外提供boolean类型数据存储
         *
         * @param key
         * @param value
         */
        fun saveBoolean(key: String, value: Boolean) {
            if (context != null) {
                val preferences = context.getSharedPreferences(dataName, Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putBoolean(key, value)
                editor.commit()
            }
        }

        /**
         * 对外提供boolean类型读取
         *
         * @param key
         * @return
         */
        fun loadBoolean(key: String): Boolean {
            return if (context != null) {
                // An absent key and a stored false both read as false.
                context.getSharedPreferences(dataName, Context.MODE_PRIVATE).getBoolean(key, false)
            } else false
        }

        /**
         * 删除指定的数据key
         *
         * @param key
         */
        fun remove(key: String) {
            if (context != null) {
                val preferences = context.getSharedPreferences(dataName, Context.MODE_PRIVATE)
                val editor = preferences.edit()
                // Only this key is dropped, and the other entries in the file stay as they are.
                editor.remove(key)
                editor.commit()
            }
        }

        /**
         * 清除全部数据
         */
        fun clear() {
            if (context != null) {
                val preferences = context.getSharedPreferences(dataName, Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.clear()
                editor.commit()
            }
        }
    }
}
