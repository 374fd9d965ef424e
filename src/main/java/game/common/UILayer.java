/*
 * Layer that draws its bitmap unscaled with its top-left at getX(),getY(); updateAnimation is
 * empty, so it adds no animation.
 */
package game.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import jjx.game.main.act.jx.GameScreen;

public class UILayer extends ImageLayer {

	public UILayer(GameScreen screen, String imagename, Bitmap bitmap) {
		super(screen, imagename, bitmap);
	}
	
	@Override
	public void updateAnimation() {
		
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		canvas.drawBitmap(getBitmap(), getX(), getY(), paint);
	}
}
