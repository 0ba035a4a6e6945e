/*
 * Holds the page URL and toolbar title that WebFragment fills from arguments.
 */
package com.telnevan.pxkt.ui.fragment.web.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WebViewModel : BaseViewModel() {
    var url: String = ""
    var showTitle: String = ""


}
