/*
 * Suspend call asking the injected API to delete one life entry by id.
 */
package com.melsatix.common.ui.user.fragment

import com.melsatix.common.viewmodel.InjectorFactory

internal class FgtLifeShowDeleteLifeShowRes(private val id: String) {
  public suspend operator fun invoke() = InjectorFactory.provideApi()
      .deleteLife(id)
}
