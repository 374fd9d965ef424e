/*
 * Builds and shows the end-of-level results panel. The constructor hides the other UI layers and
 * moves the skill and fire buttons off-screen. It grades the elapsed play time into a level from 0
 * to 4 with a matching grade bitmap and turns that level into a score. It awards random gold and
 * experience, saves the records, opens later map entries, and adds itself and a continue button to
 * uiScene. updateAnimation plays a pop-in scale, and taps only leave for the LEVEL state once that
 * scale has settled at exactly 1.
 */
package jjx.game.main.act.jx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import game.common.Font;
import game.common.Tools;
import game.common.UILayer;

import jjx.game.sprite.SpriteButton;
import jjx.game.ui.GameBitmap;

public class OverLayer extends UILayer {

	private boolean scaleMax;

	private boolean scaleMin;

	private boolean isPress;

	public int gameOverLevel;

	public int linShiJiFenZong;

	public int linShiJiFen;

	public static int age;

	private Bitmap leveLBitmap;

	public int gold;

	public int exp;

	private int overLevel;

	public SpriteButton button;

	public OverLayer(GameScreen screen, String imagestring, Bitmap bitmap) {
		super(screen, imagestring, bitmap);
		GameScreen.shop.setShow(false);
		screen.gameScene.setStop(false);
		screen.gameSet.setShow(false);
		screen.packetLayer.setShow(false);
		screen.menuLayer.setShow(false);
		screen.gouMaiLayer.setShow(false);
		// Each button is moved 500 px past the bottom-right corner so it cannot be drawn or tapped
		// while the panel is up.
		screen.skillButtons[0].setPostion(screen.screen_width + 500,
				screen.screen_height + 500);
		screen.skillButtons[1].setPostion(screen.screen_width + 500,
				screen.screen_height + 500);
		screen.skillButtons[2].setPostion(screen.screen_width + 500,
				screen.screen_height + 500);
		screen.skillButtons[3].setPostion(screen.screen_width + 500,
				screen.screen_height + 500);
		screen.buttonFire.setVisble(false);
		screen.buttonFire.setPostion(screen.screen_width + 500,
				screen.screen_height + 500);
		this.setScaleX(0.5f);
		this.setScaleY(0.5f);
		scaleMax = true;
		scaleMin = false;
		// Elapsed time is stored on the screen because drawAnimation later formats it from there.
		screen.gameTime = System.currentTimeMillis() - screen.startGameTime;
		int time = (int) (screen.gameTime / 1000);
		// The brackets run from slowest to fastest: over 600 s gives 4 (D) and 120 s or less gives
		// 0 (S). For example, 300 s falls in 240 < t <= 360, so the level is 2 (B).
		if (time > 600) {
			gameOverLevel = 4;
			leveLBitmap = GameBitmap.D;
		}
		if (time <= 600 && time > 360) {
			gameOverLevel = 3;
			leveLBitmap = GameBitmap.C;
		}
		if (time <= 360 && time > 240) {
			gameOverLevel = 2;
			leveLBitmap = GameBitmap.B;
		}
		if (time <= 240 && time > 120) {
			gameOverLevel = 1;
			leveLBitmap = GameBitmap.A;
		}
		if (time <= 120) {
			gameOverLevel = 0;
			leveLBitmap = GameBitmap.S;
		}
		// The score is 5 minus the level, so S scores 5 and D scores 1; a 300 s run scores 3.
		Const.jifenOpen[screen.mapIndex] = 5 - gameOverLevel;

		linShiJiFen = 5 - gameOverLevel;
		GameScreen.record.readJifen();
		GameScreen.record.writeJifen();
		gold = getGold();
		exp = getExp();
		PacketLayer.gold += gold;
		screen.role.setExp(screen.role.getExp() + exp);
		GameScreen.record.writePacket();
		GameScreen.record.writeRole();
		// Box keys and map opening change only when isPush is false. A following entry that is
		// still negative is raised to 0, and maps 2 and 5 also raise entries 18 and 19.
		if (!screen.isPush) {
			Const.boxKeyOpen[screen.mapIndex] = 5 - gameOverLevel;
			if (screen.mapIndex + 1 < Const.boxKeyOpen.length - 1
					&& Const.boxKeyOpen[screen.mapIndex + 1] < 0) {
				Const.boxKeyOpen[screen.mapIndex + 1] = 0;
			}
			if (screen.mapIndex == 2 && Const.boxKeyOpen[18] < 0) {
				Const.boxKeyOpen[18] = 0;
			}
			if (screen.mapIndex == 5 && Const.boxKeyOpen[19] < 0) {
				Const.boxKeyOpen[19] = 0;
			}
		}
		GameScreen.record.writeLeveL();
		button = new SpriteButton("button_continue",
				Const.spriteData.get(Const.getTagId("button_continue")), screen);
		button.setColiBody(300, 300);
		button.setPostion(screen.screen_width - 59, screen.screen_height - 58);
		screen.uiScene.addLayer(this);
		screen.uiScene.addLayer(button);
	}

	@Override
	public void updateAnimation() {
		// Scale steps from 0.5 by 0.3 (0.8, 1.1, 1.4, 1.7). On the fourth frame it clamps to 1.5,
		// shakes the screen and switches to shrinking, and the shrink block runs in the same frame
		// and gives 1.0.
		if (scaleMax) {
			setScaleX(getScaleX() + 0.30f);
			if (getScaleX() > 1.5f) {
				setScaleX(1.5f);
				scaleMax = false;
				scaleMin = true;
				screen.startScreenShake(7, 10, 1);
				screen.effectYinNum = 1;
			}
		}
		if (scaleMin) {
			setScaleX(getScaleX() - 0.5f);
			// On the next frame 1.0 - 0.5 falls below 1, so the scale is clamped to exactly 1.
			// pointerPressed's equality check depends on this.
			if (getScaleX() < 1f) {
				setScaleX(1);
				scaleMin = false;
			}
		}

		// Y scale stays 0.1 above X, so the panel settles at 1 by 1.1.
		setScaleY(getScaleX() + 0.1f);
		// The pivot is the panel's centre, so it grows and shrinks in place.
		setScalePoint(new PointF(this.getX() + this.getWidth() / 2.0f, this.getY()
				+ this.getHeight() / 2.0f));
	}

	@Override
	public void drawAnimation(Canvas c, Paint p) {
		super.drawAnimation(c, p);
		c.drawBitmap(leveLBitmap, this.getX() + 560, this.getY() + 90, p);
		String time = Tools.getTimeMinite(screen.gameTime) + ":"
				+ Tools.getTimeScond(screen.gameTime);

		Font f2 = new Font(28);
		Tools.drawString(c, "" + time, (int) getX() + 383,
				(int) getY() + 130 + 15, 0xffffffff, 0xff000000, f2.paint);
		Tools.drawString(c, "" + screen.role.killNum, (int) getX() + 424,
				(int) getY() + 292 + 15, 0xffffffff, 0xff000000, f2.paint);
		Tools.drawString(c, "" + gold, (int) getX() + 511,
				(int) getY() + 212 + 15, 0xffffffff, 0xff000000, f2.paint);
		Tools.drawString(c, "" + exp, (int) getX() + 356,
				(int) getY() + 212 + 15, 0xffffffff, 0xff000000, f2.paint);

		Font f3 = new Font(35);
		Tools.drawString(c, "" + linShiJiFen, (int) getX() + 302,
				(int) getY() + 375 + 17 - 5, 0xffffffff, 0xff000000, f3.paint);
		Tools.drawString(c, "" + GameScreen.record.getJifenHe(),
				(int) getX() + 618, (int) getY() + 375 + 17 - 5, 0xffffffff,
				0xff000000, f3.paint);
		// The static counter cycles 0 to 7, so the prompt shows on 4 of every 8 drawn frames.
		age++;
		age %= 8;
		if (age < 4) {
			Tools.drawString(c, "点击按钮继续游戏", ((int) screen.screen_width - f3
					.stringWidth("点击按钮继续游戏")) / 2.0f, (int) screen.screen_height - 40,
					0xffffffff, 0xff000000, f3.paint);
		}
	}

	/**
	 * The experience range depends on the level and is multiplied by mapIndex + 1. Level 2 on map
	 * 1 gives getRan(200, 500) * 2. A level outside 0 to 4 gives 0.
	 */
	public int getExp() {
		int exp = 0;
		switch (gameOverLevel) {
		case 0:
			exp = Tools.getRan(500, 1500) * (screen.mapIndex + 1);
			break;
		case 1:
			exp = Tools.getRan(300, 800) * (screen.mapIndex + 1);
			break;
		case 2:
			exp = Tools.getRan(200, 500) * (screen.mapIndex + 1);
			break;
		case 3:
			exp = Tools.getRan(100, 300) * (screen.mapIndex + 1);
			break;
		case 4:
			exp = Tools.getRan(80, 200) * (screen.mapIndex + 1);
			break;
		}
		return exp;
	}

	/**
	 * Same scheme as getExp but with its own ranges; level 4 on map 0 gives getRan(80, 100).
	 */
	public int getGold() {
		int money = 0;
		switch (gameOverLevel) {
		case 0:
			money = Tools.getRan(400, 600) * (screen.mapIndex + 1);
			break;
		case 1:
			money = Tools.getRan(300, 800) * (screen.mapIndex + 1);
			break;
		case 2:
			money = Tools.getRan(200, 500) * (screen.mapIndex + 1);
			break;
		case 3:
			money = Tools.getRan(100, 300) * (screen.mapIndex + 1);
			break;
		case 4:
			money = Tools.getRan(80, 100) * (screen.mapIndex + 1);
			break;
		}
		return money;
	}

	public RectF getRectF() {
		return new RectF(getX(), getY(), getX() + getWidth(), getY()
				+ getHeight());
	}

	@Override
	public boolean pointerPressed(float x, float y) {
		// Taps are ignored until the pop-in has finished at scale 1.
		if (this.getScaleX() == 1) {
			this.destroy();
			screen.changNextState(GameScreen.LEVEL);
		}
		return false;
	}

	@Override
	public boolean pointerDragged(float x, float y) {
		return false;
	}

	@Override
	public boolean pointerReleased(float x, float y) {
		if (isPress && this.getScaleX() == 1) {
			setAlpha(255);
			isPress = false;
		}
		return false;
	}

	/**
	 * Sets only the grade bitmap, with 4 giving S and 0 giving D; gameOverLevel, gold and exp keep
	 * their values.
	 */
	public void setOverLevel(int lv) {
		overLevel = lv;
		switch (overLevel) {
		case 0:
			leveLBitmap = GameBitmap.D;
			break;
		case 1:
			leveLBitmap = GameBitmap.C;
			break;
		case 2:
			leveLBitmap = GameBitmap.B;
			break;
		case 3:
			leveLBitmap = GameBitmap.A;
			break;
		case 4:
			leveLBitmap = GameBitmap.S;
			break;
		}
	}

	/**
	 * The grade bitmap is recycled and cleared after the base teardown, so drawAnimation must not
	 * run on this layer afterwards.
	 */
	@Override
	public void destroy() {
		super.destroy();
		if (leveLBitmap != null) {
			leveLBitmap.recycle();
			leveLBitmap = null;
		}
		System.gc();
	}

}
