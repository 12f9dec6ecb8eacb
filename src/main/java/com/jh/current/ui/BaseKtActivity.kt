/*
 * A base screen that works out its binding and view-model classes from the generic arguments given
 * by the subclass. It inflates getLayoutId(), binds the inflated root and creates the view model,
 * then calls initView and initData in that order. Both hooks can therefore use binding and
 * mViewModel. A loading dialog is created on first use and reused after that.
 */
package com.jh.current.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.jh.common.dialog.ProgressDialog
import com.jh.current.lifecycle.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * A screen of layout getLayoutId(), bound by its binding class VB (VB.bind on the layout's root)
 * with a view model of class VM; onCreate builds both, then calls initView() and initData().
 */
abstract class BaseKtActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: VB
    lateinit var mViewModel: VM
    private var loading: ProgressDialog? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun showMessage(obj: Any)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // The concrete screen must extend this class directly with real classes as VB and VM.
        // Otherwise the superclass is not a ParameterizedType of classes and the casts fail.
        val type = javaClass.genericSuperclass as ParameterizedType
        // The content frame's first child is the root of the layout set on the line above.
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // Calls the binding class's static bind(View); null is the receiver because the method is
        // static.
        binding = (type.actualTypeArguments[0] as Class<*>).getMethod("bind", View::class.java).invoke(null, root) as VB
        // AndroidViewModelFactory builds VM through a constructor taking Application, and returns
        // the same instance across configuration changes.
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(type.actualTypeArguments[1] as Class<VM>)
        initView()
        initData()
    }

    fun showLoading() {
        val dialog = loading ?: ProgressDialog(this).also { loading = it }
        dialog.show()
    }

    fun hideLoading() {
        // Dismisses only a dialog that is showing; it does nothing if showLoading was never
        // called.
        loading?.takeIf { it.isShowing }?.dismiss()
    }
}
