/*
 * Pairs a bitmap with the image name it goes by.
 */
package game.common;

import android.graphics.Bitmap;

public class BitmapRes {
	public Bitmap bitmap;
	public String imageName;
}
