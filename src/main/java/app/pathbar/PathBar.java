/*
 * Draws a breadcrumb bar of directory buttons for the current directory and reports crumb taps
 * through an ActionCallbacks listener. The constructor fixes rootDir to the starting path, which
 * bounds recursive crumbs and upward navigation; navigateTo changes the current directory and
 * rebuilds every crumb. Each crumb keeps the listener it was built with, so setNavigationListener
 * must come before a rebuild for the new crumbs to report taps. A root icon shows the file
 * category and can take its own click listener.
 */
package app.pathbar;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elnevex.droid.commander.R;

import app.browser.category.FileCategory;
import app.filemanager.actions.ActionCallbacks;

import java.io.File;

public class PathBar {

    private RootClickListener rootClickListener;
    private ActionCallbacks navigationListener;

    /**
     * When true, rebuildPath shows only the current directory's name as a single label crumb.
     */
    private boolean isVirtualPath = false;
    /**
     * In recursive mode crumbs stop at rootDir; otherwise they run up toward the top of the
     * filesystem.
     */
    private boolean isRecursive;

    /**
     * Compared with currentDir by canNavigateUp; when they match, going up is refused.
     */
    public File previousFile;
    private File currentDir;

    private File rootDir;

    private HorizontalScrollView scrollView;
    private LinearLayout pathLayout;
    public ImageView rootIcon;
    public ImageView sdCardIcon;



    public PathBar(Context context, View view, File path, boolean isRecursive, FileCategory fileCategory) {
        this.isRecursive = isRecursive;
        this.currentDir = path;
        this.rootDir = path;

        scrollView = view.findViewById(R.id.scrollPath);
        pathLayout = view.findViewById(R.id.liLaPath);
        sdCardIcon = view.findViewById(R.id.ivSdCard);
        rootIcon = view.findViewById(R.id.ivNavigationRoot);

        navigateTo(context, currentDir);

        updateRootIcon(context, fileCategory, rootIcon);
    }

    public void setOnRootClickListener(RootClickListener listener) {
        this.rootClickListener = listener;

        // A null listener removes the click handler.
        if (listener != null) {
            // The lambda reads the field at click time, so a replaced listener takes effect
            // without rebinding.
            rootIcon.setOnClickListener(view -> PathBar.this.rootClickListener.onClick());
        } else {
            rootIcon.setOnClickListener(null);
        }

    }

    public File getCurrentDir() {
        return currentDir;
    }

    // Update button image depending on the file category
    private void updateRootIcon(Context context, FileCategory fileCategory, ImageView rootIcon) {

        switch (fileCategory) {
            case IMAGES:
                rootIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_white_images));
                break;
            case AUDIO:
                rootIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_white_music));
                break;
            case VIDEO:
                rootIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_white_video));
                break;
            case DOC:
                rootIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_white_documents));
                break;
            case DOWNLOADS:
                rootIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_white_downloads));
                break;
            case TRASH:
                rootIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_overview_trash));
                break;
            case RECENT:
                rootIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_overview_recently));
                break;
            default:
                rootIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_overview_manager));
                break;

        }

    }

    public void setNavigationListener(ActionCallbacks callback) {
        this.navigationListener = callback;
    }

    public static boolean isNavigable(File file) {
        // Also rejects "/" and the top-level folders: "/storage" has parent "/" and is not navigable.
        return file != null && file.exists() && file.isDirectory() && file.canRead() && file.getParentFile() != null && !file.getParentFile().toString().equals("/");
    }

    /**
     * Returns true only when currentDir differs from previousFile and from rootDir and has a
     * readable parent. With rootDir /storage/emulated/0, the directory /storage/emulated/0/DCIM
     * can go up but the root itself cannot.
     */
    public boolean canNavigateUp() {

        if (previousFile != null && (getCurrentDir().getAbsolutePath().equals(previousFile.getAbsolutePath()))) {
            return false;
        }
        return getCurrentDir() != null && getCurrentDir().getParentFile() != null
                && getCurrentDir().getParentFile().canRead() && rootDir != null && !getCurrentDir().getAbsolutePath().equals(rootDir.getAbsolutePath());
    }

    public void rebuildPath(Context context) {


        if (pathLayout != null) {
            pathLayout.removeAllViews();
        }


        // Each crumb is inserted at index 0, so walking from the current directory upward leaves
        // the top ancestor as the leftmost crumb.
        File tempPath = currentDir;


        if (isVirtualPath) {

            new PathCrumbBuilder().addLabelCrumb(context, tempPath.getName(), navigationListener, pathLayout);

        } else {

            if (isRecursive) {
                // Example: rootDir /storage/emulated/0 and currentDir
                // /storage/emulated/0/DCIM/Camera add Camera, then DCIM, and the loop stops at the
                // root. It also stops early if an ancestor does not exist.
                while (tempPath != null && !tempPath.getAbsolutePath().equals(rootDir.getAbsolutePath())) {

                    if (tempPath.getParentFile() != null && tempPath.getParentFile().exists()) {
                        new PathCrumbBuilder().addDirCrumb(context, tempPath, navigationListener, pathLayout);
                        tempPath = tempPath.getParentFile();
                    } else {
                        break;
                    }

                }
                // Adds the crumb for the directory the loop stopped at, normally rootDir, giving
                // /0/DCIM/Camera.
                new PathCrumbBuilder().addDirCrumb(context, tempPath, navigationListener, pathLayout);

            } else {
                // Adds a crumb for every directory that has an existing parent, so the filesystem
                // root itself gets none: /storage/emulated/0 yields crumbs storage, emulated and
                // 0.
                while (tempPath.getParentFile() != null && tempPath.getParentFile().exists()) {

                    new PathCrumbBuilder().addDirCrumb(context, tempPath, navigationListener, pathLayout);
                    tempPath = tempPath.getParentFile();

                }
            }

        }


        // Posted so the scroll runs after the new crumbs are laid out, keeping the deepest
        // directory in view.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_RIGHT));
    }

    /**
     * Marks either the root icon or the SD card icon as active and the other as inactive.
     */
    public void setRootHighlight(Context context, boolean isPrimaryStorage) {
        if (isPrimaryStorage) {
            rootIcon.setBackground(context.getResources().getDrawable(R.drawable.dark_active_background));
            sdCardIcon.setBackground(context.getResources().getDrawable(R.drawable.light_inactive_background));
        } else {
            rootIcon.setBackground(context.getResources().getDrawable(R.drawable.light_inactive_background));
            sdCardIcon.setBackground(context.getResources().getDrawable(R.drawable.dark_active_background));
        }

    }

    /**
     * Accepts the directory without checking that it exists or is readable, then redraws all
     * crumbs.
     */
    public void navigateTo(Context context, File file) {
        this.currentDir = file;

        rebuildPath(context);
    }

    public void setVirtualPath(boolean isVirtualPath) {
        this.isVirtualPath = isVirtualPath;
    }
}
