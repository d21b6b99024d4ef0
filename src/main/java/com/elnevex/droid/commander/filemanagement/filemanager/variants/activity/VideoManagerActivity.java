/*
 * Runs the PictureManagerActivity category screen for the video category instead of images.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.variants.activity;

import app.browser.category.FileCategory;

public class VideoManagerActivity extends PictureManagerActivity {

    @Override
    protected FileCategory getViewMode() {
        return FileCategory.VIDEO;
    }

}
