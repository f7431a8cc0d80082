/*
 * Drives the Baidu speech SDK's "asr" EventManager through static calls that share one recognition
 * session. initVoiceBaidu must run first: it creates the manager, registers mListener and sets
 * mHaveInit, which gates start, stop, cancel and destroy. start resets the saved sentence, stores
 * the callback and sends asr.start with a JSON parameter map. While recognition runs, the listener
 * keeps the latest final partial sentence, trimmed of trailing punctuation. On asr.finish it hands
 * that sentence to the callback, or passes on the error fields.
 */
package com.dordenor.crccdms.voiceService

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import com.baidu.speech.EventManagerFactory
import com.dordenor.crccdms.logManager.CRCCLog
import com.google.gson.Gson
import org.json.JSONObject

/**
 * 百度语音识别
 */

class CRCCVoiceBaidu {

    companion object {

        const val APP_ID = "YOUR_APP_ID"
        const val APP_KEY = "YOUR_APP_KEY"
        const val SECRET = "YOUR_SECRET"

        /**
         * asr stays null until initVoiceBaidu runs. mLastStr is filled only by asr.partial events
         * that carry a final result.
         */
        private var asr: EventManager? = null  //目标识别对象
        private var mHaveInit = false   //程序是否已经初始化完成的标志
        private var mLastStr = ""       //最后一个完整句子

        /**
         * Each start replaces this, so only the most recent caller gets the finish result.
         */
        private var mCallBack: CRCCVoiceBaiduCallBackInterface? = null

        private val mListener = object : EventListener {
            override fun onEvent(name: String?, params: String?, data: ByteArray?, offset: Int, length: Int) {

                when (name) {
                //语音识别结束(整句结果)
                    "asr.finish" -> {
                        // On success the text delivered is mLastStr, gathered from earlier partial
                        // events, not anything taken from this finish payload.
                        val bean = Gson().fromJson(params, CRCCVoiceBaiduResult::class.java)
                        if (bean.error == 0) {
                            //识别成功
                            if (mCallBack != null) {
                                mCallBack?.onSuccess(mLastStr)
                            }
                        } else {
                            if (mCallBack != null) {
                                mCallBack?.onFailure(bean.error, bean.sub_error, bean.desc)
                            }
                        }

                        CRCCLog.w("CRCCVoiceBaidu :finish $params")
                    }
                //语音识别结束（附加说明）
                    "asr.end" -> {
                        CRCCLog.w("CRCCVoiceBaidu :end $params")
                    }
                //长语音中的断句返回（附加说明）
                    "asr.partial" -> {
                        // Only partial payloads containing a "final_result" key are used. Interim
                        // hypotheses are ignored, so mLastStr tracks the last complete sentence.
                        if (params == null || params.isEmpty() || !params.contains("\"final_result\"")) {
                            return
                        }
                        //实时识别结果
                        val bean = Gson().fromJson(params, CRCCVoiceBaiduResult::class.java)
                        if (bean != null && !TextUtils.isEmpty(bean.best_result)) {
                            mLastStr = bean.best_result
                            //去除百度语音可能在末尾添加的标点（。？，；、）
                            while (mLastStr.endsWith("。") || mLastStr.endsWith("？") || mLastStr.endsWith("，") || mLastStr.endsWith("；") || mLastStr.endsWith("、")) {
                                // The loop runs until no listed mark remains, so "打开。？" becomes
                                // "打开". An emptied string ends the loop because endsWith fails.
                                mLastStr = mLastStr.substring(0, mLastStr.length - 1)
                            }
                        }
                    }
                    "asr.cancel" -> {
                        CRCCLog.w("CRCCVoiceBaidu :cancel $params")
                    }
                    else -> {
                        CRCCLog.w("CRCCVoiceBaidu :$name  $params")
                    }
                }
            }
        }

        /**
         * 初始化百度语音识别
         */
        fun initVoiceBaidu(context: Context) {
            // Repeated calls are ignored until destroy resets the flag. After that, a fresh
            // EventManager is created.
            if (!mHaveInit) {
                // 初始化EventManager对象
                asr = EventManagerFactory.create(context, "asr")
                // 注册自己的输出事件类
                asr?.registerListener(mListener)
                mHaveInit = true
                CRCCLog.w("CRCCVoiceBaidu init")
            }
        }

        /**
         * 启动语音识别（带返回值）
         */
        fun start(context: Context, callback: CRCCVoiceBaiduCallBackInterface) {
            if (mHaveInit) {
                val params = getParam()
                //正式开始语音识别，清空之前保存的结果
                mLastStr = ""
                mCallBack = callback

                //常用参数如下
                params["accept-audio-volume"] = false//不返回实时音量参数

                //检查语音识别的参数
                val auto = CRCCVoiceBaiduAutoCheck(context.applicationContext,
                        object : Handler() {
                            override fun handleMessage(msg: Message) {
                                if (msg.what == 100) {
                                    val autoCheck = msg.obj as CRCCVoiceBaiduAutoCheck
                                    synchronized(autoCheck) {
                                        val message = autoCheck.obtainErrorMessage()
                                    }
                                }
                            }
                        }, false)
                auto.checkAsr(params)
                // The whole map, including the credentials and accept-audio-volume, is serialized
                // and sent as the start parameters.
                val json = JSONObject(params).toString()
                asr?.send("asr.start", json, null, 0, 0)
                CRCCLog.w("CRCCVoiceBaidu start")
            }
        }

        /**
         * 停止语音识别
         */
        fun stop() {
            if (mHaveInit) {
                asr?.send("asr.stop", null, null, 0, 0)
                CRCCLog.w("CRCCVoiceBaidu stop")
            }
        }

        /**
         * 取消语音识别
         */
        fun cancel() {
            if (mHaveInit) {
                asr?.send("asr.cancel", null, null, 0, 0)
                CRCCLog.w("CRCCVoiceBaidu cancel")
            }
        }

        /**
         * 清除语音识别
         */
        fun destroy() {
            if (mHaveInit) {
                // stop is sent while the listener is still registered. Resetting mHaveInit
                // afterwards makes start, stop and cancel no-ops until the next init.
                stop()
                asr?.unregisterListener(mListener)
                mHaveInit = false
                CRCCLog.w("CRCCVoiceBaidu destroy")
            }
        }

        /**
         * 创建Map对象，添加百度语音配置信息
         */
        private fun getParam(): MutableMap<String, Any> {
            // LinkedHashMap keeps the keys in insertion order in the JSON sent by start.
            val params = LinkedHashMap<String, Any>()
            params["appid"] = APP_ID
            params["key"] = APP_KEY
            params["secret"] = SECRET
            return params
        }

    }
}
