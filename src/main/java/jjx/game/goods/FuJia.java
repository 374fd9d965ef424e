/*
 * Models one equipment item whose level, 0 to 3, picks its bitmap, defence bonus, price, required
 * player level and tooltip headline from fixed tables. Drawing sets width and height from the
 * bitmap, so the hit test in Goods can only match after the first draw. Selecting the item builds
 * a tooltip with a shop or bag price and passes it to Goods.setText.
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

public class FuJia extends Goods {

	/**
	 * Headlines are indexed by level, so there must be one entry for each level from 0 to 3.
	 */
	public static final String fujia[] = {
		"霸铁护甲:用铁反复捶打而成的护甲",
		"绝铜护甲:用绝色铜水浇铸成护甲",
		"狂银护甲:银河中的水银浇铸成的护甲",
		"龙金护甲:龙族始祖部分龙鳞所化"};

	
	public FuJia(GameScreen game) {
		super(game);
		setTag("fujia");
	}
	
	public void updateAnimation() {

		
	}
	
	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		Bitmap bitmap = null;
		switch (level) {
		case 0:
			bitmap =GameBitmap.tie_fuJia; 
			break;
		case 1:
			bitmap =GameBitmap.tong_fuJia;

			break;
		case 2:
			bitmap =GameBitmap.yin_fujia; 
			break;
		case 3:
			bitmap =GameBitmap.jin_fujia;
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
				// Centres the count under the icon. For example, a width of 64 and a text width of
				// 20 start the text at x+22, with the baseline 8 pixels above the bottom edge.
				Tools.drawString(canvas, ""+ num, x+(width-font.stringWidth(""+num))/2.0f,
						this.y+height-8, 0xffffffff,0,font.paint);
			}
			// The count flag is cleared after every draw, so it has to be set again before each
			// frame that should show the number.
			isShowNum=false;
		}

	}
	
	public int appenDefense()
	{
		// Defence by level is 100, 300, 600 and 1500; any other level adds 0.
		int add=0;
		switch (level) {
		case 0:
			add=100;
			break;

		case 1:
			add=300;
			break;
			
		case 2:
			add=600;
			break;
			
		case 3:
			add=1500;
			break;
		}
		return add;
	}
	
	public int price()
	{
		int p=0;
		switch (level) {
		case 0:
			p= 800;
			break;
			
		case 1:
			p= 8000;
			break;
			
		case 2:
			p= 20000;
			break;
			
		case 3:
			p= 50000;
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
			// This check runs second, so when both panels are open the sell price wins. Selling
			// pays a quarter of the price: level 1 gives 8000/4 = 2000.
			if(screen.packetLayer.getShow()){
				gold=price()/4;
				money="卖出";
			}
			// the top level shows no price line
			if(level==3){
				mess="<0xbbf3f7"+fujia[level]+">"
						+"|<0xbfc2fa防御+"+appenDefense()+"  等级需求:"+needLevel();	
			}else{
				
				// The price segment is coloured 0xf75b06 while PacketLayer.gold is below the
				// price, and white otherwise.
				mess="<0xbbf3f7"+fujia[level]+">"
						+"|<0xbfc2fa防御+"+appenDefense()+"  等级需求:"+needLevel()+">"
						+"|<"+(PacketLayer.gold<gold?"0xf75b06":"0xffffff")+money+"价格:"+gold+"金币";
			
			}
			setText(mess);
		}
		
	}
}
