/*
 * Models one equipment item whose level, 0 to 3, selects its bitmap, speed bonus, price, required
 * player level and tooltip headline. drawAnimation draws the bitmap, records its size for the hit
 * test in Goods and can overlay a one-shot count. When the item is selected, setSlect builds a
 * tooltip with the speed bonus, the level need and a shop or bag price, then passes it to
 * Goods.setText.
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

public class FuJiao extends Goods {

	/**
	 * Headlines are indexed by level, so the array needs one entry for each level from 0 to 3.
	 */
	public static final String xiezi[] = {
		"霸铁鞋履:用铁反复捶打而成的鞋履",
		"绝铜鞋履:用绝色铜水浇铸而成的鞋履",
		"狂银鞋履:银河中的水银浇铸而成的鞋履",
		"龙金鞋履:龙族始祖部分龙鳞所化"};

	
	public FuJiao(GameScreen game) {
		super(game);
		setTag("fujiao");
	}
	
	public void updateAnimation() {

		
	}
	
	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		Bitmap bitmap = null;
		switch (level) {
		case 0:
			bitmap =GameBitmap.tie_fujiao; 
			break;
		case 1:
			bitmap =GameBitmap.tong_fujiao;

			break;
		case 2:
			bitmap =GameBitmap.yin_fujiao; 
			break;
		case 3:
			bitmap =GameBitmap.jin_fujiao;
			break;

		}
		// Width and height are refreshed on every draw, so the hit rectangle follows the bitmap
		// chosen by the current level.
		width=bitmap.getWidth();
		height=bitmap.getHeight();
		canvas.drawBitmap(bitmap, x, y, paint);	
		if(isShowNum){
			if(screen.packetLayer!=null&&screen.packetLayer.getShow()){
				Font font=new Font(20);
				font.paint.setColor(Color.WHITE);
				font.paint.setAntiAlias(true);
				font.paint.setStyle(Paint.Style.FILL_AND_STROKE);
				// The count is centred horizontally over the icon, with its baseline 8 pixels
				// above the bottom edge of the bitmap.
				Tools.drawString(canvas, ""+ num, x+(width-font.stringWidth(""+num))/2.0f,
						this.y+height-8, 0xffffffff,0,font.paint);
			}
			isShowNum=false;
		}

	}
	
	public int appenSpeed()
	{
		// Speed rises by 1 per level, from 1 to 4; an unmatched level adds 0.
		int add=0;
		switch (level) {
		case 0:
			add=1;
			break;

		case 1:
			add=2;
			break;
			
		case 2:
			add=3;
			break;
			
		case 3:
			add=4;
			break;
		}
		return add;
	}
	
	public int price()
	{
		int p=0;
		// Prices by level are 400, 4000, 10000 and 24000; a bag sale pays a quarter, so level 0
		// sells for 100.
		switch (level) {
		case 0:
			p= 400;
			break;
			
		case 1:
			p= 4000;
			break;
			
		case 2:
			p= 10000;
			break;
			
		case 3:
			p= 24000;
			break;

		}
		return p;
		
	}
	public int needLevel()
	{
		int l=0;
		switch (level) {
		case 0:
			l= 1;
			break;
			
		case 1:
			l= 8;
			break;
			
		case 2:
			l= 15;
			break;
			
		case 3:
			l= 20;
			break;
		}
		return l;
	}
	
	@Override
	public void setSlect(boolean b) {
		super.setSlect(b);
		if(getSlect()){
			String mess="";
			String money=null;
			int gold=0;
			if(GameScreen.shop.getShow()){
				money="购买";
				gold=price();
			}
			// The bag panel is checked after the shop, so it decides the price and label when both
			// are visible.
			if(screen.packetLayer.getShow()){
				gold=price()/4;
				money="卖出";
			}
			// the top level shows no price line
			if(level==3){
				mess="<0xbbf3f7"+xiezi[level]+">"
				+"|<0xbfc2fa速度+"+appenSpeed()+"  等级需求:"+needLevel();	
			}else{
				
				// The price segment turns 0xf75b06 once PacketLayer.gold is below the price.
				mess="<0xbbf3f7"+xiezi[level]+">"
						+"|<0xbfc2fa速度+"+appenSpeed()+"  等级需求:"+needLevel()
						+"|<"+(PacketLayer.gold<gold?"0xf75b06":"0xffffff")+money+"价格:"+gold+"金币";
			
			}
			setText(mess);
		}
		
	}
}
