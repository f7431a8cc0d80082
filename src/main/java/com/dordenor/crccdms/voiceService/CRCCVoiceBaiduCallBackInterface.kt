package com.dordenor.crccdms.voiceService

/**
 * 百度语音识别实时回调
 */
interface CRCCVoiceBaiduCallBackInterface {

    /**
     * 语音处理失败之后的回调方法
     * @param code          错误码
     * @param subCode       子错误码
     * @param desc          错误内容
     */
    abstract fun onFailure(code: Int, subCode: Int, desc: String?)

    /**
     * 语音处理成功之后的回调方法
     * @param bestResult    最终百度语音识别结果
     */
    abstract fun onSuccess(bestResult: String?)

}
