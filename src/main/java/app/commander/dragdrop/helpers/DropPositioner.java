/*
 * Moves the drag item to the touch point and returns a top-left point for a 280 dp drop area,
 * clamped to the screen. The context must be an Activity because of the screen-size cast.
 */
package app.commander.dragdrop.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;

import app.core.main.modules.util.common.DimenUtils;

public class DropPositioner {

	public static Point computeDropPoint(Context context, View dropLayout, Point touch, int dragOffsetX, int dragOffsetY) {
		int pointX = touch.x;
		int pointY = touch.y;
		int size = (int) DimenUtils.dpToPx(context, 280);

		dropLayout.setX(pointX - dragOffsetX);
		dropLayout.setY(pointY);

		pointY -= (dragOffsetY * 2) ;

		Point screen = DimenUtils.getScreenSize((Activity) context);
		int screenHeight = screen.y;

		// Example: screen height 2000, size 840, offset 144 and touch y 1800 give y 1512. Since
		// 1512+144+840 overflows, y becomes 2000-840-432=728.
		if (pointY + dragOffsetY + size > screenHeight)
			pointY = screenHeight - size - dragOffsetY * 3;
		else if (pointY < 0)
			pointY = 0;

		pointX -= size / 2;

		int screenWidth = screen.x;
		if (pointX + size > screenWidth)
			pointX = screenWidth - size;
		else if (pointX < 0)
			pointX = 0;

		return new Point(pointX, pointY);
	}
}
