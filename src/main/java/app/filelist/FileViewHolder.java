/*
 * Holds the views of one file row or tile so FileItem.bind and bindPlain can fill them without
 * lookups. The check box only shows state; taps and long presses reach the listeners set on the
 * whole row view.
 */
package app.filelist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnevex.droid.commander.R;

public class FileViewHolder extends RecyclerView.ViewHolder {

    public int boundPosition;
    public ImageView icon;
    public View clipView;
    public View clipCutView;
    public View clipCopyView;
    public TextView nameView;
    public TextView dateView;
    public TextView sizeView;
    public CheckBox checkBox;

    public FileViewHolder(View view, int viewType) {
        super(view);
        this.boundPosition = viewType;
        this.icon = view.findViewById(R.id.ivIcon);
        this.clipView=view.findViewById(R.id.ivClip);
        this.clipCutView = view.findViewById(R.id.ivClipCut);
        this.clipCopyView = view.findViewById(R.id.ivClipCopy);
        this.nameView = view.findViewById(R.id.tvName);
        this.dateView = view.findViewById(R.id.tvDate);
        this.sizeView = view.findViewById(R.id.tvSize);
        this.checkBox = view.findViewById(R.id.checkbox);
        // Turned off so a tap on the box goes to the row's click listener instead of toggling it;
        // the checked state is set only from FileItem.isChecked during binding.
        this.checkBox.setClickable(false);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemView.setOnClickListener(listener);
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        this.itemView.setOnLongClickListener(listener);
    }

}
