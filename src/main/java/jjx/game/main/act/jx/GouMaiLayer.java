/*
 * A modal upgrade window that stacks four buttons over the shared menu bitmap
 * GameBitmap.xitongcaidandf001. The constructor sizes itself from that static bitmap, so the
 * bitmap must already be loaded when the layer is built. setShow(true) loads it only if it is
 * null, and setShow(false) recycles it and clears the static that MenuLayer also uses. While
 * shown, each update, draw and pointer event is passed to the four buttons, and every pointer
 * method returns false.
 */
package jjx.game.main.act.jx;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import game.common.Animation;
import game.common.Font;
import game.common.Tools;
import game.event.Action;
import game.event.OnClickListener;

import jjx.game.common.Data;
import jjx.game.sprite.SpriteButton;
import jjx.game.ui.GameBitmap;
import java.io.InputStream;

public class GouMaiLayer extends Animation implements OnClickListener {

	private GameScreen screen;
	private boolean isShow;
	private float x, y,width,height;
  private SpriteButton yuan_1,yuan_3,yuan_5,restgame;
	/**
	 * The first three labels draw at x+72 and the last at x+110. Rows are 85 px apart, matching
	 * the button spacing.
	 */
	private static final String[] menu = { 
		"所有技能升1级", "所有技能升3级", "所有技能升6级","返回游戏"};
	public GouMaiLayer(GameScreen screen) {
		this.screen = screen;
		isShow = false;
		width=GameBitmap.xitongcaidandf001.getWidth();
		// The body is 50 px shorter than the bitmap, because drawAnimation draws a separate 50 px
		// strip taken from the bitmap's bottom rows.
		height=GameBitmap.xitongcaidandf001.getHeight()-50;
		x = 0;
		// The window sits at the left edge and is centred vertically. For example, with
		// screen_height 480 and a bitmap 450 px tall, height is 400 and y is 40.
		y = (screen.screen_height - height ) / 2;
		// All four buttons share one sprite data set and a 160x49 hit box. They are centred on the
		// window, start 100 px below its top and sit 85 px apart. Keep these offsets in step with
		// the label rows drawn at y+108+i*85.
		yuan_1 = new SpriteButton("button_level_select",
				Data.readSpriteData(screen.getContext(),
						"button_level_select"), screen);
		yuan_1.setTag("yuan_1");
		yuan_1.setColiBody(160, 49);
		yuan_1.setPostion(x + width/2, y + 100);

		yuan_3 = new SpriteButton("button_level_select",
				Data.readSpriteData(screen.getContext(),
						"button_level_select"), screen);
		yuan_3.setTag("yuan_3");
		yuan_3.setColiBody(160, 49);
		yuan_3.setPostion(x + width/2, y + 100+85);
		
		yuan_5 = new SpriteButton("button_level_select",
				Data.readSpriteData(screen.getContext(),
						"button_level_select"), screen);
		yuan_5.setTag("yuan_5");
		yuan_5.setColiBody(160, 49);
		yuan_5.setPostion(x + width/2, y + 100+170);
		
		restgame = new SpriteButton("button_level_select",
				Data.readSpriteData(screen.getContext(),
						"button_level_select"), screen);
		restgame.setTag("button_restgame");
		restgame.setColiBody(160, 49);
		restgame.setPostion(x + width/2, y + 100+255);


	}
	public void setShow(boolean isSHow){
		this.isShow=isSHow;
		if(this.isShow){
			try {
				// Loading only when the static is null reuses a bitmap that is already loaded. If
				// the asset fails to open, the stack trace is printed and the bitmap stays null,
				// so drawAnimation draws nothing.
				if(GameBitmap.xitongcaidandf001==null)
				{
				InputStream in = screen.getContext().getAssets().open("xitongcaidandf001.png");
				GameBitmap.xitongcaidandf001=BitmapFactory.decodeStream(in);
				in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else{
			// Hiding frees the shared static bitmap, so any other layer that reads it next must
			// reload it first.
			if(GameBitmap.xitongcaidandf001!=null){
				GameBitmap.xitongcaidandf001.recycle();
				GameBitmap.xitongcaidandf001=null;
			}
		}
	}
	public boolean getShow(){
		return this.isShow;
	}
	@Override
	public void updateAnimation() {
		if(isShow)
		{
			yuan_5.update();
			yuan_1.update();
			yuan_3.update();
			restgame.update();
		}

	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		// The null check covers a failed load and a bitmap that was recycled by a hide.
		if(this.isShow&&GameBitmap.xitongcaidandf001!=null){
				// The clipped body is drawn at y, and the 50 px strip is drawn with transform 1 at
				// y-5.
				Tools.drawClipBitmap(canvas, GameBitmap.xitongcaidandf001, x, y, 0, 50, (int)width, (int)height, paint);
				Tools.drawRegion(canvas, GameBitmap.xitongcaidandf001, 0, GameBitmap.xitongcaidandf001.getHeight()-50, (int)width, 50, 1, x, y-5, paint, 0);
			
			// Font objects are created again on every frame that draws.
			Font font=new Font(30);
			font.paint.setColor(Color.WHITE);
			canvas.drawText("升级窗口", x+100, y+30, font.paint);
			
			
			yuan_5.draw(canvas, paint);
			yuan_1.draw(canvas, paint);
			yuan_3.draw(canvas, paint);
			restgame.draw(canvas, paint);

			font=new Font(23);
			// The loop stops one short so that the last label can be drawn with its own x offset.
			for (int i = 0; i < menu.length-1; i++) {
				Tools.drawString(canvas, menu[i], (int)x+72, (int)y+108+i * 85,
						0xffffffff, 0xff000000, font.paint);
			}
			Tools.drawString(canvas, menu[menu.length-1], (int)x+110, (int)y+108+(menu.length-1) * 85,
					0xffffffff, 0xff000000, font.paint);
		}
	}

	@Override
	public boolean pointerPressed(float x, float y) {
		if(isShow)
		{
			yuan_5.pointerPressed(x, y);
			yuan_1.pointerPressed(x, y);
			yuan_3.pointerPressed(x, y);
			restgame.pointerPressed(x, y);
		}
		return false;
	}

	@Override
	public boolean pointerDragged(float x, float y) {
		if(isShow)
		{
			yuan_5.pointerDragged(x, y);
			yuan_1.pointerDragged(x, y);
			yuan_3.pointerDragged(x, y);
			restgame.pointerDragged(x, y);
		}
		return false;
	}
	@Override
	public boolean pointerReleased(float x, float y) {
		if(isShow)
		{
			yuan_5.pointerReleased(x, y);
			yuan_1.pointerReleased(x, y);
			yuan_3.pointerReleased(x, y);
			restgame.pointerReleased(x, y);
		}
		return false;
	}
	

	@Override
	public void OnClick(Action e) {
		
	}

}
