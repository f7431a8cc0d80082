/*
 * String names for the custom, plentiful and simple UI styles.
 */
package constant

object UiType {
    const val CUSTOM = "CUSTOM"  /*CUSTOM自定义UI*/
    const val PLENTIFUL = "PLENTIFUL"  /*PLENTIFUL丰富UI*/
    const val SIMPLE = "SIMPLE"  /*SIMPLE简洁UI*/
}
