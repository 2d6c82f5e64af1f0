/*
 * Binds each menu bean into an item_face_auth_menu row; the quick-adapter base inflates and
 * recycles the rows.
 */
package com.melsatix.common.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtatia.kongdui.R
import com.melsatix.common.bean.AuthMenuLocalBean

/** The features that real-person verification unlocks, each with its icon. */
class FaceAuthMenuAdapter(data: MutableList<AuthMenuLocalBean>) :
    BaseQuickAdapter<AuthMenuLocalBean, BaseViewHolder>(R.layout.item_face_auth_menu, data) {

    override fun convert(holder: BaseViewHolder, item: AuthMenuLocalBean) {
        // setImageResource returns the holder, so the title is set in the same chain; resId must
        // be a drawable id.
        holder.setImageResource(R.id.iv, item.resId).setText(R.id.tv_title, item.menuName)
    }
}
