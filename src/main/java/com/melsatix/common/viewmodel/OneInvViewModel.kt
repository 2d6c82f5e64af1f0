package com.melsatix.common.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.utilities.SupportUtil

/** The one-to-one invitation: which of its two tabs (0 or 1) is shown. */
class OneInvViewModel : ViewModel() {
    val index = MutableLiveData(0)

    fun onChange(index: Int) {
        if (this.index.value != index) this.index.value = index
    }

    companion object {
        /** One-to-one invitations are a diamond-VIP privilege for men. */
        fun canUserOneInv() = CommonInfo.isWoman || CommonInfo.isDiamondVip()

        fun showDiamondVipDialog(activity: Activity) =
            SupportUtil.createDialogWithDiamondIcon(activity, "发起一对一专属邀约", "仅限钻石会员可发起一对一邀约").show()
    }
}
