/*
 * Holds the flavor checks as companion functions; CacheUtil.getOrganId branches on isPXKT.
 */
package com.telnevan.pxkt.app.util

class FlavorUtils {
    companion object {
        fun isXZYXY(): Boolean {
            return "".contains("")
        }

        fun isPXKT(): Boolean {
            return "".contains("")
        }
    }
}
