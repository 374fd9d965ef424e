/*
 * The gold counter in the top-right corner. It draws its bitmap and then PacketLayer.gold as
 * digits. The constructor also adds a gold button to gameScene and makes it visible only if
 * GutLayer.gutsOver[29] is set. Visibility is decided once and never updated.
 */
package jjx.game.main.act.jx;

import android.graphics.Canvas;
import android.graphics.Paint;

import game.common.Animation;
import game.common.Tools;

import jjx.game.sprite.SpriteButton;
import jjx.game.ui.GameBitmap;

public class JinBiLayer extends Animation {
	public float x,y;
	public GameScreen screen;
	public SpriteButton jinbiButton;
	public JinBiLayer(GameScreen screen){
		this.screen = screen;
		// The counter sits 180 px left of right alignment. For example, screen_width 800 with a
		// bitmap 200 px wide gives x = 420.
		x = this.screen.screen_width-GameBitmap.jinbixianshi0013.getWidth()-180;
		y = 15;
		jinbiButton=new SpriteButton("button_jinbi", Const.spriteData.get(Const
				.getTagId("button_jinbi")), screen);
		jinbiButton.setColiBody(100, 100);
		jinbiButton.setPostion(x-50, y +40);
		screen.gameScene.addLayer(jinbiButton);
		if(!GutLayer.gutsOver[29])
			jinbiButton.setVisble(false);
		else
			jinbiButton.setVisble(true);
		
	}
	@Override
	public void updateAnimation() {
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		canvas.drawBitmap(GameBitmap.jinbixianshi0013, this.x, this.y, paint);
		Tools.drawClipBitmapNum(canvas, GameBitmap.injureNum, PacketLayer.gold, -25, (int)this.x+55, (int)this.y+5, 0, 41, 40, 8, paint);
		
	}

}
