/*
 * Runs one of three behaviours each frame, chosen by tag. A "trap_men" door fades in and, once the
 * role touches it, either starts a story GutLayer or reloads the scene as a boss map. A
 * "trap_jinbi" coin is picked up by the role or jingLing and pays gold into PacketLayer. Any other
 * tag just loops its first animation.
 */
package jjx.game.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import game.common.GameSoundPool;
import game.common.Tools;

import java.util.ArrayList;

import jjx.game.common.GameSprite;
import jjx.game.main.act.jx.AddGoldNumLayer;
import jjx.game.main.act.jx.GameScreen;
import jjx.game.main.act.jx.GutLayer;
import jjx.game.main.act.jx.PacketLayer;

public class Trap extends GameSprite{
	public Trap(String tag,ArrayList data,GameScreen gameScreen) {
		super(tag,data,gameScreen);
		screen=gameScreen;
		changeState(0);
	}
	@Override
	public void updateAnimation() {
		if(getVisble()){
			if(getTag().equals("trap_men")){	
				updateFrame(0, true);
				setAlpha(getAlpha()+10);
				// Alpha rises by 10 each frame, and the door only reacts once it equals 255.
				if(getAlpha()==255){
					// Rect.intersect also shrinks the rect it is called on; only its boolean
					// result is used here.
					if(getCollRect().intersect(screen.role.getCollRect())){
						boolean isGut=false;
						GameScreen.record.readGuts();
						// Only maps 2, 5, 8, 11 and 14 pick a gut; on any other map GutLayer.gutId
						// keeps its earlier value.
						switch(screen.mapIndex){	
						case 2:GutLayer.gutId=1;break;
						case 5:GutLayer.gutId=6;break;
						case 8:GutLayer.gutId=9;break;
						case 11:GutLayer.gutId=12;break;
						case 14:GutLayer.gutId=16;break;
						
						}
						if(GutLayer.gutsOver[GutLayer.gutId]==false){
							screen.gut=new GutLayer(screen);
							screen.uiScene.addLayer(screen.gut);
							screen.gut.startGut(GutLayer.gutId);
							isGut=true;
						}
						// A newly started gut or an open shop holds back the map change, and the
						// check runs again on a later frame.
						if(isGut||GameScreen.shop.getShow()){
							return;
						}
					   screen.gameScene.deletLayer(this);	
					   screen.gameScene.deletLayer(screen.role);
					   screen.mapName=null;
					   // Map 0 leads to the gut boss map, and maps 2 to 17 in steps of 3 lead to
					   // boss maps 0 to 5. Any other index leaves mapName null for initGaming.
					   switch(screen.mapIndex){
					   case 0:screen.mapName="map_boss_gut";break;
					   case 2:screen.mapName="map_boss_0";break;
					   case 5:screen.mapName="map_boss_1";break;
					   case 8:screen.mapName="map_boss_2";break;
					   case 11:screen.mapName="map_boss_3";break;
					   case 14:screen.mapName="map_boss_4";break;
					   case 17:screen.mapName="map_boss_5";break;
					   }
					   screen.initGaming();
										}
				}
			}
			else if(getTag().equals("trap_jinbi")){
				
				switch(state){
				case 0:
					updateFrame(0, true);
					// Once collected, the coin leaves screen.traps at once but stays on the scene
					// until the state 1 animation ends.
					if(screen.role.getCollRect().intersect(this.getCollRect())||this.getCollRect().intersect(screen.jingLing.getCollRect())){
						changeState(1);
						screen.traps.remove(this);
						screen.mySoundPool.playSoundPool(GameSoundPool.JINBI, 0, 0, 1);
					}
					// An uncollected coin loses 1 alpha per tick and is removed entirely once
					// alpha drops below 10.
					if(frameTimeAdd(1)){
					    this.setAlpha(this.getAlpha()-1);
					    if(this.getAlpha()<10){
						 screen.traps.remove(this);
						 screen.gameScene.deletLayer(this);
					   }
					}
					break;
				case 1:
					if(updateFrame(1,false)){
						screen.gameScene.deletLayer(this);
						int num=0;
						// A roll of 10 on map 2 gives 10*3 = 30 gold, or 150 when isPush.
						if(screen.isPush)
						  num=Tools.getRan(6,15)*5*(screen.mapIndex+1);
						else
						  num=Tools.getRan(6,15)*(screen.mapIndex+1);
						screen.currentLeveLGetGold+=num;
						AddGoldNumLayer layer=new AddGoldNumLayer(screen,num);
						layer.setPositon(x,y-this.getColiH());
						layer.setTag("addGold");
						screen.uiScene.addLayer(layer);
						PacketLayer.gold+=num;
						GameScreen.record.writePacket();
					}
					break;
				}
				
			}
			else{
				updateFrame(0, true);							
				}
		}
	}
	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		super.drawAnimation(canvas, paint);
	}
	@Override
	public Rect getCollRect() {		
		int coll_w2=this.getColiW()/2;
		int coll_h2=this.getColiH()/2;
		// The box is centred on (x, y), and integer halving drops a pixel on odd sizes: a width of
		// 31 gives 15 on each side.
		return convertScreenRect(new Rect((int)(x - coll_w2),(int)(y-coll_h2),(int)(x+coll_w2),(int)y+coll_h2));
	}
	@Override
	public void changeState(int nextState) {
		super.changeState(nextState);
	}

}
