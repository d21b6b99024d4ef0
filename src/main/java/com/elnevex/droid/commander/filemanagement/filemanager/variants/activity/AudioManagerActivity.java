/*
 * Runs the PictureManagerActivity category screen for the audio category instead of images.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.variants.activity;

import app.browser.category.FileCategory;

public class AudioManagerActivity extends PictureManagerActivity {

	@Override
	protected FileCategory getViewMode() {
        return FileCategory.AUDIO;
    }
}
