/*
 * Base for items shown in the shop and bag panels. It holds the position, size, level, count and
 * selection state, and answers touch events by hit-testing a rectangle built from them. A press
 * inside the rectangle makes this item the single selected one in the shop or the bag. In the bag,
 * it also shows the equip or unequip button, depending on which list holds the item. Subclasses
 * override the stat, price and level methods and setSlect, which builds tooltip text through
 * setText; drawDestSelect draws that text only while the item is selected.
 */
package jjx.game.goods;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import game.common.Animation;
import game.common.Font;
import game.common.TextView;

import jjx.game.main.act.jx.GameScreen;
import jjx.game.main.act.jx.PacketLayer;

public class Goods extends Animation
{
	public float x;
	public float y;
	/**
	 * Width and height stay 0 until a subclass sets them while drawing, so the hit rectangle is
	 * empty before then.
	 */
	public int width;
	public int height;
	public int type;
	/**
	 * Level indexes the per-level tables in the subclasses, which cover 0 to 3.
	 */
	public int level;
	public GameScreen screen;
	private TextView defenseStr;
	public int num;
	public boolean isShowNum;
	private boolean isPress;
	public final int TYPE_WEAP=0;
	public final int TYPE_HP=1;
	public final int TYPE_MP=2;
	
	public Goods(GameScreen game) {
		screen=game;		
		defenseStr=new TextView();
		defenseStr.setFont(new Font(20));
	}
	
	public void setPostion(float x,float y){
		this.x=x;
		this.y=y;
	}
	
	public void updateAnimation() {
		
	}
	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		
		
	}
	
	@Override
	public boolean pointerPressed(float x, float y) {
		boolean b=false;
		// A RectF with zero width or height contains no point, so an item that has not been drawn
		// yet never takes a press.
		if(getRectF().contains(x, y)){
			b=true;
			isPress=true;
			if(GameScreen.shop.getShow()){
				// Deselecting the previous item before selecting this one keeps at most one item
				// selected per panel.
				if(GameScreen.shop.selectGood!=null)
					GameScreen.shop.selectGood.setSlect(false);
				GameScreen.shop.selectGood= this;
				GameScreen.shop.selectGood. setSlect(true);
			}
			if(screen.packetLayer.getShow()){
				if(screen.packetLayer.selectGoods !=null)
					screen.packetLayer.selectGoods.setSlect(false);
				screen.packetLayer.selectGoods = this;
				screen.packetLayer.selectGoods.setSlect(true);
				// 0: item is in the bag, 1: item is equipped
				int tag=-1;
				// Bag contents are checked first and equipped items second, so an item found in
				// both lists counts as equipped.
				for(int i=0;i<PacketLayer.packets.size();i++){
					Goods goods=PacketLayer.packets.get(i);
					if(goods.equals(this)){
						tag=0;
						break;
					}
				}
				for(int i=0;i<screen.packetLayer.zhuangbeis.size();i++){
					Goods goods=screen.packetLayer.zhuangbeis.get(i);
					if(goods.equals(this)){
						tag=1;
						break;
					}
				}
				// If the item is in neither list, tag stays -1 and both buttons keep their current
				// visibility.
				switch (tag) {
				case 0:
					screen.packetLayer.zButton.setVisble(true);
					screen.packetLayer.xiezai.setVisble(false);
				break;
				case 1:
					screen.packetLayer.zButton.setVisble(false);
					screen.packetLayer.xiezai.setVisble(true);
					
					break;

				default:
					break;
				}
				
				
			}
			
		}
		
		return b;
	}
	
	@Override
	public boolean pointerDragged(float x, float y) {
		// Leaving the rectangle cancels the press; this method never consumes the drag.
		if(!getRectF().contains(x, y)){
			isPress=false;
		}
		return false;
	}

	@Override
	public boolean pointerReleased(float x, float y) {
		boolean ret=false;
		// Returns true only when the release lands inside the item; a release outside leaves
		// isPress as it was.
		if (getRectF().contains(x, y)) {
			isPress=false;
			ret=true;
		}
		
		return ret;
	
	}
	
	public RectF getRectF() {
		return new RectF(x, y, x+width, y+height);
	}
	
	public int appenDefense()
	{
		return 0;
	}
	
	public int appenAttack()
	{
		return 0;
	}
	public int appenSpeed()
	{
		return 0;
	}
	private boolean isSelect;
	
	public void setSlect(boolean b)
	{
		isSelect=b;
	}
	public void setText(String message){
		if(GameScreen.shop.getShow()){
			// Places the tooltip in the shop's text box at offset (22, 280), 460 by 130 pixels;
			// the bag uses offset (533, 265), 246 by 182.
			defenseStr.setTextView(message, (int)GameScreen.shop.x +22,
					(int)GameScreen.shop.y+280, 460, 130);	
		}
			
		if(screen.packetLayer.getShow()){
			defenseStr.setTextView(message,  (int)screen.packetLayer.x+533, (int)screen.packetLayer.y+265, 246, 182);
			// Clears the bag layer's own text flag whenever this item's tooltip takes over the bag
			// panel.
			PacketLayer.isSHowText=false;
		}
		
	}
	public boolean getSlect()
	{
	return isSelect;
	}
	public TextView getDefense() {
		return defenseStr;
	}

	public int price()
	{
		return 0;
	}
	public int needLevel()
	{
		
		return 1;
	}
	public void drawDestSelect(Canvas canvas)
	{
		// Only the selected item draws its tooltip, which pairs with the one-selection rule in
		// pointerPressed.
		if (getSlect()) {
			getDefense().drawText(canvas, 0);
	}
	
	}
}
