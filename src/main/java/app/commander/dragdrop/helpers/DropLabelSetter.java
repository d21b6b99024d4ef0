/*
 * Sets the drop label's text from the resource id of the hovered drop view, as animateLabel does
 * on each new hover. The outer switch covers the clipboard views. Any other id falls through to
 * the inner switch, which covers the drop area views.
 */
package app.commander.dragdrop.helpers;

import android.widget.ImageView;
import android.widget.TextView;

import com.elnevex.droid.commander.R;

public class DropLabelSetter {

	public static void setLabelForView(ImageView iv, TextView dropLabel) {
		int id = iv.getId();

		switch (id) {
			case R.id.ivClippyCancel:
				dropLabel.setText(R.string.cancel);
				break;

			case R.id.ivClippyPaste:
				dropLabel.setText(R.string.paste);
				break;

			case R.id.ivClippyView:
				dropLabel.setText(R.string.view);
				break;


			// An id that matches neither switch gets an empty label, so the previous view's text
			// never remains.
			default:
				switch (id) {
					case R.id.ivDropAdd:
						dropLabel.setText(R.string.add_favorite);
						break;

					case R.id.ivDropCopy:
						dropLabel.setText(R.string.copy);
						break;

					case R.id.ivDropCut:
						dropLabel.setText(R.string.cut);
						break;


					case R.id.ivDropDelete:
						dropLabel.setText(R.string.delete);
						break;

					case R.id.ivDropDeletePermanently:
						dropLabel.setText(R.string.delete_permanently);
						break;

					case R.id.ivDropEdit:
						dropLabel.setText(R.string.edit);
						break;

					case R.id.ivDropInfo:
						dropLabel.setText(R.string.more);
						break;

					case R.id.ivDropRestore:
						dropLabel.setText(R.string.restore);
						break;

					case R.id.ivDropShare:
						dropLabel.setText(R.string.share);
						break;

					default:
						dropLabel.setText("");
				}
		}
	}
}
