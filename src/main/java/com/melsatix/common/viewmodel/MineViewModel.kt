/*
 * Backs the user's own profile screen, where each click handler takes the tapped View and opens a
 * screen from its context, either an activity through Anko's startActivity or a fragment hosted by
 * AtyContainer. Several handlers record a SupportUtil mark before navigating, and some return
 * early when UserInfoLiveData holds no userId. isOpen is Compose state shared by the avatar
 * handlers: startOpenMask flips it and startPreviewHeader reads it to choose which image to show.
 * startCandy posts to needTransMoney instead of navigating when the user still holds money.
 */
package com.melsatix.common.viewmodel

import android.app.Activity
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.melsatix.common.AtyContainer
import com.melsatix.common.data.db.User
import com.melsatix.common.liveData.UserInfoLiveData
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.ui.mediaPicker.AtyMediaPicker
import com.melsatix.common.ui.message.gift.FgtMyCandy
import com.melsatix.common.ui.other.SettingActivity
import com.melsatix.common.ui.user.DynamicActivity
import com.melsatix.common.ui.user.FaceAuthActivity
import com.melsatix.common.ui.user.MyAlbumActivity
import com.melsatix.common.ui.user.OneInvActivity
import com.melsatix.common.ui.user.UserEditActivity
import com.melsatix.common.ui.user.fragment.FgtLifeShow
import com.melsatix.common.ui.user.fragment.FgtTaskCenter
import com.melsatix.common.ui.user.fragment.lady.FgtLady
import com.melsatix.common.ui.user.fragment.lady.FgtLadyPrivilege
import com.melsatix.common.ui.user.fragment.richMan.FgtRichMan
import com.melsatix.common.ui.view.viewer.MediaViewer
import com.melsatix.common.ui.view.viewer.ViewerItem
import com.melsatix.common.ui.vip.DiamondVipActivity
import com.melsatix.common.ui.vip.NormalVipActivity
import com.melsatix.common.utilities.SupportUtil
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import org.jetbrains.anko.startActivity

class MineViewModel : BaseAndroidViewModel() {

    /**
     * False means the preview prefers the masked image and true means the plain one; only
     * startOpenMask changes it.
     */
    val isOpen = mutableStateOf(false)
    /**
     * Set by startCandy when the balance is positive, so observers can react instead of the candy
     * fragment opening.
     */
    val needTransMoney = MutableLiveData<Double>(0.0) // 需要转换的金额
    private fun imageToBase64(path: String): String {
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        var `is`: InputStream? = null
        var data: ByteArray? = null
        var result: String? = null
        try {
            `is` = FileInputStream(path)
            //创建一个字符流大小的数组。
            data = ByteArray(`is`!!.available())
            //写入数组
            `is`.read(data)
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (null != `is`) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return if (result == null) "" else result
    }

    fun startDiamondVip(view: View) {
        view.context.startActivity<DiamondVipActivity>()
    }

    fun startVip(view: View) {
        view.context.startActivity<NormalVipActivity>()
    }

    fun startDynamic(view: View) {
        // The tap is ignored unless UserInfoLiveData holds a user with an id; the same guard
        // appears in startOneInv and startTask.
        if (UserInfoLiveData.instance.value?.userId == null) return
        view.context.startActivity<DynamicActivity>()
    }

    fun startOneInv(view: View) {
        if (UserInfoLiveData.instance.value?.userId == null) return
        view.context.startActivity<OneInvActivity>()
    }

    fun startTask(view: View) {
        if (UserInfoLiveData.instance.value?.userId == null) return
        AtyContainer.start(view.context, FgtTaskCenter())
    }

    fun startAlbum(view: View) {
        view.context.startActivity<MyAlbumActivity>()
    }

    fun startSetting(view: View) {
        view.context.startActivity<SettingActivity>()
    }

    fun startAuth(view: View) {
        val isFace = UserInfoLiveData.instance.value?.isFace
        // A null isFace, as when no user is loaded, does not equal 0 and falls to the else branch,
        // so the toast shows instead of the face auth screen.
        if (isFace == 0) {
            SupportUtil.mark(view.context, "mine_verify")
            view.context.startActivity<FaceAuthActivity>()
        } else {
            toast("真人认证已完成")
        }
    }

    fun startCandy(view: View) {
        // Money is stored as text. A missing user or an unparsable value counts as 0.0, so "12.5"
        // posts 12.5, while "abc" opens the candy fragment.
        val money = UserInfoLiveData.instance.value?.money?.toDoubleOrNull() ?: 0.0

        if (money > 0)
            // postValue hands the value to the main thread later, so observers see it only after
            // this handler returns.
            needTransMoney.postValue(money)
        else {
            SupportUtil.mark(view.context, "mine_candy")
            AtyContainer.start(view.context, FgtMyCandy())
        }
    }

    fun startFace(view: View) {
        SupportUtil.mark(view.context, "mine_face")
        view.context.startActivity<FaceAuthActivity>()
    }

    fun startLadyPrivilege(view: View) {
        SupportUtil.mark(view.context, "mine_lady")
        AtyContainer.start(view.context, FgtLadyPrivilege())
    }

    fun startLady(view: View) {
        SupportUtil.mark(view.context, "mine_lady")
        FgtLady.start(view.context)
    }

    fun startRichMan(view: View) {
        SupportUtil.mark(view.context, "mine_rich_man")
        FgtRichMan.start(view.context)
    }

    fun startEdit(view: View) {
        view.context.startActivity<UserEditActivity>()
    }

    fun startLifeShow(view: View) {
        AtyContainer.start(view.context, FgtLifeShow())
    }

    /** Shows the avatar full screen, as the header currently shows it. */
    fun startPreviewHeader(view: View, user: User) {
        // When open, only user.image is used. When closed, imageMask is preferred and user.image
        // is the fallback. If the chosen values are null, the method returns without showing
        // anything.
        val url = (if (isOpen.value) user.image else user.imageMask) ?: user.image ?: return
        MediaViewer.with(view.context).setDataList(mutableListOf(ViewerItem(0L, 1, url))).setAreSelf(true).show()
    }

    /** Switches the own header between the masked and the unmasked image. */
    fun startOpenMask(view: View) {
        isOpen.value = !isOpen.value
    }

    /** Picks one video of 30 s or more and hands its file path to [picked]. */
    fun selectVideo(activity: Activity, picked: (String) -> Unit) {
        // If the picker returns no files, picked still runs with an empty string, so callers must
        // handle that case.
        AtyMediaPicker.pickVideo(activity, minVideoDurationSec = 30) { picked(it.firstOrNull()?.filePath ?: "") }
    }
}
