package com.melsatix.common.ui.message.gift

/** The candy page's back arrow. */
class TopBarBack(private val candy: FgtMyCandy) : () -> Unit {
    override fun invoke() = candy.backPress()
}
