/*
 * Hosts a preference fragment with two theme switches, "use_system_default" and "dark_skin". On
 * creation the fragment reads the saved night mode and sets the switches from it. A change
 * listener turns a tap into a night mode and routes it through setTheme, which sets the dark
 * switch's visibility, sets both switches with them disabled meanwhile, and passes the mode to
 * ThemeHelper.setAppTheme and setNightMode. The system-default switch is null-checked everywhere
 * it is used.
 */
package com.elnevex.droid.commander.main.settings;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.global.utils.views.ThemeHelper;

import app.prefs.Prefs;

public class SettingsActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.settings_activity);
        
        // replace puts a new fragment into the settings container on every onCreate, recreation
        // included.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, new SettingsFragment())
                .commit();
        
        final ActionBar actionBar = getSupportActionBar();
        
        // The action bar can be null under a theme without one; when present it shows the up
        // arrow.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    
    public static class SettingsFragment
            extends PreferenceFragmentCompat {
        
        private SwitchPreferenceCompat systemDefaultPref;
        private SwitchPreferenceCompat darkSkinPref;
        
        /**
         * Turns both switches on or off together; the system-default switch is skipped when
         * absent.
         */
        private void setSwitchesEnabled(final boolean enabled) {
            
            if (this.systemDefaultPref != null) {
                this.systemDefaultPref.setEnabled(enabled);
            }
            
            this.darkSkinPref.setEnabled(enabled);
        }
        
        private Preference.OnPreferenceChangeListener createChangeListener() {
            
            // The switch still reports its state from before the change here.
            return (preference, newValue) -> {
                
                // Both registered preferences are switches, so the cast holds for every preference
                // this listener is set on.
                final TwoStatePreference pref =
                        (SwitchPreferenceCompat) preference;
                
                if (pref == this.systemDefaultPref) {
                    
                    // Since the state is the old one, unchecked means it is being turned on: off
                    // to on gives MODE_NIGHT_FOLLOW_SYSTEM, on to off gives MODE_NIGHT_NO.
                    if (!pref.isChecked()) {
                        setTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    } else {
                        setTheme(AppCompatDelegate.MODE_NIGHT_NO);
                    }
                    
                    // Returning true lets the preference keep its new value.
                    return true;
                }
                
                if (pref == this.darkSkinPref) {
                    
                    if (!pref.isChecked()) {
                        setTheme(AppCompatDelegate.MODE_NIGHT_YES);
                    } else {
                        setTheme(AppCompatDelegate.MODE_NIGHT_NO);
                    }
                    
                    return true;
                }
                
                // Any other preference is rejected and keeps its value.
                return false;
            };
        }
        
        /**
         * From Android 10 the system-default switch is checked and the dark switch hidden; on
         * older versions only the dark switch is unchecked.
         */
        private void applyDefaultTheme() {
            
            setSwitchesEnabled(false);
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.systemDefaultPref.setChecked(true);
                this.darkSkinPref.setVisible(false);
            } else {
                this.darkSkinPref.setChecked(false);
            }
            
            setSwitchesEnabled(true);
        }
        
        private void bindPreferences() {
            
            this.systemDefaultPref = findPreference("use_system_default");
            this.darkSkinPref = findPreference("dark_skin");
            
            // The saved mode picks the starting switch states.
            final int currentMode =
                    Prefs.getNightMode(requireContext());
            
            if (currentMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                applyDefaultTheme();
            } else {
                // setTheme also passes the saved mode back to ThemeHelper on every bind.
                setTheme(currentMode);
            }
            
            // One listener serves both switches and tells them apart by identity.
            final Preference.OnPreferenceChangeListener listener =
                    createChangeListener();
            
            if (this.systemDefaultPref != null) {
                this.systemDefaultPref.setOnPreferenceChangeListener(listener);
            }
            
            this.darkSkinPref.setOnPreferenceChangeListener(listener);
        }
        
        @Override
        public void onCreatePreferences(
                final Bundle savedInstanceState,
                final String rootKey
        ) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            bindPreferences();
        }
        
        public void applyThemeSelection(int theme) {
            
            // Both MODE_NIGHT_NO and MODE_NIGHT_YES uncheck system default; the default case
            // covers MODE_NIGHT_FOLLOW_SYSTEM and any other value.
            switch (theme) {
                
                case AppCompatDelegate.MODE_NIGHT_NO:
                    if (this.systemDefaultPref != null) {
                        this.systemDefaultPref.setChecked(false);
                    }
                    this.darkSkinPref.setChecked(false);
                    break;
                
                case AppCompatDelegate.MODE_NIGHT_YES:
                    
                    if (this.systemDefaultPref != null) {
                        this.systemDefaultPref.setChecked(false);
                    }
                    
                    this.darkSkinPref.setChecked(true);
                    break;
                
                default:
                    this.darkSkinPref.setChecked(false);
                    
                    if (this.systemDefaultPref != null) {
                        this.systemDefaultPref.setChecked(true);
                    }
                    break;
            }
        }
        
        /**
         * Only -1 passes false to darkSkinPref.setVisible(); every other theme passes true.
         */
        public void setTheme(int theme) {
            
            if (theme == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                this.darkSkinPref.setVisible(false);
            } else {
                this.darkSkinPref.setVisible(true);
            }
            
            // The switches stay disabled while their checked states are set, and are enabled again
            // afterward.
            setSwitchesEnabled(false);
            applyThemeSelection(theme);
            setSwitchesEnabled(true);
            
            // The mode goes to setAppTheme first, then to setNightMode.
            ThemeHelper.setAppTheme(
                    requireContext(),
                    theme
            );
            
            ThemeHelper.setNightMode(theme);
            
        }
        
    }
}
