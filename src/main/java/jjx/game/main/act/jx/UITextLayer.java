/*
 * Draws the role's level as digits from the GameBitmap.injureNum strip, but not while the shop,
 * packet or gameSet layer is shown.
 */
package jjx.game.main.act.jx;

import android.graphics.Canvas;
import android.graphics.Paint;

import game.common.Animation;
import game.common.Tools;

import jjx.game.ui.GameBitmap;

public class UITextLayer extends Animation 
{
	private GameScreen screen;
	
	public UITextLayer(GameScreen screen) 
	{
		this.screen=screen;
	}
	@Override
	public void drawAnimation(Canvas canvas, Paint paint) 
	{
		// If any of these three panels is open, the level number is not drawn over it.
		if(GameScreen.shop.getShow()||
		   screen.packetLayer.getShow()||
		   screen.gameSet.getShow())
		{
			return;
		}
		Tools.drawClipBitmapNum(canvas, GameBitmap.injureNum, screen.role.getLevel(), -25, 14, 5, 0, 41,40, 2, paint);
	}

	@Override
	public void updateAnimation() {
	}
}
