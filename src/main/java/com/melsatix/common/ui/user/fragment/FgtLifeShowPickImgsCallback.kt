/*
 * Callback receiving an edited item and name, which forwards both with the fragment's current
 * typeInt to addImg.
 */
package com.melsatix.common.ui.user.fragment

internal class FgtLifeShowPickImgsCallback(private val lifeShow: FgtLifeShow) : Function2<String, String, Unit> {
  public override operator fun invoke(editItem: String, editName: String) {
    lifeShow.addImg(lifeShow.typeInt, editItem, editName)
    return Unit
  }
}
