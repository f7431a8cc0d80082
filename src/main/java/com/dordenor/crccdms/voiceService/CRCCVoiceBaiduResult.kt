package com.dordenor.crccdms.voiceService

/**
 * 百度语音最终返回信息类
 */
class CRCCVoiceBaiduResult {

    /**
     * These field names must match the JSON keys that Gson reads from the params.
     */
    var error = 0          //异常码(0为成功)
    var sub_error = 0      //子异常码
    var result_type = ""   //返回结果类型
    var best_result = ""   //语音识别最后的结果
    var desc = ""          //错误/返回的描述信息

}
