/*
 * Shows another user's profile page, hosting FgtUserInfo in a container and wiring the bottom
 * buttons for red packet, WeChat and chat to OtherUserInfoViewModel. Callers go through the
 * companion's start(). It returns to the previous screen when the user is already open, blocks
 * same-gender viewing, and fetches the profile before launching. Intent extras feed the view model
 * in onLoad, onBindAfter sets up the views, and subscribeUI registers the LiveData observers that
 * drive the pay, unlock and chat flows. A process-wide set tracks open users: ids are added in
 * subscribeUI and removed in onDestroy. The blacklist is kept as a string set in
 * SharedPreferences.
 */
package com.melsatix.common.ui.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.base.BaseStatusViewBindingActivity
import com.melsatix.common.ui.message.chat.ChatHelper
import com.melsatix.common.ui.other.ReportTypeActivity
import com.melsatix.common.ui.user.fragment.FgtUserInfo
import com.melsatix.common.ui.vip.DiamondVipActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.moneyTrans
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.utilities.show
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.OtherUserInfoViewModel
import com.melsatix.common.viewmodel.WeiXinMyViewModel
import com.melsatix.common.viewmodel.WeiXinViewModelFactory
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.shape.CircleShape
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityOtherUserInfoV2Binding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class OtherUserInfoActivity : BaseStatusViewBindingActivity<ActivityOtherUserInfoV2Binding>() {

    /**
     * Internal, so other code in the module can reach the same view model instance.
     */
    internal val otherUserInfoViewModel by viewModels<OtherUserInfoViewModel> { otherUserInfoViewModelFactory() }
    private val weChatVM by viewModels<WeiXinMyViewModel> { WeiXinViewModelFactory() }
    /**
     * Missing extras become empty strings, so the blank check in onLoad covers both absent and
     * empty values.
     */
    private val uID by lazy { intent.getStringExtra("uID") ?: "" }
    private val userAppKey by lazy { intent.getStringExtra("userAppKey") ?: "" }
    private val atyTitle by lazy { intent.getStringExtra("atyTitle") ?: "" }
    private val areSelf by lazy { intent.getBooleanExtra("areSelf", false) }
    private val isFromChat by lazy { intent.getBooleanExtra("isFromChat", false) }
    private val sp: SharedPreferences by lazy { getSharedPreferences("meet_you_sp", Context.MODE_PRIVATE) }

    override fun getLayoutId() = R.layout.activity_other_user_info_v2
    private val redPacketGuideKey = "guide_send_one_red_packet"
    /**
     * The view model is also returned to the base class as the loading view model. A same-gender
     * result shows a dialog; its button only dismisses, and the dismiss listener then finishes the
     * activity.
     */
    override fun onLoad(): BaseLoadingViewModel = otherUserInfoViewModel.also {
        it.isSameGender.observe(this, Observer { isSameGender ->
            if (isSameGender) {
                PopUtil.createTextDialog(this, "知道了", "暂不支持查看对方主页", onDismissListener = {
                    finish()
                }) { _, dialog -> dialog.dismiss() }.show()
            }
        })
        // Copies the intent extras onto the view model so later lookups use them.
        it.uid = uID
        it.userAppKey = userAppKey
        it.areSelf = areSelf
        // With neither identifier there is nothing to look up, so the status view is switched to
        // state 4.
        if (uID.isBlank() && userAppKey.isBlank()) {
            statusView.setState(4)
        }
    }

    override fun onPause() {
        super.onPause()
        /**视频播放停止*/
        GSYVideoManager.onPause()
    }

    override fun activityTitle() = atyTitle

    /**
     * Stays null until onCreateOptionsMenu inflates the menu, and never gets set when viewing
     * oneself, so setBlackTitle must tolerate null.
     */
    private var menu: Menu? = null

    override fun onBindAfter() {
        loadRootFragment(R.id.fl_container, FgtUserInfo.newInstance(uID, userAppKey, atyTitle, areSelf, isFromChat))
        binding.otherInfoViewModel = otherUserInfoViewModel
        binding.commInfo = CommonInfo
        // A missing stored set counts as not blacklisted.
        otherUserInfoViewModel.isBlack = sp.getStringSet("black_list", null)?.contains(otherUserInfoViewModel.userAppKey)
                ?: false
        setBlackTitle()
        // The base toolbar is hidden; ivBack and ivMore in the layout take its place, and ivMore
        // opens the same options menu.
        findViewById<Toolbar>(R.id.toolBar).visibility = View.GONE
        binding.ivBack.setStopFastClickListener {
            finish()
        }
        binding.ivMore.setStopFastClickListener {
            openOptionsMenu()
        }

        // Relies on otherUserInfo already holding a value when this runs; the !! throws otherwise.
        val userInfo = otherUserInfoViewModel.otherUserInfo.value!!
        otherUserInfoViewModel.isOpen.value = userInfo.openMaskAuto == 1
        // All four conditions must hold. For example, weixin == "1" with weixinStatus == "0" keeps
        // the button hidden.
        val showWeChat = !SupportUtil.hideWechatFunc()
                && userInfo.isShowWeixin == "1"
                && userInfo.weixin == "1"
                && userInfo.weixinStatus == "1"
        binding.ivCatWechat.visibility = if (showWeChat) View.VISIBLE else View.GONE

        // The red packet button is visible only when CommonInfo.isMan is set.
        binding.ivRedPacket.show(CommonInfo.isMan)
        binding.ivRedPacket.setStopFastClickListener {
            // Only opposite-sex pairs may send. If CommonInfo.userInfo is null, null != sex, so
            // the send path is taken.
            if (CommonInfo.userInfo?.sex != userInfo.sex) {
                SupportUtil.mark(this, "detail_s_red_packet")
                ChatHelper.sendOne2OneRedPacket(this, userInfo.nick, userInfo.id, userInfo.appKey)
            } else {
                Toast.makeText(this, "暂时不能和TA发红包，找个异性聊天吧～", Toast.LENGTH_SHORT).show()
            }
        }
        binding.ivCatWechat.setStopFastClickListener {
            // When opened from a chat, this button just closes the page and returns to the chat
            // beneath it.
            if (isFromChat) {
                finish()
            } else {
                if (CommonInfo.userInfo?.sex != userInfo.sex) {
                    if (RealAuthenticationTool.canSend(supportFragmentManager)) {
                        SupportUtil.mark(this, "detail_v_wx")
                        // The isLady flag selects which WeChat lookup the view model performs.
                        if (userInfo.isLady) {
                            weChatVM.getWxNumByNew(it.context, userInfo.id)
                        } else {
                            weChatVM.seeWeChatNum(it.context, userInfo.id)
                        }
                    }
                } else {
                    Toast.makeText(this, "暂时不能和TA聊天，找个异性聊天吧～", Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.ivMeet.setStopFastClickListener {
            if (isFromChat) {
                finish()
            } else {
                if (CommonInfo.userInfo?.sex != userInfo.sex) {
                    // Unlike the WeChat button, the event is marked before the canSend check, so
                    // it is recorded even when sending is refused.
                    SupportUtil.mark(this, "detail_s_msg")
                    if (RealAuthenticationTool.canSend(supportFragmentManager)) {
                        otherUserInfoViewModel.getChatNumber()
                    }
                } else {
                    Toast.makeText(this, "暂时不能和TA聊天，找个异性聊天吧～", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        /**
         * Holds the uid and appKey of every profile currently alive, shared across all instances
         * for the life of the process.
         */
        private val openYetUserSet = mutableSetOf<String>()
        /**
         * 传入基本信息显示界面
         *
         *
         * @param uID
         * @param userAppKey
         */
        fun start(
                aty: FragmentActivity,
                uID: String? = null,
                userAppKey: String? = null,
                gender: Int = 0,
                atyTitle: String = "",
                areSelf: Boolean = false,
                isFromChat: Boolean = false
        ) {
            // If the requested user is already open, the caller steps back instead of stacking a
            // duplicate profile.
            if (openYetUserSet.contains(uID) || openYetUserSet.contains(userAppKey)) {
                aty.onBackPressed()
            } else {
                // 如果是同性别的判断，拦截并出默认提示，其他提示走现有逻辑
                if (CommonInfo.userInfo?.sex != gender) {
                    dealCanViewInfo(aty, uID, userAppKey, atyTitle, areSelf, isFromChat)
                } else {
                    MeetYouApplication.appScope.launch { showSameGenderDlg(aty) }
                }
            }
        }

        /**
         * Launches the activity through Anko, passing the arguments as the intent extras read by
         * the lazy fields.
         */
        internal fun doShowInfo(
                aty: FragmentActivity,
                uID: String?,
                userAppKey: String?,
                atyTitle: String?,
                areSelf: Boolean,
                isFromChat: Boolean = false) = aty.startActivity<OtherUserInfoActivity>(
                "uID" to uID,
                "userAppKey" to userAppKey,
                "atyTitle" to atyTitle,
                "areSelf" to areSelf,
                "isFromChat" to isFromChat
        )

        /**
         * Switches to the main thread so callers on background coroutines can show the dialog.
         */
        internal suspend fun showSameGenderDlg(aty: FragmentActivity) {
            withContext(Dispatchers.Main) {
                aty.showSameGenderDialog()
            }
        }

        /**
         * Fetches the profile first, so the activity is only started for users who may be viewed.
         */
        private fun dealCanViewInfo(aty: FragmentActivity, uID: String?, userAppKey: String?, atyTitle: String, areSelf: Boolean, isFromChat: Boolean) {
            val findRepository = InjectorFactory.provideFindRepository()
            MeetYouApplication.appScope.launch {
                val infoRes = async { findRepository.otherUserInfo(uID, userAppKey) }.await()

                withContext(Dispatchers.Main) {
                    // Failure reasons are chosen by substring of the server message. For example,
                    // a message containing "仅限钻石会员查看" shows the diamond-only dialog, and unmatched
                    // messages are toasted as-is.
                    if (!infoRes.getSuccess() || infoRes.data == null) {
                        when {
                            infoRes.msg.contains("暂不支持查看对方主页") -> showSameGenderDlg(aty)
                            infoRes.msg.contains("仅限钻石会员查看") -> withContext(Dispatchers.Main) {
                                aty.showDiamondOnlyDialog()
                            }
                            infoRes.msg.contains("仅限认证会员查看") -> withContext(Dispatchers.Main) {
                                aty.showCertifiedOnlyDialog()
                            }
                            else -> withContext(Dispatchers.Main) {
                                Toast.makeText(MeetYouApplication.instance, infoRes.msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else infoRes.data!!.apply {
                        // The server's sex field is checked again, because the caller's gender
                        // argument may not match it.
                        if (sex == CommonInfo.userInfo?.sex) {
                            showSameGenderDlg(aty)
                            return@withContext
                        }
                        // Launches with the id and appKey from the response rather than the values
                        // passed in.
                        doShowInfo(aty, id, appKey, atyTitle, areSelf, isFromChat)
                    }
                }
            }
        }
    }

    override fun subscribeUI() {
        // A null id is added as an empty string; onDestroy removes the same values.
        openYetUserSet.add(otherUserInfoViewModel.uid ?: "")
        openYetUserSet.add(otherUserInfoViewModel.userAppKey ?: "")
        otherUserInfoViewModel.showVipPop.observe(this, Observer {
            // Men get the VIP pay page; everyone else gets the diamond dialog, whose confirm marks
            // the event and opens DiamondVipActivity with its tracking keys.
            if (CommonInfo.isMan)
                SupportUtil.showNormalVipPayPage(this, otherUserInfoViewModel.vipPopMsg, false, false, false, true)
            else
                SupportUtil.createDialogWithDiamondIcon(this, "任意揭面", "随时揭开任意用户面具，无需互聊十句") {
                    SupportUtil.mark(this, "vip_mask_popup")
                    startActivity<DiamondVipActivity>("successKey" to "vip_mask_paid", "failKey" to "vip_mask_failed")
                }.show()
        })
        otherUserInfoViewModel.blackDeal.observe(this, Observer {
            // Copies into a new HashSet, since the set returned by getStringSet must not be
            // modified in place.
            val sets = HashSet(sp.getStringSet("black_list", HashSet<String>())!!)
            // The menu title is refreshed from isBlack before the stored set is updated.
            setBlackTitle()
            if (it) {
                try {
                    sets.add(otherUserInfoViewModel.userAppKey)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                sets.remove(otherUserInfoViewModel.userAppKey)
            }
            // commit writes synchronously, so the list is saved before the observer returns.
            sp.edit().putStringSet("black_list", sets).commit()
        })

        // A successful pay-to-see result and a successful WeChat pay event both reopen the chat
        // the same way.
        otherUserInfoViewModel.paySeeResult.observe(this, Observer {
            if (it) {
                otherUserInfoViewModel.getChat(true)
            }
        })

        EventBus.instance.withPay("wx_pay_result").observe(this, Observer {
            if (it) {
                otherUserInfoViewModel.getChat(true)
            }
        })

        otherUserInfoViewModel.seeResult.observe(this, Observer {
            otherUserInfoViewModel.otherUserInfo.value?.let {
                // seeMessage is cleared after use so a later chat does not resend it.
                ChatHelper.chat(this, it.nick, it.imageMask, it.appKey, it.id, otherUserInfoViewModel.seeMessage, sendRedPacket = otherUserInfoViewModel.sendRedPacket)
                otherUserInfoViewModel.seeMessage = null
            }
        })

        otherUserInfoViewModel.seeNumber.observe(this, Observer {
            // The mark keys are set first so the payment outcome is tagged as a one-time meet.
            CommonInfo.currentMarkSuccessKey = "onetime_meet_paid"
            CommonInfo.currentMarkFailKey = "onetime_meet_failed"
            // The second callback posts to seeWechatHi, whose observer below opens a plain chat.
            // In the third callback, 0 selects WeChat pay and any other value selects Alipay.
            SupportUtil.dealSeeMoney(this, it, "", {
                otherUserInfoViewModel.getChat(true)
            },
                    {
                        otherUserInfoViewModel.seeWechatHi.postValue("")
                    },
                    {
                        if (it == 0) {
                            otherUserInfoViewModel.wxPaySee()
                        } else {
                            otherUserInfoViewModel.aliPaySee(this)
                        }
                    })
        })

        otherUserInfoViewModel.seeWechatHi.observe(this, Observer {
            otherUserInfoViewModel.otherUserInfo.value?.let {
                ChatHelper.chat(this, it.nick, it.imageMask, it.appKey, it.id, "", false)
            }
        })

        otherUserInfoViewModel.needUnlockWechat.observe(this, Observer {
            if (it) {
                // Confirming calls unlockWechat; a true unlockWechatSuccess then triggers
                // getWechat.
                PopUtil.createTextDialog(
                        this,
                        "解锁",
                        "需要花费${otherUserInfoViewModel.otherUserInfo.value?.unlockWechatAmount?.moneyTrans()}糖果解锁微信"
                ) { _, dialog ->
                    dialog.dismiss()
                    otherUserInfoViewModel.unlockWechat()
                }.show()
            }
        })

        otherUserInfoViewModel.unlockWechatSuccess.observe(this, Observer {
            if (it) {
                otherUserInfoViewModel.getWechat()
            }
        })

        otherUserInfoViewModel.wxNumber.observe(this, Observer {
            // Same pattern as seeNumber, but tagged as a one-time WeChat purchase.
            CommonInfo.currentMarkSuccessKey = "onetime_wechat_paid"
            CommonInfo.currentMarkFailKey = "onetime_wechat_failed"
            SupportUtil.dealWxMoney(this, it, otherUserInfoViewModel.maskImage.value
                    ?: "", { otherUserInfoViewModel.unlockWechat() },
                    {
                        if (it == 0) {
                            otherUserInfoViewModel.wxPayWx()
                        } else {
                            otherUserInfoViewModel.aliPayWx(this)
                        }
                    })
        })
        // The guide points at the red packet button, which only men can see.
        if (CommonInfo.isMan) showGuide()
    }

    private fun setBlackTitle() {
        // Does nothing before the menu exists, which is why onCreateOptionsMenu calls it again.
        menu?.findItem(R.id.menu_black_list)?.setTitle(if (otherUserInfoViewModel.isBlack) R.string.remove_black_list else R.string.add_black_list)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The blacklist and report menu is only inflated when viewing someone else.
        if (otherUserInfoViewModel.areSelf.not()) {
            menuInflater.inflate(R.menu.other_user_info, menu)
            this@OtherUserInfoActivity.menu = menu
            setBlackTitle()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_black_list -> {
                otherUserInfoViewModel.blackDeal()
                true
            }
            R.id.menu_report -> {
                // Nothing opens if profile data is missing, yet the selection is still reported as
                // handled.
                otherUserInfoViewModel.otherUserInfo.value?.let {
                    startActivity<ReportTypeActivity>("uid" to it.id)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @SuppressLint("CheckResult")
    private fun showGuide() {
        // Shown once per install: the flag lives in SPUtils' default storage, separate from the
        // meet_you_sp preferences.
        if(SPUtils.getInstance().getBoolean(redPacketGuideKey,false).not()){
            Curtain(this)
                .withShape(binding.ivRedPacket, CircleShape())
                .setTopView(R.layout.layout_guide_send_one_red_packet)
                .addOnTopViewClickListener(R.id.cl) { view, guide ->
                    guide.dismissGuide()
                }.show()
            SPUtils.getInstance().put(redPacketGuideKey, true)
        }
    }

    override fun onDestroy() {
        // Frees the ids so a later start() can open this user again.
        openYetUserSet.remove(otherUserInfoViewModel.uid ?: "")
        openYetUserSet.remove(otherUserInfoViewModel.userAppKey ?: "")
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }
}
