/*
 * Draws the health bar clipped to current HP over maximum HP of its width.
 */
package jjx.game.main.act.jx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import game.common.Tools;
import game.common.UILayer;

public class UIHpLayer extends UILayer 
{

	public UIHpLayer(GameScreen screen, String imagename, Bitmap bitmap) 
	{
		super(screen, imagename, bitmap); 
	}

	public void drawAnimation(Canvas canvas, Paint paint) 
	{
		// Multiply first, then divide: 30 of 120 HP on a 200-pixel bar keeps 50 pixels.
		Tools.drawClipBitmap(canvas, getBitmap(), getX(), getY(), 0, 0, screen.role.getHp()*(int)(getWidth())/screen.role.getMaxHp(),(int)(getHeight()), paint);
	}

}
