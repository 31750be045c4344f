package com.pelvezo.common.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorsario.xiangcai.BaseAppBVMActivity

/**
 * A tab of the activity [A], with a binding and a view model. When its view is created it makes
 * the view model through [createViewModel] and runs the hooks in the activities' order:
 * [initView], [initEvents], [initObserve], [initData]. [binding] is null while it has no view.
 */
abstract class BaseAppBVMFragment<A : FragmentActivity, VB : ViewDataBinding, VM : BaseViewModel>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    var binding: VB? = null
        private set

    var viewModel: VM? = null
        private set

    protected abstract fun createViewModel(): VM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this, Factory())[BaseViewModel::class.java] as VM
        this.viewModel = viewModel
        // The host screen shows the loading dialog for the tab.
        viewModel.loadingState.observe(viewLifecycleOwner) { show ->
            val host = activity as? BaseAppBVMActivity<*, *> ?: return@observe
            if (show == true) host.showLoading(false) else host.hideLoading()
        }
        initView(savedInstanceState)
        initEvents()
        initObserve()
        initData()
    }

    /** Makes the view model through the subclass's [createViewModel]. */
    private inner class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel() as T
    }

    protected open fun initView(savedInstanceState: Bundle?) {}

    protected open fun initEvents() {}

    protected open fun initObserve() {}

    protected open fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
