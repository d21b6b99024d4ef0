/*
 * Intent for ACTION_SEND that shares the given address as its text extra, with MIME type text/html
 * and the transfer_files_to_pc string as its title.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.elnevex.droid.commander.R;

public class ShareIntent extends Intent {

    public ShareIntent(Context context, String address) {
        Resources resources = context.getResources();
        String text = resources.getString(R.string.transfer_files_to_pc);
        setType("text/html");
        setAction(Intent.ACTION_SEND);
        putExtra(Intent.EXTRA_TITLE, text);
        putExtra(Intent.EXTRA_TEXT, address);
    }
}
