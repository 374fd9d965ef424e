/*
 * A floating number popup that rises 10 units and loses 5 alpha per update. It removes itself from
 * the ui scene once alpha drops below 50. Drawing subtracts the screen scroll from its world
 * position.
 */
package jjx.game.main.act.jx;

import android.graphics.Canvas;
import android.graphics.Paint;

import game.common.Animation;
import game.common.Tools;

import jjx.game.ui.GameBitmap;

public class AddGoldNumLayer extends Animation {

	public float x, y;
	public GameScreen screen;
	private int num;
	public AddGoldNumLayer(GameScreen screen,int num) {
		this.screen = screen;
		this.num = num;
	}

	public void setPositon(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void updateAnimation() {
		setAlpha(getAlpha() - 5);
		if (getAlpha() < 50) {
			screen.uiScene.deletLayer(this);
		}
		y -= 10;
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		// The digits and a second region clipped at x 410, 41 by 40, both come from one sprite
		// sheet; that region is drawn 15 units left of x.
		Tools.drawClipBitmapNum(canvas, GameBitmap.jinqujinbishuzi001, num, -25, (int)(x - screen.screen_x) + 15, (int)(y - screen.screen_y), 0, 41, 40, 4, paint);
		Tools.drawClipBitmap(canvas, GameBitmap.jinqujinbishuzi001, x - screen.screen_x - 15, (int)(y - screen.screen_y) - 3,410, 0, 41, 40, paint);
	}
}
