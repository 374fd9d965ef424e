package jjx.game.main.act.jx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import game.common.Animation;
import game.common.Tools;
import java.io.InputStream;

public class LogoLayer extends Animation {
	public GameScreen screen;
	public long startTime;
	/**
	 * Starts at -1 so the first update sees a change and loads logo0.
	 */
	public int logoIndex = -1;
	public int lastLogoIndex;
	Bitmap logoBitmap;

	public LogoLayer(GameScreen screen) {
		this.screen = screen;
		startTime = System.currentTimeMillis();
	}

	@Override
	public void updateAnimation() {
		lastLogoIndex = logoIndex;
		// each logo is shown for six seconds
		logoIndex = (int) ((System.currentTimeMillis() - startTime) / 1000 / 6);
		if (logoIndex != lastLogoIndex) {
			if (logoBitmap != null) {
				// Recycles the previous logo before decoding the next one.
				logoBitmap.recycle();
				logoBitmap = null;
			}
			// Loads logo0.jpg, logo1.jpg and so on in turn. The first file that fails to open ends
			// the sequence: the timer resets and changNextState(MENU) is called.
			try {
				InputStream in = GameScreen.mid.getAssets().open("logo" + logoIndex + ".jpg");
				logoBitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (logoBitmap != null) {
					logoBitmap.recycle();
					logoBitmap = null;
				}
				startTime = System.currentTimeMillis();
				this.screen.changNextState(GameScreen.MENU);
			}
		}

	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		if (logoBitmap != null)
			Tools.drawClipBitmap(canvas, logoBitmap, 0, 0, 0, 0,
					logoBitmap.getWidth(), logoBitmap.getHeight(), paint);
	}

}
