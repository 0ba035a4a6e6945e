/*
 * Holds one catalog entry and its nested child periods of the same type, forming a tree.
 */
package com.telnevan.pxkt.ui.fragment.course.bean

class CatalogBean {
    var catalogIds:String?=""
    var catalogName:String?=""
    var coverUrl:String?=""
    var mediaDuration:Int=0
    var isCanListen:Int=0
    var isMedia:Int=0
    var childPeriod:List<CatalogBean>?=null
    var IsMoocCos:Boolean=false
}
