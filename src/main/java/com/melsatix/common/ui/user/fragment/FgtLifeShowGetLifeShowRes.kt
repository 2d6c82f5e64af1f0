/*
 * Suspend call fetching the life-show item list from the injected API, wrapped in a base response.
 */
package com.melsatix.common.ui.user.fragment

import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.viewmodel.InjectorFactory

internal class FgtLifeShowGetLifeShowRes {
  public suspend operator fun invoke(): BaseResponse<List<FgtLifeShow.LifeShowItem>> = InjectorFactory.provideApi().getLife()
}
