package com.melsatix.common.ui.find

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melsatix.common.bean.MatchItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.ShareModeProvider
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/** City names, each in a row of [layout]; a tap picks one. */
internal class CityAdapter(pick: (String) -> Unit, layout: Int = android.R.layout.simple_list_item_1) : BaseQuickAdapter<String, BaseViewHolder>(layout) {
    init {
        setOnItemClickListener { _, _, position -> pick(getItem(position)) }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(android.R.id.text1, item)
    }
}

/** The cities of the app's city list, province by province. */
internal fun countryCities() = InjectorFactory.provideCommonRepository().loadCountryList().flatMap { p -> p.item.map { it.name } }.distinct()

/**
 * Makes [city] where the user goes next, from the located city (the server turns it into the user's trip of kind
 * [type]: 1 a business trip, 2 travel) and closes the screen; during registration ([isRegister]) this ends the
 * registration on the main screen.
 */
internal fun FragmentActivity.saveTripCity(city: String, isRegister: Boolean, done: String, type: Int) {
    lifecycleScope.launch {
        val trip = MatchItem(travelCity = city, travelType = type, startCity = CommonInfo.city.ifEmpty { null })
        val res = catch { InjectorFactory.provideUserRepository().saveUserData(trip) }
        if (!res.getSuccess()) {
            Toast.makeText(this@saveTripCity, res.msg, Toast.LENGTH_SHORT).show()
            return@launch
        }
        CommonInfo.userInfo?.let { CommonInfo.updateUserInfo(it.apply { travelCity = city }) }
        EventBus.getInstance().sendMessage("update_user_info", true)
        Toast.makeText(this@saveTripCity, done, Toast.LENGTH_SHORT).show()
        if (isRegister) {
            ViewModelProvider(ShareModeProvider.getInstance()).get(RegisterViewModel::class.java).isSelectTravel.value = true
            startActivity<MainActivity>("main_type" to 1)
        }
        finish()
    }
}
