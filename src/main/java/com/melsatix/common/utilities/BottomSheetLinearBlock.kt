/*
 * Binds each bottom-sheet item's name into its text view; tapping the text reports the item's
 * position to itemClick, then dismisses the dialog.
 */
package com.melsatix.common.utilities

import android.app.Dialog

import com.ixtatia.kongdui.databinding.ItemPopBottomSheetBinding

import org.jetbrains.anko.sdk27.coroutines.onClick

import zlc.season.yasha.YashaDsl

/**
 * 底部弹窗列表项配置
 */
class BottomSheetLinearBlock(
    private val itemClick: (position: Int) -> Unit,
    private val dialog: Dialog
) : (YashaDsl) -> Unit {
    override fun invoke(linear: YashaDsl) {
        linear.renderBindingItem<PopUtil.PopBottomSheetItem, ItemPopBottomSheetBinding> {
            viewBinding(ItemPopBottomSheetBinding::inflate)
            onBind {
                itemBinding.tv.text = data.name
                itemBinding.tv.onClick {
                    // The callback runs before dismiss, so it fires while the dialog is still
                    // showing.
                    itemClick.invoke(position)
                    dialog.dismiss()
                }
            }

        }
    }
}
