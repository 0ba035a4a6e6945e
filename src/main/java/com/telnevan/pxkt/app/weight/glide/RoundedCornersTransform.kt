/*
 * Glide transformation that center-crops a bitmap to the target's aspect ratio and redraws it into
 * a pooled bitmap as a rounded rectangle, with selected corners left square. The radius is given
 * in target pixels and scaled into bitmap pixels on each draw. Equality, hash and disk cache key
 * come from the radius and the four corner flags, which are var, so changing them after the
 * transform is in use changes how Glide caches its results.
 */
package com.telnevan.pxkt.app.weight.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest
import java.util.Objects

class RoundedCornersTransform(
    context: Context?,
    //圆角半径，允许它被操作
    var radius: Float,
    //上方左侧是否需要圆角
    var topLeft: Boolean = true,
    //上方右侧是否需要圆角
    var topRight: Boolean = true,
    //下方左侧是否需要圆角
    var bottomLeft: Boolean = true,
    //下方右侧是否需要圆角
    var bottomRight: Boolean = true
) : Transformation<Bitmap> {

    /**
     * Requires a non-null context; the pool fetched here supplies the output bitmap and gets it
     * back through BitmapResource.
     */
    private val mBitmapPool: BitmapPool = Glide.get(context!!).bitmapPool
    /**
     * The class name, with the radius and the corner flags, is the identity used for equals,
     * hashCode and the disk cache key.
     */
    private val id: String = javaClass.name
    private val idBytes: ByteArray = id.toByteArray(charset("utf-8"))

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val bitmap =
            resource.get() //============================================计算ImageView真正的长和宽 ========================================
        var imageWidth: Int
        var imageHeight: Int
        //如果宽高比（等比例）不等于ImageView，将ImageView长和宽大的一边调整和当前图片一样，另一边等比例增减
        if (outWidth > outHeight) {
            val showRatio = outHeight / outWidth.toFloat()
            imageWidth = bitmap.width
            imageHeight = (bitmap.width * showRatio).toInt()
            if (imageHeight > bitmap.height) {
                imageHeight = bitmap.height
                imageWidth = (imageHeight * (outWidth / outHeight.toFloat())).toInt()
            }
        } else if (outWidth < outHeight) {
            val showRatio = outWidth / outHeight.toFloat()
            imageWidth = (bitmap.height * showRatio).toInt()
            imageHeight = bitmap.height
            if (imageWidth > bitmap.width) {
                imageWidth = bitmap.width
                imageHeight = (imageWidth * (outHeight / outWidth.toFloat())).toInt()
            }
        } else {
            //宽高比等于ImageView，将当前图片宽度和高度都等于当前图片中较小的一边
            imageHeight = minOf(bitmap.width, bitmap.height)
            imageWidth = imageHeight
        }

        //根据缩放比例缩放圆角（只在本次绘制中，所设的半径不变）
        val radius = this.radius * (imageHeight / outHeight.toFloat()) //=============================================================================================

        // Scale-type CenterCrop
        val roundedBitmap = mBitmapPool[imageWidth, imageHeight, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(roundedBitmap)
        val paint = Paint()
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Negative offsets shift the source so the crop is centered: 400x300 cropped to 400x200
        // gives dx 0 and dy -50. There the radius was scaled by 200/100, so a radius of 10 draws
        // as 20.
        val dx = -(bitmap.width - imageWidth) / 2
        val dy = -(bitmap.height - imageHeight) / 2
        if (dx != 0 || dy != 0) {
            val matrix = Matrix()
            matrix.setTranslate(dx.toFloat(), dy.toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.setShader(shader)
        paint.isAntiAlias = true
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        // Each corner flag that is false then repaints a square, radius on a side, in that corner
        // with the same shader, covering the curve with image pixels.
        canvas.drawRoundRect(rect, radius, radius, paint)
        //如果有左上角不需要圆角，则将以左上角为顶点radius*radius的正方形矩形部分不画圆角
        if (!topLeft) canvas.drawRect(0f, 0f, radius, radius, paint)

        //如果有右上角不需要圆角，则将以右上角为顶点radius*radius的正方形矩形部分不画圆角
        if (!topRight) canvas.drawRect(canvas.width - radius, 0f, canvas.width.toFloat(), radius, paint)

        //如果有左下角不需要圆角，则将以下下角为顶点radius*radius的正方形矩形部分不画圆角
        if (!bottomLeft) canvas.drawRect(0f, canvas.height - radius, radius, canvas.height.toFloat(), paint)

        //如果有右下角不需要圆角，则将以右下角为顶点radius*radius的正方形矩形部分不画圆角
        if (!bottomRight) canvas.drawRect(
            canvas.width - radius,
            canvas.height - radius,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            paint
        )

        return BitmapResource.obtain(roundedBitmap, mBitmapPool)!!
    }


    /**
     * The id is not compared; the type check stands in for it.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransform && other.radius == radius && other.topLeft == topLeft &&
                other.topRight == topRight && other.bottomLeft == bottomLeft && other.bottomRight == bottomRight
    }

    override fun hashCode(): Int = Objects.hash(id, radius, topLeft, topRight, bottomLeft, bottomRight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // Appended after the class name bytes, with the radius and flags joined as text, such as
        // "20.0truetruefalsetrue".
        messageDigest.update("$radius$topLeft$topRight$bottomLeft$bottomRight".toByteArray(charset("utf-8")))
    }
}
