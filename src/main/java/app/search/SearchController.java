/*
 * Connects the action bar search field to a file list adapter. Each typed or submitted query goes
 * to applyQuery, which starts a search through SearchTasks or, when the text becomes empty,
 * restores the pre-search list. The target adapter is read when each query arrives, so setTarget
 * can redirect later queries.
 */
package app.search;

import android.app.SearchManager;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.elnevex.droid.commander.R;

import app.browser.category.controller.CategoryListController;
import app.config.AppFileUtils;
import ui.filelist.FileListAdapter;

public class SearchController {

    private SearchView searchView;
    private FileListAdapter target;

    public SearchController(Context context, Menu menu, FileListAdapter target) {
        setupSearch(context, menu);
        setTarget(target);
    }

    // Setup controller for the search view
    private void setupSearch(final Context context, final Menu menu) {
        // Without a menu no search view is created and no query ever reaches the adapter. The
        // context must be an AppCompatActivity for the cast below.
        if (menu != null) {
            SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
            MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(((AppCompatActivity) context).getComponentName()));
            searchView.setIconifiedByDefault(false);
            searchView.setQueryRefinementEnabled(true);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                // On new string from search view
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Runs on every keystroke, so each change restarts the search.
                    applyQuery(newText, target);
                    return true;
                }

                // On submit
                @Override
                public boolean onQueryTextSubmit(String query) {
                    applyQuery(query, target);
                    // Submitting also hides the keyboard; returning true marks the event handled.
                    AppFileUtils.hideKeyboard(context, searchView);
                    return true;
                }
            });
        }
    }

    // Filter files matching query in list.
    private void applyQuery(String query, FileListAdapter target) {
        if (target != null) {
            if (isEmptyQuery(query)) {
                SearchTasks.restoreState(target);
                // getClass() matches CategoryListController exactly, not subclasses. The list
                // reloads from null on first load, otherwise from the path bar's current
                // directory.
                if (target.getClass() == CategoryListController.class && ((CategoryListController) target).firstLoad) {
                    target.changeDirectory(null);
                } else if (target.getClass() == CategoryListController.class && !((CategoryListController) target).firstLoad) {
                    target.changeDirectory(((CategoryListController) target).pathBar.getCurrentDir());
                }

            } else {
                // startSearch keeps the first pre-search snapshot across consecutive queries, so
                // each query searches the original list rather than the previous results.
                SearchTasks.startSearch(target, query);
            }
        }
    }

    private boolean isEmptyQuery(String query) {
        // Only an exactly empty string ends the search; any other text, even a single space,
        // starts or restarts one.
        return query.equals("");
    }

    public void setTarget(FileListAdapter target) {
        this.target = target;
    }
}
