package com.pelvezo.common.basic

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * A screen shown through its binding: onCreate inflates it, sets its root as the content, applies
 * the status bar settings and then runs the hooks in order: [initView], [initEvents],
 * [initObserve], [initData].
 */
abstract class BaseBindingActivity<VB : ViewDataBinding>(
    private val inflate: (LayoutInflater) -> VB
) : AppCompatActivity() {

    lateinit var binding: VB
        private set

    private var statusBarDarkFont = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        createImmersionBar().init()
        initActivity(savedInstanceState)
    }

    /** Runs the hooks; a base that must prepare something for them first overrides this. */
    protected open fun initActivity(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initEvents()
        initObserve()
        initData()
    }

    protected open fun initView(savedInstanceState: Bundle?) {}

    protected open fun initEvents() {}

    protected open fun initObserve() {}

    protected open fun initData() {}

    /** The status bar and navigation bar settings applied in onCreate. */
    protected open fun createImmersionBar(): ImmersionBar =
        ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont())

    /** Dark status bar text and icons, for light screens. */
    protected open fun isStatusBarDarkFont(): Boolean = statusBarDarkFont

    protected open fun setStatusBarDarkFont(darkFont: Boolean) {
        statusBarDarkFont = darkFont
        createImmersionBar().init()
    }

    /** Whether the content stays clear of the system bars; false lays it out behind them. */
    fun configureWindow(fitsSystemWindows: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows)
    }
}
