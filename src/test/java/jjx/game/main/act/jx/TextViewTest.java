/*
 * Draws TextView into 200 by 120 bitmaps and checks layout order, colour tags, the back frame and
 * the scroll bar by reading pixels; each test builds its own view.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import game.common.Font;
import game.common.TextView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextViewTest {

	/**
	 * Each call draws on a new transparent bitmap, so two calls on one view show what a frame
	 * carries over to the next.
	 */
	private static Bitmap draw(TextView view) {
		Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
		view.drawText(new Canvas(bitmap), 0);
		return bitmap;
	}

	@Test
	public void emptyTextOrASizeBeforeAnyText() {
		// Passes as long as neither call throws: empty text, and a size set before any text.
		new TextView(0, 0, 200, 120).setText("");
		new TextView().setTextView(200, 120);
	}

	@Test
	public void textBeforeASize() {
		TextView view = new TextView();
		view.setText("abc");
		view.setTextView(200, 120);
		assertEquals("abc", view.getTextArray()[0]);
	}

	@Test
	public void aClosingTagAtTheEndIsNotShown() {
		TextView view = new TextView(0, 0, 200, 120);
		// The tag <0x00ff00 is dropped, and so is the closing >, leaving only the letters.
		view.setText("ab<0x00ff00cd>");
		assertEquals("abcd", view.getTextArray()[0]);
	}

	@Test
	public void aColourOpenAtTheLastLineLeavesTheFirstLineWhiteNextFrame() {
		TextView view = new TextView(0, 0, 200, 120);
		view.setFont(new Font(20));
		// The | splits lines, so the green tag opens on the last line and is never closed.
		view.setText("WWWW|<0x00ff00WWWW");
		draw(view);
		Bitmap second = draw(view);
		boolean white = false;
		// Scans the first line's band, from y 7 for one font height; a red channel above 200 means
		// a pixel there is not pure green.
		for (int y = 7; y < 7 + new Font(20).getHeight(); y++) {
			for (int x = 0; x < 100; x++) {
				white |= Color.red(second.getPixel(x, y)) > 200;
			}
		}
		assertTrue(white);
	}

	@Test
	public void theBackFrameIsDrawn() {
		TextView view = new TextView(0, 0, 200, 120);
		view.setBackFrameVisible(true);
		view.setText("a");
		Bitmap bitmap = draw(view);
		assertEquals(0xff4e4e4e, bitmap.getPixel(150, 100));
		assertEquals(255, Color.alpha(bitmap.getPixel(0, 0)));
	}

	/** Two pages of lines in a box 120 px tall with a 6-px border, so the bar is 6 px wide. */
	private static TextView twoPages() {
		TextView view = new TextView(0, 0, 200, 120);
		view.setFont(new Font(20));
		view.setBorderLarge(6);
		view.setVScrolBarVisible(true);
		// Six lines in a 20-size font don't fit in 120 px, giving two pages.
		view.setText("a|b|c|d|e|f");
		assertEquals(2, view.getTotalPage());
		return view;
	}

	@Test
	public void theScrollBarIsShown() {
		Bitmap bitmap = draw(twoPages());
		assertTrue(rowHas(bitmap, 20, 0xff3a0404));
		assertTrue(rowHas(bitmap, 100, 0xffb2b0ad));
	}

	private static boolean rowHas(Bitmap bitmap, int y, int color) {
		for (int x = 0; x < bitmap.getWidth(); x++) {
			if (bitmap.getPixel(x, y) == color) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theScrollBarKeepsToTheRightEdgeAndItsThumbFollowsThePage() {
		TextView view = twoPages();
		view.hasNextPage();
		Bitmap bitmap = draw(view);
		// With no back frame, the middle of the view stays transparent; x 196 falls in the bar's 6
		// rightmost columns, 194 to 199.
		assertEquals(0, bitmap.getPixel(150, 20));
		int top = 6 - view.getContentY() * 103 / view.getContentH();
		int bottom = top + 103 * 103 / view.getContentH() + 5;
		assertEquals(0xff3a0404, bitmap.getPixel(196, (top + bottom) / 2));
	}
}
