/*
 * Builds a settings panel for the game screen with two sliders seeded from the saved record, two
 * music toggles, a return button and a full-screen background. The widgets are created once but
 * join the screen's uiScene only while the panel is shown. setShow switches the screen between
 * panel and play: showing hides the skill buttons and disables the rocker and fire button, and
 * hiding restores them. This class draws only the background, and its own pointer handlers never
 * claim an event.
 */
package jjx.game.main.act.jx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import game.common.Animation;

import java.io.InputStream;

import jjx.game.common.Data;
import jjx.game.sprite.GameSlider;
import jjx.game.sprite.SpriteButton;
import jjx.game.sprite.SpriteChoice;
import jjx.game.ui.GameBitmap;

public class GameSet  extends Animation{
	public   GameScreen screen;
	 public GameSlider sliderHp,sliderMp;
	 public SpriteChoice backMusicChoice,fightMusicChoice;
	 public SpriteButton fanhui;
	 private boolean isShow;
    public static  Bitmap backSet;
	public GameSet(GameScreen screen){
		System.out.println("screenscreenscreenscreenscreenscreenscreenscreenscreenscreen");
		this.screen = screen;
		// The sound settings are read first because the two toggles below take their starting
		// state from isBackPlayerMusic and isStopMusic.
		GameScreen.record.readSoundSet();
		System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqqqqqq");
		try {
			// The slider images are static on GameBitmap and are decoded only while still null, so
			// both sliders, and any later GameSet, share one pair; a failed read is printed and
			// construction goes on.
			if(GameBitmap.sliderBack==null){
				InputStream in = this.screen.getContext().getAssets().open("zidongheshui001"+".png");
				GameBitmap.sliderBack = BitmapFactory.decodeStream(in);
				in.close();
			}
			if(GameBitmap.slider==null){
				InputStream in = this.screen.getContext().getAssets().open("zidongheshui011"+".png");
				GameBitmap.slider = BitmapFactory.decodeStream(in);
				in.close();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		System.out.println("vvvvvvvvvvvvvvvvvvvvvvvv");

		sliderHp = new GameSlider(screen, GameBitmap.sliderBack, GameBitmap.slider);
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>"+sliderHp);

		sliderHp.setPostion(280, 125);
		System.out.println("<<<<<<<<<<<<<<<<<<<<<<");

		sliderHp.setTag("hp");
		System.out.println("}}}}}}}}}}}}}}}}}}}}}}}}");

		sliderHp.setSliderValue(GameScreen.record.readGameHSlider());
		System.out.println("33333333333333333");

		sliderMp = new GameSlider(screen,GameBitmap.sliderBack, GameBitmap.slider);
		sliderMp.setPostion(280, 227);
		sliderMp.setTag("mp");
		sliderMp.setSliderValue(GameScreen.record.readGameMSlider());
		System.out.println("kkkkkkkkkkkkkkkkkkk");

		backMusicChoice = new SpriteChoice("choice_set", Data.readSpriteData(screen.getContext(), "choice_set"), screen);
		backMusicChoice.setTag("choice1");
		backMusicChoice.setColiBody(72, 67);
		backMusicChoice.setPostion(246,353);
		System.out.println("222222222222222");

		// Both toggles use state -1 for sound on and -2 for off, and isSelect is true when that
		// sound is off. Music playing gives -1 and false here, while a stopped fight sound gives
		// -2 and true below.
		backMusicChoice.changeState(GameScreen.record.isBackPlayerMusic?-1:-2);
		backMusicChoice.isSelect = !GameScreen.record.isBackPlayerMusic;
		fightMusicChoice =new SpriteChoice("choice_set", Data.readSpriteData(screen.getContext(), "choice_set"), screen);
		fightMusicChoice.setTag("choice2");
		fightMusicChoice.setColiBody(72, 67);
		fightMusicChoice.setPostion(565,353);
		fightMusicChoice.changeState(!GameScreen.record.isStopMusic?-1:-2);
		fightMusicChoice.isSelect = GameScreen.record.isStopMusic;
		System.out.println("44444444444444");

		fanhui = new SpriteButton("button_zfanhui", Data.readSpriteData(screen.getContext(), "button_zfanhui"), screen);
		fanhui.setColiBody(47, 47);
		// Placed from the screen size, so the button stays 23 pixels in from the bottom-right
		// corner at any resolution.
		fanhui.setPostion(screen.screen_width-23, screen.screen_height-23);
		isShow = false;
		System.out.println("333333333333333");

	}
	
	public void setShow(boolean isshow){
		this.isShow = isshow;
		if(!isShow){
		    GameScreen.record.readSkillLevel();
		 
		    // Skill buttons go back to their fixed spots in GameScreen.buttonxy. Each one is shown
		    // only for a slot whose Const.skillOpen value is 0 or more, so a locked slot stays
		    // hidden.
		    screen.skillButtons[0].setPostion(GameScreen.buttonxy[0][0], GameScreen.buttonxy[0][1]);
		    screen.skillButtons[1].setPostion(GameScreen.buttonxy[1][0], GameScreen.buttonxy[1][1]);
		    screen.skillButtons[2].setPostion(GameScreen.buttonxy[2][0], GameScreen.buttonxy[2][1]);
		    screen.skillButtons[3].setPostion(GameScreen.buttonxy[3][0], GameScreen.buttonxy[3][1]);
		    
			for(int i =0;i<Const.skillOpen.length;i++){
				screen.skillButtons[i].setVisble(Const.skillOpen[i]>=0);
			}
			screen.buttonFire.setEnable(true);
			screen.rocker.setEnable(true);
			// Removed widgets keep their values, since the same objects are added back on the next
			// show.
			screen.uiScene.deletLayer(backMusicChoice);
			screen.uiScene.deletLayer(fightMusicChoice);
			screen.uiScene.deletLayer(sliderHp);
			screen.uiScene.deletLayer(sliderMp);
			screen.uiScene.deletLayer(fanhui);
			if(backSet!=null){
			// The background is freed on every close and decoded again on every open, so it stays
			// in memory only while the panel is shown.
			backSet.recycle();
			backSet =null;
			
			 System.gc();
		
			System.out.println("exit set");}
		}else{
			System.out.println("isShowisShowisShowisShowisShow");
			// These null checks allow the panel to be shown before the screen has built its
			// controls; the close branch expects them to exist.
			if(screen.skillButtons!=null){
			for(int i =0;i<screen.skillButtons.length;i++){
				screen.skillButtons[i].setVisble(false);
			}}
			System.out.println("isShowisShowisShowisShowisShow111");

			if(screen.rocker!=null){
				screen.rocker.setEnable(false);
			}
			if(screen.buttonFire!=null){
				screen.buttonFire.setEnable(false);
			}
			screen.uiScene.addLayer(backMusicChoice);
			screen.uiScene.addLayer(fightMusicChoice);
			screen.uiScene.addLayer(sliderHp);
			screen.uiScene.addLayer(sliderMp);
			screen.uiScene.addLayer(fanhui);
			System.out.println("isShowisShowisShowisShowisShow22222");
			 try {  
				 if(backSet!=null){
						backSet.recycle();
						backSet =null;}
				    
			        String strUTF8 = new String("zidongheshui016");
					InputStream is = screen.getContext().getAssets().open(strUTF8+".jpg");  
					 
					 backSet =  BitmapFactory.decodeStream(is);
					 is.close();
					
			    } catch (Exception e) {  
		           e.printStackTrace();  
		        
		        }  
			System.out.println("isShowisShowisShowisShowisShow3333333");

		}
		
	}
	public boolean getShow(){		
		return isShow;
	}
	@Override
	public void updateAnimation() {
		
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		if(!isShow){
			return;
		}
		// Drawn at the origin with no scaling; a failed decode leaves backSet null, so nothing is
		// drawn.
		if(backSet!=null)
		canvas.drawBitmap(backSet, 0, 0, paint);
	}

	@Override
	public boolean pointerPressed(float x, float y) {
		// Both branches return false, so the panel never claims a touch; the drag and release
		// handlers behave the same way.
		if(!isShow){
			return false;
		}
		
		return false;
	}

	@Override
	public boolean pointerDragged(float x, float y) {
		if(!isShow){
			return false;
		}
		return false;
	}

	@Override
	public boolean pointerReleased(float x, float y) {
		if(!isShow){
			return false;
		}
		return false;
	}

}
