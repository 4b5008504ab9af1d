/*
 * Draws a row of rounded bars, one for each stored amplitude, each centred vertically with a
 * height equal to its amplitude in pixels. Bars start at x = 0 and each step moves right by the
 * bar width plus the gap, so 20 bars cover 20*15 + 19*5 = 395 px. The view's width is never read
 * while drawing.
 */
package com.vk.aivoicechat.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class WaveformView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // 波形条的画笔
    private val paint = Paint().apply {
        color = Color.parseColor("#FF6200EE")  // 条的颜色
        style = Paint.Style.FILL
    }

    // 每个波形条的宽度
    private val barWidth: Float = 15f
    // 波形条之间的间距
    private val barGap: Float = 5f

    // 存储波形条的高度数据
    private var amplitudes: ArrayList<Float> = ArrayList()

    /**
     * Starts with 20 zero amplitudes, so the first draw lays out 20 bars of zero height.
     */
    init {
        for (i in 0 until 20) {
            amplitudes.add(0f)
        }
    }

    // 在这里绘制波形
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var currentX: Float = 0f
        val barCount: Int = amplitudes.size
        repeat(barCount) { index ->
            val amplitude: Float = amplitudes[index]
            val halfHeight: Float = amplitude / 2f
            // height / 2 is integer division, so an odd height of 101 gives a centre of 50.
            val centerY: Float = (height / 2).toFloat()

            val left: Float = currentX
            val top: Float = centerY - halfHeight
            val right: Float = currentX + barWidth
            val bottom: Float = (height / 2) + halfHeight

            // A corner radius of half the bar width fully rounds the ends. An amplitude of 40
            // spans from 20 above the centre to 20 below it.
            canvas.drawRoundRect(left, top, right, bottom, barWidth / 2, barWidth / 2, paint)

            // 更新当前X坐标，给每个条之间加上间隔
            currentX += barWidth + barGap
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
