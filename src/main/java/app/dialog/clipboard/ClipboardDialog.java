/*
 * Shows clipboard entries in a bottom-anchored dialog where swiping an entry left or right deletes
 * it. The constructor inflates the layout, styles the window, builds the adapter against the
 * recycler view, attaches a swipe-only touch helper and only then hands the adapter to the view.
 * Each swipe reports the position to the callbacks before the adapter drops its row, so the
 * caller's list and the shown list shrink together.
 */
package app.dialog.clipboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardAdapter;
import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardPanel;
import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardRecyclerView;

public class ClipboardDialog extends AppCompatDialog {

    private ClipboardAdapter adapter;
    /**
     * Stored here, but the swipe callback captures the constructor parameter of the same name,
     * which shadows this field.
     */
    private ClipboardPanel.ClipboardCallbacks listener;

    public ClipboardDialog(Context context, ClipboardPanel.ClipboardCallbacks listener) {
        super(context);
        setContentView(R.layout.dialog_clipboard);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Animation style is set on the window attributes before the dialog is shown, so opening
        // and closing both use it.
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        this.listener = listener;

        ClipboardRecyclerView recyclerView = findViewById(R.id.reViClipboard);

        adapter = new ClipboardAdapter(context, recyclerView);

        // no drag, swipe left or right
        ItemTouchHelper.SimpleCallback touchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false refuses every move; with drag flags of 0 no move is started
                // anyway.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // The listener is told before the adapter drops the entry. Both calls read
                // viewHolder.getAdapterPosition() afresh, so swapping them could pass different values.
                listener.remove(viewHolder.getAdapterPosition());
                adapter.removeAt(viewHolder.getAdapterPosition());
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        // The helper must be attached to the same recycler view the adapter was built with, or
        // swipes reach a different list.
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setUpAdapter(context, adapter);

    }

}
