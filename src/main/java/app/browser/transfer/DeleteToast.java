/*
 * Shows a short toast for a delete result. A mode of -1 means the delete failed, 1 means the item
 * was deleted and 2 means it was moved to trash.
 */
package app.browser.transfer;

import android.content.Context;
import android.widget.Toast;

import com.elnevex.droid.commander.R;

public class DeleteToast {

    public static void showDeleteToast(Context context, int mode) {
        // The empty string means no message. It stays empty for any other mode, and the final
        // check then skips the toast.
        String message = "";

        switch (mode) {
            case -1:
                message = context.getResources().getString(R.string.could_not_delete);
                break;

            case 1:
                message = context.getResources().getString(R.string.has_deleted);
                break;

            case 2:
                message = context.getResources().getString(R.string.has_moved_to_trash);
                break;

            default:
                break;
        }

        if (!message.equals(""))  {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

    }
}
