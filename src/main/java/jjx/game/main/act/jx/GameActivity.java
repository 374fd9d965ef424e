/*
 * Hosts the game as a full-screen activity whose only view is a GameScreen kept in the static
 * canvas field, so dialog listeners and other classes can reach it. A screen wake lock is held
 * while the activity is in front, and the payment SDK is set up once in onCreate and then used by
 * pay. Back presses are routed through canvas.state and the open layers. Only when none of them
 * takes the key does a confirmation dialog appear, and confirming it from MENU ends the process.
 */
package jjx.game.main.act.jx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import game.common.GameCanvas;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import mm.purchasesdk.Purchase;
import mm.sms.ChargCode;
import mm.sms.IAPHandler;
import mm.sms.IAPListener;

public class GameActivity extends Activity{

	/**
	 * 联网类型 
	 */
	public static int DType = -1;
	public static final int TYPE_NET_WORK_DISABLED = 0;
	public static final int TYPE_CM_CU_WAP = 4;
	public static final int TYPE_CT_WAP = 5;
	public static final int TYPE_OTHER_NET = 6;
	public static final String CMWAP = "cmwap";
	public static final String CTWAP = "ctwap";
	public static final String UNIWAP = "uniwap";
	public static final String WAP_3G = "3gwap";
	
	public static GameScreen canvas; 
	public WakeLock mwLock;
	public TelephonyManager telephonyManager;
	/**
	 * 支付相关
	 */
	private static Purchase purchase;
	private static IAPListener listener;
	private static IAPHandler iapHandler;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		canvas= new GameScreen(this);
		this.setContentView(canvas);
		PowerManager mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Keeps the screen bright while the activity is in front: released in onPause and
		// onDestroy, taken again in onResume.
		mwLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
		// Because the lock is not reference counted, the acquire here and the one in onResume,
		// which runs right after onCreate, are both undone by the single release in onPause.
		mwLock.setReferenceCounted(false);
		mwLock.acquire();
		
		telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	
		
		
		//支付 部分
		purchase = Purchase.getInstance();  
        // The same listener is passed to init and to every order call in pay, so purchase results
        // arrive through it.
        listener = new IAPListener(this, iapHandler);  
        purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY");
        purchase.setTimeout(20000, 20000);  
        purchase.init(this, listener);  
 	} 
	/**
	 * Back key handling depends on canvas.state: SET, CG1, CG2, CG3, HELP and ABOUT go straight to
	 * MENU. LEVEL first closes the spawn layer. In GAMING, each press peels off one layer, in
	 * this order: an active gut swallows the key, then the purchase panel, then the menu's
	 * sub-panels, then the menu itself. These paths return false; only the dialog path returns
	 * true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean isRegister= false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(canvas.state==GameScreen.SET||canvas.state==GameScreen.CG1||canvas.state==GameScreen.CG2||canvas.state==GameScreen.CG3||canvas.state==GameScreen.HELP||canvas.state==GameScreen.ABOUT){
			     canvas.changNextState(GameScreen.MENU);
			}else {
				String tips="是否退出?";
				if(canvas.state==GameScreen.LEVEL){
					
					if(canvas.spawnLayer.getShow()){
						canvas.spawnLayer.setShow(false,0);
					}else 
					canvas.changNextState(GameScreen.MENU);
					return isRegister;
				}
				if(canvas.state==GameScreen.GAMING){
					if(canvas.gut!=null){
						if(canvas.gut.isGut()){
							return isRegister;
						}
					}
					if(canvas.gouMaiLayer.getShow()){
						canvas.gouMaiLayer.setShow(false);
						canvas.gameScene.setStop(false);
						return isRegister;
					}
					if(!canvas.menuLayer.getShow()){
						if(canvas.gut!=null){
							if(canvas.gut.isGut()){
								return isRegister;
							}
						}
						canvas.menuLayer.setShow(true);
						canvas.gameScene.setStop(true);
						return isRegister;
					}else if(GameScreen.shop.getShow()||canvas.packetLayer.getShow()||canvas.gameSet.getShow()){
						if(GameScreen.shop.getShow()){
							GameScreen.shop.setShow(false);
						}else if(canvas.packetLayer.getShow()){
							canvas.packetLayer.setShow(false);
						}else if(canvas.gameSet.getShow()){
							canvas.gameSet.setShow(false);
						}
						return isRegister;
					}
					else{
						canvas.menuLayer.setShow(false);
						canvas.gameScene.setStop(false);
					}
					return isRegister;
					
				}
				if(canvas.state==GameScreen.GAMING){
					tips="是否返回世界地图?";
				}else if(canvas.state==GameScreen.MENU)
				{
					tips="是否退出游戏";
				}
				// Reached for any state not handled above, such as MENU; the dialog is built on
				// GameCanvas.mid rather than on this activity.
				Dialog log=new AlertDialog.Builder(GameCanvas.mid)
				.setTitle("提示")
				.setMessage(tips)
				.setPositiveButton("确定",new				DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming from MENU ends the app; confirming from GAMING moves to
						// LEVEL.
						if(canvas.state==GameScreen.MENU){
							GameActivity.killProcess(GameCanvas.mid);
							System.exit(0);
						}
						if(canvas.state==GameScreen.GAMING){
							canvas.changNextState(GameScreen.LEVEL);
						}
						
					}
				}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						
					}
				})
				.create();
				log.show();
				// Returning true marks the Back key as handled on the dialog path.
				isRegister=true;
			}
		} else {
			// Keys other than Back keep the default Activity handling.
			isRegister=super.onKeyDown(keyCode, event);
		}
		return isRegister;
	}
	
	 /**
	  * Runs ps and reads its output until the first line that contains this package's name. If no
	  * line matches, inline ends as null and the tokenizer gets an empty string. The loop then
	  * steps over at most two whitespace-separated fields of that line. An IOException is printed
	  * and swallowed, so the caller goes on, as the dialog does with System.exit.
	  */
	 public static void killProcess(Context context) {  
		 
	        String myPkgName = context.getPackageName();  
	          
	        String cmd = "ps";  
	      
	        try {  
	      
	            Process process = Runtime.getRuntime().exec(cmd);  
	      
	            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));  
	            String inline = null;  
	      
	            while ((inline = br.readLine()) != null) {  
	                if (inline.contains(myPkgName)) {  
	                    break;  
	                }  
	            }  
	            br.close();  
	      
	            StringTokenizer processInfoTokenizer = new StringTokenizer(inline == null ? "" : inline);  
	            int count = 0;  
	            while (processInfoTokenizer.hasMoreTokens()) {  
	      
	                count++;  
	                if (count == 2) {  
	                    break;  
	                }  
	            }  
	      
	        } catch (IOException e) {  
	      
	            e.printStackTrace();  
	        }  
	    }  
	@Override
	protected void onStart() {
	
		super.onStart();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	 @Override
     protected void onStop() {
     	super.onStop();
     }
	 protected void onResume(){
		 super.onResume();
		 if(canvas!=null){
			 // Runs on every return to the front, including right after onCreate, and is paired
			 // with the SuoHide call in onPause.
			 canvas.Suoshowed();
			}
		 if(mwLock!=null){
			 // Taking the lock again while it is still held from onCreate adds nothing, since the
			 // lock is not reference counted.
			 mwLock.acquire();
		 }
		 
	 }
	
	 protected void onPause(){
		 super.onPause();
		 if(canvas!=null){
				canvas.SuoHide();
			}	
		 if(mwLock!=null){
			 mwLock.release();
		 }
 		
	 }
	 protected void onDestroy() {    
		 super.onDestroy();

		 if(mwLock!=null){
			  mwLock.release();
		 }
	} 
	 
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape is forced again on every configuration change, and the canvas then recomputes
		// its scale for the new size.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		if(canvas!=null){
			canvas.setConfigurationScale();
		}
		
	}
	 private ProgressDialog mProgressDialog;
	  
	    
	    public ProgressDialog getProgressDialog()  
	    {  
	        return mProgressDialog;  
	    }  
	    
	    public Purchase getPurchase()  
	    {  
	        return purchase;  
	    }  
	    
	    public IAPListener getIapListener()  
	    {  
	        return listener;  
	    }  
	    /**
	     * indext picks a pay code from ChargCode.LEASE_PAYCODE, so it must lie within that array's
	     * bounds; the result comes back through the listener set up in onCreate.
	     */
	    public void pay(int indext){
    	   GameActivity.this.purchase.order(GameActivity.this, ChargCode.LEASE_PAYCODE[indext], GameActivity.this.listener);
		}
}
