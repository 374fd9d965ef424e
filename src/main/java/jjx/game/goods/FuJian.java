/*
 * Models one equipment item whose level, 0 to 3, selects its bitmap, both a defence and an attack
 * bonus, a price, a required player level and a tooltip headline. The bitmap drawn in
 * drawAnimation also sets the size that Goods uses for hit testing. When the item is selected,
 * setSlect puts both bonuses, the level need and the shop or bag price into one tooltip string and
 * hands it to Goods.setText.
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

public class FuJian extends Goods {

	/**
	 * Tooltip headlines are indexed by level, with one entry needed for each level from 0 to 3.
	 */
	public static final String fujian[] = {
		"霸铁护臂:用铁反复捶打而成的护臂",
		"绝铜护臂:用绝色铜浇铸成的护臂",
		"狂银护臂:银河中的水银浇铸成的护臂",
		"龙金护臂:龙族始祖部分龙鳞所化"};

	
	public FuJian(GameScreen game) {
		super(game);
		setTag("fujian");
	}
	
	public void updateAnimation() {

		
	}
	
	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		Bitmap bitmap = null;
		switch (level) {
		case 0:
			bitmap =GameBitmap.tie_fujian; 
			break;
		case 1:
			bitmap =GameBitmap.tong_fujian;

			break;
		case 2:
			bitmap =GameBitmap.yin_fujian; 
			break;
		case 3:
			bitmap =GameBitmap.jin_fujian;
			break;

		}
		width=bitmap.getWidth();
		height=bitmap.getHeight();
		canvas.drawBitmap(bitmap, x, y, paint);	
		if(isShowNum){
			if(screen.packetLayer!=null&&screen.packetLayer.getShow()){
				Font font=new Font(20);
				font.paint.setColor(Color.WHITE);
				font.paint.setAntiAlias(true);
				font.paint.setStyle(Paint.Style.FILL_AND_STROKE);
				// Centres the count horizontally: x plus half of the width left over after the
				// text. For an 80-pixel icon and 30-pixel text, that is x+25.
				Tools.drawString(canvas, ""+ num, x+(width-font.stringWidth(""+num))/2.0f,
						this.y+height-8, 0xffffffff,0,font.paint);
			}
			// This flag is one-shot. It is reset on every draw, even when the bag is hidden and
			// nothing is drawn.
			isShowNum=false;
		}

	}
	
	public int appenDefense()
	{
		// Defence rises by 10 per level, from 10 to 40.
		int add=0;
		switch (level) {
		case 0:
			add=10;
			break;

		case 1:
			add=20;
			break;
			
		case 2:
			add=30;
			break;
			
		case 3:
			add=40;
			break;
		}
		return add;
	}
	
	public int appenAttack() {
		int add=0;
		// Attack by level is 30, 60, 120 and 360.
		switch (level) {
		case 0:
			add=30;
			break;

		case 1:
			add=60;
			break;
			
		case 2:
			add=120;
			break;
			
		case 3:
			add=360;
			break;
		}
		return add;
		
	}
	
	public int price()
	{
		int p=0;
		// Buying costs the full value; the bag sells for a quarter, so level 2 sells for 12000/4 =
		// 3000.
		switch (level) {
		case 0:
			p= 600;
			break;
			
		case 1:
			p= 6000;
			break;
			
		case 2:
			p= 12000;
			break;
			
		case 3:
			p= 36000;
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
			// When both the shop and the bag are open, this later assignment overrides the buy
			// price and label.
			if(screen.packetLayer.getShow()){
				gold=price()/4;
				money="卖出";
			}
			// the top level shows no price line
			if(level==3){
				mess="<0xbbf3f7"+fujian[level]+">"
				+"|<0xbfc2fa防御+"+appenDefense()+"   攻击力+"+appenAttack()+"   等级需求:"+needLevel();	
			}else{
				
				// Unlike the top-level message, this one adds a price segment, coloured 0xf75b06
				// when PacketLayer.gold is below the price.
				mess="<0xbbf3f7"+fujian[level]+">"
						+"|<0xbfc2fa防御+"+appenDefense()+"   攻击力+"+appenAttack()+"   等级需求:"+needLevel()
						+"|<"+(PacketLayer.gold<gold?"0xf75b06":"0xffffff")+money+"价格:"+gold+"金币";
			
			}
			setText(mess);
		}
		
	}

}
