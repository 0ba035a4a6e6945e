package com.telnevan.pxkt.app.event

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 全局的ViewModel
 */
class EventViewModel : BaseViewModel() {

}
