/*
 * Shows a consent screen inside a full-screen frame. onCreate builds a FrameLayout with a centred
 * spinner, builds a manager from the config in the companion field, and starts the manager's
 * initialization. On success the manager's view replaces the spinner. When that view's callback
 * fires, the activity returns RESULT_OK with each service's consent status and finishes. On
 * failure it finishes with result code 100. setSharedViewModel should run before launch, because
 * the config is read once, lazily.
 */
package com.usercentrics.sdk

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.usercentrics.sdk.ui.ViewIds
import com.usercentrics.sdk.ui.extensions.DensityUtils

/**
 * Usercentrics implementation as activity. It can be subclassed for custom implementations.
 */
open class UsercentricsActivity : FragmentActivity() {
    private lateinit var layout: FrameLayout
    private lateinit var loading: ProgressBar
    private var currentView: ConsentLayer? = null

    private var controller: UsercentricsManager? = null
    /**
     * Deferred, so an overridden getSharedViewModel runs on first access and not during
     * construction.
     */
    private val viewModelLazy: Lazy<SdkConfig?> = lazy { getSharedViewModel() }
    private val viewModel: SdkConfig?
        get() = viewModelLazy.value

    private fun observeController() {
        controller?.initialize(
            onSuccess = {
                currentView = controller?.createView(this, viewModel?.uiOptions) {
                    // Cleared first so that back presses no longer go to the dismissed view.
                    currentView = null
                    // One ServiceItem per service, holding its id and consent status; the list is
                    // empty when there is no controller.
                    val services = controller?.services?.map {
                        ServiceItem(it.id, it.consent.status)
                    } ?: emptyList()

                    setResult(
                        RESULT_OK,
                        Intent().putParcelableArrayListExtra("result_services", ArrayList(services))
                    )
                    finish()
                }

                // Replace the loading indicator with the consent view
                layout.removeView(loading)
                layout.addView(currentView)
            },
            onFailure = {
                val resultCodeError = 100
                setResult(resultCodeError)
                finish()
            }
        )
    }

    private fun setupLayout() {
        layout.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }

        layout.fitsSystemWindows = true
    }

    private fun setupLoading() {
        layout.addView(loading)

        // 50 dp is converted to pixels for the current screen density.
        val size = DensityUtils.dpToPx(50, this)
        loading.layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER)
    }

    @Suppress("DEPRECATION")
    open fun hideActionBar() {
        // requestFeature is only allowed before content is set, so onCreate calls this before
        // setContentView, and any exception is ignored.
        try {
            window.requestFeature(Window.FEATURE_ACTION_BAR)
            actionBar?.hide()
        } catch (ignore: Exception) {}
    }

    protected open fun createController(): UsercentricsManager {
        // Without a shared config, the manager gets an empty settings id and null user options.
        return UsercentricsManager(viewModel?.settingsId ?: "", viewModel?.userOptions, applicationContext)
    }

    protected open fun getSharedViewModel(): SdkConfig? {
        return sharedViewModel
    }

    override fun onBackPressed() {
        // While a consent view is showing, it takes back presses; otherwise the default handling
        // applies.
        currentView?.let {
            it.handleBackPress()
        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideActionBar()

        layout = FrameLayout(this)
        loading = ProgressBar(this).apply {
            id = ViewIds.loadingView
        }
        setupLayout()
        setContentView(layout)
        setupLoading()

        controller = createController()
        observeController()
    }

    companion object {
        /**
         * Static, so every instance of this activity reads the same value.
         */
        private var sharedViewModel: SdkConfig? = null

        fun setSharedViewModel(value: SdkConfig?) {
            sharedViewModel = value;
        }
    }
}
