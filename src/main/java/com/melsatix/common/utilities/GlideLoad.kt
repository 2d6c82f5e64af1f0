/*
 * Wraps Glide so a caller can load a URL, local path or drawable resource into an ImageView in one
 * call. Each method builds a request that picks the source, an optional shape transformation
 * (crop, rounded corners, circle, border or blur) and a placeholder, and most also call
 * dontAnimate. The compress variants first pass the URL through getCompressImgUrl, which appends
 * resize and quality segments before Glide sees it. The object holds no state. Every request is
 * bound to the view passed in, except the video-frame loader, which is bound to a given Context.
 */
package com.melsatix.common.utilities

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melsatix.common.ui.glide.GlideCircleWithBorder
import com.melsatix.common.ui.glide.GlideRoundBorderTransform
import com.melsatix.common.utilities.blurfile.BlurTransformation
import com.ixtatia.kongdui.R
import org.jetbrains.anko.dip

object GlideLoad {
    /**加载一般的图片*/
    fun loadImg(url: String?, imgView: ImageView, placeholderId: Int = R.drawable.icon_see_img_holder) {
        // Glide.with(imgView) ties the request to the view's host lifecycle, and into(imgView)
        // replaces any earlier request on the same view, so a reused list cell does not keep
        // showing an older image.
        Glide.with(imgView)
                .load(url)
                .placeholder(placeholderId)
                .dontAnimate()
                .into(imgView)
    }

    /**加载一般的图片 压缩问题 */
    fun loadCompressImg(
        url: String?,
        imgView: ImageView,
        placeholderId: Int = R.drawable.icon_see_img_holder,
        compressPX: Int = 220,
        quality: Int = 80
    ) {
        // With the defaults, a URL "a.jpg" becomes "a.jpg/resize,w_220/quality,Q_80" before Glide
        // loads it.
        Glide.with(imgView)
            .load(getCompressImgUrl(url, compressPX, quality))
            .placeholder(placeholderId)
            .dontAnimate()
            .into(imgView)
    }

    /*圆角的网络图片*/
    fun loadImgRadius(url: String?, imgView: ImageView, roundingRadius: Int, placeholderId: Int = R.drawable.icon_see_img_holder) {


        // CenterCrop runs before RoundedCorners, so the corners are cut from a bitmap already
        // filled to the view's size. The rounding radius is in pixels.
        Glide.with(imgView)
                .load(url)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(roundingRadius)))

                .placeholder(placeholderId)
                .into(imgView)

    }

    /**加载带边框的圆角图片*/
    fun loadImgRadiusBorder(url: String?, imgView: ImageView, roundingRadius: Int, placeholderId: Int = R.drawable.icon_see_img_holder, border: Float = 1.1f, borderColor: Int = 0xFFFFFFFF.toInt()) {
        // border is cut to whole pixels by toInt(), so the default 1.1f gives a 1-pixel border,
        // with no dp conversion as in the circular-border methods.
        val transformation = MultiTransformation(CenterCrop(),GlideRoundBorderTransform(roundingRadius, borderColor, border.toInt()))
        Glide.with(imgView)
            .load(url)
            .apply(RequestOptions().transform(transformation))
            .placeholder(placeholderId)
            .dontAnimate()
            .into(imgView)
    }

    /*模糊的网络图片*/
    fun loadImgBlurRadius(url: String?, imgView: ImageView, blurRadius: Int, roundingRadius: Int, placeholderId: Int = R.drawable.icon_see_img_holder) {
        // The steps run in the listed order: crop to the view, blur with blurRadius, then round
        // the corners, so the corners are cut from the already blurred bitmap.
        val blurTransformation = MultiTransformation(
            CenterCrop(),
            //模糊修改
            BlurTransformation(
                imgView.context,
                blurRadius
            ),
            //圆角修改
            RoundedCorners(roundingRadius)
        )

        // A fixed drawable is shown while loading, and placeholderId is shown only when the load
        // fails.
        Glide.with(imgView)
                .load(url)
                .placeholder(R.drawable.home_loading_img_bg)
                .error(placeholderId)
                .apply(RequestOptions().transform(blurTransformation))
                .into(imgView)
    }

    /*圆角的网络图片*/
    fun loadImgCompressRadius(url: String? = "", imgView: ImageView, roundingRadius: Int, placeholderId: Int = R.drawable.icon_see_img_holder,compressPX:Int =220,quality:Int=80) {
        // Same shaping as loadImgRadius, but applied to the compressed URL. Here url defaults to
        // an empty string.
        Glide.with(imgView)
            .load(getCompressImgUrl(url,compressPX,quality))
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(roundingRadius)))
            .placeholder(placeholderId)
            .into(imgView)
    }

    /**加载圆形图片*/
    fun loadImgCircular(url: String?, imgView: ImageView, @DrawableRes placeholderId: Int = R.drawable.icon_see_img_holder) {
        // CircleCrop keeps the largest centred circle, so a non-square image loses the ends of its
        // longer side.
        Glide.with(imgView)
                .load(url)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(placeholderId)
                .dontAnimate()
                .into(imgView)
    }

    /**加载圆形图片 压缩问题*/
    fun loadCompressImgCircular(url: String?, imgView: ImageView, @DrawableRes placeholderId: Int = R.drawable.icon_see_img_holder,compressPX:Int =220,quality:Int=80) {
        Glide.with(imgView)
            .load(getCompressImgUrl(url,compressPX,quality))
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(placeholderId)
            .dontAnimate()
            .into(imgView)
    }

    /**加载圆形图片*/
    fun loadImgCircularBorder(url: String?, imgView: ImageView, @DrawableRes placeholderId: Int = R.drawable.icon_see_img_holder, border: Float = 1.1f, borderColor: Int = 0xFFFFFFFF.toInt()) {
        // dip(border) turns the dp width into pixels for the screen density. For example, 1.1 at
        // density 3.0 gives 3.3, truncated to 3 pixels.
        Glide.with(imgView)
                .load(url)
                .transform(GlideCircleWithBorder(imgView.context, imgView.context.dip(border), borderColor))
                .placeholder(placeholderId)
                .dontAnimate()
                .into(imgView)
    }

    /**加载圆形图片 //压缩图片*/
    fun loadCompressImgCircularBorder(url: String?, imgView: ImageView, @DrawableRes placeholderId: Int = R.drawable.icon_see_img_holder, border: Float = 1.1f,compressPX: Int =220,quality:Int=80) {
        // The border colour is fixed to white here, since this variant takes no borderColor
        // parameter.
        Glide.with(imgView)
            .load(getCompressImgUrl(url,compressPX,quality))
            .transform(GlideCircleWithBorder(imgView.context, imgView.context.dip(border),Color.WHITE))
            .placeholder(placeholderId)
            .dontAnimate()
            .into(imgView)
    }

    /**加载 本地/视频 图片*/
    fun loadImgLocal(url: String?, imgView: ImageView, @DrawableRes placeholderId: Int = R.drawable.icon_see_img_holder) {
        // The string is parsed into a Uri first, so Glide handles it as a Uri model.
        // loadImgLocalNoUri passes the same string through unparsed.
        Glide.with(imgView)
                .load(Uri.parse(url))
                .placeholder(placeholderId)
                .dontAnimate()
                .into(imgView)
    }

    /**加载 本地/视频 图片*/
    fun loadImgLocalNoUri(url: String?, imgView: ImageView, @DrawableRes placeholderId: Int = R.drawable.icon_see_img_holder) {
        Glide.with(imgView)
                .load(url)
                .placeholder(placeholderId)
                .dontAnimate()
                .into(imgView)
    }

    /**加载 本地图片*/
    fun loadImgLocalRes(id: Int, imgView: ImageView, @DrawableRes placeholderId: Int = R.drawable.icon_see_img_holder) {
        // id is a drawable resource id, which Glide loads from the app's resources.
        Glide.with(imgView)
                .load(id)
                .placeholder(placeholderId)
                .dontAnimate()
                .into(imgView)
    }

    /**加载圆角本地图片*/
    fun loadImgLocalRadius(url: String?, imgView: ImageView, roundingRadius: Int, @DrawableRes placeholderId: Int = R.drawable.icon_see_img_holder) {
        // Only RoundedCorners is applied, with no crop step, so the corners are cut from the image
        // as decoded.
        val options = RequestOptions.bitmapTransform(RoundedCorners(roundingRadius))
        Glide.with(imgView)
                .load(Uri.parse(url))
                .apply(options)
                .placeholder(placeholderId)
                .dontAnimate()
                .into(imgView)
    }

    /**加载圆角本地图片*/
    fun loadImgLocalNoUriRadius(url: String?, imgView: ImageView, roundingRadius: Int, @DrawableRes placeholderId: Int = R.drawable.icon_see_img_holder) {
        // Same rounding as loadImgLocalRadius, but the path string goes to Glide without Uri
        // parsing.
        val options = RequestOptions.bitmapTransform(RoundedCorners(roundingRadius))
        Glide.with(imgView)
                .load(url)
                .apply(options)
                .placeholder(placeholderId)
                .dontAnimate()
                .into(imgView)
    }

    /**加载圆角本地图片*/
    fun loadImgLocalRadius(url: Int, imgView: ImageView, roundingRadius: Int, @DrawableRes placeholderId: Int = R.drawable.icon_see_img_holder) {
        // Overload of loadImgLocalRadius that takes a drawable resource id instead of a path.
        val options = RequestOptions.bitmapTransform(RoundedCorners(roundingRadius))
        Glide.with(imgView)
                .load(url)
                .apply(options)
                .placeholder(placeholderId)
                .dontAnimate()
                .into(imgView)
    }

    /**获取视频的第一帧图片*/
    fun loadMediaFirstFrameImg(context: Context, videoUrl: String, imgView: ImageView) {
        // frame() takes microseconds, so 1000000 selects the frame one second into the video, and
        // centerCrop then fills the view with it.
        val options1 = RequestOptions().frame(1000000).centerCrop()
        // Bound to the given context rather than the view, so the request follows that context's
        // lifecycle.
        Glide.with(context).load(videoUrl).apply(options1).into(imgView)
    }

    /**给图片路径追加压缩参数，高德存储地址和视频地址保持原样*/
    private fun getCompressImgUrl(url: String? ="", compressPX: Int =220, quality: Int=80):String?{
        var newUrl=""
        // URLs that start with the fixed storage prefix or end in .mp4 are returned unchanged. Any
        // other string gets the resize and quality segments appended: with compressPX 300 and
        // quality 60, "x/p.png" becomes "x/p.png/resize,w_300/quality,Q_60".
        if(url?.startsWith("https://store.is.autonavi")==true||
            url?.endsWith(".mp4")==true)
            newUrl=url
        else
            newUrl=url+"/resize,w_${compressPX}/quality,Q_${quality}"
        return newUrl
    }
}
