package com.usercentrics.sdk.ui.bridge

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.usercentrics.sdk.UIView
import com.usercentrics.sdk.settings.UCSettings
import com.usercentrics.sdk.view.ActivityViewHolder
import com.usercentrics.sdk.view.UsercentricsView
import com.usercentrics.sdk.view.ViewFactoryHolder
import com.usercentrics.sdk.view.util.ContextHelper
import java.util.concurrent.atomic.AtomicReference

internal class UsercentricsUIFactory {

    /**
     * Throws IllegalStateException when the holder or settings are missing, and
     * IllegalArgumentException when the context is null or lacks a supportFragmentManager.
     */
    fun buildView(factoryViewHolder: ViewFactoryHolder): UIView {
        /**
         * Retrieve the view holder to which this UI component
         * will be attached to.
         */
        val activityViewHolderRef: AtomicReference<ActivityViewHolder>? = factoryViewHolder.getViewHolderReference()
        val activityViewHolder: ActivityViewHolder? = activityViewHolderRef?.get()
        // Both a missing reference and an empty reference end here, with no message.
        if (activityViewHolder == null) {
            throw IllegalStateException()
        }

        /**
         * Retrieve the view Context from the ViewHolder. It must be a FragmentActivity
         * so that a supportFragmentManager is available.
         */
        val viewContext: Context = activityViewHolder.context
            ?: throw IllegalArgumentException("The provided view context *must* not be null and valid to inflate the view")

        // The safe cast turns any non-FragmentActivity context into this error, so the hard cast
        // to FragmentActivity further down cannot fail.
        if ((viewContext as? FragmentActivity)?.supportFragmentManager == null) {
            throw IllegalArgumentException("The provided view context *must* have an instance of supportFragmentManager (e.g FragmentActivity, AppCompatActivity)")
        }

        /**
         * Obtain the settings from the holder and hand them to the SettingsBridge.
         */
        val settingsRef: AtomicReference<UCSettings>? = factoryViewHolder.getSettingsReference()
        val settings: UCSettings = settingsRef?.get() ?: throw IllegalStateException()

        val bridge = SettingsBridge.instance()
        // Settings reach the shared bridge before the view is created and bound.
        bridge.setSettings(settings)

        /**
         * Prepare the View binder for the activity and its view holder.
         */
        val androidBinder = UsercentricsViewBinder(viewContext as FragmentActivity, activityViewHolder)

        /**
         * Lastly, prepare the View component itself using the wrapped Context,
         * bind it and return it.
         */
        val viewComponent = UsercentricsView(ContextHelper.wrap(viewContext))
        // Binding happens before return, so callers get an already-bound view.
        androidBinder.bind(viewComponent)
        return viewComponent
    }

    companion object

}
