/*
 * Replaces the Toolbar's own title handling with a single TextView centred in the bar. setTitle
 * and setTitleTextColor create that view on first use and getTitle reads it back, returning null
 * until a title or colour has been set.
 */
package com.telnevan.pxkt.app.weight.toolbar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/**
 * 标题居中的 Toolbar：title 显示在中间的 TextView 里（默认白色、18sp、粗体）。
 */
class CenterTitleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    // Toolbar 的构造方法里就可能调用 setTitle，所以在第一次用到时才创建
    private var titleView: TextView? = null

    private fun centerTitle(): TextView = titleView ?: TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        typeface = Typeface.DEFAULT_BOLD
        setSingleLine()
        titleView = this
        addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun setTitle(title: CharSequence?) {
        centerTitle().text = title
    }

    /**
     * Reads the field directly, so asking for the title never creates or adds the TextView.
     */
    override fun getTitle(): CharSequence? = titleView?.text

    override fun setTitleTextColor(color: Int) {
        centerTitle().setTextColor(color)
    }
}
