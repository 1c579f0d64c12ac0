package tmc.vuid.base.ui.activity

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding

/** The vuid screens' base: the content is the binding that createBinding makes, then initView runs. */
abstract class BaseActivity : Activity() {
    private var viewBinding: ViewBinding? = null

    abstract fun createBinding(): ViewBinding

    abstract fun initView(savedInstanceState: Bundle?)

    fun getViewBinding(): ViewBinding? = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = createBinding()
        viewBinding = binding
        setContentView(binding.root)
        initView(savedInstanceState)
    }
}
