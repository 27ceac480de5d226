/*
 * Draws an order summary from an OrderEntity filled with fixed values inside draw: a date on the
 * left and five right-aligned lines below it. One shared Paint carries size and alignment between
 * steps, and drawText stacks each line beneath the last.
 */
package com.meltarel.tailerkeepapp.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.util.Utility

import java.util.Calendar

import kotlin.math.abs
import kotlin.math.min

class MyDrawable(ctx: Context) : Drawable() {
    private val TAG= MyDrawable::class.java.simpleName

    private var mContext: Context = ctx

    private var paint = Paint().apply {
        setARGB(255, 0, 0, 255)
    }

    override fun draw(canvas: Canvas) {
       var orderEntity = OrderEntity()
        orderEntity.current_date = Calendar.getInstance().time
        val date = Calendar.getInstance()
        // Calendar months count from zero, so 5 sets June while keeping today's day and year.
        date.set(Calendar.MONTH,5)
        orderEntity.delivery_date = date.time
        orderEntity.id = 223
        orderEntity.total_pieces = 3
        orderEntity.total_bill = 1500
        orderEntity.advance_payment = 600
        orderEntity.remaining_payment = 900

        // Read from the Drawable's own bounds here, before the local Rect below shadows the name
        // bounds.
        val width = bounds.width()
        val height = bounds.height()
        val min = min(width, height)

        Utility.d(TAG, ">>>>>>>> canvas Area (width , height) = "+width+", "+height)

        paint.textSize = 28f
        paint.typeface = Typeface.SANS_SERIF
        var bounds = Rect()
        val currentDateStr = mContext.getString(R.string.label_date) + Utility.convertDateToDateOnlyStr(orderEntity.current_date)
        paint.getTextBounds(currentDateStr,0,currentDateStr.length,bounds)
        paint.textAlign = Paint.Align.LEFT
        // Text height of the date string, from the top and bottom of its measured box; it is also
        // used as the step between right-hand lines.
        var yPos = abs(bounds.top)+abs(bounds.bottom)
        canvas.drawText(currentDateStr, 5f, (yPos+20).toFloat(), paint)

        bounds = Rect()
        // With RIGHT alignment the x passed to drawText marks where each line ends, here 20 px
        // from the right edge.
        paint.textAlign = Paint.Align.RIGHT
        val textRightOffset = width - 20
        var yPosition = drawText(canvas,textRightOffset,yPos,"${mContext.getString(R.string.label_order_number)} ${orderEntity.id}",yPos)
        yPosition = drawText(canvas,textRightOffset,yPosition,"${mContext.getString(R.string.label_total_piece)} ${orderEntity.total_pieces}",yPos)
        yPosition = drawText(canvas,textRightOffset,yPosition,"${mContext.getString(R.string.label_total_bill)} ${orderEntity.total_bill}",yPos)
        yPosition = drawText(canvas,textRightOffset,yPosition,"${mContext.getString(R.string.label_advance)} ${orderEntity.advance_payment}",yPos)
        yPosition = drawText(canvas,textRightOffset,yPosition,"${mContext.getString(R.string.label_delivery_date)} ${Utility.convertDateToDateOnlyStr(orderEntity.delivery_date)}",yPos)
    }

    /**
     * Returns the new baseline, corY + previousTextHight + 30, which the caller feeds back as
     * corY; with a height of 20 the date sits at 40 and the right-hand lines at 70, 120, 170, 220
     * and 270.
     */
    fun drawText(canvas: Canvas,corX:Int,corY:Int,text:String,previousTextHight:Int):Int{
        val yPos = corY+previousTextHight+30
        canvas.drawText(text, corX.toFloat(), yPos.toFloat(), paint)
        return yPos
    }

    override fun setAlpha(alpha: Int) {
        TODO("not implemented")
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        TODO("not implemented")
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
