/*
 * Draws the experience bar by clipping its bitmap to the role's current experience over its
 * maximum, scaled to the full bar width.
 */
package jjx.game.main.act.jx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import game.common.Tools;
import game.common.UILayer;

public class UIExpLayer extends UILayer {

	public UIExpLayer(GameScreen screen, String imagename, Bitmap bitmap) {
		super(screen, imagename, bitmap);
	}
	public void drawAnimation(Canvas canvas, Paint paint) 
	{
		// Multiplying before dividing keeps integer precision; 30 of 120 on a 200-pixel bar shows
		// 50 pixels, drawn one pixel below y.
		Tools.drawClipBitmap(canvas, getBitmap(), getX(), getY()+1, 0, 0, screen.role.getExp()*(int)(getWidth())/screen.role.getMaxExp(),(int)(getHeight()), paint);
	}

}
