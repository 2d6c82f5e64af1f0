/*
 * Renders the candy screen for a FgtMyCandy as a Compose Scaffold. The top bar takes its back and
 * action handlers from TopBarBack and TopBarAction, and its action label follows showCandy. Each
 * composition fetches the list that matches showCandy while it is still empty, then lets candy
 * draw Body(). showCandy is seeded from getShowCandys once, guarded by isLoadShowCandy.
 */
package com.melsatix.common.ui.message.gift

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.WTopBar
import io.solbevel.compose.composeTheme.colorAssets

class CandyScaffold(
    private val candy: FgtMyCandy,
) : @Composable () -> Unit
{

    @Composable
    override fun invoke() {

        Scaffold(topBar = {
            WTopBar(
                title = "我的糖果",
                navIconRes = R.drawable.icon_btn_back,
                onNavClick = TopBarBack(candy),
                actionText = if (candy.showCandy.value) "糖果记录"else"兑换记录",
                onActionClick = TopBarAction(candy)
            )
        }, backgroundColor = MaterialTheme.colorAssets.bgGray) {
            if(candy.showCandy.value){
                if(candy.candyChargeList.value.isEmpty()){
                    candy.getChargeList()
                }
            }else{
                if(candy.integralUseList.value.isEmpty()) {
                    candy.getIntegralList()
                }
            }

            candy.Body()

            //todo 记录页是否显示糖果 收/兑
            if(candy.isLoadShowCandy.not()){
                // Setting the flag first limits this seeding to one run, so later recompositions
                // keep whatever showCandy holds.
                candy.isLoadShowCandy = true
                candy.showCandy.value = candy.getShowCandys()
            }

        }

    }


}
