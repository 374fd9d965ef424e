/*
 * Draws the mana bar clipped to current MP over maximum MP of its width.
 */
package jjx.game.main.act.jx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import game.common.Tools;
import game.common.UILayer;

public class UIMpLayer extends UILayer 
{

	public UIMpLayer(GameScreen screen, String imagename, Bitmap bitmap) 
	{
		super(screen, imagename, bitmap); 
	}

	public void drawAnimation(Canvas canvas, Paint paint) 
	{
		// Multiply first, then divide: 45 of 90 MP on a 160-pixel bar keeps 80 pixels.
		Tools.drawClipBitmap(canvas, getBitmap(), getX(), getY(), 0, 0, screen.role.getMp()*(int)(getWidth())/screen.role.getMaxMp(),(int)(getHeight()), paint);
	}

}
