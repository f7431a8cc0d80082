/*
 * Callback through which the wake-up listener reports that the keyword was detected.
 */
package com.dordenor.crccdms.voiceService

interface CRCCVoiceWakeUpBaiduCallBackInterface {
    // 唤醒成功
    fun onWakeUp()
}
