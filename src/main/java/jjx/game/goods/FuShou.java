/*
 * Models one weapon-type item whose level, 0 to 3, selects its bitmap, attack bonus, price,
 * required player level and tooltip headline from fixed tables. Drawing sizes the item for the hit
 * test in Goods and may show a one-shot stack count. Selecting the item builds a tooltip with its
 * attack, level need and a shop or bag price for Goods.setText.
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

public class FuShou extends Goods {

	
		/**
		 * Headlines are indexed by level, with one entry for each level from 0 to 3.
		 */
		public static final String quantao[] = {
			"霸铁龙剑:用铁反复捶打而成的龙剑",
			"绝铜龙剑:用绝色铜水浇铸成的龙剑",
			"狂银龙剑:银河中的水银浇铸成的龙剑",
			"龙金龙剑:龙族始祖部分龙鳞所化"};

		
		public FuShou(GameScreen game) {
			super(game);
			setTag("fushou");
		}
		
		public void updateAnimation() {

			
		}
		
		@Override
		public void drawAnimation(Canvas canvas, Paint paint) {
			Bitmap bitmap = null;
			switch (level) {
			case 0:
				bitmap =GameBitmap.tie_fushou; 
				break;
			case 1:
				bitmap =GameBitmap.tong_fushou;

				break;
			case 2:
				bitmap =GameBitmap.yin_fushou; 
				break;
			case 3:
				bitmap =GameBitmap.jin_fushou;
				break;

			}
			// The size is taken from whichever bitmap the level chose, so getRectF in Goods stays
			// empty until this has run once.
			width=bitmap.getWidth();
			height=bitmap.getHeight();
			canvas.drawBitmap(bitmap, x, y, paint);	
			if(isShowNum){
				if(screen.packetLayer!=null&&screen.packetLayer.getShow()){
					Font font=new Font(20);
					font.paint.setColor(Color.WHITE);
					font.paint.setAntiAlias(true);
					font.paint.setStyle(Paint.Style.FILL_AND_STROKE);
					// Horizontal centring: with a width of 72 and a text width of 24, the count
					// starts at x+24.
					Tools.drawString(canvas, ""+ num, x+(width-font.stringWidth(""+num))/2.0f,
							this.y+height-8, 0xffffffff,0,font.paint);
				}
				// The flag is cleared whether or not the count was drawn, so it covers one frame
				// only.
				isShowNum=false;
			}

		}
		
		public int appenAttack() {
			int add=0;
			// Attack by level is 100, 320, 810 and 1800.
			switch (level) {
			case 0:
				add=100;
				break;

			case 1:
				add=320;
				break;
				
			case 2:
				add=810;
				break;
				
			case 3:
				add=1800;
				break;
			}
			return add;
			
		}
		
		public int price()
		{
			int p=0;
			// Prices by level are 1000, 10000, 25000 and 75000; the bag offers a quarter, so level
			// 3 would sell for 18750.
			switch (level) {
			case 0:
				p= 1000;
				break;
				
			case 1:
				p= 10000;
				break;
				
			case 2:
				p= 25000;
				break;
				
			case 3:
				p= 75000;
				break;

			}
			return p;
			
		}
		public int needLevel()
		{
			int l=0;
			// The required level here rises by one per item level, from 1 to 4.
			switch (level) {
			case 0:
				l= 1;
				break;
				
			case 1:
				l= 2;
				break;
				
			case 2:
				l= 3;
				break;
				
			case 3:
				l= 4;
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
				// When both panels are open, this later check overrides the buy price with the
				// sell price.
				if(screen.packetLayer.getShow()){
					gold=price()/4;
					money="卖出";
				}
				// the top level shows no price line
				if(level==3){
					mess="<0xbbf3f7"+quantao[level]+">"
							+"|<0xbfc2fa攻击力+"+appenAttack()+"   等级需求:"+needLevel();	
				}else{
					
					// The price segment is coloured 0xf75b06 when PacketLayer.gold is below the
					// price, and white otherwise.
					mess="<0xbbf3f7"+quantao[level]+">"
							+"|<0xbfc2fa攻击力+"+appenAttack()+"   等级需求:"+needLevel()
							+"|<"+(PacketLayer.gold<gold?"0xf75b06":"0xffffff")+money+"价格:"+gold+"金币";
				
				}
				setText(mess);
			}
			
		}
	}
