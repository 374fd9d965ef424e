/*
 * A floating damage number. Each update lowers alpha by 10 and lifts the number 10 px, and the
 * layer removes itself from uiScene when alpha reads exactly 0. Drawing subtracts screen_x and
 * screen_y, so x and y are world coordinates. type selects which digit strip is used.
 */
package jjx.game.main.act.jx;

import android.graphics.Canvas;
import android.graphics.Paint;

import game.common.Animation;
import game.common.Tools;

import jjx.game.ui.GameBitmap;

public class InjureNumLayer extends Animation {
	
	public GameScreen screen;
	private int num;
	private int type;  // 0: drawn with injureNum, otherwise with injureNumzj
	public float x,y;
	
	public InjureNumLayer(GameScreen screen,int num,int type){
		this.screen = screen;
		this.num = num;
		this.type = type;
	}
	
	public void setPositon(float x,float y){
		this.x = x;
		this.y = y;
	}
	
	@Override
	public void updateAnimation() {
	    this.setAlpha(this.getAlpha()-10);
	    if(this.getAlpha()==0){
	      screen.uiScene.deletLayer(this);
	    } 
		y = y - 10;
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		Tools.drawClipBitmapNum(canvas, 
				(type==0?GameBitmap.injureNum:GameBitmap.injureNumzj), 
				num, -25, (int)(x-screen.screen_x)+20, (int)(y-screen.screen_y), 0, 41, 40, 2, paint);
		
		// Frame 10 of the 41x40 strip is drawn 30 px left of x as a prefix before the digits.
		Tools.drawClipBitmap(canvas, (type==0?GameBitmap.injureNum:GameBitmap.injureNumzj), 
				x-screen.screen_x-30, y-screen.screen_y, 
				10*41, 0, 41, 40, paint);
		
	}

}
