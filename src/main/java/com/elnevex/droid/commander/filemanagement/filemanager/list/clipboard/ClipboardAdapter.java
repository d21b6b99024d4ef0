package com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.global.utils.views.FileThumbnails;

import app.filelist.FileItem;
import app.filelist.FileViewHolder;

import java.util.ArrayList;

/**
 * Rows of the clipboard dialog: each entry's name and folder, marked as cut or copied. It lists the
 * entries the clipboard held when it was made.
 */
public class ClipboardAdapter extends RecyclerView.Adapter<FileViewHolder> {

	private final Context context;
	private final ArrayList<FileItem> entries;

	public ClipboardAdapter(Context context, ClipboardRecyclerView recyclerView) {
		this.context = context;
		this.entries = new ArrayList<>(ClipboardStore.clipboardFiles);
	}

	public void removeAt(int position) {
		entries.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_element_view, parent, false);
		return new FileViewHolder(view, viewType);
	}

	@Override
	public void onBindViewHolder(FileViewHolder holder, int position) {
		FileItem entry = entries.get(position);
		// bindPlain shortens displayPath in place, so it starts again from the folder each time.
		entry.displayPath = entry.file.getParent();
		entry.bindPlain(holder);
		FileThumbnails.setFileIcon(context, entry, holder, 0);
		holder.checkBox.setVisibility(View.GONE);
	}

	@Override
	public int getItemCount() {
		return entries.size();
	}
}
