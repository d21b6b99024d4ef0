/*
 * A spinner that wraps any adapter it is given in a delegating adapter, so each row view the base
 * adapter returns is restyled with the current theme's text styling when it is a UCTextView.
 * Counts, ids, view types and observer registration pass straight to the base adapter, and only
 * view creation is intercepted. The collapsed view ignores the requested position and renders the
 * spinner's selected item instead.
 */
package com.usercentrics.sdk.ui.components

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SpinnerAdapter
import androidx.appcompat.widget.AppCompatSpinner
import com.usercentrics.sdk.styling.theme.UCTheme
import com.usercentrics.sdk.styling.theme.themer.UCViewThemer

class UCLanguageSpinner(context: Context, attrs: AttributeSet?): AppCompatSpinner(context, attrs) {
    /**
     * The animate flag is nullable, and only true picks the animated overload, so null and false
     * both call the one-argument setSelection.
     */
    fun selectPosition(position: Int, animate: Boolean? = null) {
        if (animate == true) {
            super.setSelection(position, true)
        } else {
            super.setSelection(position)
        }
    }

    override fun setAdapter(adapter: SpinnerAdapter?) {
        // Every adapter set here is wrapped, while a null adapter is passed on as null rather than
        // wrapped.
        val themedAdapter = if (adapter != null) ThemedSpinnerAdapter(adapter) else null
        super.setAdapter(themedAdapter)
    }

    /**
     * This is an inner class so that getView can read the enclosing spinner's
     * selectedItemPosition.
     */
    inner class ThemedSpinnerAdapter(private val baseAdapter: SpinnerAdapter): SpinnerAdapter {
        override fun getCount(): Int {
            return baseAdapter.count
        }

        override fun isEmpty(): Boolean {
            return baseAdapter.isEmpty
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = baseAdapter.getDropDownView(position, convertView, parent)
            applyTheme(view)
            return view
        }

        override fun getItem(position: Int): Any {
            return baseAdapter.getItem(position)
        }

        override fun getItemId(position: Int): Long {
            return baseAdapter.getItemId(position)
        }

        override fun hasStableIds(): Boolean {
            return baseAdapter.hasStableIds()
        }

        // The collapsed view always shows the currently selected item.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = baseAdapter.getView(this@UCLanguageSpinner.selectedItemPosition, convertView, parent)
            applyTheme(view)
            return view
        }

        override fun getItemViewType(position: Int): Int {
            return baseAdapter.getItemViewType(position)
        }

        override fun getViewTypeCount(): Int {
            return baseAdapter.viewTypeCount
        }

        /**
         * Observers are registered on the base adapter, so its change notifications reach the
         * spinner without going through the wrapper.
         */
        override fun registerDataSetObserver(observer: DataSetObserver) {
            baseAdapter.registerDataSetObserver(observer)
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver) {
            baseAdapter.unregisterDataSetObserver(observer)
        }

        private fun applyTheme(view: View) {
            // Views of any other type are returned without styling.
            if (view is UCTextView) {
                // The theme is read on each view request, so a theme change shows up the next time
                // rows are bound.
                val theme = UCTheme.currentTheme()
                UCViewThemer.applyTextTheme(theme, view)
            }
        }
    }
}
