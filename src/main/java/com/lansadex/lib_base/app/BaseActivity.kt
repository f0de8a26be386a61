/*
 * Base screen classes. BaseActivity inflates the binding given to its constructor, sets it as
 * content and calls initView. It then offers helpers for system-bar looks, bar-height padding,
 * ads, lifecycle-bound coroutines and toasts. The last BarState is kept, so each changeBarState
 * call edits the previous state rather than the defaults. addBarPadding reads the bar heights from
 * the platform's framework dimensions and is shared with BaseFragment.
 */
package com.lansadex.lib_base.app

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.lansadex.lib_ad.InformationFlowAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel()

/** How a screen's system bars look; [BaseActivity.changeBarState] applies it to the window. */
data class BarState(
    val statusBarVisible: Boolean = true,
    val navigationBarVisible: Boolean = true,
    val fitsSystemWindows: Boolean = true,
    val lightNavigationBar: Boolean = false,
    val backgroundColor: String = "#FFFFFFFF",
    val dark: Boolean = false,
    val navigationBarColor: String = "#FFFFFFFF",
)

/** Adds the status bar's height (top) and the navigation bar's height (bottom) to this view's padding. */
internal fun View.addBarPadding(top: Boolean, bottom: Boolean) {
    /**
     * Looks up the framework dimension by name in the android package. The height is added to the
     * existing padding, so calling this twice adds the inset twice.
     */
    fun height(name: String) = resources.getDimensionPixelSize(resources.getIdentifier(name, "dimen", "android"))
    setPadding(
        paddingLeft, paddingTop + if (top) height("status_bar_height") else 0,
        paddingRight, paddingBottom + if (bottom) height("navigation_bar_height") else 0
    )
}

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    AppCompatActivity() {

    lateinit var binding: VB

    /**
     * Starts at the defaults and afterwards holds the state last passed through changeBarState.
     */
    private var barState = BarState()

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before initView, so subclasses may use it from initView onward;
        // reading it earlier throws, since it is lateinit.
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * The lambda gets the current state and returns the new one; for example, changeBarState {
     * copy(dark = true) } keeps every other field. Both colors must be strings that
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    fun changeBarState(change: BarState.() -> BarState) = with(barState.change()) {
        barState = this
        window.statusBarColor = Color.parseColor(backgroundColor)
        window.navigationBarColor = Color.parseColor(navigationBarColor)
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows)
        WindowCompat.getInsetsController(window, window.decorView)?.run {
            // dark turns on the light status-bar appearance, which draws dark icons for light
            // backgrounds.
            isAppearanceLightStatusBars = dark
            isAppearanceLightNavigationBars = lightNavigationBar
            val status = WindowInsetsCompat.Type.statusBars()
            val navigation = WindowInsetsCompat.Type.navigationBars()
            if (statusBarVisible) show(status) else hide(status)
            if (navigationBarVisible) show(navigation) else hide(navigation)
        }
    }

    fun setRootStatusBarPadding() = binding.root.addBarPadding(top = true, bottom = false)

    fun setRootBarPadding() = binding.root.addBarPadding(top = true, bottom = true)

    fun setTopView(view: View) = view.addBarPadding(top = true, bottom = false)

    fun setBottomViewPadding(view: View) = view.addBarPadding(top = false, bottom = true)

    fun initInformationFlowAd(container: ViewGroup) = InformationFlowAd.show(this, container)

    /**
     * These coroutines are cancelled when the activity is destroyed. launchIO runs on the IO
     * dispatcher, and withMain switches to the main thread for view work.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)

    fun launchIO(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(Dispatchers.IO, block = block)

    suspend fun withMain(block: suspend CoroutineScope.() -> Unit) = withContext(Dispatchers.Main, block)

    /**
     * runOnUiThread makes this callable from launchIO blocks.
     */
    fun makeToast(text: String) = runOnUiThread { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }
}
