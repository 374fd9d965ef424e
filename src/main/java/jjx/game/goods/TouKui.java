/*
 * TouKui is a helmet item with four levels, 0 to 3. Each level selects a bitmap, a description
 * line, attack and defense bonuses, a level requirement and a price from parallel switches.
 * drawAnimation paints the icon and, while the packet layer is open, a centered count that clears
 * after each frame. setSlect assembles tooltip text from those lookups and appends a buy or sell
 * price line except at level 3.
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

public class TouKui extends Goods {

	/**
	 * The array is indexed by level, so its four entries must stay aligned with the four cases in
	 * each switch below.
	 */
	public static final String toukui[] = {
		"霸铁头盔:用铁反复捶打而成的头盔",
		"绝铜头盔:用绝色铜水七七四十九天浇铸而成的头盔",
		"狂银头盔:天上银河中的水银千锤百炼而成的头盔",
		"龙金头盔:龙族始祖部分龙鳞所化龙族最高级的头盔" 
	};
	public TouKui(GameScreen screen) {
		super(screen);
		setTag("toukui");
	}

	@Override
	public void updateAnimation() {

	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		Bitmap bitmap = null;
		switch (level) {
		case 0:
			bitmap = GameBitmap.tie_TouKui;
			break;
		case 1:
			bitmap = GameBitmap.tong_toukui;
			break;
		case 2:
			bitmap = GameBitmap.yin_TouKui;
			break;
		case 3:
			bitmap = GameBitmap.jin_TouKui;
			break;
		}
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		canvas.drawBitmap(bitmap, x, y, paint);
		if (isShowNum) {
			if (screen.packetLayer != null && screen.packetLayer.getShow()) {
				Font font = new Font(20);
				font.paint.setColor(Color.WHITE);
				font.paint.setAntiAlias(true);
				font.paint.setStyle(Paint.Style.FILL_AND_STROKE);
				// The count is centered horizontally over the icon: with a 60 px icon and 20 px of
				// text it starts at x + 20, and it sits 8 px above the icon's bottom edge.
				Tools.drawString(canvas, num + "", x + (width - font.stringWidth(num + "")) / 2.0F,
						y + height - 8, 0xffffffff, 0, font.paint);
			}
			isShowNum = false;
		}
	}

	@Override
	public int appenDefense() {
		int defense = 0;
		switch (level) {
		case 0:
			defense = 30;
			break;
		case 1:
			defense = 60;
			break;
		case 2:
			defense = 120;
			break;
		case 3:
			defense = 360;
			break;
		}
		return defense;
	}

	@Override
	public int appenAttack() {
		int attack = 0;
		switch (level) {
		case 0:
			attack = 20;
			break;
		case 1:
			attack = 40;
			break;
		case 2:
			attack = 60;
			break;
		case 3:
			attack = 80;
			break;
		}
		return attack;
	}

	@Override
	public int price() {
		int price = 0;
		switch (level) {
		case 0:
			price = 600;
			break;
		case 1:
			price = 6000;
			break;
		case 2:
			price = 12000;
			break;
		case 3:
			price = 36000;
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
			// This check runs after the shop check, so an open packet layer overrides it: selling
			// a level 2 helmet quoted at 12000 pays 12000 / 4 = 3000.
			if (screen.packetLayer.getShow()) {
				bei = price() / 4;
				mess = "卖出";
			}
			String message = null;
			// Level 3 text ends after the level requirement and carries no trade line, so bei and
			// mess go unused for it.
			if(level == 3)
				{
					StringBuilder sb = new StringBuilder();
					sb.append("<0xbbf3f7").append(toukui[level]).append(">").append("|<0xbfc2fa攻击力+")
					.append(appenAttack()).append(" 防御").append(appenDefense()).append(" 等级需求:")
					.append(needLevel());
					message = sb.toString();
				}else{
					StringBuilder sb = new StringBuilder();
					sb.append("<0xbbf3f7").append(toukui[level]).append(">").append("|<0xbfc2fa攻击力+")
					.append(appenAttack()).append(" 防御").append(appenDefense()).append(" 等级需求:")
					.append(needLevel()).append("|<").append(PacketLayer.gold >= bei ? "0xffffff" : "0xf75b06")
					.append(mess).append("价格:").append(bei).append("金币");
					message = sb.toString();
				}
			setText(message
					);
		}
	}

	@Override
	public int needLevel() {
		int need = 0;
		switch (level) {
		case 0:
			need = 1;
			break;
		case 1:
			need = 8;
			break;
		case 2:
			need = 15;
			break;
		case 3:
			need = 20;
			break;
		}
		return need;
	}

}
