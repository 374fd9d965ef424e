/*
 * Holds the shared HUD, grade and equipment bitmaps as static fields that any screen can draw.
 * init first calls destroy to recycle whatever is loaded, then decodes each group from the assets
 * when that group's key field is null. destroy recycles each group under one null check on the
 * same key field and nulls most fields, so the next init decodes them again. Callers must call
 * init before drawing any of these and must not draw them after destroy.
 */
package jjx.game.ui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jjx.game.main.act.jx.GameScreen;

public final class GameBitmap {
	/**
	 * Each of these stays null until init decodes it.
	 */
	public static Bitmap enemy_ui_back;
	public static Bitmap enemy_ui_hp;
	/**
	 * The five grade images are loaded and recycled as one group keyed on S.
	 */
	public static Bitmap S,A,B,C,D;
	public static Bitmap ui_xue,ui_lang,ui_jy;
	public static Bitmap tie_fujian,tong_fujian,yin_fujian,jin_fujian;
	public static Bitmap tie_fuJia,tong_fuJia,yin_fujia,jin_fujia;
	public static Bitmap tie_fushou,tong_fushou,yin_fushou,jin_fushou;
	public static Bitmap tie_TouKui,tong_toukui,yin_TouKui,jin_TouKui;
	public static Bitmap tie_fujiao,tong_fujiao,yin_fujiao,jin_fujiao;
	public static Bitmap bossBitmapBack,bossXueBitmap;
	public static Bitmap hp0,hp1,hp2;
	public static Bitmap mp0,mp1,mp2;
	public static Bitmap injureNum,injureNumzj;
	public static Bitmap goodSelect;
	public static Bitmap slider,sliderBack,sliderLabl;
	public static Bitmap xitongcaidandf001;
	public static Bitmap jinqujinbishuzi001;
	public static Bitmap jinbixianshi0013;
	public static void init(GameScreen gameScreen) {
		// Since destroy nulls every guard field used below, each call to init reloads all the
		// images from the assets.
		destroy();
		AssetManager am=gameScreen.getContext().getAssets();
		// am.open throws IOException for a missing asset, and the catch then skips every later
		// decode in this try, leaving those fields null.
		try {			
			// Each guard tests one field for its whole group, matching the single check destroy
			// uses for that group.
			if(enemy_ui_back==null){
		    enemy_ui_back = BitmapFactory.decodeStream(am.open("enemy_ui_back.png"));	
		    enemy_ui_hp=BitmapFactory.decodeStream(am.open("enemy_ui_hp.png"));
			}
			if(S==null){
		   S = BitmapFactory.decodeStream(am.open("S.png"));	
		   A = BitmapFactory.decodeStream(am.open("A.png"));
		   B = BitmapFactory.decodeStream(am.open("B.png"));
		   C = BitmapFactory.decodeStream(am.open("C.png"));
		   D = BitmapFactory.decodeStream(am.open("D.png"));
			}
			if(ui_xue==null){
		   ui_xue = BitmapFactory.decodeStream(am.open("ui_xue.png"));
		   ui_lang = BitmapFactory.decodeStream(am.open("ui_lang.png"));
		   ui_jy = BitmapFactory.decodeStream(am.open("ui_jy.png"));
			}
			// This group, keyed on tie_fuJia, holds five equipment images for each of the four
			// tiers plus the hp, mp, damage digit, selection frame, boss bar, slider and other HUD
			// images.
			if(tie_fuJia==null){
			tie_fujian = BitmapFactory.decodeStream(am.open("tie_fujian.png"));
		    tie_TouKui = BitmapFactory.decodeStream(am.open("tie_toukui.png"));
			tie_fuJia=BitmapFactory.decodeStream(am.open("tie_fujia.png"));
			tie_fushou=BitmapFactory.decodeStream(am.open("tie_fushou.png"));
			tie_fujiao=BitmapFactory.decodeStream(am.open("tie_fujiao.png"));
			
			tong_fujian = BitmapFactory.decodeStream(am.open("tong_fujian.png"));
			tong_fuJia=BitmapFactory.decodeStream(am.open("tong_fujia.png"));
			tong_fushou=BitmapFactory.decodeStream(am.open("tong_fushou.png"));
			tong_toukui=BitmapFactory.decodeStream(am.open("tong_toukui.png"));
			tong_fujiao=BitmapFactory.decodeStream(am.open("tong_fujiao.png"));
	        
			yin_fujian = BitmapFactory.decodeStream(am.open("yin_fujian.png"));
			yin_TouKui=BitmapFactory.decodeStream(am.open("yin_toukui.png"));
			yin_fushou=BitmapFactory.decodeStream(am.open("yin_fushou.png"));
			yin_fujia=BitmapFactory.decodeStream(am.open("yin_fujia.png"));
			yin_fujiao=BitmapFactory.decodeStream(am.open("yin_fujiao.png"));
			
		 	jin_fujian = BitmapFactory.decodeStream(am.open("jin_fujian.png"));
			jin_TouKui=BitmapFactory.decodeStream(am.open("jin_toukui.png"));
			jin_fushou=BitmapFactory.decodeStream(am.open("jin_fushou.png"));
			jin_fujia=BitmapFactory.decodeStream(am.open("jin_fujia.png"));
			jin_fujiao=BitmapFactory.decodeStream(am.open("jin_fujiao.png"));				
			
			hp0=BitmapFactory.decodeStream(am.open("hp0.png"));
			mp0=BitmapFactory.decodeStream(am.open("mp0.png"));
			
			hp1=BitmapFactory.decodeStream(am.open("hp1.png"));
			mp1=BitmapFactory.decodeStream(am.open("mp1.png"));
			
			hp2=BitmapFactory.decodeStream(am.open("hp2.png"));
			mp2=BitmapFactory.decodeStream(am.open("mp2.png"));
			injureNum=BitmapFactory.decodeStream(am.open("baojishuzi001.png"));
			injureNumzj=BitmapFactory.decodeStream(am.open("baojishuzi005.png"));
			goodSelect=BitmapFactory.decodeStream(am.open("waikuangdf001.png"));
			bossBitmapBack=BitmapFactory.decodeStream(am.open("BOSSxuetiao001.png"));
			bossXueBitmap=BitmapFactory.decodeStream(am.open("BOSSxuetiao002.png"));
			
			sliderBack=BitmapFactory.decodeStream(am.open("zidongheshui001.png"));
			slider=BitmapFactory.decodeStream(am.open("zidongheshui011.png"));
			sliderLabl=BitmapFactory.decodeStream(am.open("zidongheshui015.png"));
			jinqujinbishuzi001=BitmapFactory.decodeStream(am.open("jinqujinbishuzi001.png"));
			xitongcaidandf001=BitmapFactory.decodeStream(am.open("xitongcaidandf001.png"));
			jinbixianshi0013=BitmapFactory.decodeStream(am.open("jinbixianshi0013.png"));
				}
		
		} catch (Exception e) {
			// A failure is only printed, so a caller gets no signal that some images are still
			// null.
			e.printStackTrace();}	
	}
	/**
	 * Recycling frees each bitmap's pixel memory, and a recycled bitmap can no longer be drawn.
	 * Resetting the fields to null lets init's guards load them again.
	 */
	public static void destroy(){
		if(enemy_ui_back!=null){
			enemy_ui_back.recycle();
			enemy_ui_back = null;
		}
		if(enemy_ui_hp!=null){
			enemy_ui_hp.recycle();
			enemy_ui_hp = null;
		}
		// A to D are recycled without their own checks because init decodes them in the same block
		// as S.
		if(S!=null){
			S.recycle();
			S = null;
			A.recycle();
			A = null;
			B.recycle();
			B = null;
			C.recycle();
			C = null;
			D.recycle();
			D = null;
		}
		if(ui_xue!=null){
			ui_xue.recycle();
			ui_xue = null;
		}
		if(ui_lang!=null){
			ui_lang.recycle();
			ui_lang = null;
		}
		if(ui_jy!=null){
			ui_jy.recycle();
			ui_jy = null;
		}
		// Only tie_fuJia is checked here; the other members of this group are recycled without
		// checks, as init decodes them in the same block.
		if(tie_fuJia!=null){
			 tie_fujian.recycle();
			 tie_fujian = null;
			 tie_TouKui.recycle();
			 tie_TouKui = null;
			 tie_fuJia.recycle();
			 tie_fuJia =null;
			 tie_fushou.recycle();
			 tie_fushou = null;
			 tie_fujiao.recycle();
			 tie_fujiao = null;
			
			 tong_fujian.recycle();
			 tong_fujian = null;
			 tong_fuJia.recycle();
			 tong_fuJia =null;
			 tong_fushou.recycle();
			 tong_fushou = null;
			 tong_toukui.recycle();
			 tong_toukui = null;
			 tong_fujiao.recycle();
			 tong_fujiao = null;
			
			 yin_fujian.recycle();
			 yin_fujian = null;
			 yin_TouKui.recycle();
			 yin_TouKui = null;
			 yin_fushou.recycle();
			 yin_fushou = null;
			 yin_fujia.recycle();
			 yin_fujia = null;
			 yin_fujiao.recycle();
			 yin_fujiao = null;
			
		 	 jin_fujian.recycle();
			 jin_fujian = null;
			 jin_TouKui.recycle();
			 jin_TouKui = null;
			 jin_fushou.recycle();
			 jin_fushou = null;
			 jin_fujia.recycle();
			 jin_fujia = null;
			 jin_fujiao.recycle();
			 jin_fujiao = null;		
			 
			 hp0.recycle();
			 hp0= null;
			 hp1.recycle();
			 hp1= null;
			 hp2.recycle();
			 hp2= null;
			 mp0.recycle();
			 mp0 = null;
			 mp1.recycle();
			 mp1 = null;
			 mp2.recycle();
			 mp2 = null;
			 bossBitmapBack.recycle();
			 bossBitmapBack=null;
			 bossXueBitmap.recycle();
			 bossXueBitmap=null;
			 sliderLabl.recycle();
			 sliderLabl = null;
			 slider.recycle();
			 slider= null;
			 sliderBack.recycle();
			 sliderBack = null;
			 // These three are each checked on their own, so destroy still completes if they were
			 // never decoded.
			 if(jinqujinbishuzi001!=null)
			 jinqujinbishuzi001.recycle();
			 jinqujinbishuzi001 = null;
			 if(xitongcaidandf001!=null)
			 xitongcaidandf001.recycle();
			 xitongcaidandf001 = null;
			 if(jinbixianshi0013!=null)
			 jinbixianshi0013.recycle();
			 jinbixianshi0013 = null;		 
		}
		// The damage digit images are recycled here outside the group check, and these two fields
		// keep their references until init reassigns them.
		if(injureNum!=null)
			 injureNum.recycle();
		if(injureNumzj!=null)
			 injureNumzj.recycle();
		
	}
	
}
