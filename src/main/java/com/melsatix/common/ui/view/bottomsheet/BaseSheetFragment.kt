package com.melsatix.common.ui.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Bottom sheet showing the layout getContentView. */
abstract class BaseSheetFragment : BottomSheetDialogFragment() {

    abstract fun getContentView(): Int

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    open fun initData() {}

    open fun initListener() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getContentView(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        initData()
        initListener()
    }

    /** The sheet's dialog, or null before it is created. */
    fun getSheetDialogOrNull(): BottomSheetDialog? = dialog as? BottomSheetDialog

    fun getSheetDialog(): BottomSheetDialog = dialog as BottomSheetDialog

    /** Keeps the sheet from being dragged, so it closes only through its own controls. */
    fun setCanotDrag() {
        getSheetDialog().behavior.isDraggable = false
    }
}
