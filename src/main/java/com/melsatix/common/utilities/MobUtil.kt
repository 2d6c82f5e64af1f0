package com.melsatix.common.utilities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.Utils
import com.melsatix.common.viewmodel.InjectorFactory
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch

/**
 * Another user's WeChat contact, reached through the installed WeChat app. Each call returns
 * null when WeChat is not installed; otherwise a [MobShare] that does its work once shown.
 */
object MobUtil {
    private fun withWeChat(userId: String, onWx: (Context, String) -> Unit): MobShare? =
        if (WXAPIFactory.createWXAPI(Utils.getApp(), null).isWXAppInstalled) MobShare(userId, onWx) else null

    /** Copies the WeChat id of [userId] and opens WeChat to add the contact. */
    fun get(userId: String) = withWeChat(userId) { ctx, wx -> copyAndOpen(ctx, wx) }

    /** Copies the card of [nick] with the WeChat id of [userId] and opens WeChat to send it on. */
    fun share(userId: String, nick: String, image: String) = withWeChat(userId) { ctx, wx -> copyAndOpen(ctx, "$nick: $wx") }

    /** Hands the WeChat id of [userId] to [onId]. */
    fun getWeiXinID(userId: String, onId: (String) -> Unit) = withWeChat(userId) { _, wx -> onId(wx) }

    private fun copyAndOpen(ctx: Context, text: String) {
        (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("wx", text))
        Toast.makeText(ctx, "微信号已复制", Toast.LENGTH_SHORT).show()
        ctx.packageManager.getLaunchIntentForPackage("com.tencent.mm")?.let(ctx::startActivity)
    }
}

/** Loads the WeChat id of [userId] (the server decides whether it may be seen), then acts on it and leaves. */
class MobShare(private val userId: String = "", private val onWx: (Context, String) -> Unit = { _, _ -> }) : Fragment() {
    fun showFragment(manager: FragmentManager) = manager.beginTransaction().add(this, "mob_share").commitAllowingStateLoss()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            val res = catch { InjectorFactory.provideWeChatRepository().getWxByOtherUser(userId) }
            val wx = res.data
            if (res.getSuccess() && !wx.isNullOrBlank()) onWx(requireContext(), wx)
            else Toast.makeText(requireContext(), res.msg.ifBlank { "微信获取失败" }, Toast.LENGTH_SHORT).show()
            parentFragmentManager.beginTransaction().remove(this@MobShare).commitAllowingStateLoss()
        }
    }
}
