/*
 * Starts a red-packet task from a ready-made text of the chosen type or from the user's own. Both
 * paths open CreateFindTaskActivity through the create launcher. The tabs come from
 * TaskTypes.names, and tab position plus one is the type sent to the view model. When the create
 * screen returns RESULT_OK, this screen closes too.
 */
package com.melsatix.common.ui.find.task

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.melsatix.common.ui.base.BaseBindingActivity
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivitySendFindTaskBinding

/** Starting a red-packet task: a ready-made text of the chosen kind, or one's own; publishing it closes this too. */
class SendFindTaskActivity : BaseBindingActivity<ActivitySendFindTaskBinding>() {
    override val layoutId = R.layout.activity_send_find_task
    override fun title() = "发红包任务"

    private val vm by viewModels<SendFindTaskTypeViewModel>()
    /**
     * The launcher is registered as a field initializer because the Activity Result API needs
     * registration before the activity is started.
     */
    private val create = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) finish()
    }
    private val adapter = object : BaseQuickAdapter<SendFindTaskDefItem, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: SendFindTaskDefItem) {
            holder.setText(android.R.id.text1, item.content)
        }
    }

    override fun initData() {
        binding.vm = vm
        TaskTypes.names.forEach { binding.tab.addTab(binding.tab.newTab().setText(it)) }
        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Position 0 loads type 1 (text), 1 loads type 2 (photo), and 2 loads type 3 (voice).
            override fun onTabSelected(tab: TabLayout.Tab) = vm.load(tab.position + 1)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // The chosen text's type and content are passed to the create screen, which starts
            // from them.
            create.launch(Intent(this, CreateFindTaskActivity::class.java).putExtra("type", item.type).putExtra("content", item.content))
        }
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view)
        binding.tvDes.text = "自定义任务 >"
        // No extras are passed, so the create screen starts with no preset type or text.
        binding.tvDes.setOnClickListener { create.launch(Intent(this, CreateFindTaskActivity::class.java)) }
        vm.defaults.observe(this) { adapter.setList(it) }
        // The tabs were added before the listener, so selecting the first tab triggered no load;
        // type 1 is loaded here instead.
        vm.load(1)
    }
}
