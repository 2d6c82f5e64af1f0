/*
 * Shows a remote image either blurred or positioned so that a given face band stays inside a
 * fixed-size view. doImg puts in a fresh ImageView, cancels the previous job and starts an IO
 * coroutine on the application scope. That coroutine either reuses a FaceImgConfig cached per URL
 * in the companion map, or downloads the bitmap through Glide and scales the face coordinates in
 * dealImgSize. dealLayoutParams then works out on the main thread how far to shift the taller
 * image upward, stores the config in the shared map and hands off to showImg. The instance fields
 * are written inside the coroutine and read by the later steps, so they hold the values of the
 * latest doImg call.
 */
package com.melsatix.common.face

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.utilities.blurfile.BlurTransformation
import com.ixtatia.kongdui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import kotlin.math.abs

class FaceFrameLayout : FrameLayout {

    /**
     * The ImageView the face-positioned image is drawn into; doImg replaces it, and it is read
     * from both IO and main-thread steps, hence the null checks.
     */
    internal var imgBg: ImageView? = null

    private var viewWidth = 0
    private var viewHeight = 0
    private var nickName = ""
    private var uID = ""

    private var placeHolder = 0
    private var errorPng = 0
    /**
     * Keeps one face load per view: doImg cancels it before starting the next, so an older load
     * does not keep running alongside the new one.
     */
    private var loadJob: Job? = null

    companion object {
        /**
         * Shared by every instance and keyed by image URL; the synchronized wrapper is there
         * because entries are read and written from coroutines on different dispatchers.
         */
        val map: MutableMap<String, FaceImgConfig> = Collections.synchronizedMap(mutableMapOf())
        private const val TAG = "FaceFrameLayout"
    }

    /**
     * All sizes are in view-scaled pixels: sourceScaleWidth is the view width, sourceScaleHeight
     * the image height at that width, faceTop and faceHeight the scaled face band, canMoveY how
     * much taller the image is than the view, and topMargin the chosen upward shift.
     */
    data class FaceImgConfig(
        var viewWidth: Int = 0,
        var viewHeight: Int = 0,
        var sourceScaleWidth: Int = 0,
        var sourceScaleHeight: Int = 0,
        var faceTop: Int,
        var faceHeight: Int,
        var canMoveY: Int,
        var topMargin: Int = 0
    ) {
        override fun toString(): String {
            return "viewWidth:$viewWidth,viewHeight:$viewHeight,sourceScaleWidth:$sourceScaleWidth,sourceScaleHeight:$sourceScaleHeight,faceTop:$faceTop, faceHeight:$faceHeight,  canMoveY:$canMoveY, topMargin:$topMargin"
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context) : this(context, null)


    /**
     * Independent of the face logic and the map: it puts a single ImageView in place and lets
     * Glide center-crop and blur the image with radius 25.
     */
    fun doBlur(showUrl: String, errorImg: Int) {
        this.removeAllViews()
        val imageView = ImageView(context)
        this.addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val loadImg = Glide.with(imageView).load(showUrl).placeholder(R.drawable.home_loading_img_bg).error(errorImg)
        val options = RequestOptions().transform(CenterCrop(), BlurTransformation(context, 25))
        loadImg.apply(options).into(imageView)
    }

    fun doImg(
        imgUrl: String,
        facePosition: String,
        placeHolder: Int,
        errorPng: Int,
        viewHeight: Int,
        viewWidth: Int,
        isShowPlaceholder: Boolean = true,
        nickName: String = "",
        uID: String = ""
    ) {

        this.removeAllViews()
        imgBg = ImageView(context)
        this.addView(imgBg, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        loadJob?.cancel()
        loadJob = MeetYouApplication.appScope.launch(Dispatchers.IO) {
            // These fields are read later by dealLayoutParams, showPlaceholder and showError, so
            // they are set before any of those run.
            this@FaceFrameLayout.viewWidth = viewWidth
            this@FaceFrameLayout.viewHeight = viewHeight
            this@FaceFrameLayout.nickName = nickName
            this@FaceFrameLayout.uID = uID
            this@FaceFrameLayout.placeHolder = placeHolder
            this@FaceFrameLayout.errorPng = errorPng
            if (isShowPlaceholder) {
                showPlaceholder()
            }

            // A cached config is reused only when its viewHeight matches; the download is skipped
            // and a null bitmap is passed on, so showImg loads the URL through Glide instead.
            val faceImgConfig = map[imgUrl]
            if (faceImgConfig != null && faceImgConfig.viewHeight == viewHeight) {
                Log.i(TAG, "使用map," + MeetYouApplication.gson.toJson(faceImgConfig))
                dealLayoutParams(null, imgUrl, faceImgConfig)
                return@launch
            }

            // facePosition is "top,height" in source pixels, truncated through Double, e.g.
            // "120.7,80.2" gives 120 and 80; a malformed part leaves the values not yet parsed at
            // 0.
            var oriFaceTop: Int = 0
            var oriFaceHeight = 0
            try {
                oriFaceTop = facePosition.split(",")[0].toDouble().toInt()
                oriFaceHeight = facePosition.split(",")[1].toDouble().toInt()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


            if (imgBg == null) {
                return@launch
            }
            var target: FutureTarget<Bitmap>? = null
            try {
                // submit().get() blocks this IO thread until the bitmap is ready; a failed load
                // throws and ends in showError.
                val load = Glide.with(imgBg!!).asBitmap().load(imgUrl).error(errorPng).thumbnail(0.38f)
                target = load.submit()
                val bitmap = target.get()

                dealImgSize(bitmap, imgUrl, bitmap.width, bitmap.height, oriFaceTop, oriFaceHeight)
            } catch (e: Exception) {
                e.printStackTrace()
                showError()
            } finally {
                // Runs only after dealImgSize has returned, and by then showImg has already copied
                // or scaled the bitmap, so releasing Glide's bitmap here does not clear what is on
                // screen.
                Glide.with(context).clear(target)
            }

        }

    }


    /**
     * 图片缩放
     */
    private suspend fun dealImgSize(
        bmp: Bitmap,
        imgUrl: String,
        picWidth: Int,
        picHeight: Int,
        oriFaceTop: Int,
        oriFaceHeight: Int
    ) {
        // Example: view 300x400 and picture 600x1200 give sourceScaleHeight 300*1200/600 = 600; a
        // source face at 500 with height 200 becomes faceTop 250 and faceHeight 100; canMoveY =
        // 600 - 400 = 200. A zero picWidth throws, and doImg's catch turns that into showError.
        val sourceScaleWidth = viewWidth
        val sourceScaleHeight = sourceScaleWidth * picHeight / picWidth

        val faceTop = oriFaceTop * sourceScaleHeight / picHeight
        val faceHeight = oriFaceHeight * sourceScaleHeight / picHeight
        val canMoveY = sourceScaleHeight - viewHeight

        val imgConfig = FaceImgConfig(
            sourceScaleWidth = sourceScaleWidth,
            sourceScaleHeight = sourceScaleHeight,
            faceTop = faceTop,
            faceHeight = faceHeight,
            viewWidth = viewWidth,
            viewHeight = viewHeight,
            canMoveY = canMoveY,
        )
        Log.i(TAG, "uID:$uID,nickName:$nickName,$imgConfig,oriFaceTop:$oriFaceTop,oriFaceHeight:$oriFaceHeight,oriPicHeight:$picHeight ,oriPicWidth:$picWidth")
        dealLayoutParams(bmp, imgUrl, imgConfig)
    }

    /**
     * 处理图片位置
     */
    private suspend fun dealLayoutParams(bmp: Bitmap?, imgUrl: String, imgConfig: FaceImgConfig) {
        // Layout params and the scale type are changed on the main thread; the search for a margin
        // below moves back to IO.
        withContext(Dispatchers.Main) {
            val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.width = viewWidth
            lp.height = imgConfig.sourceScaleHeight
            lp.topMargin = 0
            imgBg?.scaleType = ImageView.ScaleType.FIT_XY

            var moveDone = false
            var suitTime = 0

            /**
             * 若高度 不大于 控件高度
             * 则
             *    scaleType 设置为 CENTER_CROP
             */
            if (imgConfig.sourceScaleHeight <= viewHeight) {
                lp.height = viewHeight
                imgBg?.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                // Initial guess: with the example above, 250 + 100 = 350 <= 400 keeps the margin
                // at 0; with faceTop 300, which is above 0.6*400 = 240, and 100*1.3 < 400, it
                // becomes 300 - 15 = 285.
                var topMargin = 0
                // 最稳定的 状态
                if (imgConfig.faceTop + imgConfig.faceHeight <= viewHeight) {
                    topMargin = 0
                } else if (imgConfig.faceTop > viewHeight * 0.6) {
                    // 脸部不稳定
                    if (imgConfig.faceHeight * 1.3 < viewHeight) {
                        topMargin = imgConfig.faceTop - (imgConfig.faceHeight * 0.15).toInt()
                    } else {
                        topMargin = imgConfig.faceTop - (imgConfig.faceHeight * 0.3).toInt()
                    }
                } else if (imgConfig.faceTop + imgConfig.faceHeight > viewHeight * 0.95 && imgConfig.faceHeight < viewHeight * 0.95) {
                    // 脸部不稳定
                    topMargin = imgConfig.faceTop - (imgConfig.faceHeight * 0.3).toInt()
                } else {
                    topMargin = imgConfig.faceTop - (imgConfig.faceHeight * 0.3).toInt()
                }

                /**
                 * 查找到合适的 脸部到顶部的距离
                 */
                fun doMove() {
                    // One step of the search: it stops once the margin is 0 or at most 0.6 of the
                    // view height, and otherwise moves the margin down by 30% of the face height
                    // until it reaches canMoveY.
                    if (topMargin == 0) {
                        moveDone = true
                    } else if (topMargin != 0 && topMargin <= viewHeight * 0.6) {
                        moveDone = true
                    } else if (topMargin < -imgConfig.faceTop) {
                        if (imgConfig.faceHeight > viewHeight) {
                            topMargin = (imgConfig.faceTop * 0.6).toInt()
                        } else {
                            while (topMargin + imgConfig.faceHeight > viewHeight * 1.5) {
                                topMargin = (imgConfig.faceTop * 0.6).toInt()
                            }
                        }
                        moveDone = true
                    } else {
                        // The step is at least 1 pixel, so the margin keeps decreasing even for a
                        // tiny face. Example: 285 - 30 = 255 is above canMoveY 200, so the margin
                        // becomes 200 and the search ends with the image's bottom edge aligned to
                        // the view.
                        val nextTopMargin = topMargin - maxOf((imgConfig.faceHeight * 0.3).toInt(), 1)
                        if (nextTopMargin <= imgConfig.canMoveY) {
                            topMargin = nextTopMargin
                        } else {
                            topMargin = imgConfig.canMoveY
                            moveDone = true
                        }
                    }
                    suitTime++
                }

                /**
                 * 处理脸部位置不稳定的时候，展示总是不合适
                 * 需要调整脸部到合适的位置
                 */
                withContext(Dispatchers.IO) {
                    // doMove changes the captured topMargin, moveDone and suitTime, so this loop
                    // runs until one of its stopping branches sets moveDone.
                    while (!moveDone) {
                        doMove()
                    }
                }

                // The config object is changed in place; when it came from the map, this updates
                // that same shared instance for later views.
                if (imgConfig.topMargin != topMargin) {
                    imgConfig.topMargin = topMargin
                    map[imgUrl] = imgConfig
                }
                // The margin is applied as an upward shift whatever its sign, e.g. 200 or -200
                // both give -200; FIT_XY then stretches the bitmap to exactly the scaled size set
                // in lp.
                lp.topMargin = -abs(topMargin)
                imgBg?.scaleType = ImageView.ScaleType.FIT_XY
            }
            Log.i(
                TAG,
                "uID:$uID,nickName:$nickName,scaleType:"+imgBg?.scaleType+" ,topMarginSuitTime:$suitTime , topMargin:${lp.topMargin}"
            )
            imgBg?.layoutParams = lp

            map[imgUrl] = imgConfig
            showImg(bmp, imgUrl, imgConfig.sourceScaleWidth, imgConfig.sourceScaleHeight)
        }
    }


    /**
     * 展示图片
     */
    private suspend fun showImg(bmp: Bitmap?, imgUrl: String, reqWidth: Int, reqHeight: Int) {
        try {
            // The cache path passes no bitmap; Glide is then asked for exactly the scaled size, so
            // the FIT_XY layout matches what it draws.
            if (bmp == null || bmp.isRecycled) {
                if (this.imgBg == null) {
                    return
                }
                Glide.with(this.imgBg!!).load(imgUrl).error(errorPng).thumbnail(0.38f).apply(RequestOptions.overrideOf(reqWidth, reqHeight)).into(this.imgBg!!)
            } else {
                // Scaling runs on IO and only the setImageBitmap call goes back to the main
                // thread.
                withContext(Dispatchers.IO) {
                    val newBitmap = createScaleBitmap(bmp, reqWidth, reqHeight)
                    withContext(Dispatchers.Main) {
                        imgBg?.setImageBitmap(newBitmap)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showError()
        }

    }

    /**
     * 生成 目标尺寸的Bitmap
     */
    private fun createScaleBitmap(src: Bitmap, dstWidth: Int, dstHeight: Int): Bitmap {
        // The false filter flag uses nearest-neighbour sampling rather than bilinear filtering.
        val dst: Bitmap = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, false)
        // createScaledBitmap can return the source itself when the size already matches. The
        // source stays owned by Glide, so a copy is returned in that case.
        if (src == dst) {
            return src.copy(src.config ?: Bitmap.Config.ARGB_8888, false)
        }
        return dst
    }

    /**
     * 显示占位图
     */
    private suspend fun showPlaceholder() {
        // Resets the layout params to match the parent, which clears any negative margin left by
        // the previous image before the placeholder is shown.
        withContext(Dispatchers.Main) {
            imgBg?.apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(this@FaceFrameLayout.placeHolder)
            }
        }

    }

    /**
     * Same reset as showPlaceholder, but shows errorPng, so a failed load does not keep an earlier
     * image's shifted layout.
     */
    private suspend fun showError() {
        withContext(Dispatchers.Main) {
            imgBg?.apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(errorPng)
            }
        }
    }
}
