/*
 * Holds the settings and shared state for writing logs to files: a size limit, two log file names,
 * a shared list of lines and a flag. The entry point currently writes nothing.
 */
package com.dordenor.crccdms.logManager

/**
 * 日志写入文件操作类
 * */
class CRCCLogTogFile {

    companion object {
        //MAX_FILE_SIZE 定义为2M
        val MAX_FILE_SIZE = 1024 * 1024 * 2
        val LOG_FILE_1 = "crcc_robot_log1.txt"
        val LOG_FILE_2 = "crcc_robot_log2.txt"

        val lineStrList: MutableList<String> = ArrayList()
        var controlFlag = false

        /**
         * 日志写入入口，目前不执行任何写入
         */
        fun writeLogToFile(level: String, tag: String, logStr: String) {
        }

        /**
         * 启动日志写入，目前为空实现
         */
        private fun startWriteLogToFile() {
        }

        /**
         * 写入单条日志，目前为空实现
         */
        private fun writeFile(lineStrs: String) {
        }

    }
}
