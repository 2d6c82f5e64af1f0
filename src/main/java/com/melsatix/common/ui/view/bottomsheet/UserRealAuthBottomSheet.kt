/*
 * A bottom sheet that lists what identity verification unlocks, shown as icon and label items in a
 * RecyclerView, with a title set in a bundled font. Its button opens FaceAuthActivity and
 * dismisses the sheet. Dragging is turned off through the base class unless the sheet is built
 * with false. showPop and isShows wrap showing the sheet and checking whether it is on screen.
 */
package com.melsatix.common.ui.view.bottomsheet

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.melsatix.common.bean.AuthMenuLocalBean
import com.melsatix.common.ui.adapter.FaceAuthMenuAdapter
import com.melsatix.common.ui.user.FaceAuthActivity
import com.melsatix.common.utilities.SupportUtil
import com.ixtatia.kongdui.R
import org.jetbrains.anko.startActivity

class UserRealAuthBottomSheet(private var canotDrag:Boolean=true) : BaseSheetFragment(){
    override fun getContentView(): Int  =  R.layout.bottom_sheet_user_auth_new

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // setCanotDrag runs only when canotDrag is true.
        if(canotDrag){
            setCanotDrag()
        }

        // The menu list is rebuilt every time initView runs and is copied into a mutable list
        // before it goes to the adapter.
        val adapter2 = FaceAuthMenuAdapter(setLoadData().toMutableList())
        view.findViewById<RecyclerView>(R.id.menu_rv).adapter= adapter2
        view.findViewById<TextView>(R.id.title_one).apply {
            // The font file is loaded from assets each time the view is created. createFromAsset
            // throws if that asset path does not exist.
            typeface = Typeface.createFromAsset(context.assets,"fonts/txt_style_one.otf")
        }
        // 立即认证
        view.findViewById<TextView>(R.id.button_one).apply {
            setOnClickListener {
                context.startActivity<FaceAuthActivity>()
                dismiss()
            }
        }
    }
    override fun initData() {

    }

    override fun initListener() {

    }

    /**
     * This returns six items, or five when the channel check drops the second one. The order of
     * the items is fixed.
     */
    private fun setLoadData(): List<AuthMenuLocalBean> {
        val listData = ArrayList<AuthMenuLocalBean>()
        listData.add(AuthMenuLocalBean("免费聊天",R.drawable.icon_my_auth_one))
        // 当为OPPO渠道版本时,屏蔽"查看微信"功能
        if (!SupportUtil.isOppoChannel()) {
            listData.add(AuthMenuLocalBean("查看微信",R.drawable.icon_my_auth_two))
        }
        listData.add(AuthMenuLocalBean("领取红包",R.drawable.icon_my_auth_three))
        listData.add(AuthMenuLocalBean("发布动态",R.drawable.icon_my_auth_four))
        listData.add(AuthMenuLocalBean("发布行程",R.drawable.icon_my_auth_five))
        listData.add(AuthMenuLocalBean("发布邀约",R.drawable.icon_my_auth_six))
        return listData
    }


    /**
     * The tag defaults to an empty string when the caller gives none.
     */
    fun showPop(manager: FragmentManager, tag: String = "") {
        super.show(manager, tag)
    }

    fun  isShows():Boolean{
        // This returns false while no dialog exists yet, and asks the dialog whether it is showing
        // only once it is present.
        return if(getSheetDialogOrNull() == null){
            false
        }else{
            getSheetDialog().isShowing()
        }
    }
}
