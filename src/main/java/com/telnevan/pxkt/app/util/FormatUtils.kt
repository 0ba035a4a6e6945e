/*
 * Formats numbers for display: whole values are printed without a decimal part, and all other
 * values go through String.format.
 */
package com.telnevan.pxkt.app.util

object FormatUtils {
    fun formatDoubleTwo(num: Double):String {
        // A value counts as whole when num % 1 is 0.0, so 3.0 gives "3" while 2.5 goes to format.
        return if (num % 1 ==0.0) num.toInt().toString() else java.lang.String.format("", num)
    }

    fun formatDoubleOne(num: Double):String {
        return if (num % 1 ==0.0) num.toInt().toString() else java.lang.String.format("", num)
    }

    fun formatDoubleOne(s: String?):String {
        if(s.isNullOrEmpty()){
            return ""
        }
        val num=s.toDouble()
        return if (num % 1 ==0.0) {
            num.toInt().toString()
        } else {
            java.lang.String.format("", num)
        }
    }

}
