/*
 * Runs the game's whole screen: a single background thread started by initlize calls destroy,
 * init, repaint and update under this object's lock, and then waits out the rest of a 41 ms frame.
 * A screen change is only requested through changNextState. On the next pass, destroy tears down
 * what the old state built and init builds the new state, then init copies newState into state.
 * Play keeps a camera offset (screen_x) that follows the role and is clamped to the scene. Touch
 * coordinates are divided by the scale factors from setConfigurationScale, so all layout works in
 * an 800x480 or 480x800 logical space. One looping background MediaPlayer is recreated for each
 * screen and is paused or resumed with the activity lifecycle.
 */
package jjx.game.main.act.jx;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.torvatra.hdlxj.wp.R;

import game.common.Animation;
import game.common.BitmapMapLayer;
import game.common.CollRect;
import game.common.Font;
import game.common.GameCanvas;
import game.common.GameRecord;
import game.common.GameSoundPool;
import game.common.Scene;
import game.common.TextView;
import game.common.Tools;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import jjx.game.common.Data;
import jjx.game.common.GameSprite;
import jjx.game.goods.FuJia;
import jjx.game.goods.FuJian;
import jjx.game.goods.FuJiao;
import jjx.game.goods.FuShou;
import jjx.game.goods.Goods;
import jjx.game.goods.Hp;
import jjx.game.goods.Mp;
import jjx.game.goods.TouKui;
import jjx.game.sprite.Bullet;
import jjx.game.sprite.Enmey;
import jjx.game.sprite.Rocker;
import jjx.game.sprite.Role;
import jjx.game.sprite.SpriteButton;
import jjx.game.sprite.Trap;
import jjx.game.ui.GameBitmap;
import jjx.game.ui.UIBitmap;

public class GameScreen extends GameCanvas implements Runnable {
	
	/**
	 * Screen states compared against state and newState; the screens shown before play (logos,
	 * menu, help) use negative values.
	 */
	public static final int NEXT = 0,GAMING = 1,GAMEOVER = 2,LEVEL = 3,ABOUT = 4,CG1 = 5,CG2 = 6,CG3 = 7,SET = 8,ALLOVER = 9, HELP = -2,MENU = -1,LOGO0 = -4,LOGO = -3;
	/**
	 * -10 matches no state constant; initlize sets it to MENU before the loop thread starts, so
	 * the first pass builds the menu.
	 */
	public int newState  = -10;
	/**
	 * Static, so the sound pool, record and loop thread are created only once per process; later
	 * initlize calls take the resume branch instead.
	 */
	public static boolean isinitLize;
	public int state;
	/**
	 * State that was current before the most recent switch, saved by init just before it
	 * overwrites state.
	 */
	public int lastState;
	public Scene gameScene = new Scene();
	public Scene uiScene = new Scene();
	public Scene scene = new Scene();
	/**
	 * Length in ms of the last full frame, loop wait included; paint turns it into a frame rate.
	 */
	public long ftp;
	public Paint paint;
	public boolean isVisibleFtp = false;
	public ArrayList<Enmey>  enmeys = new ArrayList<Enmey>();
	public ArrayList<Trap>  traps = new ArrayList<Trap>();
	/**
	 * Candidate sprites cycled by getTargetSprite and TargetNext; destroyGaming and initGaming
	 * empty it.
	 */
	public ArrayList<GameSprite> moveTarget = new ArrayList<GameSprite>();
	public ArrayList<CollRect> collRects = new ArrayList<CollRect>();
	public float screen_width;
	public float screen_height;
	public int pathIndex;
	/**
	 * Camera x before this frame's move, so screenIsFixPoistion can tell whether the camera moved.
	 */
	public float las_screen_x;
	public float las_screen_y;
	/**
	 * Next position getTargetSprite reads from moveTarget; it wraps to 0 once it passes the end.
	 */
	private int targetIndex;
	public Thread mainThread;
	public Role role;
	public Role uiRole;
	public boolean startOver;
	public long startGameTime;
	public long startGameOverTime;
	// Volatile: the loop thread spins on isPause and must see the UI thread clear it on resume.
	public volatile boolean isPause,isPush;
	public Bullet bullet;
	public long gameTime;
	public boolean inBoss;
	public long startTime;
	public BitmapMapLayer curLayer;
	public long gameProTime;
	private GameSprite moveTargetSprite;
	public int mapIndex;
	public int score;
	private int shakeTime;
	private int screenShakeTime;
	private int shakeRate;
	private int shakeType;
	public MediaPlayer backMediaPlayer;
	public GutLayer gut;
	public boolean isGouMai;
	public int effectYinNum;
	public static ShopLayer shop;
	public boolean isWinBoss;
	public static GameRecord record;
	CGImageLayer cg;
	/**
	 * Camera offset in logical units, kept by inScene between 0 and the scene size minus the
	 * screen size.
	 */
	public float screen_x, screen_y;
	/**
	 * Physical pixels per logical unit. For example, a 1280x720 landscape display gives 1.6 and
	 * 1.5.
	 */
	public static float screen_scale_w,screen_scale_h;
	public final int[] deadMusicID = new int[] {};
	public static int DGType = -1;
	public String mapName;
	
	public LianJieSprite lianJieSprite;
	public boolean isHit;
	public SpriteButton[] skillButtons;
	public JingLing jingLing;
	/**
	 * Delay in ms between startGameOver and the switch to GAMEOVER; each startGameOver call
	 * replaces it.
	 */
	public long overTime = 8000;
	private static int objectCount;
	private static int objectNum;
	SpriteButton buttonCaiDan,buttonFire;
	public static final int[][] buttonxy = {{614,442},{633,367},{683,305},{766,280}};
	
	/**
	 * Upper and lower limits for the role's y on each map, indexed by mapIndex, with 18 entries in
	 * three-map groups. For example, mapIndex 4 keeps y between 300 and 480. mapIndex must stay
	 * within 0..17 during play, or screen_move indexes past the end.
	 */
	public static int[] line_Y_UP ={294,294,294,
		300,300,300,
		304,304,304,
		292,292,292,
		292,292,292,
		279,279,279},
		line_Y_DOWN ={479,479,479,
		480,480,480,
		475,475,475,
		427,427,427,
		478,478,478,
		455,455,455};
	
	public PacketLayer packetLayer;
	public int currentLeveLGetGold = 0;
	Rocker rocker;
	public GouMaiLayer gouMaiLayer;
	public static final long FTPTIME = 24;
	public GameSoundPool mySoundPool;
	public GameSet gameSet;
	public SpawnLayer spawnLayer;
	public MenuLayer menuLayer;
	public JinBiLayer jinBiLayer;
	/**
	 * Parallel slot arrays written by objectTransfer; a slot index must be below 150.
	 */
	private static final int MAX_NUM = 150;
	private static int[] objectType = new int[MAX_NUM];
	private static int[] objectId = new int[MAX_NUM];
	private static int[] objecty = new int[MAX_NUM];
	
	/**
	 * mid is assigned before setBrightness, because both that call and setConfigurationScale read
	 * the activity's window and display.
	 */
	public GameScreen(GameActivity context) {
		super(context);
		mid = context;
		setBrightness(1f);
		setConfigurationScale();
	}
	
	/**
	 * The first call creates the sound pool and record, loads the sound settings, requests MENU
	 * and starts the loop thread. Every call clears isPause.
	 */
	public void initlize(){
		isPause = false;
		if(!isinitLize){
			isinitLize = true;
			mySoundPool = new GameSoundPool(this);
			record = new GameRecord(this);
			record.readSoundSet();
			record.writeSoundSet();
			record.readStartGame();
			paint = new Paint();
			changNextState(MENU);
			mainThread = new Thread(this);
			mainThread.start();
		}else{
			// On a later call during play, the in-game menu opens and the game scene stops. This
			// relies on menuLayer, which initGameUI creates on entering GAMING.
			if(state == GAMING){
				menuLayer.setShow(true);
				gameScene.setStop(true);
			}
		}
	}
	
	/**
	 * Records the physical display size, then replaces it with the logical size. For example, a
	 * 1280x720 landscape display gives scales of 1.6 and 1.5 and a logical size of 800x480. In any
	 * other orientation the sizes stay in physical pixels and the static scales keep their
	 * previous values.
	 */
	public void setConfigurationScale(){
		DisplayMetrics dis =  new DisplayMetrics();
		mid.getWindowManager().getDefaultDisplay().getMetrics(dis);
		screen_width = dis.widthPixels;
		screen_height = dis.heightPixels;
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			screen_scale_w = screen_width / 800.0f;
			screen_scale_h = screen_height / 480.0f;
			screen_width = 800.0f;
			screen_height = 480.0f;
		}else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			screen_scale_w = screen_width / 480.0f;
			screen_scale_h = screen_height/ 800.0f;
			screen_width = 480.0f;
			screen_height = 800f;
		}
		
	}
	
	/**
	 * Takes effect only on the next loop pass. If several calls come before that pass, only the
	 * last target is used.
	 */
	public void changNextState(int nextstate){
		newState = nextstate;
	}
	
	public void start() {
		initlize();
	}
	
	/**
	 * Only pauses the music, so it can later resume from the same point.
	 */
	public void stop() {
		isPause = true;
		stopBackMusic();
	}

	/**
	 * Runs after destroy in the same pass and builds content for newState only when it differs
	 * from state. States with no case here (LOGO, NEXT) build nothing but still become current.
	 */
	public void init(){
		if(newState != state){
			switch(newState){
				// The logo scene is scaled directly by the display scale factors instead of being
				// laid out in logical units.
				case LOGO0:{
					scene.clear();
					scene.setScaleX(screen_scale_w);
					scene.setScaleY(screen_scale_h);
					LogoLayer logoLayer = new LogoLayer(this);
					scene.addLayer(logoLayer);
				}
				break;
			// All three scenes are emptied before the menu scene data is loaded, so nothing from
			// the previous screen stays behind.
			case MENU:
				uiScene.clear();
				scene.clear();
				gameScene.clear();
				Data.readScene(this, "menu");
				createBackMusic(R.raw.menu_back);
				break;
			// The return button sits 40 units in from the bottom-left corner and is drawn at half
			// size about that same point, with a 35x35 hit box.
			case HELP:{
				Data.readScene(this, "help");
				SpriteButton spriteButton = new SpriteButton("button_return",Data.readSpriteData(getContext(), "button_return"), this);
				spriteButton.setColiBody(35, 35);
				spriteButton.setPostion(40, screen_height - 40);
				spriteButton.setScaleX(0.5f);
				spriteButton.setScaleY(0.5f);
				spriteButton.setScalePoint(new PointF(40,screen_height - 40));
				gameScene.addLayer(spriteButton);
			}
			break;
			// Coming from GAMEOVER, destroy leaves the game content in place, so this
			// destroyGaming call is the one that frees the level's sprites and bitmaps.
			case LEVEL:
				destroyGaming();
				uiScene.clear();
				gameScene.clear();
				scene.clear();
				UIBitmap.init(this);
				Data.readScene(this, "map_select");
				createBackMusic(R.raw.menu_back);
				spawnLayer = new SpawnLayer(this);
				uiScene.addLayer(spawnLayer);
				record.readGuts();
				// Story 0 plays on the first visit. After that, the ifs below pick a story from
				// the key/box values and the boss result.
				GutLayer.gutId = 0;
				if(!GutLayer.gutsOver[GutLayer.gutId]){
					gut = new GutLayer(this);
					uiScene.addLayer(gut);
					gut.startGut(0);
				}else {
					// inBoss stays true when the level just played was a boss map, as set by
					// changeMap. These are separate ifs, not else-ifs: when several match, each
					// adds its own GutLayer, and gut and gutId end up holding the last one.
					if(inBoss){
						if(Const.boxKeyOpen[0] == 0 && Const.boxKeyOpen[1] < 0 && GutLayer.gutsOver[23]){
							GutLayer.gutId = 25;
							if(!GutLayer.gutsOver[GutLayer.gutId]){
								gut = new GutLayer(this);
								uiScene.addLayer(gut);
								gut.startGut(25);
							}
						}
						
						if(Const.boxKeyOpen[3] < 0 && Const.boxKeyOpen[2] >= 0 && !isWinBoss){
							GutLayer.gutId = 3;
							if(!GutLayer.gutsOver[GutLayer.gutId]){
								gut = new GutLayer(this);
								uiScene.addLayer(gut);
								gut.startGut(3);
							}
						}
						if(Const.boxKeyOpen[3] == 0 && Const.boxKeyOpen[2] > 0 && isWinBoss){
							GutLayer.gutId = 5;
							if(!GutLayer.gutsOver[GutLayer.gutId]){
								gut = new GutLayer(this);
								uiScene.addLayer(gut);
								gut.startGut(5);
							}
						}
						if(Const.boxKeyOpen[6] == 0 && Const.boxKeyOpen[5] > 0 && isWinBoss){
							GutLayer.gutId = 8;
							if(!GutLayer.gutsOver[GutLayer.gutId]){
								gut = new GutLayer(this);
								uiScene.addLayer(gut);
								gut.startGut(8);
							}
						}
						if(Const.boxKeyOpen[9] == 0 && Const.boxKeyOpen[8] > 0 && isWinBoss){
							GutLayer.gutId = 11;
							if(!GutLayer.gutsOver[GutLayer.gutId]){
								gut = new GutLayer(this);
								uiScene.addLayer(gut);
								gut.startGut(11);
							}
						}
						
						if(Const.boxKeyOpen[12] < 0 && Const.boxKeyOpen[11] >= 0 && !isWinBoss){
							GutLayer.gutId = 14;
							if(!GutLayer.gutsOver[GutLayer.gutId]){
								gut = new GutLayer(this);
								uiScene.addLayer(gut);
								gut.startGut(14);
							}
						}
						if(Const.boxKeyOpen[12] == 0 && Const.boxKeyOpen[11] > 0 && isWinBoss){
							GutLayer.gutId = 15;
							if(!GutLayer.gutsOver[GutLayer.gutId]){
								gut = new GutLayer(this);
								uiScene.addLayer(gut);
								gut.startGut(15);
							}
						}
						
						if(Const.boxKeyOpen[15] == 0 && Const.boxKeyOpen[14] > 0 && isWinBoss){
							GutLayer.gutId = 18;
							if(!GutLayer.gutsOver[GutLayer.gutId]){
								gut = new GutLayer(this);
								uiScene.addLayer(gut);
								gut.startGut(18);
							}
						}
						
						if(Const.boxKeyOpen[17] == 0  && !isWinBoss){
							GutLayer.gutId = 21;
							if(!GutLayer.gutsOver[GutLayer.gutId]){
								gut = new GutLayer(this);
								uiScene.addLayer(gut);
								gut.startGut(21);
							}
						}
						if(Const.boxKeyOpen[17] > 0  && isWinBoss){
							GutLayer.gutId = 20;
							if(!GutLayer.gutsOver[GutLayer.gutId]){
								gut = new GutLayer(this);
								uiScene.addLayer(gut);
								gut.startGut(20);
							}
						}
					}
				}
				
				
				// Clears the stop flag that GAMEOVER and the in-game menu set, so the new screen's
				// game scene updates again.
				gameScene.setStop(false);
				break;
			// Each CG case loads a full-screen image from assets as a layer that starts fully
			// transparent. If loading fails, the error is printed and the state still changes.
			case CG1:
				try {
					InputStream in = getContext().getAssets().open("cg3.jpg");
					cg = new CGImageLayer(this, "cg3.jpg", BitmapFactory.decodeStream(in));
					in.close();
					cg.setLayerPostion(0,0,0);
					cg.setAlpha(0);
					scene.addLayer(cg);
					// Marks the opening image as seen and saves this right away.
					record.isStartGame = true;
					record.writeStartGame();
				} catch (final Exception e) {
					e.printStackTrace();
				}
				break;
			case CG2:
				try {
					InputStream in = getContext().getAssets().open("CG2.jpg");
					cg = new CGImageLayer(this, "CG2.jpg", BitmapFactory.decodeStream(in));
					in.close();
					// This image starts one image width to the left of the origin.
					cg.setLayerPostion(-cg.getWidth(),0,0);
					cg.setAlpha(0);
					scene.addLayer(cg);
				} catch (final Exception e) {
					e.printStackTrace();
				}
				break;
			case CG3:
				try {
					InputStream in = getContext().getAssets().open("CG1.jpg");
					cg = new CGImageLayer(this, "CG1.jpg", BitmapFactory.decodeStream(in));
					in.close();
					cg.setLayerPostion(0,0,0);
					cg.setAlpha(0);
					scene.addLayer(cg);
				} catch (final Exception e) {
					e.printStackTrace();
				}
				break;
			// initGaming does its own cleanup first, so entering GAMING from any state starts the
			// level from nothing.
			case GAMING:
				initGaming();
				break;
			case ABOUT:{
				Data.readScene(this, "about");
				TextView textView = new TextView(10, 10, (int)screen_width - 20, (int)screen_height -50);
				textView.setFont(new Font(30));
				textView.setText("版本号：1.0||星河互动游戏工作室");
				gameScene.addLayer(textView);
				SpriteButton spriteButton = new SpriteButton("button_return",Data.readSpriteData(getContext(), "button_return"), this);
				spriteButton.setColiBody(35, 35);
				spriteButton.setPostion(40, screen_height - 40);
				spriteButton.setScaleX(0.5f);
				spriteButton.setScaleY(0.5f);
				spriteButton.setScalePoint(new PointF(40,screen_height - 40));
				gameScene.addLayer(spriteButton);
			}
			break;
			// destroy keeps the game scene when GAMING moves here, so the frozen level stays
			// underneath. shop and packetLayer must already exist from initGameUI.
			case GAMEOVER:
				try {
					InputStream in = getContext().getAssets().open("tongguanshengli001.jpg");
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					final OverLayer overLayer = new OverLayer(this, "tongguanshengli001.jpg", bitmap);
					overLayer.setTag("overpanel");
					// Centers the panel in logical space. For example, a 600-wide panel gets x =
					// (800 - 600) / 2 = 100.
					overLayer.setLayerPostion((screen_width - overLayer.getWidth()) / 2, (screen_height - overLayer.getHeight()) / 2, 0);
					gameScene.setStop(true);
					shop.setShow(false);
					packetLayer.setShow(false);
					
				} catch (final Exception e) {
					e.printStackTrace();
				}
				break;
			case SET:{
				uiScene.clear();
				gameScene.clear();
				scene.clear();
				// The settings screen is drawn through uiScene, which is made the only layer of
				// the emptied top scene.
				scene.addLayer(uiScene);
				gameSet = new GameSet(this);
				uiScene.addLayer(gameSet);
				gameSet.setShow(true);
			}
				break;
			case ALLOVER:
				uiScene.clear();
				scene.clear();
				gameScene.clear();
				AllOver allOver = new AllOver(this);
				gameScene.addLayer(allOver);
				break;
			default:break;
			}
			// Saved after the switch so lastState names the screen the player came from.
			lastState = state;
			state = newState;
		}
	}
	
	/**
	 * Keyed on the old state and run before init, so each screen's cleanup sees the layers it
	 * built. States without a case release nothing here.
	 */
	public void destroy(){
		if(newState != state){
			switch(state){
			case MENU:{
				gameScene.clear();
			}break;
			case LEVEL:{
				UIBitmap.destroy();
				scene.clear();
				uiScene.clear();
				gameScene.clear();
			}break;
			case GAMING:
				// Going to GAMEOVER keeps the level loaded so the over screen can sit on top of
				// it.
				if(newState != GAMEOVER){
					destroyGaming();
				}
				break;
			case CG1:
			case CG2:
			case CG3:{
				// The image is destroyed and removed from scene, so the next image screen starts
				// with only its own image.
				cg.destroy();
				scene.deletLayer(cg);
			}break;
			default:break;
			}
		}
	}
	
	/**
	 * Order: camera and walk limits first, then scene logic, depth sort, shake offset, and finally
	 * the delayed game-over check.
	 */
	public void update(){
		if(state == LOGO0){
			gameTime ++;
			// 80 passes of at least 41 ms each keep the first logo up for about 3.3 s before LOGO
			// is requested.
			if(gameTime > 80){
				gameTime = 0;
				changNextState(LOGO);
			}
		}
		screen_move();
		scene.update();
		scenceAnimationSort();
		screenShake();
		gameOver();
	}
	
	/**
	 * Only starts the timer; gameOver later requests GAMEOVER once overTime has passed.
	 */
	public void startGameOver(long overTime){
		startOver = true;
		startGameOverTime =  System.currentTimeMillis();
		this.overTime = overTime;
	}
	/**
	 * Checked every frame. With overTime 8000, GAMEOVER is requested about 8 s after
	 * startGameOver, and only while still in GAMING. startOver is cleared only by initGaming.
	 */
	public void gameOver(){
		if(startOver){
			if(state == GAMING){
				if((System.currentTimeMillis() - startGameOverTime) > overTime){
					changNextState(GAMEOVER);
				}
			}
		}
	}
	
	/**
	 * Also called at the start of initGaming and on entering LEVEL, so shared sprite data and
	 * bitmap caches never carry over into the next level.
	 */
	public void destroyGaming(){
		Const.clearSpriteData();
		gameScene.clear();
		moveTarget.clear();
		enmeys.clear();
		traps.clear();
		CompareBitmap.destroy();
		GameBitmap.destroy();
		UIBitmap.destroy();
	}
	
	/**
	 * Order matters: cleanup, then map load (changeMap also sets inBoss), then bitmap caches
	 * before initGameUI builds sprites from them, then record reads.
	 */
	public void initGaming(){
		inBoss = false;
		isWinBoss = false;
		destroyGaming();
		changeMap();
		moveTarget.clear();
		gameProTime = System.currentTimeMillis();
		gameScene.setAlpha(0);
		gameScene.startAlphaInto();
		Const.isWin = false;
		score = 0;
		startOver = false;
		effectYinNum = 0;
		currentLeveLGetGold = 0;
		
		
		GameBitmap.init(this);
		CompareBitmap.init(this);
		initGameUI();
		record.readPacket();
		record.readRole();
		
		record.readSkillUserNum();
		startGameTime = System.currentTimeMillis();
		
		// First play of map 0 while story 24 is unfinished: every skill is opened at 5, HP and MP
		// are raised very high, five level-3 equipment items are added, and the result is saved.
		if(mapIndex == 0 && !GutLayer.gutsOver[24]){
			for (int i = 0; i < Const.skillOpen.length; i++) {
				Const.skillOpen[i] = 5;
			}
			// initGameUI already set button visibility from the saved skill values, so it is
			// reapplied here after the overwrite above.
			for (int i = 0; i < Const.skillOpen.length; i++) {
				if(Const.skillOpen[i] >= 0){
					this.skillButtons[i].setAlpha(255);
					this.skillButtons[i].setVisble(true);
					this.skillButtons[i].setEnable(true);
				}else{
					this.skillButtons[i].setVisble(false);
					this.skillButtons[i].setEnable(false);
				}
			}
			
			role.setMaxMp(1000000);
			role.setMp(1000000);
			
			role.setMaxHp(10000);
			role.setHp(10000);
			
			FuJia fuJia1 = new FuJia(this);
			fuJia1.level = 3;
			
			FuJian fuJian1 = new FuJian(this);
			fuJian1.level = 3;
			
			FuJiao fuJiao1 = new FuJiao(this);
			fuJiao1.level = 3;
			
			FuShou fuShou1 = new FuShou(this);
			fuShou1.level = 3;
			
			TouKui touKui1= new TouKui(this);
			touKui1.level = 3;
			packetLayer.zhuangbeis.add(fuJia1);
			packetLayer.zhuangbeis.add(fuJian1);
			packetLayer.zhuangbeis.add(fuJiao1);
			packetLayer.zhuangbeis.add(fuShou1);
			packetLayer.zhuangbeis.add(touKui1);
			// Saves role, packet and skill levels, then reads the packet back in, so later play
			// uses what was just saved.
			record.writeRole();
			record.writePacket();
			record.readPacket();
			record.writeSkillLeveL();
		}

	}

	/**
	 * Builds the play HUD into uiScene and the coin layer into gameScene. shop and packetLayer are
	 * replaced here on every level start, and GAMEOVER and inputGoodsNum depend on them.
	 */
	public void initGameUI(){
		jingLing = new JingLing("jingling", Const.spriteData.get(Const.getTagId("jingling")), this);
		// On maps 6-8 the companion sprite appears only after story 11 is finished. As a side
		// effect, this check sets GutLayer.gutId to 11.
		if(mapIndex == 6 || mapIndex == 7 || mapIndex == 8){
			GutLayer.gutId = 11;
			if(GutLayer.gutsOver[GutLayer.gutId]){
				uiScene.addLayer(jingLing);
			}
		}else{
			uiScene.addLayer(jingLing);
		}
		buttonFire = new SpriteButton("button_fire", Const.spriteData.get(Const.getTagId("button_fire")), this);
		buttonFire.setTag("button_fire");
		buttonFire.setColiBody(118, 118);
		// Bottom-right corner, 15 units in. With the 118 body on 800x480, the button's position is
		// (726, 406).
		buttonFire.setPostion(screen_width - buttonFire.getColiW() / 2 - 15, screen_height - buttonFire.getColiH() / 2 - 15);
		buttonFire.setVisble(true);
		uiScene.addLayer(buttonFire);
	
		rocker = new Rocker("rocker", Const.spriteData.get(Const.getTagId("rocker")), this);
		rocker.setTag("rocker");
		rocker.setColiBody(178, 178);
		// Bottom-left corner, with its center position taken from the placed coordinates.
		rocker.setPostion(rocker.getColiW() / 2, screen_height - rocker.getHeight() / 2);
		rocker.setCenterPostion();
		rocker.changeState(0);
		rocker.setVisble(true);
		uiScene.addLayer(rocker);
		
		record.readSkillLevel();
		// Skill buttons line up 100 units apart going left from the right edge, in skill order 0
		// to 3.
		SpriteButton button_skill_0 = new SpriteButton("button_skill_0", Const.spriteData.get(Const.getTagId("button_skill_0")),this);
		button_skill_0.setTag("button_skill_0");
		button_skill_0.setColiBody(65, 65);
		button_skill_0.setPostion(screen_width - button_skill_0.getWidth() - 400, screen_height - button_skill_0.getHeight() / 2 - 10);
		SpriteButton button_skill_1 = new SpriteButton("button_skill_1", Const.spriteData.get(Const.getTagId("button_skill_1")), this);
		button_skill_1.setTag("button_skill_1");
		button_skill_1.setPostion(screen_width - button_skill_1.getWidth() - 300, screen_height - button_skill_1.getHeight() / 2 - 10);
		button_skill_1.setColiBody(65, 65);		
		 
		SpriteButton button_skill_2 = new SpriteButton("button_skill_2", Const.spriteData.get(Const.getTagId("button_skill_2")), this);
		button_skill_2.setTag("button_skill_2");
		button_skill_2.setPostion(screen_width - button_skill_2.getWidth() - 200, screen_height - button_skill_2.getHeight() / 2 - 10);
		button_skill_2.setColiBody(65, 65);	
		
		SpriteButton button_skill_3 = new SpriteButton("button_skill_3", Const.spriteData.get(Const.getTagId("button_skill_3")), this);
		button_skill_3.setTag("button_skill_3");
		button_skill_3.setPostion(screen_width - button_skill_3.getWidth() - 100, screen_height - button_skill_3.getHeight() / 2 - 10);
		button_skill_3.setColiBody(65, 65);	 
		
		// Array order matches the indices of Const.skillOpen, which the loop below assumes has at
		// most four entries.
		skillButtons = new SpriteButton[]{button_skill_0,button_skill_1,button_skill_2,button_skill_3};
		for (int i = 0; i < Const.skillOpen.length; i++) {
			if(Const.skillOpen[i] >= 0){
				this.skillButtons[i].setAlpha(255);
				this.skillButtons[i].setVisble(true);
				this.skillButtons[i].setEnable(true);
			}else{
				this.skillButtons[i].setVisble(false);
				this.skillButtons[i].setEnable(false);
			}
		}
		for (int i = 0; i < skillButtons.length; i++) {
			uiScene.addLayer(skillButtons[i]);
		}
		UITextLayer layer = new UITextLayer(this);
		layer.setTag("text");
		uiScene.addLayer(layer);
		jinBiLayer = new JinBiLayer(this);
		gameScene.addLayer(jinBiLayer);
		
	
		lianJieSprite = new LianJieSprite("lianjie", Const.spriteData.get(Const.getTagId("lianjie")), this);
		buttonCaiDan = new SpriteButton("button_gamemenu", Const.spriteData.get(Const.getTagId("button_gamemenu")),this);
		buttonCaiDan.setTag("button_gamemenu");
		buttonCaiDan.setColiBody(86, 86);
		// With the 86 body, the menu button's position is (353, 73).
		buttonCaiDan.setPostion(buttonCaiDan.getColiW() / 2 + 310,buttonCaiDan.getColiH() / 2  + 30);
		uiScene.addLayer(buttonCaiDan);
		
		menuLayer = new MenuLayer(this);
		uiScene.addLayer(menuLayer);
		
		gouMaiLayer = new GouMaiLayer(this);
		uiScene.addLayer(gouMaiLayer);
		
		shop = new ShopLayer(this);
		shop.setTag("shop");
		uiScene.addLayer(shop);
		
		packetLayer = new PacketLayer(this);
		packetLayer.setTag("packet");
		uiScene.addLayer(packetLayer);
		gameSet = new GameSet(this);
		uiScene.addLayer(gameSet);
	}
	
	/**
	 * A non-null mapName picks a named boss scene and marks inBoss. Otherwise the scene name is
	 * "map" plus mapIndex, for example "map3". Music follows the same choice.
	 */
	public void changeMap(){
		if(mapName != null){
			inBoss = true;
			Data.readScene(this, mapName);
		}else{
			Data.readScene(this, "map" + mapIndex);
		}
		Data.extraLoadSpriteData(this, Const.loadSprite_U);
		
		if(mapName != null){
			createBackMusic(R.raw.boss_back);
		}else{
			createBackMusic(R.raw.game_back);
		}
		
		// On map 0, before story 22 is finished, a Timer shows that story 1.5 s later and adds six
		// level-0 Hp items to the purchase list.
		if(mapIndex == 0){
			GutLayer.gutId = 22;
			if(!GutLayer.gutsOver[22]){
				gut = new GutLayer(this);
				new Timer().schedule(new TimerTask() {
					public void run() {
						// The task runs on a Timer thread; locking GameScreen makes it wait until
						// the current loop pass has finished with the scenes.
						synchronized (GameScreen.this) {
							uiScene.addLayer(gut);
							gut.startGut(22);
							Hp hp;
							for (int i = 0; i < 6; i++) {
								hp = new Hp(GameScreen.this);
								hp.level = 0;
								ShopLayer.addGouMai(hp);
							}
							record.writePacket();
						}
					}

				}, 1500);
			}
		}
		// Guts are reloaded so the finished flags match the saved record before a boss story is
		// chosen.
		if(mapName != null && mapName.contains("map_boss_")){
			record.readGuts();
			if(mapName.equals("map_boss_gut")){
				GutLayer.gutId = 24;
				if(!GutLayer.gutsOver[GutLayer.gutId]){
					gut = new GutLayer(this);
					// Most delayed tasks read the static GutLayer.gutId when they run, 1.5 s
					// later, not when they are scheduled. A change to gutId in the meantime
					// changes which story starts.
					new Timer().schedule(new TimerTask() {
						public void run() {
							synchronized (GameScreen.this) {
								uiScene.addLayer(gut);
								gut.startGut(GutLayer.gutId);
							}
						}
					}, 1500);
				}
			}
			if(mapName.equals("map_boss_0")){
				GutLayer.gutId = 2;
				if(!GutLayer.gutsOver[GutLayer.gutId]){
					gut = new GutLayer(this);
					new Timer().schedule(new TimerTask() {
						public void run() {
							synchronized (GameScreen.this) {
								uiScene.addLayer(gut);
								gut.startGut(GutLayer.gutId);
							}
						}
					}, 1500);
				}else{
					// Once story 2 has been seen, story 4 is scheduled on every entry to this map
					// without any finished check.
					GutLayer.gutId = 4;
					gut = new GutLayer(this);
					new Timer().schedule(new TimerTask() {
						public void run() {
							synchronized (GameScreen.this) {
								uiScene.addLayer(gut);
								gut.startGut(GutLayer.gutId);
							}
						}
					}, 1500);
				}
			}
			
			if(mapName.equals("map_boss_1")){
				GutLayer.gutId = 7;
				if(!GutLayer.gutsOver[GutLayer.gutId]){
					gut = new GutLayer(this);
					new Timer().schedule(new TimerTask() {
						public void run() {
							synchronized (GameScreen.this) {
								uiScene.addLayer(gut);
								gut.startGut(GutLayer.gutId);
							}
						}
					}, 1500);
				}
			}
			
			if(mapName.equals("map_boss_2")){
				GutLayer.gutId = 10;
				if(!GutLayer.gutsOver[GutLayer.gutId]){
					gut = new GutLayer(this);
					new Timer().schedule(new TimerTask() {
						public void run() {
							synchronized (GameScreen.this) {
								uiScene.addLayer(gut);
								gut.startGut(10);
							}
						}
					}, 1500);
				}
			}
			if(mapName.equals("map_boss_3")){
				GutLayer.gutId = 13;
				if(!GutLayer.gutsOver[GutLayer.gutId]){
					gut = new GutLayer(this);
					new Timer().schedule(new TimerTask() {
						public void run() {
							synchronized (GameScreen.this) {
								uiScene.addLayer(gut);
								gut.startGut(GutLayer.gutId);
							}
						}
					}, 1500);
				}
			}
			if(mapName.equals("map_boss_4")){
				GutLayer.gutId = 17;
				if(!GutLayer.gutsOver[GutLayer.gutId]){
					gut = new GutLayer(this);
					new Timer().schedule(new TimerTask() {
						public void run() {
							synchronized (GameScreen.this) {
								uiScene.addLayer(gut);
								gut.startGut(GutLayer.gutId);
							}
						}
					}, 1500);
				}
			}
			if(mapName.equals("map_boss_5")){
				GutLayer.gutId = 19;
				if(!GutLayer.gutsOver[GutLayer.gutId]){
					gut = new GutLayer(this);
					new Timer().schedule(new TimerTask() {
						public void run() {
							synchronized (GameScreen.this) {
								uiScene.addLayer(gut);
								gut.startGut(GutLayer.gutId);
							}
						}
					}, 1500);
				}
			}
			
		}
		// Cleared so the next changeMap loads by mapIndex unless a boss map is chosen again.
		mapName = null;
	}
	
	
	/**
	 * The logo screen gets a white background; every other screen starts from a fully cleared
	 * canvas.
	 */
	public void paint(Canvas canvas) {
		if(state == LOGO0){
			canvas.drawColor(Color.WHITE);
		}else{
			canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
		}
		scene.draw(canvas, paint);
		
		if(Data.isLoading){
			canvas.save();
			// The loading text is drawn in logical units, scaled to the display, at (330, 400).
			canvas.scale(screen_scale_w, screen_scale_h, 0, 0);
			paint.setColor(Color.RED);
			Font font = new Font(25);
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			Tools.drawString(canvas, "加载中请稍后....", 330, 400, Color.WHITE, Color.LTGRAY, font.paint);
			canvas.restore();
		}
		if(isVisibleFtp){
			// ftp is the last frame's length in ms. For example, 41 shows 24 (integer division).
			// The zero check avoids dividing by zero before the first frame is measured.
			if(ftp != 0)
			canvas.drawText("帧率"+1000/ftp,0,screen_height-20,paint);
		}
		
	}
	
	/**
	 * target must be non-null. Switching the target to the role also refills the role's MP.
	 */
	public void changMoveTarget(GameSprite target){
		moveTargetSprite = target;
		if(moveTargetSprite.equals(role)){
			role.setMp(role.getMaxMp());
		}
	}
	
	public GameSprite getMoveTarget(){
		return moveTargetSprite;
	}
	
	/**
	 * Round-robin: with three targets, calls return items 0, 1, 2, 0 and so on. An empty list logs
	 * a message and returns null.
	 */
	public GameSprite getTargetSprite(){
		GameSprite gameSprite = null;
		if(moveTarget.size() <= 0){
			Tools.Systemoutln(getClass().getSimpleName() + "no moveTarget");
		}else{
			if(targetIndex > moveTarget.size() - 1){
				targetIndex = 0;
			}
			gameSprite = moveTarget.get(targetIndex);
			targetIndex ++;
		}
		return gameSprite;
	}
	
	/**
	 * On an empty list, size - 1 is -1, so the index falls back to 0.
	 */
	public void TargetNext(){
		targetIndex ++;
		if(targetIndex > moveTarget.size() - 1){
			targetIndex = 0;
		}
		
	}
	
	public void addTargetSprite(GameSprite gameSprite){
		moveTarget.add(gameSprite);
	}
	
	/**
	 * Runs only during unstopped play. The camera eases a tenth of the gap per frame, at most 25
	 * units, toward a point that puts the role at 2/3 of the width when facing left and at 1/3
	 * otherwise.
	 */
	public void screen_move() {
		if(gameScene.isStop()){
			return;
		}
		if(state != GAMING){
			return;
		}
		las_screen_x = screen_x;
		if (role != null) {
			if (role.getDirection() == GameSprite.DIRECTION_LEFT) {
				float rightFloat = Math.abs(screen_x- (role.x-screen_width*2/3))/10;
				if(rightFloat > 25){
					rightFloat = 25;
				}
				screen_x -= rightFloat;
				// If the camera is already past the target, the subtraction moves it further away
				// and this clamp snaps it straight to the target. For example, role.x 1000 gives a
				// target of 466.7.
				if (screen_x < role.x- screen_width*2/3) {
					screen_x = role.x- screen_width*2/3;
				}
			} else {
				
				float leftFloat = Math.abs(screen_x- (role.x-screen_width/3))/10;
				if(leftFloat > 25){
					leftFloat = 25;
				}
				// For example, screen_x 0 and role.x 600 facing right give a target of 333.3; the
				// gap/10 is 33.3, capped to a 25 step.
				screen_x += leftFloat;
				if (screen_x > role.x-screen_width/3) {
					screen_x = role.x-screen_width/3;
				}
			}
			// Keeps the role inside the current map's walkable band from line_Y_UP and
			// line_Y_DOWN.
			if(role.y < line_Y_UP[mapIndex]){
				role.y = line_Y_UP[mapIndex];
			}
			
			if(role.y > line_Y_DOWN[mapIndex]){
				role.y = line_Y_DOWN[mapIndex];
			}
			inScene();
			gameScene.move();
		}
	}

	/**
	 * True when this frame's camera update did not move the x offset.
	 */
	public boolean screenIsFixPoistion() {
		return las_screen_x == screen_x;
	}

	/**
	 * Jumps the camera instead of easing it; clamping and moving the game scene follow, as in
	 * screen_move.
	 */
	public void x_move(final float x) {
		las_screen_x = screen_x;
		screen_x = x;
		inScene();
		gameScene.move();
	}

	/**
	 * For example, a 2400-wide scene limits screen_x to 0..1600. If the scene is narrower than the
	 * screen, the second check wins and the offset goes negative.
	 */
	public void inScene() {
		if (screen_x < 0) {
			screen_x = 0;
		}
		if (screen_x > gameScene.getWidth() - screen_width) {
			screen_x = gameScene.getWidth() - screen_width;
		}

		if (screen_y < 0) {
			screen_y = 0;
		}
		if (screen_y > gameScene.getHeight() - screen_height) {
			screen_y = gameScene.getHeight() - screen_height;
		}
	}

	/**
	 * Converts physical touch pixels to logical units. For example, x 640 at scale 1.6 becomes
	 * 400.
	 */
	public void pointerPressed(final float x, final float y) {
		float temp_x = x / screen_scale_w;
		float temp_y = y / screen_scale_h;
		scene.pointerPressed(temp_x, temp_y);
	}

	public void pointerDragged(final float x, final float y) {
		float temp_x = x / screen_scale_w;
		float temp_y = y / screen_scale_h;
		scene.pointerDragged(temp_x, temp_y);
	}

	protected void pointerReleased(float x, float y) {
		x = x / screen_scale_w;
		y = y / screen_scale_h;
		scene.pointerReleased(x, y);
	}

	/**
	 * While paused, the outer loop keeps spinning without doing a pass. Switching state before
	 * repaint lets a new screen draw its first frame before its first update.
	 */
	public void run() {
		while (true) {
			if (!isPause) {
				startTime = System.currentTimeMillis();
				// The lock keeps the delayed story tasks, which run on Timer threads, out of the
				// scenes while a pass changes or draws them.
				synchronized (this) {
					destroy();	
					init();	
					repaint();
					update();
				}
				// Busy-waits with yield until 41 ms have passed since the pass began, which gives
				// at most about 24 passes per second.
				while (( ftp= System.currentTimeMillis() - startTime) < 41) {
					Thread.yield();
				}
			}
		}
	}

	/**
	 * Returns 1 if any non-transparent pixel of curLayer's bitmap lies inside rect, and 0
	 * otherwise.
	 */
	public byte coliWithMap(Rect rect) {
		byte b = 0;
		int start_x = rect.left;
		int start_y = rect.top;
		int w = rect.right;
		int h = rect.bottom;
		// Scans from the bottom-right corner back to the top-left, treating right and bottom as
		// inclusive. A 50x100 box can take up to 51x101 pixel reads.
		cout: for (int i = h; i >= start_y; i--) {
			for (int j = w; j >= start_x; j--) {
				try {
					if(i >= curLayer.getY() && i <= curLayer.getY() + curLayer.getHeight()){
						if(j >= curLayer.getX() && j <= curLayer.getX() + curLayer.getWidth()){
							int color_rgb = curLayer.getBitmapUtil().getBimap().getPixel((int)(j - curLayer.getX()), (int)(i - curLayer.getY()));
							// Only a pixel exactly equal to Color.TRANSPARENT counts as empty.
							if (color_rgb != Color.TRANSPARENT) {
								b = 1;
								break cout;
							}
						}
					}
				} catch (Exception e) {
					// Any exception, such as a read just past the bitmap's edge, ends the scan
					// with the result found so far.
					return b;
				}
			}
		}
		return b;
	}

	/**
	 * Stops and releases the given player, then plays a new one. MediaPlayer.create returns null
	 * on failure, and then nothing plays.
	 */
	public void playMusic(MediaPlayer mMediaPlayer,int ID, final boolean isLooping) {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
				mMediaPlayer.release();
			}			
			mMediaPlayer = MediaPlayer.create(mid, ID);
			if(mMediaPlayer != null){
				mMediaPlayer.start();
				mMediaPlayer.setLooping(isLooping);
				// The new player releases itself when it finishes or reports an error.
				mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(final MediaPlayer mp) {
						mp.stop();
						mp.release();
					}
				});
				mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						mp.release();
						return false;
					}
				});
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the background player and starts it regardless of the music setting, unlike
	 * createBackMusic.
	 */
	public void playBackMusic(int ID){
		if (backMediaPlayer != null) {
			backMediaPlayer.stop();
			backMediaPlayer.release();
			backMediaPlayer = null;
		}
		backMediaPlayer = MediaPlayer.create(mid, ID);
		backMediaPlayer.setLooping(true);
		backMediaPlayer.start();
	}

	public boolean attackRole(Bullet bull) {
		boolean b=false;
		// Hits when the role's collision rect overlaps the bullet's, and applies the bullet's
		// attack power.
		if(role.getCollRect().intersect(bull.getCollRect())){
			role.injure(bull, bull.attackPow);
			b=true;
		}
		return b;
	}

	public void startScreenShake(int shakeTime, int shakeRate,
			int shakeType) {
		// shakeTime is the number of frames in the first swing cycle; shakeType 0 shakes
		// vertically and any other value horizontally.
		this.shakeTime = shakeTime;
		this.shakeRate = shakeRate;
		this.shakeType = shakeType;
	}

	/**
	 * Alternates the game scene's offset between -rate and +rate each frame. After shakeTime
	 * frames the offset resets and shakeTime drops by 2. For example, 6 gives 6 + 4 + 2 = 12
	 * shaking frames, and 5 gives 5 + 3 + 1 = 9.
	 */
	public void screenShake() {
		if (shakeTime > 0) {
			screenShakeTime++;
			if (screenShakeTime % 2 == 0) {
				gameScene.setTranslate(shakeType == 0 ? 0 : -shakeRate,
						shakeType == 0 ? -shakeRate : 0);
			} else {
				gameScene.setTranslate(shakeType == 0 ? 0 : shakeRate,
						shakeType == 0 ? shakeRate : 0);
			}
			if (screenShakeTime >= shakeTime) {
				shakeTime -= 2;
				if (shakeTime < 0) {
					shakeTime = 0;
				}
				screenShakeTime = 0;
				gameScene.setTranslate(0, 0);
			}
		}
	}

	public void startVibrator(int time) {
	}
	
	public void dealMapLogic() {
		
	}
	

	public void setBrightness(Float brightness) {
		// Window brightness is a 0..1 fraction; values below 0.2 are raised to 0.2.
		if (brightness < 0.2) {
			brightness = 0.2F;
		}
		WindowManager.LayoutParams lp = mid.getWindow().getAttributes();
		lp.screenBrightness = brightness;
		mid.getWindow().setAttributes(lp);
	}
	
	public void creatHelpDialog(String str){
	}
	/**
	 * Tests a 10-unit-tall band at the top of the bullet's collision box against a one-unit line,
	 * one enemy collision width wide, that ends at the enemy's y. Both are passed to
	 * Tools.rectCollide as x, y, width, height.
	 */
	public boolean downColi(GameSprite bullet,GameSprite enmey){
		boolean isDown = false;
		int lt_w = bullet.getColiW();
		int lt_h = bullet.getColiH();
		int lt_x = (int)(bullet.x - (lt_w >>1));
		int lt_y = (int)bullet.y - (lt_h >>1);
		
		int dj_w = enmey.getColiW();
		int dj_h = 1;
		int dj_x = (int)enmey.x - (dj_w >>1);
		int dj_y = (int)enmey.y - dj_h;
		
		int bullet_w = lt_w;
		int bullet_h = 10;
		int bullet_x = lt_x;
		int bullet_y = lt_y;
		
		isDown = Tools.rectCollide(bullet_x, bullet_y, bullet_w, bullet_h, dj_x, dj_y, dj_w, dj_h);
		
		return isDown;
		
		
	}
	/**
	 * Runs every frame so draw order follows sortY as sprites move. A layer is swapped into slot i
	 * when its sortY is lower than that of the layer now in slot i.
	 */
	public void scenceAnimationSort() {
		Animation layer1, layer2;
		int max_y_id;
		// For example, sortY values [30, 10, 20] become [20, 10, 30] and then [10, 20, 30] in the
		// first pass, so lower sortY ends up earlier in gameScene.
		for (int i = 0; i < gameScene.getSize(); i++) {
			max_y_id = i;
			for (int j = gameScene.getSize() - 1; j > i; j--) {
				layer1 = gameScene.getLayer(j);
				layer2 = gameScene.getLayer(i);
				if (layer1.getSortY() < layer2.getSortY()) {
					max_y_id = j;
					gameScene.swap(i, max_y_id);
				}
			}
		}
	}
	
	/**
	 * index must be within 0..149 (MAX_NUM).
	 */
	private final static void objectTransfer(int index, int id, int OBJ_TYPE, int heigth) {
		objectType[index] = OBJ_TYPE;
		objectId[index] = id;
		objecty[index] = heigth;
	}
	/**
	 * Pauses the loop and the music; unlike stop, it is paired with Suoshowed.
	 */
	public void SuoHide() {
		isPause = true;
		stopBackMusic();
	}
	
	public void Suoshowed() {
		isPause = false;
		// When play resumes outside a story, the in-game menu opens and the scene stays stopped,
		// so the game does not continue immediately.
		if(state == GAMING && (gut == null || !gut.isGut())){
			menuLayer.setShow(true);
			gameScene.setStop(true);
		}
		playBackMusic();
	}
	
	public void stopBackMusic(){
		// Pauses instead of releasing the player, so playBackMusic can resume the same track where
		// it stopped.
		if (backMediaPlayer != null && backMediaPlayer.isPlaying()) {
			backMediaPlayer.pause();
		}
	}
	
	public void playBackMusic(){
		// The unbraced if controls the next if: the player resumes only when there is no record
		// yet or the record's music setting is on.
		if(record == null || record.isBackPlayerMusic)
		if (backMediaPlayer != null && !backMediaPlayer.isPlaying()) {
			backMediaPlayer.start();
		}
	}
	
	/**
	 * Same as playBackMusic(int), except it starts playback only when the record's music setting
	 * is on; record must already exist.
	 */
	public void createBackMusic(int ID){
		if (backMediaPlayer != null) {
			backMediaPlayer.stop();
			backMediaPlayer.release();
			backMediaPlayer = null;
		}
		backMediaPlayer = MediaPlayer.create(mid, ID);
		backMediaPlayer.setLooping(true);
		if(record.isBackPlayerMusic)
		backMediaPlayer.start();
	}
	
	/**
	 * Two-step purchase: an input dialog takes the quantity, then a confirm dialog shows the total
	 * cost. Confirming checks gold, adds one item per unit to the purchase list, deducts the gold
	 * and saves the packet.
	 */
	public void inputGoodsNum() {
		
		LayoutInflater factory = LayoutInflater.from(mid);
		View view = factory.inflate(R.layout.editbox_layout, null);
		final EditText edit = (EditText) view
				.findViewById(R.id.editText1);
		edit.setHint("请输入购买数量");
		AlertDialog editDialog = new AlertDialog.Builder(mid)
				.setTitle("购买药品")
				.setView(view)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {
								int num = 0;
								try {
									num = Integer.parseInt(edit.getText()
											.toString());
									// Input that is not a number goes to the catch below; larger
									// numbers are capped at 999.
									if (num > 999) {
										num = 999;
									}
									final int num1 = num;
									dialog.cancel();
									Dialog knnumDialog = new AlertDialog.Builder(mid).setTitle("提示")
									.setMessage("需要"+num*shop.selectGood.price()+"金币,"+"是否"+"够购买?")
									.setPositiveButton("确定",
											new DialogInterface.OnClickListener() {
		
		
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													// Cost is quantity times the selected item's price.
													// For example, 3 at 50 needs 150 gold.
													// shop.selectGood must still be set when this runs.
													if (PacketLayer.gold >= num1*shop.selectGood.price()) {
														for (int i = 0; i < num1; i++) {
															Goods goods = null;
															// Only the "mp" and "hp" tags create items, each at
															// the selected item's level.
															if(shop.selectGood.getTag().equals("mp")){
																goods = new Mp(GameScreen.this);		
															}
															if(shop.selectGood.getTag().equals("hp")){
																goods = new Hp(GameScreen.this);		
															}
															if(goods != null){
																goods.level = shop.selectGood.level;
																ShopLayer.addGouMai(goods);
															}
														}
														Tools.showMsgDialog("购买成功!请查看背包!",0);
														PacketLayer.gold -= num1*shop.selectGood.price();
														// The selection is cleared after a purchase and on
														// cancel, so the next purchase starts with nothing
														// selected.
														shop.selectGood = null;
														record.writePacket();
										             }else{
														Tools.showMsgDialog("金币不够！购买失败",0);
														}
															
													}
		
										})
									.setNegativeButton("取消",
											new DialogInterface.OnClickListener() {
		
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													dialog.cancel();
													shop.selectGood = null;
												}
		
									}).create();
									knnumDialog.show();
									// swallow all keys so the confirm dialog can't be dismissed with back
									knnumDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
										
										@Override
										public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
											return true;
										}
									});
								} catch (Exception e) {
									// Reached on input that is not a number, among other failures,
									// and shows a message asking for a number.
									Tools.showMsgDialog("请输入数字",0);
								}

							}

						}).setNegativeButton("取消", null).create();
		editDialog.show();
	}
}
