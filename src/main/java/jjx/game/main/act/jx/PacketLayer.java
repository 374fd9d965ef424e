/*
 * Runs the backpack and equipment panel that opens over the game screen. It draws the role's
 * stats, a five-column grid of carried goods, the equipped goods and a skill description. Its
 * buttons scroll the grid, use or equip the selected item, sell it, unequip it or close the panel.
 * The carried goods and gold are static, so they are shared with other layers. setShow(true) must
 * run before the update, draw and pointer methods do any work, because it loads the background
 * bitmap and creates every button.
 */
package jjx.game.main.act.jx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.KeyEvent;

import game.common.Animation;
import game.common.Font;
import game.common.GameSoundPool;
import game.common.TextView;
import game.common.Tools;
import game.event.Action;
import game.event.OnClickListener;

import java.io.InputStream;
import java.util.ArrayList;

import jjx.game.goods.FuJia;
import jjx.game.goods.FuJian;
import jjx.game.goods.FuJiao;
import jjx.game.goods.FuShou;
import jjx.game.goods.Goods;
import jjx.game.goods.Hp;
import jjx.game.goods.Mp;
import jjx.game.goods.TouKui;
import jjx.game.sprite.SpriteButton;
import jjx.game.ui.GameBitmap;

public class PacketLayer extends Animation implements OnClickListener {
	/**
	 * Background image, loaded from assets each time the panel opens and recycled on close;
	 * drawAnimation draws nothing while it is null.
	 */
	public static Bitmap packetBitmap;
	public float w;
	public float h;
	private SpriteButton xiangxia;
	public SpriteButton zButton;
	private SpriteButton csButton;
	private SpriteButton fanhui;
	private boolean isShow;
	public GameScreen screen;
	/**
	 * Shared gold total; updateAnimation clamps negative values to 0, and selling an item adds a
	 * quarter of its price.
	 */
	public static int gold;
	public float x;
	public float y;
	/**
	 * Equipped goods; the equip path keeps at most one entry per tag by removing the old item with
	 * the same tag after adding the new one.
	 */
	public ArrayList<Goods> zhuangbeis = new ArrayList<Goods>();
	/**
	 * First visible row of the goods grid; two rows are shown, and OnClick keeps the value between
	 * 0 and max(rows - 2, 0).
	 */
	public int index;
	public SpriteButton xiezai;
	public AlertDialog dialog;
	/**
	 * Blink counter cycling 0..7; the selection frame is drawn only while it is below 4, so it
	 * shows for four frames and hides for four.
	 */
	public int san;
	/**
	 * Index into Const.skillTite, Const.skillOpen and Const.skillString for the skill whose
	 * description is shown.
	 */
	public int typeSkill;
	public TextView textView;
	public Goods selectGoods;
	private SpriteButton xiangshang;
	/**
	 * Carried goods shared by every instance; an entry stands for a stack whose size is its num
	 * field.
	 */
	public static ArrayList<Goods> packets = new ArrayList<Goods>();
	/**
	 * When true the skill title and text are drawn, and the selected carried item's detail popup
	 * is suppressed.
	 */
	public static boolean isSHowText;

	/**
	 * setShow(false) here restores the in-game skill buttons unless the shop layer is open, so
	 * GameScreen.shop and screen.skillButtons must already exist.
	 */
	public PacketLayer(GameScreen s) {
		screen = s;
		setShow(false);
	}

	@Override
	public void updateAnimation() {
		if (isShow) {
			if (gold < 0) {
				gold = 0;
			}
			if (xiangshang != null) {
				xiangshang.update();
				xiangxia.update();
				zButton.update();
				csButton.update();
				fanhui.update();
				xiezai.update();
			}
			for (int i = 0; i < packets.size(); i++) {
				Goods good = packets.get(i);
				good.updateAnimation();
			}
			for (int i = 0; i < zhuangbeis.size(); i++) {
				Goods good = zhuangbeis.get(i);
				good.updateAnimation();
			}
			// Only once the opening scale has reached 1 are the four skill buttons moved onto the
			// panel and enabled, with the fire button and joystick hidden.
			if (this.getScaleX() == 1 && isShow) {
				screen.skillButtons[0].setPostion(x + 592, y + 91);
				screen.skillButtons[1].setPostion(x + 706, y + 90);
				screen.skillButtons[2].setPostion(x + 592, y + 184);
				screen.skillButtons[3].setPostion(x + 706, y + 181);
				for (int i = 0; i < screen.skillButtons.length; i++) {
					screen.skillButtons[i].setVisble(true);
					screen.skillButtons[i].setAlpha(255);
					screen.skillButtons[i].setEnable(true);
				}
				screen.buttonFire.setVisble(false);
				screen.rocker.setVisble(false);
			}

			// The scale pivot is recentred each frame so scaling stays anchored on the panel
			// centre.
			this.setScalePoint(new PointF(x + w / 2, y + h / 2));
		}
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		if (isShow && packetBitmap != null) {
			if (packetBitmap != null) {
				canvas.drawBitmap(packetBitmap, x, y, paint);
			}
			// Attack is shown as the role's min~max power range.
			String mString = screen.role.getMinPow() + "~"
					+ screen.role.getMaxPow();
			// Text is centred in a 90 px box: a 40 px wide string at x + 172 starts at x + 172 +
			// (90 - 40) / 2 = x + 197.
			Font font = new Font(18);
			//设置攻击力
			Tools.drawString(
					canvas,
					mString,
					((int) x + 172) + (90 - font.stringWidth(mString)) / 2,
					((int) y + 83) + (28 - font.getHeight() / 2) / 2
							+ font.getHeight() / 2, 0XFFFFFFFF, 0XFF000000,
					font.paint);
			//设置防御力
			Tools.drawString(
					canvas,
					screen.role.getDefense() + "",
					(((int) x + 172) + (90 - font
							.stringWidth(screen.role.getDefense() + "")) / 2),
					((int) y + 152) + (28 - font.getHeight() / 2) / 2
							+ font.getHeight() / 2, 0XFFFFFFFF, 0XFF000000,
					font.paint);
			
			Font font1 = new Font(15);
			// The HP bar is clipped to width × hp / maxHp, e.g. a 190 px bar at 50/100 HP shows 95
			// px; multiplying before dividing keeps integer results from collapsing to 0.
			Tools.drawClipBitmap(
					canvas,
					GameBitmap.ui_xue,
					x + 70,
					y + 193,
					0,
					0,
					GameBitmap.ui_xue.getWidth() * screen.role.getHp()
							/ screen.role.getMaxHp(),
					GameBitmap.ui_xue.getHeight(), paint);
			mString = screen.role.getHp() + "/" + screen.role.getMaxHp();
			Tools.drawString(
					canvas,
					mString,
					((int) x + 70) + (193 - font1.stringWidth(mString)) / 2,
					((int) y + 192) + (20 - font1.getHeight() / 2) / 2 + 12,
					0XFFFFFFFF, 0XFF000000, font1.paint);

			Tools.drawClipBitmap(
					canvas,
					GameBitmap.ui_lang,
					x + 70,
					y + 215,
					0,
					0,
					GameBitmap.ui_lang.getWidth() * screen.role.getMp()
							/ screen.role.getMaxMp(),
					GameBitmap.ui_lang.getHeight(), paint);
			mString = screen.role.getMp() + "/" + screen.role.getMaxMp();
			Tools.drawString(
					canvas,
					mString,
					((int) x + 70) + (193 - font1.stringWidth(mString)) / 2,
					((int) y + 215) + (20 - font1.getHeight() / 2) / 2 + 12,
					0XFFFFFFFF, 0XFF000000, font1.paint);

			Tools.drawClipBitmap(
					canvas,
					GameBitmap.ui_jy,
					x + 70,
					y + 236,
					0,
					0,
					GameBitmap.ui_jy.getWidth() * screen.role.getExp()
							/ screen.role.getMaxExp(),
					GameBitmap.ui_jy.getHeight(), paint);
			mString = screen.role.getExp() + "/" + screen.role.getMaxExp();
			Tools.drawString(
					canvas,
					mString,
					((int) x + 70) + (193 - font1.stringWidth(mString)) / 2,
					((int) y + 236) + (20 - font1.getHeight() / 2) / 2 + 12,
					0XFFFFFFFF, 0XFF000000, font1.paint);

			// The role preview is placed from the screen origin, not from the panel's x and y.
			screen.uiRole.setPostion(screen.screen_x + 85, screen.screen_y+ 170);
			screen.uiRole.update();
			screen.uiRole.draw(canvas, paint);
			// Gold is drawn as digits cut from the injureNum strip bitmap.
			Tools.drawClipBitmapNum(canvas, GameBitmap.injureNum, gold, -25,
					(int) x + 268, (int) y + 432, 0, 41, 40, 2, paint);

			String string;
			Font skillFont = new Font(20);
			// A negative skillOpen value marks a skill that is not active; otherwise the shown
			// level is value + 1, so 0 displays as level 1.
			if (Const.skillOpen[typeSkill] >= 0) {
				string = Const.skillTite[typeSkill] + ":当前技能等级"
						+ (Const.skillOpen[typeSkill] + 1);
			} else {
				string = Const.skillTite[typeSkill] + ":" + "技能还没有激活";
			}
			if (isSHowText) {
				Tools.drawString(canvas, string, (int) (x + 536), (int) y + 280,
						0XFFFBB020, 0XFF000000, skillFont.paint);
				textView.draw(canvas, paint);
			}
			// The row count is the ceiling of size / 5, e.g. 12 goods give 3 rows; every item is
			// positioned, and rows above index get y values above the visible area.
			for (int i = 0; i < ((packets.size() / 5) + (packets.size() % 5 > 0 ? 1
					: 0)); i++) {
				for (int j = 0; j < 5; j++) {
					int id = i * 5 + j;
					if (id <= packets.size() - 1) {
						Goods good = packets.get(id);
						// With index 1, item 7 (row 1, column 2) lands at x + 36 + 142 and y +
						// 271, which is the first visible row.
						good.setPostion(x + 36 + j * 71, y + 271+ (i - index) * 73);
					}
				}
			}
			// blink counter for the selection frame
			san++;
			// Kept in 0..7 for the blink test below.
			san %= 8;
			//显示的道具位置
			for (int i = index; i < index + 2; i++) {
				for (int j = 0; j < 5; j++) {
					int id = i * 5 + j;
					if (id <= packets.size() - 1) {
						Goods good = packets.get(id);
						good.isShowNum = true;
						good.draw(canvas, paint);
						if (selectGoods != null && selectGoods.equals(good)) {
							// For a carried item the detail popup is hidden while skill text is
							// on, while an equipped item's popup is always drawn below.
							if (!isSHowText)
								selectGoods.drawDestSelect(canvas);
							Paint pain = new Paint();
							if (san < 4) {
								canvas.drawBitmap(GameBitmap.goodSelect, x + 33
										+ j * 71, y + 267 + (i - index) * 73,
										pain);
							}
						}
					}
				}
			}
			// Equipped goods keep the slot positions given when they were equipped, so they are
			// drawn without repositioning.
			for (int i = 0; i < zhuangbeis.size(); i++) {
				Goods goods = zhuangbeis.get(i);
				goods.isShowNum = false;
				goods.draw(canvas, paint);
				if (selectGoods != null && selectGoods.equals(goods)) {
					selectGoods.drawDestSelect(canvas);
					Paint pain = new Paint();
					if (san < 4) {
						canvas.drawBitmap(GameBitmap.goodSelect, goods.x - 3,
								goods.y - 3, pain);
					}
				}
			}

			// All six buttons are created together in setShow(true), so checking one covers the
			// rest.
			if (xiangshang != null) {
				xiangshang.draw(canvas, paint);
				xiangxia.draw(canvas, paint);
				zButton.draw(canvas, paint);
				csButton.draw(canvas, paint);
				fanhui.draw(canvas, paint);
				xiezai.draw(canvas, paint);
			}
		}

	}

	/**
	 * Closing resets the HUD only while the shop layer is not showing; opening always reloads the
	 * art and rebuilds the buttons.
	 */
	public void setShow(boolean isShow) {
		this.isShow = isShow;
		if (!isShow && !GameScreen.shop.getShow()) {
			GameScreen.record.readSkillLevel();
			screen.skillButtons[0].setPostion(GameScreen.buttonxy[0][0],
					GameScreen.buttonxy[0][1]);
			screen.skillButtons[1].setPostion(GameScreen.buttonxy[1][0],
					GameScreen.buttonxy[1][1]);
			screen.skillButtons[2].setPostion(GameScreen.buttonxy[2][0],
					GameScreen.buttonxy[2][1]);
			screen.skillButtons[3].setPostion(GameScreen.buttonxy[3][0],
					GameScreen.buttonxy[3][1]);
			// A skill button is visible only if its skill is active; the loop runs over
			// Const.skillOpen, so skillButtons needs at least that many entries.
			for (int i = 0; i < Const.skillOpen.length; i++) {
				screen.skillButtons[i].setVisble(Const.skillOpen[i] >= 0);
			}
			screen.buttonFire.setVisble(true);
			screen.rocker.setVisble(true);
			// The large background is recycled and dropped on close to free its memory until the
			// next open.
			if (packetBitmap != null) {
				packetBitmap.recycle();
				packetBitmap = null;
				System.gc();
				System.out.println("exit pack");
			}

		}
		if (isShow) {
			try {
				// Any previous bitmap is recycled first, so repeated opens keep only one copy.
				if (packetBitmap != null) {
					packetBitmap.recycle();
					packetBitmap = null;
				}
				InputStream in = screen.getContext().getAssets().open("beibaoxingljineng001.jpg");
				packetBitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			w = packetBitmap.getWidth();
			h = packetBitmap.getHeight();
			// The panel is centred, e.g. a 780 px image on an 800 px screen gives x = 10.
			x = (screen.screen_width - w) / 2;
			y = (screen.screen_height - h) / 2;
			this.setScalePoint(new PointF(x + w / 2, y + h / 2));
			textView = new TextView((int) (x + 534), (int) y + 280, 245,
					200);
			textView.setTextColor(0XFFFFFFFF);
			textView.setTextFont(new Font(20));
			textView.setText(Const.skillString[typeSkill]);
			xiangshang = new SpriteButton("button_xiangshang",
					Const.spriteData.get(Const.getTagId("button_xiangshang")),
					screen);
			xiangshang.setColiBody(124, 43);
			xiangshang.setPostion(x + 436, y + 300);
			xiangshang.addOnClickListener(this);
			xiangxia = new SpriteButton("button_xiangxia",
					Const.spriteData.get(Const.getTagId("button_xiangxia")),
					screen);
			xiangxia.setColiBody(124, 43);
			xiangxia.setPostion(x + 436, y + 376);
			xiangxia.addOnClickListener(this);
			zButton = new SpriteButton("button_zhuangbei",
					Const.spriteData.get(Const.getTagId("button_zhuangbei")),
					screen);
			zButton.setColiBody(124, 43);
			zButton.setPostion(x + 419, y + 450);
			zButton.addOnClickListener(this);
			csButton = new SpriteButton("button_chushou",
					Const.spriteData.get(Const.getTagId("button_chushou")),
					screen);
			csButton.setColiBody(124, 43);
			csButton.setPostion(x + 81, y + 450);
			csButton.addOnClickListener(this);
			fanhui = new SpriteButton("button_zfanhui",
					Const.spriteData.get(Const.getTagId("button_zfanhui")),
					screen);
			fanhui.setColiBody(47, 47);
			// The close button is anchored to the bottom-right screen corner, not to the panel.
			fanhui.setPostion(screen.screen_width - 23,
					screen.screen_height - 23);
			fanhui.addOnClickListener(this);
			xiezai = new SpriteButton("button_xiezai",
					Const.spriteData.get(Const.getTagId("button_xiezai")),
					screen);
			xiezai.setColiBody(124, 43);
			// Occupies the same spot as the equip button and starts hidden.
			xiezai.setPostion(x + 419, y + 450);
			xiezai.addOnClickListener(this);
			xiezai.setVisble(false);

		}

	}

	public boolean getShow() {
		return isShow;
	}

	@Override
	public void OnClick(Action action) {
		// A click sound plays for every button action, whatever its source.
		screen.mySoundPool.playSoundPool(GameSoundPool.button, 0, 0, 1);
		if (action.getSource() == xiangxia) {
			// With 12 goods there are 3 rows, so index stops at 1 and the last page still shows
			// two full rows.
			int line = (packets.size() / 5)
					+ (packets.size() % 5 > 0 ? 1 : 0);
			System.out.println("(line >= 2 ? line - 2 : 0)=="
					+ (line >= 2 ? line - 2 : 0));
			index++;
			if (index >= (line >= 2 ? line - 2 : 0)) {
				index = line >= 2 ? line - 2 : 0;
			}
		}
		if (action.getSource() == xiangshang) {
			index--;
			if (index <= 0) {
				index = 0;
			}
		}
		if (action.getSource() == zButton && selectGoods != null) {
			// HP and MP items are used at once: their amount is added to the role and one unit
			// leaves the stack.
			if (selectGoods.getTag().equals("hp")) {
				screen.role.setHp(screen.role.getHp()
						+ ((Hp) selectGoods).getHp());
				removeChuShou(selectGoods);
			} else if (selectGoods.getTag().equals("mp")) {
				screen.role.setMp(screen.role.getMp()
						+ ((Mp) selectGoods).getMp());
				removeChuShou(selectGoods);
			}else if (screen.role.getLevel()< selectGoods.needLevel()) {
				// Only one dialog is open at a time; further clicks are ignored until a dialog
				// button clears the field.
				if (dialog != null) {
					return;
				}
				dialog = new AlertDialog.Builder(GameScreen.mid).setTitle("提示")
						.setMessage("你当前的等级为" + screen.role.getLevel() + "，等级不够无法装备")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										selectGoods = null;
										dialog.cancel();
										PacketLayer.this.dialog = null;
									}
								}).create();
				dialog.show();
				// The key listener consumes every key, including back, so only the dialog's
				// buttons can close it.
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						return true;
					}
				});

			} else {
				if (selectGoods != null) {
					// The equipped copy is a fresh instance of the same tag, placed in its slot
					// shifted 4 px left and 6 px up, carrying over the level.
					int tempx = 4;
					int tempy = 6;
					Goods god = null;
					if (selectGoods.getTag().equals("fujia")) {
						god = new FuJia(screen);
						god.setPostion(x + 355 - tempx, y + 118 - tempy);
					}
					if (selectGoods.getTag().equals("fujian")) {
						god = new FuJian(screen);
						god.setPostion(x + 300 - tempx, y + 60 - tempy);
					}
					if (selectGoods.getTag().equals("fujiao")) {
						god = new FuJiao(screen);
						god.setPostion(x + 300 - tempx, y + 176 - tempy);
					}
					if (selectGoods.getTag().equals("fushou")) {
						god = new FuShou(screen);
						god.setPostion(x + 408 - tempx, y + 176 - tempy);
					}
					if (selectGoods.getTag().equals("toukui")) {
						god = new TouKui(screen);
						god.setPostion(x + 408 - tempx, y + 60 - tempy);
					}
					god.level = selectGoods.level;
					// One unit leaves the carried stack, the new item is added to the equipped
					// list, and any item previously equipped with that tag is removed and rebuilt
					// at its level for shop.addGouMai.
					removeChuShou(selectGoods);
					Goods goods = getZhuangbei(god.getTag());
					zhuangbeis.add(god);
					if (goods != null) {
						zhuangbeis.remove(goods);
						Goods gdtGoods = null;
						if (goods.getTag().equals("fujia")) {
							gdtGoods = new FuJia(screen);
						}
						if (goods.getTag().equals("fujian")) {
							gdtGoods = new FuJian(screen);
						}
						if (goods.getTag().equals("fujiao")) {
							gdtGoods = new FuJiao(screen);
						}
						if (goods.getTag().equals("fushou")) {
							gdtGoods = new FuShou(screen);
						}
						if (goods.getTag().equals("toukui")) {
							gdtGoods = new TouKui(screen);
						}
						gdtGoods.level = goods.level;
						GameScreen.shop.addGouMai(gdtGoods);
					}
					Tools.showMsgDialog("装备成功!", 0);
					selectGoods = null;
					// Saved only after both lists have changed, so the record matches the panel.
					GameScreen.record.writePacket();
				}
			}

		}
		if (action.getSource() == csButton) {
			// Selling stays blocked until gutsOver[24] is true.
			if (!GutLayer.gutsOver[24]) {
				Tools.showMsgDialog("试玩关卡！无法操作!", 0);
				return;
			}
			if (selectGoods != null) {
				if (dialog != null) {
					return;
				}
				dialog = new AlertDialog.Builder(GameScreen.mid).setTitle("提示")
						.setMessage("是否出售？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										dialog.cancel();
										// Integer division, so a price of 150 sells for 37.
										gold += selectGoods.price()/4;
										removeChuShou(selectGoods); 
										// Both lists are updated, so the same dialog sells a
										// carried or an equipped item.
										zhuangbeis.remove(selectGoods);
										Tools.showMsgDialog("出售成功!", 0);
										selectGoods = null;
										GameScreen.record.writePacket();
										PacketLayer.this.dialog = null;
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
										selectGoods = null;
										PacketLayer.this.dialog = null;
									}
								}).create();
				dialog.show();
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						return true;
					}
				});
				// Dismissing the dialog any other way also clears the selection and the dialog
				// field, so later clicks are not blocked.
				dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
					public void onCancel(
							android.content.DialogInterface dialog) {
						selectGoods = null;
						PacketLayer.this.dialog = null;
					}
				});

			}
		}

		if (action.getSource() == fanhui && getShow()) {
			setShow(false);
		}
		// Unequipping sends a rebuilt copy at the same level to shop.addGouMai; the selection is
		// cleared only for the five known tags.
		if (action.getSource() == xiezai && selectGoods != null) {
			zhuangbeis.remove(selectGoods);
			Goods gdtGoods = null;
			if (selectGoods.getTag().equals("fujia")) {
				gdtGoods = new FuJia(screen);
			}
			if (selectGoods.getTag().equals("fujian")) {
				gdtGoods = new FuJian(screen);
			}
			if (selectGoods.getTag().equals("fujiao")) {
				gdtGoods = new FuJiao(screen);
			}
			if (selectGoods.getTag().equals("fushou")) {
				gdtGoods = new FuShou(screen);
			}
			if (selectGoods.getTag().equals("toukui")) {
				gdtGoods = new TouKui(screen);
			}
			if (gdtGoods != null) {
				gdtGoods.level = selectGoods.level;
				GameScreen.shop.addGouMai(gdtGoods);
				selectGoods = null;
				Tools.showMsgDialog("成功卸下!", 0);
			}
		}

	}

	/**
	 * Each button and item receives the press; the result is always false, so the event is never
	 * marked as consumed.
	 */
	public boolean pointerPressed(float x, float y) {
		if (isShow) {
			xiangshang.pointerPressed(x, y);
			xiangxia.pointerPressed(x, y);
			zButton.pointerPressed(x, y);
			csButton.pointerPressed(x, y);
			xiezai.pointerPressed(x, y);

			if (getShow())
				fanhui.pointerPressed(x, y);
			for (int i = 0; i < packets.size(); i++) {
				Goods good = packets.get(i);
				good.pointerPressed(x, y);
			}
			for (int i = 0; i < zhuangbeis.size(); i++) {
				Goods good = zhuangbeis.get(i);
				good.pointerPressed(x, y);
			}
			return false;
		}
		return false;
	}

	public boolean pointerDragged(float x, float y) {
		if (isShow) {
			xiangshang.pointerDragged(x, y);
			xiangxia.pointerDragged(x, y);
			zButton.pointerDragged(x, y);
			csButton.pointerDragged(x, y);
			fanhui.pointerDragged(x, y);
			xiezai.pointerDragged(x, y);
			for (int i = 0; i < packets.size(); i++) {
				Goods good = packets.get(i);
				good.pointerDragged(x, y);
			}
			for (int i = 0; i < zhuangbeis.size(); i++) {
				Goods good = zhuangbeis.get(i);
				good.pointerDragged(x, y);
			}
			return false;
		}
		return false;
	}

	public boolean pointerReleased(float x, float y) {
		if (isShow) {
			xiangshang.pointerReleased(x, y);
			xiangxia.pointerReleased(x, y);
			zButton.pointerReleased(x, y);
			csButton.pointerReleased(x, y);
			fanhui.pointerReleased(x, y);
			xiezai.pointerReleased(x, y);
			for (int i = 0; i < packets.size(); i++) {
				Goods good = packets.get(i);
				good.pointerReleased(x, y);
			}
			for (int i = 0; i < zhuangbeis.size(); i++) {
				Goods good = zhuangbeis.get(i);
				good.pointerReleased(x, y);
			}
			return false;
		}
		return false;
	}

	/**
	 * Returns the first equipped item with the given tag, or null for a null tag or no match.
	 */
	public Goods getZhuangbei(String tag) {
		if (tag != null) {
			for (int i = 0; i < zhuangbeis.size(); i++) {
				Goods good = zhuangbeis.get(i);
				if (good.getTag().equals(tag)) {
					return good;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Finds the first carried stack with the same tag and level; if none exists nothing changes.
	 * When g.num is above 1 that stack loses one unit (3 potions become 2); otherwise g itself is
	 * removed from the list.
	 */
	public void removeChuShou(Goods g) {
		Goods goods = null;
		int i = 0;
		for (; i < screen.packetLayer.packets.size(); i++) {
			goods = screen.packetLayer.packets.get(i);
			if (goods.getTag().equals(g.getTag())) {
				if (g.level == goods.level) {
					break;
				}
			}
			
		}
		// no matching stack in the packet
		if (i >= screen.packetLayer.packets.size()) {
			return;
		}
		
		if (g.num > 1) {
			goods.num--;
		} else {
			screen.packetLayer.packets.remove(g);
		}
	}
}
