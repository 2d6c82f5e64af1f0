package com.melsatix.common.ui.message.gift

/** The candy page's records action. */
class TopBarAction(private val candy: FgtMyCandy) : () -> Unit {
    override fun invoke() = candy.showRecords()
}
