/*
 * Runs the PictureManagerActivity screen for recent files and overrides setupClipboard with an
 * empty body, so no clipboard is set up.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.variants.activity;

import app.browser.category.FileCategory;

public class RecentFilesManagerActivity extends PictureManagerActivity {

    @Override
    protected FileCategory getViewMode() {
        return FileCategory.RECENT;
    }

    @Override
    protected void setupClipboard() {
        // Don't show clipboard in Recent view
    }
}
