/*
 * Integer codes that identify the download source: the app or the browser.
 */
package constant

object DownLoadBy {
    const val APP = 0x0101
    const val BROWSER = 0X0102
}
