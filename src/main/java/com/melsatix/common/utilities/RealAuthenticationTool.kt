/*
 * Decides whether sending is allowed: it returns false and shows the real-auth bottom sheet only
 * when CommonInfo marks the user as a woman whose userInfo has isFaceAuth false.
 */
package com.melsatix.common.utilities

import androidx.fragment.app.FragmentManager

import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.view.bottomsheet.UserRealAuthBottomSheet

/**
 * 真人认证
 */
object RealAuthenticationTool {

    /**
     * 可以发送
     */
    fun canSend(manager: FragmentManager): Boolean {
        if (CommonInfo.isWoman) {
            val userInfo = CommonInfo.userInfo
            // A null userInfo skips the check and sending is allowed.
            userInfo?.let {
                if (!it.isFaceAuth) {
                    UserRealAuthBottomSheet().show(manager, "")
                    return false
                }
            }
        }
        return true
    }
}
