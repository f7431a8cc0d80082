/*
 * Listens for a spoken wake-up keyword through an event manager and notifies a single callback.
 * initVoiceWakeupBaidu creates the "wp" manager and registers mListener once. start builds JSON
 * parameters from getParam plus local options, sends "wp.start" and keeps the callback. mListener
 * checks each event and calls onWakeUp on a match. stop sends "wp.stop", and destroy stops and
 * unregisters the listener.
 */
package com.dordenor.crccdms.voiceService

import android.content.Context
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import com.baidu.speech.EventManagerFactory
import com.dordenor.crccdms.logManager.CRCCLog
import org.json.JSONObject

class CRCCVoiceWakeUpBaidu {

    companion object {

        private var mHaveInit: Boolean = false
        private var wakeup: EventManager? = null
        private   var  mCallBack: CRCCVoiceWakeUpBaiduCallBackInterface? = null

        /**
         * Logs every event, but calls back only for a "wp.data" event whose params text contains
         * the keyword phrase; null params never match.
         */
        private var mListener = EventListener {
            name, params, data, offset, length ->

            CRCCLog.w("CRCCVoiceWakeUpBaidu onEvent "+ name +" "+ params)

            // 可通过name 和 params匹配具体的回调事件名称和事件携带的json 格式的参数，
            // 开发者可以根据事件名称，开发自己的业务逻辑。
            if((name == "wp.data") && (params?.contains("小白小白") == true)) {
                mCallBack?.onWakeUp()
            }

        }

        fun initVoiceWakeupBaidu(context: Context) {

            if (! mHaveInit) {
                wakeup = EventManagerFactory.create(context, "wp")
                wakeup?.registerListener(mListener)
                mHaveInit = true

                CRCCLog.w("CRCCVoiceWakeUpBaidu init")
            }
        }

        fun start(callback: CRCCVoiceWakeUpBaiduCallBackInterface) {

            if (mHaveInit) {

                // The credential map from getParam is extended with audio-volume reporting turned
                // off and the keyword file from assets.
                var params: MutableMap<String, Any> = getParam()
                params["accept-audio-volume"] = false
                params["kws-file"] = "assets:///WakeUp.bin"

                var paramsJson = JSONObject(params).toString()

                // The callback is stored after the start command, replacing any earlier one.
                wakeup?.send("wp.start", paramsJson, null, 0, 0)

                mCallBack = callback

                CRCCLog.w("CRCCVoiceWakeUpBaidu start")
            }
        }

        fun stop() {

            if (mHaveInit) {

                wakeup?.send("wp.stop",null,null , 0, 0)

                CRCCLog.w("CRCCVoiceWakeUpBaidu stop")
            }
        }

        fun destroy() {

            if (mHaveInit) {

                stop()

                // Only the listener is detached; the manager reference remains, and the next init
                // creates a new one.
                wakeup?.unregisterListener(mListener)
                mHaveInit = false

                CRCCLog.w("CRCCVoiceWakeUpBaidu destroy")
            }
        }

        private fun getParam():MutableMap<String, Any> {

            var  params: MutableMap<String, Any> = mutableMapOf()
            // Credentials for the wake-up engine
            params["appid"] = "YOUR_BAIDU_APP_ID"
            params["key"] = "YOUR_BAIDU_API_KEY"
            params["secret"] = "YOUR_BAIDU_SECRET_KEY"

            return params
        }
    }
}
