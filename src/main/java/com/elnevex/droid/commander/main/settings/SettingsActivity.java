package com.elnevex.droid.commander.main.settings;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.global.utils.views.ThemeHelper;

import app.prefs.Prefs;

/**
 * Hosts SettingsFragment inside R.id.settings.
 */
public class SettingsActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.settings_activity);
        
        getSupportFragmentManager()
                .b()
                .a(R.id.settings, new SettingsFragment())
                .a();
        
        final ActionBar actionBar = getSupportActionBar();
        
        if (actionBar != null) {
            actionBar.d(true);
        }
    }
    
    /**
     * The use_system_default switch is null-checked everywhere and may be missing from
     * root_preferences; dark_skin is never checked and must be present.
     */
    public static class SettingsFragment
            extends PreferenceFragmentCompat {
        
        private SwitchPreferenceCompat systemDefaultPref;
        private SwitchPreferenceCompat darkSkinPref;
        
        private void setSwitchesEnabled(final boolean enabled) {
            
            if (this.systemDefaultPref != null) {
                this.systemDefaultPref.d(enabled);
            }
            
            this.darkSkinPref.d(enabled);
        }
        
        private Preference.OnPreferenceChangeListener createChangeListener() {
            
            // The switch still reports its state from before the change here.
            return (preference, newValue) -> {
                
                final TwoStatePreference pref =
                        (SwitchPreferenceCompat) preference;
                
                if (pref == this.systemDefaultPref) {
                    
                    if (!pref.P()) {
                        setTheme(-1);
                    } else {
                        setTheme(1);
                    }
                    
                    return true;
                }
                
                if (pref == this.darkSkinPref) {
                    
                    if (!pref.P()) {
                        setTheme(2);
                    } else {
                        setTheme(1);
                    }
                    
                    return true;
                }
                
                return false;
            };
        }
        
        /**
         * The switches are disabled while their values are set, then enabled again.
         */
        private void applyDefaultTheme() {
            
            setSwitchesEnabled(false);
            
            // System default is only offered from Android 10 (API 29) on. On that branch
            // use_system_default is used without a null check, so it must exist there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.systemDefaultPref.f(true);
                this.darkSkinPref.e(false);
            } else {
                this.darkSkinPref.f(false);
            }
            
            setSwitchesEnabled(true);
        }
        
        private void bindPreferences() {
            
            this.systemDefaultPref = (SwitchPreferenceCompat) findPreference("use_system_default");
            this.darkSkinPref = (SwitchPreferenceCompat) findPreference("dark_skin");
            
            final int currentMode =
                    Prefs.getNightMode(m());
            
            // A stored -1 goes to applyDefaultTheme; any other stored value goes straight to
            // setTheme.
            if (currentMode == -1) {
                applyDefaultTheme();
            } else {
                setTheme(currentMode);
            }
            
            final Preference.OnPreferenceChangeListener listener =
                    createChangeListener();
            
            // The listener is attached only after the initial values above are set.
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
        
        /**
         * Theme 1 turns both switches off. Theme 2 turns system default off and dark skin on. Any
         * other value, including -1, turns dark skin off and system default on.
         */
        public void applyThemeSelection(int theme) {
            
            switch (theme) {
                
                case 1:
                    if (this.systemDefaultPref != null) {
                        this.systemDefaultPref.f(false);
                    }
                    this.darkSkinPref.f(false);
                    break;
                
                case 2:
                    
                    if (this.systemDefaultPref != null) {
                        this.systemDefaultPref.f(false);
                    }
                    
                    this.darkSkinPref.f(true);
                    break;
                
                default:
                    this.darkSkinPref.f(false);
                    
                    if (this.systemDefaultPref != null) {
                        this.systemDefaultPref.f(true);
                    }
                    break;
            }
        }
        
        /**
         * Only -1 passes false to darkSkinPref.e(); every other theme passes true.
         */
        public void setTheme(int theme) {
            
            if (theme == -1) {
                this.darkSkinPref.e(false);
            } else {
                this.darkSkinPref.e(true);
            }
            
            setSwitchesEnabled(false);
            applyThemeSelection(theme);
            setSwitchesEnabled(true);
            
            // The theme is stored and then applied as the night mode. Both happen after the
            // switches are updated.
            ThemeHelper.setAppTheme(
                    m(),
                    theme
            );
            
            ThemeHelper.setNightMode(theme);
            
        }
        
    }
}
