/*
 * Builds a category file screen. When write permission is held, initFileManager reads layout and
 * sort from Prefs and builds the action handler and item listener. It then calls createAdapter,
 * which starts a LoadFilesTask for the category from getViewMode. When files arrive, the callback
 * builds a CategoryListController, binds it to the recycler view and path bar, marks clipped items
 * and hides the progress view. Back presses and path-bar root clicks rebuild or reload only once
 * the controller is past its first load. A pending load is cancelled before each new one and on
 * destroy.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.variants.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.activity.FileManagerActivity;
import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardFilter;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import ui.filelist.FileListAdapter;
import app.browser.category.FileCategory;
import app.browser.category.controller.CategoryListController;
import app.filemanager.selection.SelectionListener;
import app.filemanager.actions.ActionHandler;
import app.pathbar.PathBar;
import app.search.SearchController;
import app.files.selection.SelectionState;
import app.files.async.LoadFilesTask;
import app.browser.tutorial.TutorialOverlay;
import app.permission.PermissionUtils;
import app.prefs.Prefs;
import app.storage.CacheCleaner;

import java.io.File;
import java.util.ArrayList;

public class PictureManagerActivity extends FileManagerActivity {

	public ArrayList<File> files;
	CategoryListController categoryAdapter;
	LoadFilesTask loadTask;

	@Override
	protected void setupContent() {
		// State is created first, because initFileManager and the load callback write into it.
		state = new SelectionState(this);
		setContentView(R.layout.activity_special_manager);

		// When permission is missing, this only requests it; the file manager is not built here.
		if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
			initFileManager();
		else
			PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}


	@Override
	public void onBackPressed() {
		// Cancelling the pending load keeps a late callback from replacing the controller.
		if (loadTask != null) {
			loadTask.cancel(true);
		}

		// Rebuilds the file manager while categoryAdapter reports a non-first load; otherwise the screen
		// closes.
		if (categoryAdapter != null && !categoryAdapter.firstLoad) {
			actionHandler.getCallbacks().clearSelection();
			initFileManager();
		} else
			finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() {
		CacheCleaner.clearCaches(this);
		super.onDestroy();
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	@Override
	protected void createAdapter() {
		// The progress view stays visible until the load callback hides it.
		ViewAnimations.scaleIn(state.context, findViewById(R.id.progress));
		setupPathNavigation();

		// The previous load is cancelled, so two loads cannot both install a controller.
		if (loadTask != null) {
			loadTask.cancel(true);
		}

		loadTask = new LoadFilesTask(state.context, getViewMode(), files -> {
			this.files = files;
			// Each load starts with an empty selection.
			this.state.selectedItems = new ArrayList<>();

			categoryAdapter = new CategoryListController(state, files, state.pathBar, getViewMode(), itemListener);
			// The same callbacks drive the adapter and the path bar's navigation.
			categoryAdapter.state.adapterCallbacks = actionHandler.getCallbacks();
			// state.layoutType, read from Prefs.getPresType, is passed as the view mode (0
			// list, 1 grid).
			state.recyclerView.setupWithAdapter(state.context, categoryAdapter, state.layoutType);
			state.recyclerView.setItemAnimator(null);
			state.pathBar.setNavigationListener(categoryAdapter.state.adapterCallbacks);

			setupSelectAll();

			// This must follow controller creation, because it reads the new controller's
			// itemCache.
			ClipboardFilter.markClipped(state.clipboard, categoryAdapter.state.itemCache);

			setupDrop();

			// A search controller is only built when the options menu already exists.
			if (menu != null) {
				menuHelper = new SearchController(this, menu, getFileAdapter());
			}

			findViewById(R.id.progress).setVisibility(View.GONE);

			TutorialOverlay.showTutorial(state.context, findViewById(R.id.reLaTutorial), TutorialOverlay.TutorialType.DRAG_AND_DROP);

		});
		loadTask.execute();
	}


	@Override
	protected void setupPathNavigation() {
		File startPath = resolveStartPath();

		PathBar pathNavigation = new PathBar(this, findViewById(R.id.liLaPathNavigation), startPath, true, getViewMode());
		pathNavigation.setOnRootClickListener(() -> {

			// Reloading happens only after the first load; before that, categoryAdapter is null or
			// still on its first load.
			if (categoryAdapter != null && !categoryAdapter.firstLoad) {

				// Navigation reloads only after the first load; before that, categoryAdapter is null or
				// still on its first load.
				this.createAdapter();
				// Navigation can be made, refresh
				actionHandler.getCallbacks().onSortChosen(this.state.sortMode);
			}

		});
		pathNavigation.setVirtualPath(true);
		setPathNavigation(pathNavigation);

	}

	@Override
	public FileListAdapter getFileAdapter() {
		// This returns null until the first load callback has run.
		return this.categoryAdapter;
	}

	@Override
	protected File resolveStartPath() {
		// The start path is an empty File; navigation is marked virtual below.
		return new File("");
	}

	@Override
	protected FileCategory getViewMode() {
		return FileCategory.IMAGES;
	}


	@Override
	public void initFileManager() {
		// Order matters: state, actionHandler and itemListener must be set before createAdapter, whose
		// load callback reads them.
		this.state.recyclerView = findViewById(R.id.reViFiles);
		this.state.layoutType = Prefs.getPresType(this);
		this.state.sortMode = Prefs.getSortBy(this);

		// The refilter lambda dereferences categoryAdapter, which stays null until the first load
		// completes.
		actionHandler = new ActionHandler(this.state, findViewById(R.id.progress), () -> {
			// Refilters the current controller using the sort setting held in state.sortMode.
			categoryAdapter.refilter(state.sortMode);
		});

		itemListener = (new SelectionListener(this.state, actionHandler)).getListener();

		// createAdapter also calls setupPathNavigation, so the path bar is built twice here.
		setupPathNavigation();

		createAdapter();
	}
}
