package com.telnevan.pxkt.app.util

object FormatUtils {
    fun formatDoubleTwo(num: Double):String {
        val integer = if (num % 1 ==0.0) num.toInt().toString() else java.lang.String.format("", num)
        return integer }

    fun formatDoubleOne(num: Double):String {
        val integer = if (num % 1 ==0.0) num.toInt().toString() else java.lang.String.format("", num)
        return integer }

    fun formatDoubleOne(s: String?):String {
        if(s.isNullOrEmpty()){
            return ""
        }
        val num=s.toDouble()
        val integer = if (num % 1 ==0.0) {
            num.toInt().toString()
        } else {
            java.lang.String.format("", num)
        }
        return integer }

}
