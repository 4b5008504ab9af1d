/*
 * Generic over the binding type. Subclasses override getLayoutId and initView, and they may read
 * binding only after onCreate has set it.
 */
package base

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import binding.ViewDataBinding
import com.vk.aivoicechat.DataBinderMapperImpl

/**
 * A screen with a bound layout: when getLayoutId() names one, onCreate shows it, binds it through the
 * app's binder mapper into [binding] and calls initView(). A screen with no layout id sets up its own view.
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity() {
    /**
     * Left unset when getLayoutId returns 0, so reading it then throws
     * UninitializedPropertyAccessException unless the subclass assigns it.
     */
    lateinit var binding: VB

    open fun getLayoutId(): Int = 0

    open fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            setContentView(layoutId)
            // The first child of the content frame is the root view that setContentView just
            // inflated.
            val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            // VB is erased at runtime, so a binding of the wrong subtype is not caught here but at
            // its first typed use.
            @Suppress("UNCHECKED_CAST")
            binding = DataBinderMapperImpl().getDataBinder(null, root, layoutId) as VB
            initView()
        }
    }
}
