/*
 * Mp is the mana counterpart of the potion items, with levels 0 to 2. Each level selects a bitmap,
 * a restore amount and a base price from parallel switches. drawAnimation draws the icon and,
 * while the packet layer is open, a count centered over it. setSlect composes the tooltip with the
 * restore amount and a buy or sell price line.
 */
package jjx.game.goods;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import game.common.Font;
import game.common.Tools;

import jjx.game.main.act.jx.GameScreen;
import jjx.game.main.act.jx.PacketLayer;
import jjx.game.ui.GameBitmap;

public class Mp extends Goods {

	public Mp(GameScreen screen) {
		super(screen);
		setTag("mp");
	}

	@Override
	public void updateAnimation() {

	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		Bitmap bitmap = null;
		switch (level) {
		case 0:
			bitmap = GameBitmap.mp0;
			break;
		case 1:
			bitmap = GameBitmap.mp1;
			break;
		case 2:
			bitmap = GameBitmap.mp2;
			break;
		}
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		canvas.drawBitmap(bitmap, x, y, paint);
		// isShowNum is reset to false on every draw, so the number is painted only on frames where
		// it was raised beforehand.
		if (isShowNum) {
			if (screen.packetLayer != null && screen.packetLayer.getShow()) {
				Font font = new Font(20);
				font.paint.setColor(Color.WHITE);
				font.paint.setAntiAlias(true);
				font.paint.setStyle(Paint.Style.FILL_AND_STROKE);
				// The text is centered over the icon: a 60 px wide icon with 20 px of text starts
				// it at x + 20, and its baseline is 8 px above the icon's bottom.
				Tools.drawString(canvas, num + "", x + (width - font.stringWidth(num + "")) / 2.0F,
						y + height - 8, 0xffffffff, 0, font.paint);
			}
			isShowNum = false;
		}
	}

	public int getMp() {
		int mp = 0;
		switch (level) {
		case 0:
			mp = 2500;
			break;
		case 1:
			mp = 8000;
			break;
		case 2:
			mp = 20000;
			break;
		}
		return mp;
	}

	public static final String[] yaoshui = { "初级魔法药水", "中级魔法药水", "高级魔法药水" };

	@Override
	public int price() {
		int price = 0;
		switch (level) {
		case 0:
			price = 500;
			break;
		case 1:
			price = 1600;
			break;
		case 2:
			price = 4000;
			break;
		}
		return price;
	}

	@Override
	public void setSlect(boolean b) {
		super.setSlect(b);
		if (getSlect()) {
			String mess = null;
			int bei = 0;
			if (screen.shop.getShow()) {
				mess = "购买";
				bei = price();
			}
			// An open packet layer overrides the shop values set just above; selling a level 2
			// potion quoted at 4000 pays 4000 / 4 = 1000.
			if (screen.packetLayer.getShow()) {
				bei = price() / 4;
				mess = "卖出";
			}
			StringBuilder sb = new StringBuilder();
			sb.append("<0xaa0000").append(yaoshui[level]).append(">").append("|<0xaaaaaa魔法+").append(getMp())
					.append("|<").append(PacketLayer.gold >= bei ? "0xffffff" : "0xf75b06").append(mess)
					.append("价格:").append(bei).append("金币");
			setText(sb.toString());
		}
	}
}
