/*
 * Shows an end screen: each draw writes one white line at (100, 100), and any press sends the
 * screen to LEVEL.
 */
package jjx.game.main.act.jx;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import game.common.Animation;

public class AllOver extends Animation {
	public GameScreen screen;
	
	public AllOver(GameScreen screen)
	{
		this.screen = screen;
	}
	@Override
	public void updateAnimation() {
		
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		// CLEAR mode wipes the earlier frame, so the text is drawn over transparency rather than
		// the old scene.
		canvas.drawColor(0x0, PorterDuff.Mode.CLEAR);
		paint.setColor(Color.WHITE);
		canvas.drawText("游戏完结：鸣谢！！！", 100, 100, paint);
	}
	
	@Override
	public boolean pointerPressed(float mx, float my) {
		// Any press moves the screen to LEVEL.
		screen.changNextState(GameScreen.LEVEL);
		return false;
	}
	
}
