/*
 * Draws a boss health panel in the top-right corner, with a bar clipped to the boss's remaining
 * share of hp.
 */
package jjx.game.main.act.jx;

import android.graphics.Canvas;
import android.graphics.Paint;

import game.common.Animation;
import game.common.Tools;

import jjx.game.sprite.Enmey;
import jjx.game.ui.GameBitmap;

public class BossUi extends Animation {
	public GameScreen screen;
	public Enmey boss;
	public BossUi(GameScreen screen,Enmey boss) {		
		this.screen = screen;
		this.boss = boss;
	}

	@Override
	public void updateAnimation() {

	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		canvas.drawBitmap(GameBitmap.bossBitmapBack, screen.screen_width - GameBitmap.bossBitmapBack.getWidth(), 0,paint);
		// The multiplication runs before the division, which keeps integer precision: hp 300 of
		// MaxHp 1200 on a 200 px bar clips the bar to 50 px.
		Tools.drawClipBitmap(canvas, GameBitmap.bossXueBitmap, 33 + (screen.screen_width - GameBitmap.bossBitmapBack.getWidth()), 31, 0, 0, (boss.hp*GameBitmap.bossXueBitmap.getWidth()/boss.MaxHp), GameBitmap.bossXueBitmap.getHeight(), paint);
	}
}
