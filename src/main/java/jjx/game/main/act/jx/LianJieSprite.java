/*
 * A combo indicator at the right side, paired with an ImageNumLayer that shows role.hitNum. Both
 * are added to uiScene hidden. State 1 plays frame set 1 once, then switches to state 0 and
 * reveals the number. State 0 loops, and when frameTimeAdd(20) fires it hides both and resets
 * hitNum to 1.
 */
package jjx.game.main.act.jx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import game.common.ImageNumLayer;

import java.io.InputStream;
import java.util.ArrayList;

import jjx.game.common.GameSprite;

public class LianJieSprite extends GameSprite {

	public ImageNumLayer layer;

	public LianJieSprite(String tag, ArrayList pixelFrame, GameScreen screen) {
		super(tag, pixelFrame, screen);
		changeState(0);
		this.setPostion(this.screen.screen_width-100, this.screen.screen_height/2- 100);
		Bitmap bit = null;
		try {
			// If num_0.png fails to open, bit stays null and is still handed to ImageNumLayer.
			InputStream in = this.screen.getContext().getAssets().open("num_0.png");
			bit = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		layer = new ImageNumLayer(screen, "num_0.png", bit);
		// The number is placed 50 px left of the sprite and 15 px above its top edge.
		layer.setLayerPostion(x-50, y - getHeight() / 2-15, 0);
		layer.setImageNum(screen.role.hitNum,0);
		layer.setTag("num_0");
		layer.setVisible(false);
		this.setVisble(false);
		screen.uiScene.addLayer(this);
		screen.uiScene.addLayer(layer);

	}

	@Override
	public void updateAnimation() {
		switch (state) {
		case 0:
			this.updateFrame(0, true);
			if (frameTimeAdd(20)) {
				this.setVisble(false);
				layer.setVisible(false);
				screen.role.hitNum=1;
			}
			break;
		case 1:
			if (this.updateFrame(1, false)) {
				this.changeState(0);
				layer.setVisible(true);
			}
			break;
		}

	}

	@Override
	public void changeState(int state) {
		// super.changeState is called only on a real change, so asking for the current state again
		// is ignored.
		if (state != this.state)
			super.changeState(state);
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		super.drawAnimation(canvas, paint, 0, 0);
	}

}
