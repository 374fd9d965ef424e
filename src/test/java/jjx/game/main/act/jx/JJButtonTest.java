/*
 * Checks that a button's release-frame animation keeps drawing after its frames are changed under
 * it. playedButton builds a button with a base bitmap and two release frames, then draws three
 * times so the animation rests on its last frame. Each test then edits the frame list and draws
 * once more, and passes if no exception is thrown.
 */
package jjx.game.main.act.jx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import game.widget.JJButton;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JJButtonTest {

	/**
	 * One 20x20 canvas is shared by every draw, and all the 10x10 frames fit inside it.
	 */
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));

	/** A released button with three frames, drawn until it holds on the last. */
	private JJButton playedButton() {
		JJButton button = new JJButton("b", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		button.addreleaseBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		button.addreleaseBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 3; i++) {
			button.drawAnimation(canvas, new Paint());
		}
		return button;
	}

	@Test
	public void newFramesAfterRemovingAllAreDrawn() {
		JJButton button = playedButton();
		button.removeAllBtimap();
		button.addreleaseBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		button.drawAnimation(canvas, new Paint());
	}

	@Test
	public void removingTheShownLastFrameKeepsDrawing() {
		JJButton button = playedButton();
		button.removereleaseBitmap(2);
		button.drawAnimation(canvas, new Paint());
	}
}
