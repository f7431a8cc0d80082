/*
 * Wraps a speech synthesizer in a companion-object singleton that reads text aloud and reports
 * when playback ends. initVoiceTTSBaidu must run first: it obtains the synthesizer, attaches the
 * shared listener, sets the credentials, voice parameters and online mode, and sets mHaveInit.
 * speak, stop and destroy do nothing while mHaveInit is false. speak stores the caller's callback
 * in mCallBack, which the listener invokes from onSpeechFinish. destroy stops playback, releases
 * the engine and clears the flag so that init can run again.
 */
package com.dordenor.crccdms.voiceService

import android.content.Context
import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.SpeechSynthesizerListener
import com.baidu.tts.client.TtsMode
import com.dordenor.crccdms.logManager.CRCCLog

class CRCCVoiceTTSBaidu {

    companion object {

        /**
         * Gates every public method: true only between a completed init and the next destroy.
         */
        private var mHaveInit: Boolean = false
        private var mSpeechSynthesizer: SpeechSynthesizer? = null
        /**
         * Holds only the callback from the latest speak call, so a later speak replaces the
         * receiver of the pending finish event.
         */
        private   var  mCallBack: CRCCVoiceTTSBaiduCallBackInterface? = null

        private val ttsMode = TtsMode.ONLINE

        /**
         * Only onSpeechFinish reaches the caller; onError and the progress events are just logged,
         * so on error the callback is not invoked.
         */
        var listener: SpeechSynthesizerListener = object : SpeechSynthesizerListener {

            override fun onSynthesizeStart(utteranceId: String?) {
                CRCCLog.i("CRCCVoiceTTSBaidu onSynthesizeStart")
            }

            override fun onSynthesizeDataArrived(utteranceId: String?, audioData: ByteArray?, progress: Int, engineType: Int) {

                CRCCLog.i("CRCCVoiceTTSBaidu onSynthesizeDataArrived")
            }

            override fun onSynthesizeFinish(utteranceId: String?) {

                CRCCLog.i("CRCCVoiceTTSBaidu onSynthesizeFinish")
            }

            override fun onSpeechStart(utteranceId: String?) {

                CRCCLog.i("CRCCVoiceTTSBaidu onSpeechStart")
            }

            override fun onSpeechProgressChanged(utteranceId: String?, progress: Int) {

                CRCCLog.i("CRCCVoiceTTSBaidu onSpeechProgressChanged")
            }

            override fun onSpeechFinish(utteranceId: String?) {

                CRCCLog.w("CRCCVoiceTTSBaidu onSpeechFinish")

                // 播放完成 回调函数
                mCallBack?.onTTSFinish()
            }

            override fun onError(utteranceId: String?, error: SpeechError?) {
                CRCCLog.w("CRCCVoiceTTSBaidu onError")
            }
        }

        fun initVoiceTTSBaidu(context: Context) {

            // A repeat call before destroy is ignored, so the first context and settings stay in
            // effect.
            if (! mHaveInit) {

                mSpeechSynthesizer = SpeechSynthesizer.getInstance()
                mSpeechSynthesizer?.setContext(context)
                mSpeechSynthesizer?.setSpeechSynthesizerListener(listener)

                mSpeechSynthesizer?.setAppId("YOUR_BAIDU_APP_ID")
                mSpeechSynthesizer?.setApiKey("YOUR_BAIDU_API_KEY", "YOUR_BAIDU_SECRET_KEY")

                // Set the speaker
                mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_SPEAKER, "4")
                mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_VOLUME, "9")
                mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_SPEED, "5")
                mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_PITCH, "5")
                // All parameters are set before initTts is called with the online mode.
                mSpeechSynthesizer?.initTts(ttsMode)

                mHaveInit = true

                CRCCLog.w("CRCCVoiceTTSBaidu init")
            }
        }

        fun speak(context: Context, str: String, callback: CRCCVoiceTTSBaiduCallBackInterface) {

            // Text passed before init is dropped with no log and no callback.
            if (mHaveInit) {

                mCallBack = callback

                mSpeechSynthesizer?.speak(str)

                CRCCLog.w("CRCCVoiceTTSBaidu speak")
            }
        }

        fun stop() {

            if (mHaveInit) {

                mSpeechSynthesizer?.stop()

                CRCCLog.w("CRCCVoiceTTSBaidu stop")
            }
        }

        fun destroy() {

            if (mHaveInit) {
                // Playback is stopped before release, and the flag is cleared afterwards so a
                // later init can build the engine again.
                stop()

                mSpeechSynthesizer?.release()
                mHaveInit = false
                CRCCLog.w("CRCCVoiceTTSBaidu destroy")
            }
        }
    }
}
