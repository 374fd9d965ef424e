/*
 * An image layer that plays the CG cut-scenes. Its behavior is keyed off screen.state, and its own
 * state field steps through 0 (enter), 1 (hold) and 2 (exit). Each exit removes the layer from the
 * scene, destroys it and advances the screen: to LEVEL after CG1 and CG3, and to CG3 after CG2.
 * Releasing a pointer skips straight to that next screen state, and drawing adds a blinking prompt
 * below the image.
 */
package jjx.game.main.act.jx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import game.common.Font;
import game.common.ImageLayer;
import game.common.Tools;

public class CGImageLayer extends ImageLayer {

	public int state;
	public int time;
	public int time1;
	public long startTime;
	public int num;
	public CGImageLayer(GameScreen screen, String name, Bitmap bitmap) {
		super(screen, name, bitmap);
	}

	@Override
	public void updateAnimation() {
		// Screen states CG1 and CG3 fade in, hold, then fade out to LEVEL. CG2 slides in, holds,
		// then slides out to CG3.
		switch (screen.state) {
		case GameScreen.CG1:
			switch (state) {
			case 0:
				// The step grows on each update (0, 2, 4, 6 and so on), so after n updates alpha
				// has risen by n(n-1). The fade ends only when alpha reads exactly 255.
				setAlpha(getAlpha() + (time++) * 2);
				if (getAlpha() == 255) {
					state = 1;
					time = 0;
					startTime = System.currentTimeMillis();
				}
				break;
			case 1:
				// In CG1 the image holds for 8 seconds after the fade-in completes.
				if (System.currentTimeMillis() - startTime > 8000) {
					startTime = 0;
					state = 2;
					time = 0;
				}
				break;
			case 2:
				setAlpha(getAlpha() - (time++) * 2);
				if (getAlpha() == 0) {
					screen.scene.deletLayer(this);
					destroy();
					screen.changNextState(GameScreen.LEVEL);
				}
				break;
			}
			break;
		case GameScreen.CG2:
			switch (state) {
			case 0:
				// The slide speeds up the same way, 8 units more per update, while time1 drives a
				// parallel alpha ramp.
				setX(getX() + (time++) * 8);
				setAlpha(getAlpha() + (time1++) * 2);
				if (getX() >= 0) {
					// Snapping to 0 removes any overshoot from the last step before the hold
					// begins.
					setLayerPostion(0, 0, 0);
					state = 1;
					time = 0;
					time1 = 0;
					startTime = System.currentTimeMillis();
				}
				break;
			case 1:
				if (System.currentTimeMillis() - startTime > 4000) {
					startTime = 0;
					state = 2;
					time = 0;
				}
				break;
			case 2:
				setAlpha(getAlpha() - (time1++) * 2);
				setX(getX() + (time++) * 8);
				// The exit slides right until the image's left edge passes its own width.
				if( getX() >= getWidth()){
					screen.scene.deletLayer(this);
					destroy();
					screen.changNextState(GameScreen.CG3);
				}
				break;
			}
			break;
		case GameScreen.CG3:
			switch (state) {
			case 0:
				setAlpha(getAlpha() + (time++) * 2);
				if(getAlpha() == 255){
					state = 1;
					time = 0;
					startTime = System.currentTimeMillis();
				}
				break;
			case 1:
				if(System.currentTimeMillis() - startTime > 4000){
					startTime = 0;
					state = 2;
					time = 0;
				}
				break;
			case 2:
				setAlpha(getAlpha() - (time++) * 2);
				if(getAlpha() == 0){
					screen.scene.deletLayer(this);
					destroy();
					screen.changNextState(GameScreen.LEVEL);
				}
				break;
			}
		}
	}

	@Override
	public boolean pointerPressed(float mx, float my) {
		return false;
	}

	@Override
	public boolean pointerDragged(float mx, float my) {
		return false;
	}

	@Override
	public boolean pointerReleased(float mx, float my) {
		switch (screen.state) {
		case GameScreen.CG1:
			screen.changNextState(GameScreen.LEVEL);
			break;
		case GameScreen.CG2:
			screen.changNextState(GameScreen.CG3);
			break;
		case GameScreen.CG3:
			screen.changNextState(GameScreen.LEVEL);
			break;
		}
		return false;
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		if(getBitmap() != null){
			super.drawAnimation(canvas, paint);	
			num ++;
			// num cycles from 0 to 7, so the prompt shows for four frames and hides for four,
			// which makes it blink.
			num %= 8;
			if(num < 4){
				Font font = new Font(30);
				String message = "点击继续";
				// Copying the layer paint's alpha makes the prompt fade together with the image.
				font.paint.setAlpha(paint.getAlpha());
				Tools.drawString(canvas, message, (screen.screen_width - font.stringWidth(message))/2.0F , y + 400, 0xfffbb020, Color.BLACK, font.paint);
			}
		}
	}

}
