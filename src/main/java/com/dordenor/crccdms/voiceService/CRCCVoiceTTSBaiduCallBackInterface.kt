/*
 * Callback through which the text-to-speech wrapper reports that playback has finished.
 */
package com.dordenor.crccdms.voiceService

interface CRCCVoiceTTSBaiduCallBackInterface {
    // TTS 播放完成
    fun onTTSFinish()
}
