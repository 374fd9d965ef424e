/*
 * Draws an integer as digits cut from one strip bitmap, each digit 30 pixels wide and as tall as
 * the layer, spaced by the gap given to setImageNum.
 */
package game.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import jjx.game.main.act.jx.GameScreen;

public class ImageNumLayer extends UILayer{
	private int num;
	private int gap;
	private int num_w = 30;
	/**
	 * Field initializers run after the superclass constructor returns, so this reads the height
	 * set up there.
	 */
	private int num_h = (int) getHeight();
	public ImageNumLayer(GameScreen screen, String imagename,Bitmap bitmap) {
		super(screen, imagename,bitmap);
	}
	public void setImageNum(int num,int gap)
	{
		this.num = num;
		this.gap = gap;
	}
	public void drawAnimation(Canvas canvas,Paint paint){
		if(getVisible()){
			Tools.drawClipBitmapNum(canvas, getBitmap(), num, gap, (int) getX(), (int) getY(), 0, num_w, num_h, 4, paint);
		}
	}
}
