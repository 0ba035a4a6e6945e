package com.telnevan.pxkt.app

import androidx.lifecycle.ViewModelProvider
import com.telnevan.pxkt.app.event.AppViewModel

// 全局的 AppViewModel，存放在 App 的 ViewModelStore 中，整个应用共用一个
val appViewModel: AppViewModel get() = ViewModelProvider(App.instance).get(AppViewModel::class.java)
