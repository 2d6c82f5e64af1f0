package io.solbevel.compose

import android.app.Application
import androidx.annotation.DrawableRes
import coil.Coil
import coil.ImageLoader
import io.solbevel.compose.common.CoilImageLoader

/** Start-up of the Compose helpers; init must come first. */
class ComposeLib private constructor() {

    private lateinit var app: Application

    fun init(app: Application) {
        this.app = app
    }

    /** Makes the app-wide image loader, which shows placeHolder while loading and on failure. */
    fun initCoilImageLoader(@DrawableRes placeHolder: Int) {
        CoilImageLoader.placeHolder = placeHolder
        Coil.setImageLoader(
            ImageLoader.Builder(app).crossfade(true).placeholder(placeHolder).error(placeHolder).build()
        )
    }

    companion object {
        private val instance = ComposeLib()

        @JvmStatic
        fun getInstance() = instance
    }
}
