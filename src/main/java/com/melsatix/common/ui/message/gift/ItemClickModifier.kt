/*
 * Builds a Compose modifier that makes an IntegralBean row clickable, with no ripple, and hands
 * the click to FgtMyCandy. Type 3 items need a bound account: if isBindAccountYet is false, a text
 * dialog offers to open WalletBindCardActivity, otherwise showConfirmDlg asks for confirmation.
 * Every other type goes straight to doIntegralChange.
 */
package com.melsatix.common.ui.message.gift

import android.app.Dialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.melsatix.common.ui.user.wallet.WalletBindCardActivity
import com.melsatix.common.utilities.PopUtil
import org.jetbrains.anko.internals.AnkoInternals

class ItemClickModifier(
    private val item: FgtMyCandy.IntegralBean,
    private val candy: FgtMyCandy
) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        return with(modifier) {
            // remember keeps one interaction source across recompositions, which clickable needs
            // here because indication is null.
            val interactionSource = remember { MutableInteractionSource() }
            return@with clickable(interactionSource = interactionSource, indication = null, onClick = {

                if (item.type == 3) {
                    if (!candy.isBindAccountYet.value) {
                        // The dialog button starts the bind screen with no extras, then dismisses
                        // the dialog itself.
                        PopUtil.createTextDialog(candy.requireContext(),
                            "去完善", "请先完善收款信息",
                            clickListener = { _: Int, dlg: Dialog ->
                                AnkoInternals.internalStartActivity(candy.requireActivity(),
                                    WalletBindCardActivity::class.java,
                                    emptyArray<Pair<String, Any?>>())
                                dlg.dismiss()
                            }).show()
                    } else {
                        candy.showConfirmDlg(item)
                    }
                } else
                    candy.doIntegralChange(item)

            })
        }
    }
}
