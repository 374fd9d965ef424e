/*
 * Runs an in-game shop panel drawn on the GameScreen canvas. It shows a scrolling five-column grid
 * of goods and has buttons to buy, scroll, upgrade a skill and close. setShow(true) loads the
 * background from assets, centres it, builds the buttons and refills the goods list.
 * setShow(false) recycles the bitmap and gives the screen back its skill buttons, fire button and
 * rocker. Each frame, updateAnimation pulls the screen's four skill buttons onto the panel and
 * drawAnimation lays out the grid and draws three rows. OnClick turns button presses into gold
 * purchases, paid level-3 items or skill upgrades, each through dialogs that share the dialog
 * field.
 */
package jjx.game.main.act.jx;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.widget.Toast;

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

/**
 * 游戏商城
 */
public class ShopLayer extends Animation implements  OnClickListener{
	/**
	 * Shared by every instance. setShow(true) loads it and setShow(false) recycles and nulls it,
	 * and drawAnimation draws nothing while it is null.
	 */
	public static  Bitmap shopBitmap=null;
	private boolean isShow;
	public GameScreen screen;
	private ArrayList<Goods> shops=new ArrayList<Goods>();
	private SpriteButton goumaiButton;// 购买按钮
	
	private SpriteButton shengji;// 升级按钮
	private SpriteButton fanhui;// 返回按钮
	public TextView textView;   //装备说明
	public float w,h,x,y;//图片宽，图片高，X轴，Y轴
	/**
	 * First visible grid row, kept between 0 and 3 by OnClick. With 26 goods (6 rows), index 3
	 * shows rows 3 to 5, the last row.
	 */
	public int index=0;//滚动行索引
	/**
	 * Cycles 0 to 7 in drawAnimation. The selection frame is drawn only while it is below 4, so
	 * the frame shows for four frames and hides for four.
	 */
	public int san=0;//选中框闪烁计数
	/**
	 * Set by OnClick to 31 to 35 for the five equipment tags. It is used as the gutsOver index
	 * that records whether a level-3 item is already bought.
	 */
	public static int type=0;
	public Goods selectGood=null;//选择的物品
	/**
	 * Index into the Const skill arrays for the description, the title line and the skill that the
	 * upgrade button acts on. Only 0 to 3 reach shengjiLuoJi.
	 */
	public int typeSkill=0;
	private SpriteButton xiangshang;// 方向向上按钮
	private SpriteButton xiangxia;// 方向向下按钮
	
	/**
	 * Filled in by the purchase branch for paid items. goodname ends up as the confirmation
	 * dialog's message.
	 */
	public String goodname="";
	public String code="";
	public String price="";
	public String name="";
	
	/**
	 * Holds the goods instance built by the latest purchase click.
	 */
	public Goods priceGoods;
	public ShopLayer(GameScreen screen) {
		this.screen=screen;
		setShow(false);
	}
	@Override
	public void updateAnimation() {
		if(isShow){
			if(goumaiButton!=null){
				goumaiButton.update();
				xiangshang.update();
				xiangxia.update();
				shengji.update();
				fanhui.update();
			}
			for(int i=0;i<shops.size();i++){
				Goods good=shops.get(i);
				good.updateAnimation();
			}
			
			// Only at full scale are the screen's four skill buttons parked on the panel's right
			// side and made opaque, visible and enabled; fire and rocker are hidden meanwhile.
			if(getScaleX()==1.0){
				screen.skillButtons[0].setPostion(x+590, y+90);
				screen.skillButtons[1].setPostion(x+711, y+89);
				screen.skillButtons[2].setPostion(x+590, y+184);
				screen.skillButtons[3].setPostion(x+711, y+180);
				for(int i=0;i<screen.skillButtons.length;i++){
					screen.skillButtons[i].setVisble(true);
					screen.skillButtons[i].setAlpha(255);
					screen.skillButtons[i].setEnable(true);
				}
				screen.buttonFire.setVisble(false);
				screen.rocker.setVisble(false);
			}
			
			// The scale pivot is reset every frame to the panel centre, so scaling grows from the
			// middle of the shop image.
			setScalePoint(new PointF(x + w / 2,  y + h / 2));
		}
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		if(!isShow)return;
		if(shopBitmap!=null){
			canvas.drawBitmap(shopBitmap, x, y, paint);
			//设置商城物品位置
			int k=shops.size()%5>0?1:0;
			for(int i=0;i<shops.size()/5+k;i++){
				for(int j=0;j<5;j++){
					int id=i*5+j;
					if(id<=shops.size()-1){
						Goods good=shops.get(id);
						//商品
						good.setPostion(x+32+j*72,y+55+(i-index)*75);
					}
				}
			}
			
			san++;
			san=san%8;
			
			// Only rows index to index+2 are drawn. The id check skips the empty cells in the last
			// row, which holds 1 of 5 goods.
			for(int i=index;i<index+3;i++){
				for(int j=0;j<5;j++){
					int id=i*5+j;
					if(id<=shops.size()-1){
						Goods good=shops.get(id);
						good.draw(canvas, paint);
						
						if(selectGood!=null){
							// The blinking frame sits 3 px up and left of the good's own position,
							// so it wraps the 72x75 cell.
							if(selectGood.equals(good)){
								selectGood.drawDestSelect(canvas);
								Paint pain=new Paint();
								if(san<4)
									canvas.drawBitmap(GameBitmap.goodSelect, x+29+j*72, y+52+(i-index)*75, pain);
							}
						}
						
					}
				}
			}
			
			// Draws the packet layer's gold as a number near the bottom of the panel, using the
			// injureNum digit strip.
			Tools.drawClipBitmapNum(canvas, GameBitmap.injureNum, screen.packetLayer.gold, -25,(int)x+200, (int)y+430, 0, 41, 40, 2, paint);
			
			xiangshang.draw(canvas, paint);
			xiangxia.draw(canvas, paint);
			goumaiButton.draw(canvas, paint);
			Font font=new Font(18);
			font.paint.setColor(Color.WHITE);
			Font fon=new Font(20);
			String str="";
			// A negative skillOpen means the skill is not yet active. Otherwise the shown level is
			// the stored value plus one, so stored 0 reads as level 1.
			if(Const.skillOpen[typeSkill]>=0){
				str=Const.skillTite[typeSkill]+":当前技能等级"+(Const.skillOpen[typeSkill]+1);
			}else {
				str=Const.skillTite[typeSkill]+":"+"技能还没有激活";
			}
			shengji.draw(canvas, paint);
			fanhui.draw(canvas, paint);
			Tools.drawString(canvas, str, (int)(x+536), (int)y+274, 0xfffbb020, Color.BLACK, fon.paint);
			textView.draw(canvas, paint);
		}
	}
	/**
	 * 设置显示
	 * @param bool
	 */
	public void setShow(boolean bool){
		isShow=bool;
		if(!isShow){
			if(shopBitmap!=null){
				shopBitmap.recycle();
				shopBitmap=null;
				System.out.println("exit shop");
			}
		}else{
			
			// An earlier bitmap is recycled before reloading, so calling setShow(true) twice
			// doesn't keep two decoded images alive.
			try {
				if(shopBitmap!=null){
					shopBitmap.recycle();
					shopBitmap=null;
				}
				InputStream in = screen.getContext().getAssets().open("jinengshengjidaoju01.jpg");
				shopBitmap=BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			w=shopBitmap.getWidth();
			h=shopBitmap.getHeight();
			// Centres the panel. For example, an 800-wide screen with a 760-wide image gives x =
			// 20. Every other element is placed relative to x and y.
			x=(screen.screen_width-w)/2;
			y=(screen.screen_height-h)/2;
			textView=new TextView((int)(x+534), (int)y+265, 241, 143);
			textView.setTextColor(Color.WHITE);
			textView.setTextFont(new Font(20));
			textView.setText(Const.skillString[typeSkill]);
			goumaiButton=new SpriteButton("button_goumai", Const.spriteData.get(Const.getTagId("button_goumai")) ,screen);
			goumaiButton.setColiBody(124, 43);
			goumaiButton.setPostion(x+420, y+447);
			goumaiButton.addOnClickListener(this);
			
			
			xiangshang=new SpriteButton("button_xiangshang", Const.spriteData.get(Const.getTagId("button_xiangshang")) ,screen);
			xiangshang.setColiBody(124, 43);
			xiangshang.setPostion(x+435, y+88);
			xiangshang.addOnClickListener(this);
			
			xiangxia=new SpriteButton("button_xiangxia", Const.spriteData.get(Const.getTagId("button_xiangxia")) ,screen);
			xiangxia.setColiBody(124, 43);
			xiangxia.setPostion(x+435, y+238);
			xiangxia.addOnClickListener(this);
			
			shengji=new SpriteButton("button_shengji", Const.spriteData.get(Const.getTagId("button_shengji")) ,screen);
			shengji.setColiBody(124, 43);
			shengji.setPostion(x+658, y+429);
			shengji.addOnClickListener(this);
			
			fanhui=new SpriteButton("button_zfanhui", Const.spriteData.get(Const.getTagId("button_zfanhui")) ,screen);
			fanhui.setColiBody(47, 47);
			// The close button sits at the screen's bottom-right corner rather than being placed
			// relative to the panel.
			fanhui.setPostion(screen.screen_width-23,screen.screen_height-23);
			fanhui.addOnClickListener(this);
			// The list is rebuilt on each show so goods are not duplicated. Insertion order sets
			// grid cells: 3 Hp and 3 Mp levels, then levels 0 to 3 of five equipment types, 26 in
			// all.
			shops.clear();
			
			Goods good=null;
			//生命
			good=new Hp(screen);
			good.level=0;
			shops.add(good);
			good=new Hp(screen);
			good.level=1;
			shops.add(good);
			good=new Hp(screen);
			good.level=2;
			shops.add(good);
			//魔法
			good=new Mp(screen);
			good.level=0;
			shops.add(good);
			good=new Mp(screen);
			good.level=1;
			shops.add(good);
			good=new Mp(screen);
			good.level=2;
			shops.add(good);
			
			good=new TouKui(screen);
			good.level=0;
			shops.add(good);
			good=new TouKui(screen);
			good.level=1;
			shops.add(good);
			good=new TouKui(screen);
			good.level=2;
			shops.add(good);
			good=new TouKui(screen);
			good.level=3;
			shops.add(good);
			
			good=new FuJia(screen);
			good.level=0;
			shops.add(good);
			good=new FuJia(screen);
			good.level=1;
			shops.add(good);
			good=new FuJia(screen);
			good.level=2;
			shops.add(good);
			good=new FuJia(screen);
			good.level=3;
			shops.add(good);
			
			good=new FuJian(screen);
			good.level=0;
			shops.add(good);
			good=new FuJian(screen);
			good.level=1;
			shops.add(good);
			good=new FuJian(screen);
			good.level=2;
			shops.add(good);
			good=new FuJian(screen);
			good.level=3;
			shops.add(good);
			
			good=new FuShou(screen);
			good.level=0;
			shops.add(good);
			good=new FuShou(screen);
			good.level=1;
			shops.add(good);
			good=new FuShou(screen);
			good.level=2;
			shops.add(good);
			good=new FuShou(screen);
			good.level=3;
			shops.add(good);
			
			good=new FuJiao(screen);
			good.level=0;
			shops.add(good);
			good=new FuJiao(screen);
			good.level=1;
			shops.add(good);
			good=new FuJiao(screen);
			good.level=2;
			shops.add(good);
			good=new FuJiao(screen);
			good.level=3;
			shops.add(good);
		}
		// Controls are restored only when the shop is hidden and the packet layer is hidden too.
		// First the skill levels are re-read, then positions come from buttonxy and visibility
		// from skillOpen. skillButtons must have at least as many entries as skillOpen.
		if(screen.packetLayer!=null){
			if(isShow||screen.packetLayer.getShow()){
				return;
			}
			
			GameScreen.record.readSkillLevel();
			screen.skillButtons[0].setPostion(GameScreen.buttonxy[0][0], GameScreen.buttonxy[0][1]);
			screen.skillButtons[1].setPostion(GameScreen.buttonxy[1][0], GameScreen.buttonxy[1][1]);
			screen.skillButtons[2].setPostion(GameScreen.buttonxy[2][0], GameScreen.buttonxy[2][1]);
			screen.skillButtons[3].setPostion(GameScreen.buttonxy[3][0], GameScreen.buttonxy[3][1]);
			for(int i=0;i<Const.skillOpen.length;i++){
				screen.skillButtons[i].setVisble(Const.skillOpen[i]>=0?true:false);
			}
			screen.buttonFire.setVisble(true);
			screen.rocker.setVisble(true);
		}
	}
	/**
	 * 是否显示
	 */
	public boolean getShow(){
		return isShow;
	}
	@Override
	public void OnClick(Action e) {
		screen.mySoundPool.playSoundPool(GameSoundPool.button, 0, 0, 1.0f);
		if(e.getSource()==xiangshang){
			// Scrolling up stops at row 0 and scrolling down stops at row 3. This keeps three rows
			// on screen out of six.
			index--;
			if(index<=0){
				index=0;
			}
		}
		
		if(e.getSource()==xiangxia){
			index++;
			if(index>=3){
				index=3;
			}
		}
		
		if(e.getSource()==goumaiButton){
			if(selectGood!=null){
				Goods good=null;
				this.code="";
				// Each equipment tag sets type, DGType, code, price and the display strings. hp
				// and mp only create a fresh instance. goodname is assigned twice, and the message
				// text is the value it keeps.
				if(selectGood.getTag().equals("fujia")){
					type=31;
					good=new FuJia(screen);
					goodname="fujia";
					GameScreen.DGType=8;
					this.code="0009";
				
					this.price="4";
					goodname="付费4元即可获得龙金护甲！";
					name="龙金护甲";
				}
				
				if(selectGood.getTag().equals("fujian")){
					type=32;
					good=new FuJian(screen);
					goodname="fujian";
					GameScreen.DGType=7;
				
					price="4";
					code="0008";
					goodname="付费4元即可获得龙金护臂！";
					name="龙金护臂";
				}
				
				if(selectGood.getTag().equals("fujiao")){
					type=33;
					GameScreen.DGType=5;
					good=new FuJiao(screen);
					goodname="付费2元即可获得龙金鞋履！";
					GameScreen.DGType=5;
					code="0006";
					price="2";
					name="龙金鞋履";
				}
				
				if(selectGood.getTag().equals("fushou")){
					type=34;
					good=new FuShou(screen);
					goodname="fushou";
					GameScreen.DGType=9;
				
					price="3";
					code="0010";
					
					goodname="付费3元即可获得龙金龙剑！";
					name="龙金龙剑";
				}
				
				if(selectGood.getTag().equals("hp")){
					good=new Hp(screen);
				}
				
				if(selectGood.getTag().equals("mp")){
					good=new Mp(screen);
				}
				
				if(selectGood.getTag().equals("toukui")){
					type=35;
					good=new TouKui(screen);
					goodname="toukui";
					GameScreen.DGType=6;
					
					price="2";
					code="0007";
					goodname="付费2元即可获得龙金头盔！";
					name="龙金头盔";
				}
				
				
				// The new instance copies the selected grid entry's level, so the tag plus the
				// level identify the item.
				good.level=selectGood.level;
				
				final Goods goods=good;
				priceGoods=good;
				// Level-3 items go through mid.pay instead of gold. They are refused when
				// gutsOver[29] is false or when gutsOver[type] already marks the item as owned.
				if(goods.level==3){
					//查看关卡是否通过
					//查看是否已有该装备
					if(!screen.gut.gutsOver[29]){
						Tools.showMsgDialog("试玩关卡不可以购买！！", 0);
						return ;
					}
					if(screen.gut.gutsOver[type]){
						Tools.showMsgDialog("此装备你已经购买！谢谢你的支持！", 0);
						return ;
					}
					
					Dialog dialog=new AlertDialog.Builder(GameScreen.mid)
					.setTitle("提示")
					.setMessage(goodname)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// Uses the DGType set by the matching tag branch above.
							GameScreen.mid.pay(GameScreen.DGType);
							String code1=code;
						}
					})
					.setNegativeButton("取消",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
						}
					})
					.create();
					dialog.show();
				}else{
					//判断是否可以购买
					if(screen.packetLayer.gold<goods.price()){
						if(dialog!=null)return;
						dialog=new AlertDialog.Builder(GameScreen.mid).setTitle("提示")
						.setMessage("你包裹里的金币为"+screen.packetLayer.gold+",金币不够无法购买")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								selectGood=null;
								dialog.cancel();
								ShopLayer.this.dialog=null;
								Tools.showMsgDialog("金币不够！购买失败", Toast.LENGTH_SHORT);
							}
						}).create();
						dialog.show();
						dialog.setOnKeyListener(new OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode,
									KeyEvent event) {
								return true;
							}
						});
					}else{
						// Health and mana potions hand off to the screen's quantity input. Other
						// goods get a yes/no dialog priced from selectGood.
						if(goods.getTag().equals("hp")||goods.getTag().equals("mp")){
							//购买输入数量
							screen.inputGoodsNum();
						}else{
							if(dialog!=null)return;
							dialog=new AlertDialog.Builder(GameScreen.mid).setTitle("提示")
							.setMessage("购买此物品需要"+selectGood.price()+"金币,是够购买?")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									// Gold is taken using selectGood before it is set to null; the
									// other order would dereference null. The packet is written
									// after the change so the new item and the lower gold are
									// saved together.
									addGouMai(goods);
									Tools.showMsgDialog("购买成功!请查看背包",Toast.LENGTH_SHORT);
									screen.packetLayer.gold-=selectGood.price();
									selectGood=null;
									GameScreen.record.writePacket();
									dialog.cancel();
									ShopLayer.this.dialog=null;
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
									selectGood=null;
									ShopLayer.this.dialog=null;
								}
							}).create();
							dialog.show();
							dialog.setOnKeyListener(new OnKeyListener() {
								@Override
								public boolean onKey(DialogInterface dialog, int keyCode,
										KeyEvent event) {
									return true;
								}
							});
						}}}
			}else{
				Tools.showMsgDialog("没用选中物品！！请点击想要购买的物品！！",Toast.LENGTH_SHORT);
			}
		}
		// Maps typeSkill 0 to 3 to a code string, then runs the shared upgrade routine for that
		// skill.
		if(e.getSource()==shengji){
			switch (typeSkill) {
			case 0:
				this.code="008";
				shengjiLuoJi(0);
				break;
			case 1:
				this.code="009";
				shengjiLuoJi(1);
				break;
			case 2:
				this.code="010";
				shengjiLuoJi(2);
				break;
			case 3:
				this.code="011";
				shengjiLuoJi(3);
				break;

			default:
				break;
			}
		}
		
		// Closing goes through setShow(false), which frees the bitmap and may restore the main
		// controls.
		if(e.getSource()==fanhui){
			if(getShow())
				setShow(false);
		}
	}
	@Override
	public boolean pointerDragged(float x, float y) {
		if(isShow){
			goumaiButton.pointerDragged(x, y);
			xiangshang.pointerDragged(x, y);
			xiangxia.pointerDragged(x, y);
			shengji.pointerDragged(x, y);
			fanhui.pointerDragged(x, y);
			for(int i=0;i<shops.size();i++){
				Goods good=shops.get(i);
				good.pointerDragged(x, y);
			}
		}
		return false;
	}
	@Override
	public boolean pointerPressed(float x, float y) {
		if(isShow){
			goumaiButton.pointerPressed(x, y);
			xiangshang.pointerPressed(x, y);
			xiangxia.pointerPressed(x, y);
			shengji.pointerPressed(x, y);
			fanhui.pointerPressed(x, y);
			for(int i=0;i<shops.size();i++){
				Goods good=shops.get(i);
				good.pointerPressed(x, y);
			}
		}
		return false;
	}
	@Override
	public boolean pointerReleased(float x, float y) {
		if(isShow){
			goumaiButton.pointerReleased(x, y);
			xiangshang.pointerReleased(x, y);
			xiangxia.pointerReleased(x, y);
			shengji.pointerReleased(x, y);
			fanhui.pointerReleased(x, y);
			for(int i=0;i<shops.size();i++){
				Goods good=shops.get(i);
				good.pointerReleased(x, y);
			}
		}
		return false;
	}
	/**
	 * The one open shop dialog. Purchase paths return early while it is set, and each dialog's
	 * button or cancel handler sets it back to null.
	 */
	public AlertDialog dialog=null;
	/**
	 * 升级按钮逻辑
	 * @param t
	 */
	private void shengjiLuoJi(int t){
		if(dialog!=null){
			dialog.cancel();
			dialog=null;
		}
		final int type=t;
		if(screen.packetLayer.gold<(Const.skillOpen[type]<0?Const.getKaiQiGold(type):Const.getShengjiGold(type))){
			
			
			dialog=new AlertDialog.Builder(GameScreen.mid).setTitle("提示")
			.setMessage("需要"+(Const.skillOpen[type]<0?Const.getKaiQiGold(type):Const.getShengjiGold(type))+"金币,金币不够无法"+(Const.skillOpen[type]<0?"开启":"升级")).
			setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					ShopLayer.this.dialog=null;
				}
			}).create();
			dialog.show();
			dialog.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					return true;
				}
			});
		}else{
			dialog=new AlertDialog.Builder(GameScreen.mid).setTitle("提示")
			.setMessage((Const.skillOpen[type]<0?"开启":"升级")+"技能需要"+(Const.skillOpen[type]<0?Const.getKaiQiGold(type):Const.getShengjiGold(type))+"金币,是否"+(Const.skillOpen[type]<0?"开启":"升级")+"?")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					// The message and the deduction read skillOpen before the increment. If the
					// increment came first, an unopened skill at -1 would become 0 and be charged
					// the upgrade price instead of the opening price.
					Tools.showMsgDialog((Const.skillOpen[type]<0?"开启":"升级")+"成功!",Toast.LENGTH_SHORT);
					screen.packetLayer.gold-=(Const.skillOpen[type]<0?Const.getKaiQiGold(type):Const.getShengjiGold(type));
					screen.skillButtons[type].setAlpha(255);
					screen.skillButtons[type].setEnable(true);
					// Raises the level by one; -1 becomes 0, which marks the skill as opened.
					// Skill levels and the packet are then both saved.
					Const.skillOpen[type]++;
					selectGood=null;
					GameScreen.record.writeSkillLeveL();
					GameScreen.record.writePacket();
					dialog.cancel();
					ShopLayer.this.dialog=null;
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					selectGood=null;
					ShopLayer.this.dialog=null;
				}
			}).create();
			dialog.show();
			dialog.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					return true;
				}
			});
			// Runs on every cancel, including the dialog.cancel() calls in the button handlers, so
			// the selection and the dialog field are always cleared.
			dialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					selectGood=null;
					ShopLayer.this.dialog=null;
				}
			});
		}
	}
	
	/**
	 * Merges a bought good into PacketLayer.packets by tag and level. For example, buying FuJia
	 * level 2 twice first adds that instance with num 1, then raises its num to 2. A different
	 * level of the same tag gets its own entry.
	 */
	public static void addGouMai(Goods good){
		Goods gd=null;
		boolean bo=false;
		for(int i=0;i<PacketLayer.packets.size();i++){
			gd=PacketLayer.packets.get(i);
			// The loop stops at the first match, so gd is the entry whose count is raised. With no
			// match, gd ends as the last entry but is not used.
			if(gd.getTag().equals(good.getTag()) && good.level== gd.level)
			{
				bo=true;
				break;
			}
		}
		if(bo==true){
			gd.num+=1;
		}else{
			good.num=1;
			PacketLayer.packets.add(good);
		}
	}
	/**
	 * Uses the same tag-and-level match as addGouMai, but only reports whether the packet already
	 * holds that good. It never changes counts.
	 */
	public boolean judeZhuangBei(Goods good){
		Goods gd=null;
		boolean bo=false;
		for(int i=0;i<PacketLayer.packets.size();i++){
			gd=PacketLayer.packets.get(i);
			if(gd.getTag().equals(good.getTag()) && good.level== gd.level)
			{
				bo=true;
				break;
			}
		}
		return bo;
	}
}
