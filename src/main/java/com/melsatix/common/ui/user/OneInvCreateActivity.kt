/*
 * Collects four choices for a one-to-one invitation, each through its own picker or dialog, and
 * sends them when the toolbar item is tapped. Every picker writes one of the fields type, place,
 * payType or time and then calls render, which turns those fields back into the labels, so the
 * fields are the only state and the labels follow them. send checks that all four are set and
 * calls the invitation API in lifecycleScope. On success it broadcasts the invitee's id on the
 * event bus before closing.
 */
package com.melsatix.common.ui.user

import android.view.Menu
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityOneInvCreateBinding
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.OneInvViewModel
import kotlinx.coroutines.launch
import org.jetbrains.anko.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A one-to-one invitation to the user "uID": what, where, who pays and when, sent from the toolbar. */
class OneInvCreateActivity : BaseBindingActivity<ActivityOneInvCreateBinding>() {
    override val layoutId = R.layout.activity_one_inv_create

    private val oneInvViewModel by viewModels<OneInvViewModel>()
    /**
     * Both extras fall back to an empty string when absent; city only feeds the location hint.
     */
    private val uID by lazy { intent.getStringExtra("uID").orEmpty() }
    private val city by lazy { intent.getStringExtra("city").orEmpty() }

    /**
     * Pairs of server code and label. The picker shows the labels in this order and stores the
     * code, so picking the second entry sets type to 2, not 1.
     */
    private val types = listOf(5 to "吃饭", 2 to "泡吧", 3 to "逛景点", 4 to "逛学校", 1 to "拼房")
    /** Who pays: "1" the inviter, "2" each their own. */
    private val payTypes = listOf("1" to "我买单", "2" to "AA")
    /**
     * 0 is not a code in types, which is how send tells that no activity has been picked; empty
     * strings play that role for the other three fields.
     */
    private var type = 0
    private var place = ""
    private var payType = ""
    private var time = ""

    override fun title() = "一对一邀约"

    override fun initData() {
        binding.oneInvViewModel = oneInvViewModel
        binding.commonInfo = CommonInfo
        // A sex extra of 1 picks the male pronoun; any other value, including the missing default
        // 0, picks the female one.
        binding.tvDesBottom.text = "邀请${if (intent.getIntExtra("sex", 0) == 1) "他" else "她"}和你单独约会，对方同意后即可开聊"
        // Shows the placeholders before any choice is made.
        render()
        binding.vContent.setStopFastClickListener {
            PopUtil.createOptionsPicker(this, "想一起做什么", OnOptionsSelectListener { o, _, _, _ -> type = types[o].first; render() },
                types.map { it.second }).show()
        }
        binding.vLocation.setStopFastClickListener {
            // The field is prefilled with the current place so reopening it edits that place. The
            // answer is trimmed, and a blank one makes render show the placeholder again.
            val et = EditText(this).apply { setText(place); hint = "${city}的地点" }
            AlertDialog.Builder(this).setTitle("约在哪里").setView(et)
                .setPositiveButton("确定") { _, _ -> place = et.text.toString().trim(); render() }.show()
        }
        binding.vMoney.setStopFastClickListener {
            PopUtil.createOptionsPicker(this, "谁买单", OnOptionsSelectListener { o, _, _, _ -> payType = payTypes[o].first; render() },
                payTypes.map { it.second }).show()
        }
        binding.vTime.setStopFastClickListener {
            // The time is stored in the format sent to the server, using a fixed locale so the
            // text does not vary with the device language. The picker ends 30 days from now.
            PopUtil.createTimerPicker(this, OnTimeSelectListener { date, _ ->
                time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date); render()
            }, "约会时间", end = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 30) }).show()
        }
    }

    private fun render() {
        binding.tvContentLabel.text = types.firstOrNull { it.first == type }?.second ?: "选择内容"
        binding.tvLocationLabel.text = place.ifBlank { "选择地点" }
        binding.tvMoneyLabel.text = payTypes.firstOrNull { it.first == payType }?.second ?: "谁买单"
        binding.tvTimeLabel.text = time.ifBlank { "选择时间" }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add("发送").setShowAsActionFlags(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener { send(); true }
        return super.onCreateOptionsMenu(menu)
    }

    private fun send() {
        if (type == 0 || place.isBlank() || payType.isBlank() || time.isBlank()) {
            toast("请填写完整的邀约")
            return
        }
        lifecycleScope.launch {
            // The server's message is toasted either way. Only on success is the invitee's id
            // posted on event_one_inv_success and the page closed.
            val res = catch { InjectorFactory.provideApi().invitationOneSend(uID, type, place, payType, time) }
            toast(res.msg)
            if (res.getSuccess()) {
                EventBus.getInstance().with<String>("event_one_inv_success").value = uID
                finish()
            }
        }
    }
}
