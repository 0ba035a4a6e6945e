/*
 * Holds one year's certificate figures as nullable strings, each defaulting to empty.
 */
package com.telnevan.pxkt.ui.fragment.me.bean

class CertificateBean {
    var year: String? = ""
    var total: String? = ""
    var publicCos: String? = ""
    var majorCos: String? = ""
    var downLoadTime: String? = ""
}
