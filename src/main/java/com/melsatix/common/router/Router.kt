package com.melsatix.common.router

import com.melsatix.common.ui.message.gift.AnimationFromAssetsActivity

/** A place in the app to go to. */
fun interface Route {
    fun go()
}

/** Goes to the route the block names, e.g. `Router { MineRoute.giftProduce(name) }`. */
fun Router(route: () -> Route) = route().go()

object MineRoute {
    /** Plays the animation of the gift [giftName] again. */
    fun giftProduce(giftName: String) = Route { AnimationFromAssetsActivity.start(giftName) }
}
