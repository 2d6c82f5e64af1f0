/*
 * Hosts a single fragment in a plain container screen. The fragment is passed through a static
 * slot instead of the intent. start fills the slot and launches the activity, and initView loads
 * whatever the slot holds as the root fragment.
 */
package com.melsatix.common

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityContainerBinding
import org.jetbrains.anko.startActivity
import solbevel.solution.base.BaseBindingSupportActivity
import solbevel.solution.base.BaseSupportFragment

/**
 * 公用的Activity，用于承载单个Fragment
 */
class AtyContainer : BaseBindingSupportActivity<ActivityContainerBinding>() {

    companion object {

        internal var showFgt: BaseSupportFragment? = null

        fun start(context: Context, fgt: BaseSupportFragment) {
            // With a non-Activity context nothing is stored or launched.
            if (context !is Activity) return
            showFgt = fgt
            context.startActivity<AtyContainer>()
        }



    }

    override val contentViewID: Int get() {
        return R.layout.activity_container
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // If the slot is empty, the container stays blank.
        showFgt?.let { loadRootFragment(R.id.fgt_container, it) }
    }


}
