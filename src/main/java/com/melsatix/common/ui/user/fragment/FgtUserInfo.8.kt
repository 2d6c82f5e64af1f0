package com.melsatix.common.ui.user.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.compose.composeTheme.appTxtSize
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.DynamicViewModel
import com.melsatix.common.viewmodel.InvitationViewModel
import com.ixtatia.kongdui.R

import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.composeTheme.black
import io.solbevel.compose.composeTheme.white

class FgtUserInfo : BaseFragment() {

	companion object {
		fun newInstance(
			uID: String,
			userAppKey: String,
			atyTitle: String,
			areSelf: Boolean,
			isFromChat: Boolean
		): FgtUserInfo {
			// Values go straight into fields rather than an arguments Bundle.
			val info = FgtUserInfo()
			info.uID = uID
			info.userAppKey = userAppKey
			info.atyTitle = atyTitle
			info.areSelf = areSelf
			info.fromChat = isFromChat
			return info
		}
	}

	private val invitationViewModel: InvitationViewModel by viewModels()

	private val isOneInvYet: MutableState<Boolean> = mutableStateOf(false)

	/**
	 * Lazy keeps one observer instance, so the same object can be both added and removed; its
	 * String payload is ignored.
	 */
	private val oneInvSuccess: Observer<String> by lazy {
		Observer<String> { isOneInvYet.value = true }
	}

	private val dynamicViewModel: DynamicViewModel by viewModels()

	// Banner that invites the viewer to start a one-on-one invitation with this user.
	@Composable
	private fun OneInv(info: OtherUserInfo) {
		// The banner shows only when invitationOne is exactly 1 and no invitation has succeeded
		// yet; isOneInvYet is plain state, so it resets when a new fragment instance is created.
		if (info.invitationOne == 1 && !isOneInvYet.value) {
			Box(
				Modifier
					.padding(top = 20.dp)
					.padding(horizontal = 20.dp)
					.fillMaxWidth()
					.height(137.5.dp)
			) {
				ImgButton(
					R.drawable.icon_other_userinfo_bg_one_inv, Modifier.fillMaxSize()
				)
				Text(
					"主动向${info.ta}发起一对一邀约更容易约会成功噢！",
					Modifier
						.padding(top = 35.dp)
						.align(Alignment.TopCenter),
					style = white(MaterialTheme.appTxtSize.sp15)
				)
				val brush =
					Brush.horizontalGradient(listOf(Color(0xFFF3E1BA), Color(0xFFD7AD6B)))
				// The background already takes the rounded shape, and clip comes before clickable
				// so the press ripple stays inside the same 18dp corners.
				Box(
					Modifier
						.padding(bottom = 15.dp)
						.align(Alignment.BottomCenter)
						.width(100.5.dp)
						.height(38.5.dp)
						.background(brush, RoundedCornerShape(18.dp))
						.clip(RoundedCornerShape(18.dp))
						.clickable {
							// The analytics mark and the event are sent only when canSend returns
							// true; otherwise the click does nothing here.
							if (RealAuthenticationTool.canSend(childFragmentManager)) {
								SupportUtil.mark(requireContext(), "one_on_one_invitation")
								EventBus.getInstance().with<OtherUserInfo>("event_jump_one_inv_create")
									.postValue(info)
							}
						}) {
					Text(
						"约他",
						Modifier.align(Alignment.Center),
						style = black(MaterialTheme.appTxtSize.sp14)
					)
				}
			}
		}
	}
}
