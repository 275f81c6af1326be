/*
 * Draws a half-ring gauge from the numbers its setters store. Each setter calls invalidate, so
 * onDraw runs again with the new values. The fill and the dot are worked out separately: the fill
 * from value between start and end, the dot from dotPercentage.
 */
package com.cyriro.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A half-ring gauge: the track from start to end, filled up to value, with an optional dot at dotPercentage.
 */
class GaugeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 12f }
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 12f }
    val progressPaint get() = fillPaint
    var start = 0f
    var value = 0f
    var end = 100f
    var dotPercentage = 0f
        private set
    var dotIsVisible = true
        private set

    fun setValues(start: Float, value: Float, end: Float) {
        this.start = start
        this.value = value
        this.end = end
        invalidate()
    }

    fun setDotPercentage(percentage: Float) {
        dotPercentage = percentage.also { invalidate() }
    }

    fun setDotIsVisible(visible: Boolean) {
        dotIsVisible = visible.also { invalidate() }
    }

    /** The share of the track that is filled, 0 to 1. */
    val fraction: Float get() = if (end > start) ((value - start) / (end - start)).coerceIn(0f, 1f) else 0f

    override fun onDraw(canvas: Canvas) {
        val inset = trackPaint.strokeWidth
        // The box is twice the view's height, so the upper half of its ellipse fills the view.
        // Insetting it by the stroke width keeps the thick stroke inside the edges.
        val box = RectF(inset, inset, width - inset, 2 * height - inset)
        canvas.drawArc(box, 180f, 180f, false, trackPaint)
        // With start 0, end 200 and value 50, fraction is 0.25, so the fill sweeps 45° clockwise
        // from the left end. If end is not above start, nothing is filled.
        canvas.drawArc(box, 180f, 180f * fraction, false, fillPaint)
        if (dotIsVisible) {
            // 180° is the left end and 360° the right end. A dotPercentage of 0.5 gives 270°,
            // where cos is 0 and sin is -1, which puts the dot at the top of the arc.
            val angle = Math.toRadians(180.0 + 180.0 * dotPercentage.coerceIn(0f, 1f))
            canvas.drawCircle(box.centerX() + box.width() / 2 * Math.cos(angle).toFloat(),
                box.centerY() + box.height() / 2 * Math.sin(angle).toFloat(), inset, fillPaint)
        }
    }
}
