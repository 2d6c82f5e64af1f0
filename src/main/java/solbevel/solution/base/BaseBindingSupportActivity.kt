package solbevel.solution.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import solbevel.solution.fragmentation_kt.SupportActivity

/** Stack activity whose content is the data binding layout contentViewID. */
abstract class BaseBindingSupportActivity<B : ViewDataBinding> : SupportActivity() {

    lateinit var binding: B
        private set

    abstract val contentViewID: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, contentViewID)
        binding.lifecycleOwner = this
        initView(savedInstanceState)
    }

    /** Runs once the binding is set. */
    open fun initView(savedInstanceState: Bundle?) {}
}
