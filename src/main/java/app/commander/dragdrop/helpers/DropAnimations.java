package app.commander.dragdrop.helpers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.list.layout.FileManagerRecyclerView;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import app.filelist.FileItem;

import java.util.ArrayList;

public class DropAnimations {

	/**
	 * Plays the animations after an item is dropped: unmarks the selected items, clears any ongoing
	 * animations, animates the visible drop views, the background and the drag item with staggered
	 * delays and enables list scrolling again.
	 *
	 * @param context The current context used for animations.
	 * @param size The number of drop views, used to delay the background animation.
	 * @param listLayout The RelativeLayout holding the views.
	 * @param recyclerView The RecyclerView that holds the items to scroll.
	 * @param selectedItems The list of items selected.
	 * @param dropViewList The list of ImageView drop views.
	 */
	public static void animateDropIn(Context context, int size, View listLayout, FileManagerRecyclerView recyclerView, ArrayList<FileItem> selectedItems, ArrayList<ImageView> dropViewList) {
		// Unmarks the list rows that animateDropOut marked.
		for (int i = 0; i < selectedItems.size(); i++) {
			ViewAnimations.unmarkView(context, selectedItems.get(i).itemView);
		}

		int index = 0;
		while (index < dropViewList.size()) {
			View dropView = dropViewList.get(index);
			dropView.clearAnimation();

			// Views that are GONE are skipped but keep their index slot. For example, with nine
			// drop views the last one is delayed by 8 * 10 = 80.
			if (dropView.getVisibility() == View.VISIBLE) {
				ViewAnimations.fadeOutDelayed(context, dropView, index * 10);
			}
			index++;
		}

		View background = listLayout.findViewById(R.id.dropBg);
		// Starts after all drop views: with nine views, (9 * 10) + 10 = 100, which is 20 after the
		// last view's 80.
		int delay = (size * 10) + 10;
		ViewAnimations.fadeOutDelayed(context, background, delay);

		ViewAnimations.fadeOutDelayed(context, listLayout, 0);
		ViewAnimations.fadeOutDelayed(context, listLayout.findViewById(R.id.ivDragItem), 0);

		// Enable scrolling
		ViewAnimations.setListScrollEnabled(recyclerView, true);
	}


	/**
	 * Displays a specified text label with an animation effect.
	 *
	 * @param context   the context in which the label is displayed
	 * @param dropLabel the TextView representing the label to be shown
	 */
	private static void showLabel(Context context, TextView dropLabel) {
		ViewAnimations.showAndFadeIn(context, dropLabel);
	}


	/**
	 * Animates the drop out process by initializing animations for selected items and icons.
	 *
	 * @param context       the context in which the animation is executed.
	 * @param selectedItems a list of items that are currently selected.
	 * @param mainLayout    the root view containing the layout for the animation.
	 * @param dropViewList  a list of ImageView elements involved in the drop animation.
	 */
	public static void animateDropOut(Context context, ArrayList<FileItem> selectedItems, View mainLayout, ArrayList<ImageView> dropViewList) {
		// Setting the layout VISIBLE first is what puts the touch listener into drag mode.
		mainLayout.setVisibility(View.VISIBLE);
		ViewAnimations.scaleIn(context, mainLayout.findViewById(R.id.ivDragItem));
		ViewAnimations.scaleIn(context, mainLayout.findViewById(R.id.dropBg));
		ViewAnimations.playKeepMoving(context, mainLayout.findViewById(R.id.reLaDropArea2));

		// Rows are marked so that animateDropIn can unmark the same items later.
		if (selectedItems != null) {
			for (int i = 0; i < selectedItems.size(); i++) {
				View v = selectedItems.get(i).itemView;
				ViewAnimations.markView(context, v);
			}
		}

		int index = 0;
		while (index < dropViewList.size()) {
			View dropView = dropViewList.get(index);
			dropView.clearAnimation();

			if (dropView.getVisibility() == View.VISIBLE) {
				// The stagger here is 20 per index, twice the fade-out step. For example, the
				// ninth view waits 160.
				ViewAnimations.dragPre(context, dropView, index * 20);
			}

			index++;
		}
	}


	/**
	 * Highlights the hovered drop view and shows the label that belongs to it.
	 *
	 * @param context    the context in which the drop label is displayed
	 * @param iv         the ImageView representing the drop area
	 * @param dropLabel  the TextView that displays the label text
	 */
	public static void animateLabel(Context context, ImageView iv, TextView dropLabel) {
		ViewAnimations.showAndFadeIn(context, iv);
		showLabel(context, dropLabel);
		DropLabelSetter.setLabelForView(iv, dropLabel);
	}


	public static void fadeLabel(Context context, TextView dropLabel) {
		ViewAnimations.fadeOutAndHide(context, dropLabel);
	}
}
