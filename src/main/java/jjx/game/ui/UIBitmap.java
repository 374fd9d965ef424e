/*
 * Loads four level-selection images from the assets into static fields and recycles them on
 * destroy. Unlike GameBitmap, init does not destroy first, so repeated calls keep the images
 * already loaded.
 */
package jjx.game.ui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jjx.game.main.act.jx.GameScreen;

public class UIBitmap {
	public static Bitmap guankxuanze003,guankxuanze004,guankxuanze005,guankxuanze008;
		
	public static void init(GameScreen gameScreen) {
		
		AssetManager am=gameScreen.getContext().getAssets();
		try {			
			// One null check on guankxuanze003 covers all four images, and destroy tests the same
			// field.
			if(guankxuanze003==null){
		    guankxuanze003 = BitmapFactory.decodeStream(am.open("guankxuanze003.png"));	
		    guankxuanze004 = BitmapFactory.decodeStream(am.open("guankxuanze004.png"));
		
			guankxuanze005=BitmapFactory.decodeStream(am.open("guankxuanze005.png"));
		    guankxuanze008=BitmapFactory.decodeStream(am.open("guankxuanze008.png"));		
			}
		}
		catch (Exception e) {
			e.printStackTrace();}	
	}
	public  static void destroy(){
				 if(guankxuanze003!=null){
				 guankxuanze003.recycle();
				 guankxuanze003 = null;
				 
				 guankxuanze004.recycle();
				 guankxuanze004= null;
				 
				 guankxuanze005.recycle();
				 guankxuanze005= null;
				 
				 guankxuanze008.recycle();
				 guankxuanze008 = null;		 
				 }
		}
		
	}
