/*
 * A right-side pause menu with five buttons. On every call, setShow(true) reloads the menu bitmap
 * into the shared static, recomputes the geometry and builds the buttons again. setShow(false)
 * recycles the bitmap but keeps the buttons. Update and draw check for null, but the pointer
 * methods call the buttons directly, so they need a completed setShow(true) first.
 */
package jjx.game.main.act.jx;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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

public class MenuLayer extends Animation implements OnClickListener {
	private boolean isShow;
	private GameScreen screen;
	private float x, y,width,height;

	private SpriteButton restgame,shangdian,baoguo,set,tuichu;
	
	private static final String[] menu = { "返回游戏", "游戏商店", "游戏包裹",
			"游戏设置", "返回地图" };

	public MenuLayer(GameScreen screen) {
		this.screen = screen;
		isShow = false;
	}

	public void setShow(boolean isSHow) {
		this.isShow = isSHow;
		if (isShow) {
			try {
				// The load runs on every show, replacing whatever the static held.
				InputStream in = screen.getContext().getAssets().open("xitongcaidandf001.png");
				GameBitmap.xitongcaidandf001 = BitmapFactory.decodeStream(in);
				in.close();
				width = GameBitmap.xitongcaidandf001.getWidth();
				height = GameBitmap.xitongcaidandf001.getHeight();
				// The menu is right-aligned. For example, screen_width 800 with a bitmap 300 px
				// wide gives x = 500, and y centres it vertically.
				x = (screen.screen_width - width);
				y = (screen.screen_height - height) / 2;

				restgame = new SpriteButton("button_level_select",
						Data.readSpriteData(screen.getContext(),
								"button_level_select"), screen);
				restgame.setTag("button_restgame");
				restgame.setColiBody(160, 49);
				restgame.setPostion(x + width / 2, y + 100);

				shangdian = new SpriteButton("button_level_select",
						Data.readSpriteData(screen.getContext(),
								"button_level_select"), screen);
				shangdian.setTag("button_shangdian");
				shangdian.setColiBody(160, 49);
				shangdian.setPostion(x + width / 2, y + 100 + 85);

				baoguo = new SpriteButton("button_level_select",
						Data.readSpriteData(screen.getContext(),
								"button_level_select"), screen);
				baoguo.setTag("button_baoguo");
				baoguo.setColiBody(160, 49);
				baoguo.setPostion(x + width / 2, y + 100 + 170);

				set = new SpriteButton("button_level_select",
						Data.readSpriteData(screen.getContext(),
								"button_level_select"), screen);
				set.setTag("button_gameset");
				set.setColiBody(160, 49);
				set.setPostion(x + width / 2, y + 100 + 255);

				tuichu = new SpriteButton("button_level_select",
						Data.readSpriteData(screen.getContext(),
								"button_level_select"), screen);
				tuichu.setTag("button_returnmap");
				tuichu.setColiBody(160, 49);
				tuichu.setPostion(x + width / 2, y + 100 + 340);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (GameBitmap.xitongcaidandf001 != null) {
				GameBitmap.xitongcaidandf001.recycle();
				GameBitmap.xitongcaidandf001 = null;
			}
		}

	}

	public boolean getShow() {
		return this.isShow;
	}

	@Override
	public void updateAnimation() {
		if (isShow) {
			if(restgame!=null)
			restgame.update();
			if(tuichu!=null)
			tuichu.update();
			if(shangdian!=null)
			shangdian.update();
			if(baoguo!=null)
			baoguo.update();
			if(set!=null)
			set.update();
		}

	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		// x stays 0 until a show reaches the geometry step, so this check holds back drawing
		// before then.
		if (isShow && x!=0) {
		   if(GameBitmap.xitongcaidandf001!=null){
			canvas.drawBitmap(GameBitmap.xitongcaidandf001, x, y, paint);
		    // tuichu is built last, so when it is non-null the other four were built too.
		    if (tuichu != null) {
				restgame.draw(canvas, paint);
				tuichu.draw(canvas, paint);
				shangdian.draw(canvas, paint);
				baoguo.draw(canvas, paint);
				set.draw(canvas, paint);

				Font font = new Font(28);
				int len = menu.length;
				// Labels sit at y+110+i*85, 10 px below each button's y+100+i*85 centre.
				for (int i = 0; i < len; i++) {
					Tools.drawString(canvas, menu[i], (int) x + 100,
							(int) y + 110 + i * 85, 0xffffffff, 0xff000000,
							font.paint);
				}
			}
		}
	   }
	}

	@Override
	public boolean pointerPressed(float x, float y) {
		// No null checks here, so a press before any setShow(true) would dereference unbuilt
		// buttons.
		if (isShow) {
			restgame.pointerPressed(x, y);
			tuichu.pointerPressed(x, y);
			shangdian.pointerPressed(x, y);
			baoguo.pointerPressed(x, y);
			set.pointerPressed(x, y);
		}
		return false;
	}

	@Override
	public boolean pointerDragged(float x, float y) {
		if (isShow) {
			restgame.pointerDragged(x, y);
			tuichu.pointerDragged(x, y);
			shangdian.pointerDragged(x, y);
			baoguo.pointerDragged(x, y);
			set.pointerDragged(x, y);
		}
		return false;
	}

	@Override
	public boolean pointerReleased(float x, float y) {
		if (isShow) {
			restgame.pointerReleased(x, y);
			tuichu.pointerReleased(x, y);
			shangdian.pointerReleased(x, y);
			baoguo.pointerReleased(x, y);
			set.pointerReleased(x, y);
		}
		return false;
	}

	@Override
	public void OnClick(Action e) {

	}

}
