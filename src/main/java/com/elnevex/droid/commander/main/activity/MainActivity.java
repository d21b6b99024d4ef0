/*
 * Runs the main screen. onCreate loads the layout, applies the saved night mode, notes whether a
 * rate-us dialog is due, starts the ad SDK and hands runStartupChecks to a startup dialog helper
 * as a callback; initAppData, which sets up the toolbar and drawer, runs only through that
 * callback. Each onResume rebuilds the home controller, storage pager, banner, trash-size label
 * and navigation header, then shows the pending rate-us dialog once. The drawer layout with id
 * root_view is shared by navigation selection, back handling and the drawer toggle, and onDestroy
 * clears caches and releases the banner.
 */
package com.elnevex.droid.commander.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.communication.firebase.FirebaseTokenHelper;
import com.elnevex.droid.commander.global.utils.views.ThemeHelper;
import com.elnevex.myashampoologin.util.PrefsStore;
import com.google.android.material.navigation.NavigationView;

import app.modules.common.shared.StartupHelper;
import app.config.AppConstants;
import app.config.AppFileUtils;
import app.storage.CacheCleaner;
import app.files.util.FileUtils;
import app.suite.mobile.filemanager.ui.extras.ads.AppnextBannerHolder;
import app.suite.mobile.filemanager.ui.extras.about.AboutLauncher;
import app.dialogs.RateUsDialog;
import app.home.HomeController;
import app.menu.MenuActions;
import app.storage2.StorageScreen;

public class MainActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {
	
	/**
	 * Holds this activity itself, set in onCreate, for helpers that take a Context.
	 */
	private Context context;
	private Toolbar toolbar;
	/**
	 * True when the rate-us dialog was due at creation; handlePendingDialog clears it on the first
	 * resume, so later resumes do not open the dialog again.
	 */
	private boolean pendingDialog = false;
	/**
	 * The previous holder is handed to refreshBanner on every resume and the returned one is
	 * stored; onDestroy passes the last one to destroyBanner.
	 */
	private AppnextBannerHolder bannerHolder;
	
	@Override
	public boolean onNavigationItemSelected(final MenuItem item) {
		// showPrompt is passed as a callback the menu handler may invoke to open the about screen.
		MenuActions.handleMenuClick(
				this,
				item.getItemId(),
				() -> MainActivity.this.showPrompt());
		
		final DrawerLayout drawer =
				findViewById(R.id.root_view);
		// The drawer closes after any item, and returning true marks the selection as handled.
		drawer.closeDrawer(Gravity.START);
		return true;
	}
	
	/**
	 * Each condition must hold: not ad-free, the static hint flag still set, and the prompt due;
	 * the && stops at the first false check.
	 */
	private boolean shouldShowPrompt() {
		return !PrefsStore.isAdFree(this.context) &&
				AppConstants.showHints &&
				AppFileUtils.isLoginPromptDue(this.context);
	}
	
	private void runStartupChecks() {
		
		if (shouldShowPrompt()) {
			showPrompt();
		}
		
		// showHints is static and cleared after the first check, so a later run in the same
		// process fails shouldShowPrompt and skips the prompt.
		if (AppConstants.showHints) {
			AppConstants.showHints = false;
		}
		
		initAppData();
	}
	
	
	private void initBanner() {
		final BannerView bannerView =
				findViewById(R.id.banner);
		
		this.bannerHolder =
				AppnextBannerHolder
						.refreshBanner(
								this,
								this.bannerHolder,
								bannerView);
		
	}
	
	private void initRootView() {
		final View rootView =
				findViewById(R.id.root_view);
		// Built only for its work on the root view; the reference is not kept, and a new one is
		// made on every resume.
		new HomeController(this, rootView);
	}
	
	private void initViewPager() {
		new StorageScreen(
				this,
				findViewById(R.id.viewPagerStorage),
				findViewById(R.id.liLaSelection));
	}
	
	private void showPrompt() {
		AboutLauncher.
				showAbout(this);
	}
	
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.root_view);
		// Back first closes an open drawer and leaves the activity only when the drawer is already
		// closed.
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onActivityResult(
			final int requestCode,
			final int resultCode,
			final Intent data) {
		
		super.onActivityResult(
				requestCode,
				resultCode,
				data);
		
		// When the launcher reports the result as its own and returns true, the about screen is
		// shown again.
		if (AboutLauncher.
				handleActivityResult(
						this,
						requestCode,
						resultCode)) {
			
			showPrompt();
		}
	}
	
	private void initAppData() {
		
		initToolbar();
		initDrawer();
		// Publishes the app's private data directory path in a static field.
		AppConstants.dataDir = getApplicationInfo().dataDir;
		FirebaseTokenHelper.fetchToken();
	}
	
	private void initNavigationView() {
		
		final NavigationView navigationView =
				findViewById(R.id.nav_view);
		navigationView.
				setNavigationItemSelectedListener(this);
		
		final View navHeaderView =
				navigationView
						.getHeaderView(0);
		
		final TextView emailView =
				navHeaderView.findViewById(R.id.tvEmailAddress);
		
		// Header index 0 is the first navigation header, whose email label is filled from stored
		// preferences.
		emailView.setText(PrefsStore.loadEmail(this.context));
	}
	
	private void initDrawer() {
		final DrawerLayout drawerLayout =
				findViewById(R.id.root_view);
		
		final ActionBarDrawerToggle toggle =
				new ActionBarDrawerToggle(
						this,
						drawerLayout,
						this.toolbar,
						R.string.navigation_drawer_open,
						R.string.navigation_drawer_close);
		
		drawerLayout.addDrawerListener(toggle);
		// syncState sets the toolbar icon to the drawer's current state; the toggle reads the
		// toolbar field, so initToolbar must run first, as initAppData does.
		toggle.syncState();
	}
	
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The storage pager is rebuilt for the new configuration.
		initViewPager();
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		ThemeHelper.applyDefaultNightMode(this);
		
		this.context = this;
		
		this.pendingDialog =
				AppFileUtils.isRateUsDialogDue(this);
		
		Appnext.init(this);
		
		// runStartupChecks runs only when the helper invokes this callback, so the toolbar, drawer
		// and data directory depend on it.
		StartupHelper
				.showStartupDialog(
						this.context,
						() -> MainActivity.this.runStartupChecks(),
						"Developed by: Alex Example\nDesigned by: Sam Example\n\nExternal libraries: \nAndroidPdfViewer by pdfviewer-dev, Apache License 2.0\nhttps://github.com/pdfviewer-dev/AndroidPdfViewer\nApache FtpServer, Apache License 2.0\nhttps://mina.apache.org/ftpserver-project/\n\nhttps://www.apache.org/licenses/LICENSE-2.0",
						120);
	}
	
	@Override
	protected void onDestroy() {
		// Caches are cleared and the banner released before the superclass tears the activity
		// down.
		CacheCleaner.clearCaches(this);
		AppnextBannerHolder.destroyBanner(this.bannerHolder);
		super.onDestroy();
	}
	
	private void handlePendingDialog() {
		// The flag is cleared before opening, so the dialog shows at most once per creation.
		if (this.pendingDialog) {
			this.pendingDialog = false;
			RateUsDialog.open(this.context);
		}
	}
	
	private void updateTrashSize() {
		final TextView textView =
				findViewById(R.id.tvTrashSize);
		
		// The label shows the trash directory's size formatted by FileUtils, refreshed on each
		// resume.
		textView.setText(
				FileUtils
						.formatFileSize(
								AppFileUtils.getTrashDir(this)));
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initRootView();
		initViewPager();
		initBanner();
		updateTrashSize();
		initNavigationView();
		handlePendingDialog();
	}
	
	private void initToolbar() {
		// Kept in a field because initDrawer passes it to the drawer toggle.
		this.toolbar =
				findViewById(R.id.toolbar);
		setSupportActionBar(this.toolbar);
		this.toolbar.
				setTitleTextColor(
						getResources()
								.getColor(R.color.ash_blue));
	}
}
