/*
 * Loads game content from binary asset files read with DataInputStream. readSpriteData parses one
 * sprite description into a list of bitmaps and integer tables. readScene calls it for every
 * sprite tag a scene file names, then rebuilds the game and UI layers of a GameScreen from the
 * scene's map layer and sprite records. Layer images are cached by file name in the shared
 * layerBitmapRes list: loadLayerBitmapRes fills it, getLayerBitmap searches it, and
 * clearLayerBitmapRes recycles and empties it at the start of each scene load.
 */
package jjx.game.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import game.common.BitmapMapLayer;
import game.common.BitmapRes;
import game.common.ImageLayer;
import game.common.UILayer;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import jjx.game.main.act.jx.Const;
import jjx.game.main.act.jx.GameScreen;
import jjx.game.main.act.jx.UIExpLayer;
import jjx.game.main.act.jx.UIHpLayer;
import jjx.game.main.act.jx.UIMpLayer;
import jjx.game.sprite.Enmey;
import jjx.game.sprite.MapSelectButton;
import jjx.game.sprite.Rocker;
import jjx.game.sprite.Role;
import jjx.game.sprite.SpriteButton;
import jjx.game.sprite.SpriteChoice;
import jjx.game.sprite.Trap;

/**加载数据类
 *
 * */
public class Data {
	//存储加载的图片资源
	public static ArrayList<BitmapRes> layerBitmapRes = new ArrayList<BitmapRes>();
	//是否正在加载数据
	public static boolean isLoading = false;
	
	
	public Data(){
	}
	
	
	/**
	 * 
	 * 读取精灵的配置数据
	 * **/
	public static ArrayList readSpriteData(Context context,String spriteName){
		// The returned list holds, in order: the Bitmap array, the model table, the frame table,
		// the action table, the image name array and the collision table. Any exception is
		// swallowed, leaving only the parts added before it, possibly none.
		ArrayList<Object> data = new ArrayList<Object>();
		try {    
			DataInputStream din = new DataInputStream(context.
					getResources().getAssets().open(spriteName + ".spt"));	
			String[] sprite ;
			// Each table starts with an int count; for example, a leading 2 is followed by two UTF
			// image names, which become two bitmaps in the same order.
			sprite = new String[din.readInt()];
			for(int i = 0;i<sprite.length;i++){
				sprite[i] = din.readUTF();
			}
			
			Bitmap[] bmps = new Bitmap[sprite.length];
			for(int i = 0;i<bmps.length;i++){
				// Images are opened through the static GameScreen.mid rather than the context
				// argument, so that field must be set before this runs.
				InputStream in = GameScreen.mid.getResources().getAssets().open(sprite[i]);
				bmps[i] = BitmapFactory.decodeStream(in);
				in.close();
			}
			
			data.add(bmps);
			
			// Model rows hold 5 ints and collision rows hold 6, so the file stores only their row
			// counts; each frame group and each action row carries its own count, and frame rows
			// hold 4 ints.
			int[][] model = new int[din.readInt()][];
			
			for(int i = 0;i<model.length;i++){
				model[i] = new int[5];
				for(int j = 0;j<model[i].length;j++){
					model[i][j] = 	din.readInt();
					System.out.print(model[i][j] + ",");
				}
			}
			
			data.add(model);
			
			int[][][] frame = new int[din.readInt()][][];
			
			for(int i = 0;i<frame.length;i++){
				frame[i] = new int[din.readInt()][];
				for(int j = 0;j<frame[i].length;j++){
					frame[i][j] = new int[4];
					for(int k = 0;k<frame[i][j].length;k++){
						frame[i][j][k] = 	din.readInt();
						System.out.print("," + frame[i][j][k]);
					}
				}
			}
			
			data.add(frame);
			
			int[][] action = new int[din.readInt()][];
			
			for(int i = 0;i<action.length;i++){
				action[i] = new int[din.readInt()];
				for(int j = 0;j<action[i].length;j++){
					action[i][j] = din.readInt();
					System.out.print(action[i][j] + ",");
				}
			}
			
			data.add(action);
			data.add(sprite);
			
			int[][] coli = new int[din.readInt()][];
			
			for(int i = 0;i<coli.length;i++){
				coli[i] = new int[6];
				coli[i][0] = din.readInt();
				coli[i][1] = din.readInt();
				coli[i][2] = din.readInt();
				coli[i][3] = din.readInt();
				coli[i][4] = din.readInt();
				coli[i][5] = din.readInt();
			}
			data.add(coli);
			din.close();
			
	}catch(Exception e){
		}
		return data;
	}
	
	
	
	/**
	 * 读取场景数据
	 * **/
	public static void readScene(GameScreen screen,String sceneName){		
		//标记正在读入数据
		isLoading = true;
		try {    
		// The scene file begins with the scene width and height, then a list of sprite tags, then
		// a count of entity records, each introduced by a type string.
		DataInputStream din = new DataInputStream(screen.getResources().getAssets().open(sceneName));
		int screen_width = din.readInt();
		int screen_height = din.readInt();	
		
		// Earlier sprite data and cached layer bitmaps are released before anything new is loaded,
		// so bitmaps from the previous scene must not be used after this point.
		Const.clearSpriteData();
		clearLayerBitmapRes();
		
		if(screen.gameScene != null){
			screen.gameScene.clear();
			screen.gameScene.setSize(screen_width, screen_height);
			screen.scene.setScaleX(GameScreen.screen_scale_w);
			screen.scene.setScaleY(GameScreen.screen_scale_h);
			screen.scene.setScalePoint(new PointF(0,0));
			screen.gameScene.setStop(false);
		}
		
		screen.repaint();
		screen.uiScene.clear();
		// The root scene is emptied and refilled with the game scene and then the UI scene, and
		// the enemy and trap lists and the screen offset are reset for the new scene.
		screen.scene.clear();
		screen.scene.addLayer(screen.gameScene);
		screen.scene.addLayer(screen.uiScene);
		screen.scene.setScaleX(GameScreen.screen_scale_w);
		screen.scene.setScaleY(GameScreen.screen_scale_h);
		screen.scene.setScalePoint(new PointF(0,0));
		screen.enmeys.clear();
		screen.traps.clear();
		screen.screen_x = 0;
		screen.screen_y = 0;
		Const.tag.clear();
		System.gc();
				
		// Tags and their sprite data are appended in step, so the entry at index i in
		// Const.spriteData belongs to the tag at index i in Const.tag.
		for(int i = 0,lenth = din.readInt();i<lenth;i++){
			String tag = din.readUTF();
			Const.tag.add(tag);
			Const.spriteData.add(Data.readSpriteData(screen.getContext(), tag));
		}
		
		screen.repaint();
		int size = din.readInt();
		
		for(int i = 0;i<size;i++){
			String teg = din.readUTF();
			if(teg.equals("MapLayer")){
				// A MapLayer record holds an image name, a tag, x, y, a float level and a
				// direction, read in that order.
				String img = din.readUTF();
				String tag = din.readUTF();
				int x = din.readInt();
				int y = din.readInt();
				float level = din.readFloat();
				int direction = din.readInt();
				
				loadLayerBitmapRes(img, screen);
				Bitmap image = getLayerBitmap(img);
				
				// The image name picks the layer class. The four UI images go to uiScene, and
				// tou.png is loaded but adds no layer. Any other image goes to gameScene, as a
				// BitmapMapLayer when tagged curr_layer and as an ImageLayer otherwise.
				if(img.equals("tou.png")){
				}else if(img.equals("ui.png")){
					UILayer ui = new UILayer(screen,img, image);
					ui.setDirect(direction);
					ui.setLayerPostion(x, y,level);
					ui.setTag(tag);
					screen.uiScene.addLayer(ui);
				}else if(img.equals("ui_hp.png")){
					UIHpLayer ui_hp = new UIHpLayer(screen,img, image);
					ui_hp.setDirect(direction);
					ui_hp.setLayerPostion(x, y,level);
					ui_hp.setTag(tag);
					screen.uiScene.addLayer(ui_hp);
				}else if(img.equals("ui_mp.png")){
					UIMpLayer ui_mp = new UIMpLayer(screen,img, image);
					ui_mp.setDirect(direction);
					ui_mp.setLayerPostion(x, y,level);
					ui_mp.setTag(tag);
					screen.uiScene.addLayer(ui_mp);
				}else if(img.equals("ui_exp.png")){
					UIExpLayer ui_exp = new UIExpLayer(screen,img, image);
					ui_exp.setDirect(direction);
					ui_exp.setLayerPostion(x, y,level);
					ui_exp.setTag(tag);
					screen.uiScene.addLayer(ui_exp);
				}else{
					if(tag.equals("curr_layer")){
						BitmapMapLayer mapLayer = new BitmapMapLayer(screen,img, image);
						mapLayer.setDirect(direction);
						mapLayer.setLayerPostion(x, y,level);
						mapLayer.setTag(tag);
						screen.gameScene.addLayer(mapLayer);
					}else{
						ImageLayer mapLayer = new ImageLayer(screen,img, image);
						mapLayer.setDirect(direction);
						mapLayer.setLayerPostion(x, y,level);
						mapLayer.setTag(tag);
						screen.gameScene.addLayer(mapLayer);					
					}
				}
								
			}else if(teg.equals("Sprite")){
				// A Sprite record holds an image name, id, tag, direction, x, y, collision width
				// and height, macress, a visibility int and a state; all of them are read even
				// when the tag creates nothing.
				String img = din.readUTF();
				int id = din.readInt();
				String tag = din.readUTF();
				int direction = din.readInt();
				int x = din.readInt();
				int y = din.readInt();
				int colb_width = din.readInt();
				int colb_height = din.readInt();
				int macress = din.readInt();
				int isvisible = din.readInt();
				int state = din.readInt();
						
				// The checks run in order, so a tag matching several patterns takes the first
				// matching branch; playplus, effect, bullet and over tags create nothing.
				if(tag.equals("playplus")){
					
				}else if(tag.contains("effect")){
					
				}else if(tag.contains("bullet")){
					
				}else if(tag.contains("role")){
					// Two Role objects are built from the same data. role joins gameScene, while
					// uiRole gets the same setup but is not added to any layer here. The collision
					// width is a quarter of the stored width, so 80 becomes 20.
					screen.role = new Role(tag,Const.spriteData.get(Const.getTagId(tag)),screen);
					screen.role.setPostion(x, y);
					screen.role.changDirection(direction);
					// A visibility value of 0 means visible, and any other value hides the sprite.
					screen.role.setVisble(isvisible == 0 ? true : false);
					screen.role.setColiBody(colb_width/4, colb_height);
					screen.gameScene.addLayer(screen.role);
					
					screen.uiRole = new Role(tag,Const.spriteData.get(Const.getTagId(tag)),screen);
					screen.uiRole.setPostion(x, y);
					screen.uiRole.changDirection(direction);
					screen.uiRole.setVisble(isvisible == 0 ? true : false);
					screen.uiRole.setColiBody(colb_width/4, colb_height);
					
				}else if(tag.contains("bs") || tag.contains("enemy")){
					Enmey enmey = new Enmey(tag,Const.spriteData.get(Const.getTagId(tag)),screen);
					enmey.setPostion(x, y);
					enmey.changDirection(direction);
					enmey.setColiBody(colb_width, colb_height);
					enmey.changeState(state);
					enmey.setVisble(isvisible == 0 ? true : false);
					screen.gameScene.addLayer(enmey);
					screen.enmeys.add(enmey);
				}else if(tag.contains("trap")){
					Trap trap = new Trap(tag,Const.spriteData.get(Const.getTagId(tag)),screen);
					// Traps, buttons and choices are raised by half the collision height, so y 300
					// with height 40 gives 280.
					trap.setPostion(x, y - colb_height/2);
					trap.changDirection(direction);
					trap.setColiBody(colb_width, colb_height);
					trap.changeState(state);
					trap.setVisble(isvisible == 0 ? true : false);
					screen.gameScene.addLayer(trap);	
					if(tag.equals("trap_men")){
						trap.setVisble(false);
					}
				}else if(tag.contains("button_")){
					SpriteButton button = new SpriteButton(tag,Const.spriteData.get(Const.getTagId(tag)),screen);
					button.setColiBody(colb_width, colb_height);
					button.setPostion(x, y - colb_height/2);
					button.changeState(state);
					button.setVisble(isvisible == 0 ? true : false);
					screen.gameScene.addLayer(button);	
					
					if(tag.equals("button_gamestart") || tag.equals("button_gameabout") || tag.equals("button_gamehelp") ||  tag.equals("button_gamecontinue") ){
						// The four menu buttons get a fixed 98 by 37 collision box whatever the
						// file says.
						button.setColiBody(98, 37);
					}
					
					if(tag.equals("button_fire")){
						// The fire button ignores the stored position and is placed from the
						// screen size: screen width 800 with collision width 100 gives x 730.
						button.setPostion(screen.screen_width - colb_width/2 - 20.0F,screen.screen_height - colb_height/2 - 20.0F);
					}
				}else if(tag.equals("rocker")){
					Rocker rocker = new Rocker(tag,Const.spriteData.get(Const.getTagId(tag)),screen);
					rocker.setColiBody(colb_width, colb_height);
					// The rocker is also placed from the screen size, near the bottom left;
					// collision width 100 gives x 65.
					rocker.setPostion(colb_width/2 + 15,screen.screen_height - colb_height/2 - 15.0F);
					rocker.setCenterPostion();
					rocker.changeState(state);
					rocker.setVisble(isvisible == 0 ? true : false);
					screen.gameScene.addLayer(rocker);	
				}else if(tag.contains("choice_")){
					SpriteChoice choice = new SpriteChoice(tag,Const.spriteData.get(Const.getTagId(tag)),screen);
					choice.setColiBody(colb_width, colb_height);
					choice.setPostion(x, y - colb_height/2);
					choice.changeState(state);
					choice.setVisble(isvisible == 0 ? true : false);
					screen.gameScene.addLayer(choice);	
				}else if(tag.equals("map_level_button")){
					MapSelectButton button = new MapSelectButton(tag,Const.spriteData.get(Const.getTagId(tag)),screen);
					button.setId(id);
					button.setColiBody(colb_width, colb_height);
					button.setPostion(x-2 + 2, y - colb_height/2 + 3);
					button.changeState(state);
					button.setVisble(isvisible == 0 ? true : false);
					screen.uiScene.addLayer(button);	
					
					// The id is 1-based, so the button with id 3 reads Const.boxKeyOpen[2]. A
					// negative value hides it with state 0, zero shows it with state 1, and a
					// positive value shows it with state 2. An id outside the array leaves the
					// button as set above.
					GameScreen.record.readLevel();
					for(int j = 0;j<Const.boxKeyOpen.length;j++){
						if(id-1 == j){
							if(Const.boxKeyOpen[j] < 0){
								button.setSelectMapState(0);
								button.setVisble(false);
							}
							
							if(Const.boxKeyOpen[j] == 0){
								button.setSelectMapState(1);
								button.setVisble(true);
							}
							
							if(Const.boxKeyOpen[j] > 0){
								button.setSelectMapState(2);
								button.setVisble(true);
							}
						}
					}
					
					
				}else if(tag.contains("over")){
					
				}else{
					GameSprite sprite = new GameSprite(tag,Const.spriteData.get(Const.getTagId(tag)),screen);
					sprite.setPostion(x, y);
					sprite.setColiBody(colb_width, colb_height);
					sprite.changeState(state);
					sprite.setVisble(isvisible == 0 ? true : false);
					screen.gameScene.addLayer(sprite);
				}
				
			}
		}
		din.close();
		}catch(Exception e){e.printStackTrace();}
		// This line runs even after an exception, since the catch above does not rethrow.
		isLoading = false;
	}
	
	
	
	/**
	 * 读额外的精灵资源
	 */
	public static void extraLoadSpriteData(GameScreen screen,String[] args){
		// Appends after the scene's tags, keeping tags and data in step; the next readScene clears
		// Const.tag, which drops these tags.
		for(int i = 0;i<args.length;i++){
			Const.tag.add(args[i]);
			Const.spriteData.add(Data.readSpriteData(screen.getContext(), args[i]));
		}
	}
	
	
	/**
	 * 加载图片素材
	 * **/
	public static void loadLayerBitmapRes(String img,GameScreen gameScreen){
		// This local flag shadows the static isLoading and means the image is not yet cached.
		boolean isLoading = true;
		
		for(int i = 0;i<layerBitmapRes.size();i++){
			BitmapRes res = layerBitmapRes.get(i);
			if(res.imageName.equals(img)){
				isLoading = false;
				break;
			}
		}
		
		if(isLoading){
			Bitmap image = null;
			
			try {    
				InputStream in = gameScreen.getContext().getAssets().open(img);
				image = BitmapFactory.decodeStream(in);
				in.close();
			}catch(Exception e){
				e.printStackTrace();
				//找不到时改用同名的jpg图片
				try {    
					// The fallback replaces everything from the first dot with .jpg, so bg.png
					// becomes bg.jpg.
					InputStream in = gameScreen.getContext().getAssets().open(img.substring(0, img.indexOf(".")) + ".jpg");
					image = BitmapFactory.decodeStream(in);
					in.close();
				}catch(Exception ef){
					ef.printStackTrace();
				}
			}
			
			// An entry is cached even when both loads fail, so that name is not retried and
			// getLayerBitmap returns null for it until the cache is cleared.
			BitmapRes res = new BitmapRes();
			res.bitmap = image;
			res.imageName = img;
			layerBitmapRes.add(res);
		}
	}
	
	
	/**
	 * 获取图片素材
	 * **/
	public static Bitmap getLayerBitmap(String img){
		// Linear search by exact file name; null means the image was never loaded or failed to
		// load.
		for(int i = 0;i<layerBitmapRes.size();i++){
			BitmapRes res = layerBitmapRes.get(i);
			if(res.imageName.equals(img)){
				return res.bitmap;
			}
		}
		return null;
	}
	
	/**
	 * 清除图片素材列表
	 * **/
	
	public static void clearLayerBitmapRes(){
		try {    
		for(int i = 0;i<layerBitmapRes.size();i++){
			BitmapRes res = layerBitmapRes.get(i);
			if(res != null && res.bitmap != null){
				// Bitmaps are recycled before the list is emptied, so a Bitmap returned earlier by
				// getLayerBitmap must not be drawn after this call.
				res.bitmap.recycle();
				res.bitmap = null;
			}
		}
		System.gc();
		layerBitmapRes.clear();
		}catch(Exception e){e.printStackTrace();}
	}
}
