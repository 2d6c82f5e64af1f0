/*
 * Sends users without a profile image to UserUploadHeadWindowActivity and ends the dialog chain
 * there, while users with an image pass straight on. On the Huawei channel the version info is
 * fetched first on the IO dispatcher. Only a successful reply with data present and a status other
 * than "2" leads to the upload screen, and every other outcome passes on to the next dialog.
 */
package com.melsatix.common.ui.see.window

import com.melsatix.common.MeetYouApplication
import com.melsatix.common.data.db.User
import com.melsatix.common.ui.user.UserUploadHeadWindowActivity
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import solbevel.solution.dialog.chain.DialogInterceptorImpl

/**
 * 上传头像
 */
class UserUploadHeadWindow(private val userInfo: User) : DialogInterceptorImpl() {
    override fun tryToShow() {
        // Both a null and an empty image count as missing.
        if (userInfo.image.isNullOrEmpty() == true) {
            if (!SupportUtil.isHuaweiChannel()){
                val activity = aty()
                // The chain is cancelled instead of continued, since the user leaves for the
                // upload screen.
                cancelAllLeftDialog()
                activity?.startActivity<UserUploadHeadWindowActivity>()
            }else{
                // 华为渠道先查询版本信息，status 为 "2" 时跳过上传头像
                MeetYouApplication.appScope.launch(Dispatchers.IO) {
                    val res = catch {
                        InjectorFactory.provideCommonRepository().getVersionInfo()
                    }

                    if (res.getSuccess()) {
                        // Switches back to the main thread before touching the chain or starting
                        // an activity.
                        withContext(Dispatchers.Main) {
                            val data = res.data
                            if (data != null) {
                                if (data.status == "2") {
                                    dealNextDialog()
                                } else {
                                    val activity = aty()
                                    cancelAllLeftDialog()
                                    activity?.startActivity<UserUploadHeadWindowActivity>()
                                }
                            } else {
                                // A successful reply with no data is handled the same as a
                                // failure.
                                dealNextDialog()
                            }
                        }

                    } else {
                        withContext(Dispatchers.Main) {
                            dealNextDialog()
                        }
                    }
                }

            }

        } else {
            dealNextDialog()
        }
    }
}
