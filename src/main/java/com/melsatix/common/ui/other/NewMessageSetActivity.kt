/*
 * Edits which new-message notices the user gets through a data-bound NewMessageSetViewModel built
 * with the user repository. The toolbar's save item calls save(). Any emission on saveSuccess
 * closes the screen. The same view model goes to the base class through onLoad, so the base class
 * drives the loading and status views from it.
 */
package com.melsatix.common.ui.other

import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityNewMessageSetBinding
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.base.BaseStatusViewBindingActivity
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.NewMessageSetViewModel

/** Which notices the user gets; saved from the toolbar. */
class NewMessageSetActivity : BaseStatusViewBindingActivity<ActivityNewMessageSetBinding>() {
    /**
     * The inline factory gives the view model its repository; viewModels keeps one instance for
     * this activity across configuration changes.
     */
    private val viewModel by viewModels<NewMessageSetViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = NewMessageSetViewModel(InjectorFactory.provideUserRepository()) as T
        }
    }

    override fun getLayoutId() = R.layout.activity_new_message_set

    override fun activityTitle() = "新消息通知"

    override fun onLoad(): BaseLoadingViewModel = viewModel

    override fun onBindAfter() {
        binding.newMessageSetViewModel = viewModel
        // The emitted value is never read: any emission finishes the activity.
        viewModel.saveSuccess.observe(this) { finish() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.match_set, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save is ignored until isBind() is true, so it cannot run before the binding holds the
        // view model; super is called either way.
        if (item.itemId == R.id.menu_save && isBind()) viewModel.save()
        return super.onOptionsItemSelected(item)
    }
}
