package com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard;

import app.filelist.FileItem;

import java.util.ArrayList;

/**
 * The clipboard's entries, shared by every file list of the app. An entry's isCut marks a cut.
 */
public class ClipboardStore {

	public static ArrayList<FileItem> clipboardFiles = new ArrayList<>();

	public static void clearAll() {
		clipboardFiles.clear();
	}
}
