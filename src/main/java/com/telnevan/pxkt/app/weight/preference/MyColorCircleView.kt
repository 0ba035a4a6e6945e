/*
 * Draws a filled, anti-aliased circle in the chosen colour, centred in the view and sized to its
 * shorter side; setting color triggers a redraw.
 */
package com.telnevan.pxkt.app.weight.preference

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** 颜色选择项的预览：画一个实心圆，color 为填充色 */
class MyColorCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var color: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        paint.color = color
        // The radius is half the shorter side, so a 40×60 view gets radius 20, centred at (20,
        // 30).
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
