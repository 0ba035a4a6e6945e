package com.telnevan.pxkt.ui.fragment.home.bean

/**
 * 功能入口：标题和图标资源 id
 */
class FunctionBean(var title: String, var image: Int)
