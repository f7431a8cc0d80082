/*
 * Pairs a command name with its pinyin list, plus mutable lists for temporary pinyin and hanzi.
 */
package com.dordenor.crccdms.voiceService

//语音识别的命令词
class CRCCVoiceCommand(val mCommandName: String, //命令的名称
                       val mCommandPinyins: List<String> //命令所对应的拼音
) {

    var mTmpCommandPinyins = ArrayList<String>()  //命令拼音的临时存储
    var mTmpCommandHanzis = ArrayList<String>()   //命令汉字的临时存储

}
