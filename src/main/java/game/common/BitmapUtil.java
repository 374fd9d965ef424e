/*
 * Keeps a bitmap together with a copy of its pixels as an int array, so game code can read and
 * change pixels directly. fuseBitmap() writes another image's pixels into that array and then
 * rebuilds the Bitmap from it, which is how terrain changes become visible when drawn.
 * getPiexPathOutline() reads the same array to sample the top edge of the non-transparent area.
 */
package game.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayList;

import jjx.game.main.act.jx.GameScreen;

public class BitmapUtil extends Animation {
	private int x, y;
	private int width, height;
	private int[] bitmapArray;
	private Bitmap bitmap;
	private GameScreen gameScreen;

	public BitmapUtil(Bitmap bitmap, GameScreen gameScreen) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		bitmapArray = Tools.getPixels(bitmap);
		this.bitmap = bitmap;
		this.gameScreen = gameScreen;
	}

	public BitmapUtil(Bitmap bitmap, int x, int y) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		bitmapArray = Tools.getPixels(bitmap);
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
	}

	public Bitmap getBimap() {
		return bitmap;
	}

	public int[] getBitmapArray() {
		return bitmapArray;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	// Paints the source bitmap, centred on the given point, over the opaque pixels of this bitmap,
	// skipping source pixels that match the source's first pixel.
	public void fuseBitmap(BitmapUtil srcBitmapUtil, float point_x, float point_y) {
		// Turns the given centre into the source's top-left corner; a 20-pixel-wide source at
		// point_x 100 gives cx 90.
		int cx = (int) (point_x - srcBitmapUtil.getWidth() / 2);
		int cy = (int) (point_y - srcBitmapUtil.getHeight() / 2);
		// Leaves at once when the source rectangle lies wholly outside this bitmap.
		if (srcBitmapUtil.getWidth() + cx < x || srcBitmapUtil.getHeight() + cy < y || cx > x + width || cy > y + height) {
			return;
		}

		int comparex = 0, comparey = 0;
		int compwidth = 0, compheight = 0;
		// Clips the left and top edges: with x 95 and cx 90, comparex becomes 5 so reading starts
		// 5 pixels into the source, and cx moves to 95.
		if (cx < x) {
			compwidth = comparex = x - cx;
			cx = x;
		}

		if (cy < y) {
			compheight = comparey = y - cy;
			cy = y;
		}
		if (srcBitmapUtil.getWidth() + cx > x + width) {
			compwidth = srcBitmapUtil.getWidth() + cx - (x + width);
		}
		if (srcBitmapUtil.getHeight() + cy > y + height) {
			compheight = srcBitmapUtil.getHeight() + cy - (y + height);
		}
		Tools.Systemoutln("into3");

		for (int i = cy - y; i < (srcBitmapUtil.getHeight() + cy - y - compheight); i++) {
			for (int j = cx - x; j < (srcBitmapUtil.getWidth() + cx - x - compwidth); j++) {

				// Pixels equal to 0 are fully transparent, so only parts of this bitmap that are
				// already drawn take source pixels.
				if (bitmapArray[width * i + j] == 0) {
					continue;
				}

				// The source's first pixel acts as a colour key, and source pixels of that colour
				// are skipped.
				if (srcBitmapUtil.getBitmapArray()[(i - cy + y + comparey) * srcBitmapUtil.getWidth() + (j - cx + x + comparex)] == srcBitmapUtil
						.getBitmapArray()[0])
					continue;
				else {
					bitmapArray[width * i + j] = srcBitmapUtil.getBitmapArray()[(i - cy + y + comparey) * srcBitmapUtil.getWidth() + (j - cx + x + comparex)];
				}

			}
		}
		Tools.Systemoutln("into4");
		// The Bitmap is recycled and then recreated from the changed array with the same config,
		// because edits to the array alone never reach the drawn image.
		Bitmap.Config config = bitmap.getConfig();
		bitmap.recycle();
		bitmap = null;
		System.gc();
		bitmap = Bitmap.createBitmap(bitmapArray, width, height, config);
		Tools.Systemoutln("into5");
	}

	/**
	 * For every fifth column, walks down in steps of five rows and records the first non-zero
	 * pixel, giving a coarse top outline; the point's x is relative to the bitmap, while its y is
	 * offset by the bitmap's y.
	 */
	public ArrayList<Point> getPiexPathOutline(int type) {
		ArrayList<Point> pathArrayList = new ArrayList<Point>();
		for (int i = 0; i < getWidth(); i += 5) {

			for (int j = 0; j < getHeight(); j += 5) {
				if (bitmapArray[j * getWidth() + i] != 0) {
					pathArrayList.add(new Point(i, y + j));
					break;
				}
			}
		}
		return pathArrayList;
	}

	@Override
	public void updateAnimation() {

	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, x, y, paint);
		}
	}

	/**
	 * Also drops the pixel array, so no other method of this object may be called once this has
	 * run.
	 */
	public void destroy() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
			bitmapArray = null;
		}
	}

}
