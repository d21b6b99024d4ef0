package app.filelist;

import android.view.View;

import app.browser.transfer.FileOpener;
import app.filetype.FileTypes;
import app.files.util.FileUtils;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

/**
 * File item to be shown in a recycler view. It holds file meta data
 */

/*Custom file objet*/
public class FileItem implements Serializable {
    /**
     * Set once in the constructor; every other field describes this file, and the text fields are
     * computed from it.
     */
    public File file;
    public View itemView;

    public String displayPath="";

    public String sizeText;
    private String dateText;

    public boolean isPreviewable;

    public boolean isChecked = false;
    public boolean isClipped;
    public boolean hasThumbnail;
    public boolean isCut;
    public boolean isSizeLoading;
    public boolean isHidden;

    public int position;

    public boolean isHighlighted;

    public FileItem(int position, File file) {
        this.file = file;
        this.position = position;

        // File.lastModified() gives 0 for a missing file, so such an item still gets a date text.
        dateText = FileUtils.formatDateTime(file.lastModified());

        // Directories get no size text (sizeText stays null) and are never previewable.
        if (!file.isDirectory()) {
            sizeText = FileUtils.formatFileSize(file);
            isPreviewable = FileTypes.isImageFile(file) || FileTypes.isVideoFile(file);
        }
    }

    /*Bind file properties to viewholder*/
    public void bind(FileViewHolder holder, int layoutType) {
        String textName;

        textName=stripPrefix(file.getName());

        // Only layout type 1 (tiles) ellipsizes the name; the list shows the full stripped name.
        if (layoutType == 1) {
            textName =ViewAnimations.ellipsize(textName);
        }

        holder.nameView.setText(textName);
        holder.dateView.setText(dateText);
        holder.sizeView.setText(sizeText);

        holder.checkBox.setChecked(isChecked);

        if (this.isCut) {
            holder.clipCutView.setVisibility(View.VISIBLE);
        } else {
            holder.clipCutView.setVisibility(View.GONE);
        }

        if (this.isClipped) {
            holder.clipView.setVisibility(View.VISIBLE);
        } else if(holder.clipView.getVisibility()==View.VISIBLE){
            holder.clipView.setVisibility(View.GONE);
        }

        // Points at the row most recently bound, so it follows whichever holder last displayed
        // this item.
        itemView = (View) holder.nameView.getParent();
    }


    public String getPath(){

        return file.getAbsolutePath();

    }


    public void bindPlain(FileViewHolder holder) {
        String textName;

        textName=stripPrefix(file.getName());

        // Shortens the stored displayPath itself, not just the text shown, so the row shows the
        // shortened form.
        displayPath=FileOpener.shortenPath(displayPath);

        holder.nameView.setText(textName);
        holder.dateView.setText(displayPath);
        // Plain rows show the path in the date slot and leave the size empty.
        holder.sizeView.setText("");

        holder.checkBox.setChecked(isChecked);

        // Plain rows always show one mark: cut if isCut, otherwise copy.
        if (this.isCut) {
            holder.clipCutView.setVisibility(View.VISIBLE);
            holder.clipCopyView.setVisibility(View.GONE);
        } else {
            holder.clipCopyView.setVisibility(View.VISIBLE);
            holder.clipCutView.setVisibility(View.GONE);
        }

        itemView = (View) holder.nameView.getParent();
    }

    private String stripPrefix(String fileName){

        // Drop everything up to three characters past the placeholder
        if (!fileName.contains(FileTypes.placeholder)){

            return fileName;

        } else {

            return fileName.substring((fileName.indexOf(FileTypes.placeholder))+3);
        }


    }

    /**
     * Prefixes the date with the parent folder of this file's mapped path, e.g.
     * "/sdcard/Download/a.txt" gives "/sdcard/Download/\n" before the date. The mapped path must
     * contain '/'.
     */
    public void setPathHint(HashMap<String,String> map){

        String path=map.get(file.getAbsolutePath());


        if(path!=null){
            path=path.substring(0,path.lastIndexOf("/"))+"/\n";
            // Each call prepends again, so calling twice repeats the prefix.
            dateText=path+dateText;
        }


    }


    /**
     * Rebuilds from the file, so date, size and preview flag are read again from disk. Only the
     * checked, cut and thumbnail flags carry over; the other fields start at their defaults.
     */
    public FileItem duplicate() {
        FileItem item = new FileItem(this.position, this.file);
        item.isChecked = this.isChecked;
        item.isCut = this.isCut;
        item.hasThumbnail = this.hasThumbnail;
        return item;
    }
}
