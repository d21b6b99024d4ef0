/*
 * Checks under Robolectric that the settings screen's two night-mode switches each store a mode
 * through Prefs and apply it through AppCompatDelegate. It also checks that the dark-skin switch
 * is shown only while the system-default switch is off.
 */
package com.elnevex.droid.commander.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.elnevex.droid.commander.R;

import app.prefs.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
    private SwitchPreferenceCompat systemDefault;
    private SwitchPreferenceCompat darkSkin;

    private void open()
    {
        // setupActivity runs the activity through resume, so the preference fragment in
        // R.id.settings exists before the lookups; findPreference gives null for a key the
        // fragment does not hold.
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        PreferenceFragmentCompat fragment =
                (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        systemDefault = fragment.findPreference("use_system_default");
        darkSkin = fragment.findPreference("dark_skin");
    }

    private static int storedMode()
    {
        return Prefs.getNightMode(RuntimeEnvironment.getApplication());
    }

    /**
     * The default night mode is static AppCompatDelegate state, so it is reset after each test to
     * keep one test's mode from carrying into the next.
     */
    @After
    public void resetNightMode()
    {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    @Test
    public void turningSwitchesStoresAndAppliesTheMode()
    {
        open();
        // The system switch starts checked, since one click leaves it unchecked. The stored values
        // pair with the AppCompatDelegate constants: 1 with MODE_NIGHT_NO here, 2 with
        // MODE_NIGHT_YES and -1 with MODE_NIGHT_FOLLOW_SYSTEM below.
        systemDefault.performClick();
        assertEquals(1, storedMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(systemDefault.isChecked());
        assertTrue(darkSkin.isVisible());

        darkSkin.performClick();
        assertEquals(2, storedMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(darkSkin.isChecked());
        assertFalse(systemDefault.isChecked());

        // Turning the system default back on also unchecks the dark-skin switch and hides it.
        systemDefault.performClick();
        assertEquals(-1, storedMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertTrue(systemDefault.isChecked());
        assertFalse(darkSkin.isChecked());
        assertFalse(darkSkin.isVisible());
    }
}
