/*
 * Turns touch input into button behaviour for game sprites. pointerPressed and pointerReleased
 * hit-test against a rectangle centred on the sprite's x,y, move the state to PRESS or RELEASE,
 * and fire down, up and click callbacks. By default each button registers itself as all three
 * listeners, so the tag-dispatched OnClick, onDown and OnUp handlers below act on the shared
 * GameScreen. They switch screen states, show or hide overlay layers, pause the scene, open
 * confirmation dialogs and spend MP on skills. updateAnimation must run every frame, because only
 * it moves PRESS on to PRESSED and RELEASE back to NORMAL.
 */
package jjx.game.sprite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import game.common.GameCanvas;
import game.common.GameSoundPool;
import game.common.Tools;
import game.event.Action;
import game.event.OnClickListener;
import game.event.OnDownListener;
import game.event.OnUpListener;

import java.util.ArrayList;

import jjx.game.common.GameSprite;
import jjx.game.main.act.jx.Const;
import jjx.game.main.act.jx.GameScreen;
import jjx.game.main.act.jx.PacketLayer;

/**
 * Acts both as the event source, through getSource and getCommand, and as the default handler of
 * its own down, up and click events.
 */
public class SpriteButton extends GameSprite implements Action, OnClickListener,
		OnDownListener, OnUpListener

{
	/**
	 * Each slot holds a single listener: the add methods replace it rather than append, and the
	 * constructor fills all three with this button.
	 */
	public OnDownListener onDown;
	public OnUpListener onUp;
	public OnClickListener onClick;
	/**
	 * These state values double as the frame-set indices that updateAnimation passes to
	 * updateFrame.
	 */
	public static final int NORMAL = 0;
	public static final int PRESS = 1;
	public static final int PRESSED = 2;
	public static final int RELEASE = 3;
	/**
	 * Holds the pointer that started the press; a release only counts when GameCanvas.pinter_id
	 * still matches it. The value -1 means no pointer is holding the button.
	 */
	public int pointer_id = -1;// 手指ID
	/**
	 * True between an accepted press and its release; pointerReleased plays the RELEASE animation
	 * only when it is set.
	 */
	public boolean pressdown = false;
	public boolean released = true;
	private boolean isEnable;

	/**
	 * Starts in NORMAL and enabled, with itself wired as the click, down and up listener; the add
	 * methods can swap in other handlers.
	 */
	public SpriteButton(String tag, ArrayList frames, GameScreen screen) {
		super(tag, frames, screen);
		this.screen = screen;
		changeState(NORMAL);
		addOnClickListener(this);
		addOnDownListener(this);
		addOnUpListener(this);
		isEnable = true;
	}

	/**
	 * updateFrame's boolean result is read as the end of a frame sequence: PRESS chains to PRESSED
	 * and RELEASE chains to NORMAL. Alpha drops to 150 on press. PRESSED leaves it at 150, and it
	 * returns to 255 only when the release frames finish or in NORMAL.
	 */
	public void updateAnimation() {
		if (getVisble()) {
			switch (state) {
			case NORMAL:
				updateFrame(NORMAL, true);
				setAlpha(255);
				break;
			case PRESS:
				if (updateFrame(PRESS, true))
					changeState(PRESSED);
				setAlpha(150);
				break;
			case PRESSED:
				updateFrame(PRESSED, false);
				break;
			case RELEASE:
				if (updateFrame(RELEASE, true)) {
					changeState(NORMAL);
					setAlpha(255);
				}
				break;
			}
			// The scale pivot is rebuilt each visible frame, so it follows the sprite's current
			// position.
			this.setScalePoint(new PointF(x, y));
		}
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		super.drawAnimation(canvas, paint, 0, 0);
	}

	/**
	 * Collision box centred on x,y, with width getColiW and height getColiH. For example, x=100,
	 * y=50, width 40 and height 20 give left 80, top 40, right 120 and bottom 60.
	 */
	public Rect getCollRect() {
		return new Rect((int) (x - (getColiW() / 2)), (int) (y - (getColiH() / 2)),
				(int) (x + (getColiW() / 2)), (int) y + (getColiH() / 2));
	}

	public void changeState(int nextState) {
		super.changeState(nextState);
	}

	/**
	 * Forwards to the registered click listener, if any. With the default wiring, this calls this
	 * button's own OnClick with the button as the Action.
	 */
	public void onClick() {
		if (onClick != null) {
			onClick.OnClick(this);
		}

	}

	public boolean enable() {
		return isEnable;
	}

	/**
	 * Called from pointerPressed once a press has been accepted.
	 */
	public void onDown() {
		if (onDown != null) {
			onDown.onDown(this);
		}
	}

	/**
	 * Runs on every matched release, before and regardless of the inside-the-rect click test.
	 */
	public void onUp() {
		if (onUp != null) {
			onUp.OnUp(this);
		}
	}

	/**
	 * A disabled button ignores both press and release. The skill handlers in onDown disable their
	 * button after a cast.
	 */
	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * A press is accepted only when the button is visible, enabled and hit inside its collision
	 * rect; it then claims the current global pointer id. Returns false in every case.
	 */
	public boolean pointerPressed(float x, float y) {// 屏幕按下
		if (getVisble() && isEnable && isContain(x, y)) {
			pointer_id = GameCanvas.pinter_id;
			changeState(PRESS);
			pressdown = true;
			onDown();
		}
		return false;
	}

	public boolean pointerReleased(float x, float y) {// 屏幕抬起
		// Releases are matched by pointer id, not by position. So pressing at (100,50) and lifting
		// at (300,50), outside the box, still resets the state and calls onUp, but onClick does
		// not fire.
		if (getVisble() && isEnable && pointer_id == GameCanvas.pinter_id) {
			pointer_id = -1;
			if (pressdown) {
				changeState(RELEASE);
			}
			released = true;
			pressdown = false;
			onUp();
			if (isContain(x, y)) {
				onClick();
			}
		}
		return false;
	}

	public boolean pointerDragged(float x, float y) {
		if (!getVisble()) {

		}
		return false;
	}

	/**
	 * The float touch point is truncated to int before the test, and Rect.contains treats the
	 * right and bottom edges as outside.
	 */
	public boolean isContain(float x, float y) {

		return this.getCollRect().contains((int) x, (int) y);
	}
	
	/**
	 * Replaces the single click listener; onClick checks for null, so a null listener simply means
	 * clicks do nothing.
	 */
	public void addOnClickListener( OnClickListener eventListener){
		this.onClick=eventListener;
	}
	public void addOnDownListener( OnDownListener eventListener){
		this.onDown=eventListener;
	}

	public void addOnUpListener( OnUpListener eventListener){
		this.onUp=eventListener;
	}
	



	@Override
	public SpriteButton getSource() {
		return this;
	}

	@Override
	public String getCommand() {
		return getTag();
	}

	/**
	 * The branches are separate ifs with no else, so every branch whose test matches the tag runs;
	 * button_tuichu returns after its first branch.
	 */
	public void OnClick(Action e) {
		System.out.println(e.getCommand());
		// Unlike most branches, this one plays no button sound before switching to SET.
		if (e.getCommand().equals("button_menu_set")) {
			screen.changNextState(GameScreen.SET);
		}
		if (e.getCommand().equals("button_return")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			screen.changNextState(GameScreen.MENU);
		}
		if (e.getCommand().equals("button_tuichu")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			screen.changNextState(GameScreen.MENU);
			return;
		}
		
		if (e.getCommand().equals("button_tuichu")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			screen.changNextState(GameScreen.MENU);
		}
		// Shows a confirm dialog on GameScreen.mid. Only the positive button sets the static
		// DGType to 2 and passes it to mid.pay; the negative button does nothing. yuan_3 and
		// yuan_5 follow the same pattern with DGType 3 and 4.
		if (e.getCommand().equals("yuan_1")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			 Dialog dialog = new AlertDialog.Builder(GameScreen.mid)
		        .setTitle("提示")
		        .setMessage("支付1元所有技能立即升1级！")
		        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		          /* User clicked OK so do some stuff */
		        	 GameScreen.DGType = 2;
		        	 // This runs later on the UI thread, when the player taps, not during this
		        	 // OnClick call.
		        	 GameScreen.mid.pay(GameScreen.DGType);
		   
		         }
		        })
		        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		          /* User clicked Cancel */
		         }
		        })
		        .create();		       		      
		        dialog.show();
		}
		//计费
		if (e.getCommand().equals("yuan_3")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			 Dialog dialog = new AlertDialog.Builder(GameScreen.mid)
		        .setTitle("提示")
		        .setMessage("支付2元所有技能立即升3级！")
		        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		          /* User clicked OK so do some stuff */
		        	 GameScreen.DGType = 3;
		        	 GameScreen.mid.pay(GameScreen.DGType);
		         }
		        })
		        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		          /* User clicked Cancel */
		         }
		        })
		        .create();		       		      
		        dialog.show();
			  

		}
		//计费
		if (e.getCommand().equals("yuan_5")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			 Dialog dialog = new AlertDialog.Builder(GameScreen.mid)
		        .setTitle("提示")
		        .setMessage("支付4元所有技能立即升6级！")
		        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		          /* User clicked OK so do some stuff */
		        	 GameScreen.DGType = 4;
		        	 GameScreen.mid.pay(GameScreen.DGType);
		         }
		        })
		        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		          /* User clicked Cancel */
		         }
		        })
		        .create();		       		      
		        dialog.show();

		}
		if (e.getCommand().equals("isQueButton")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);

		}
		// Opens the purchase layer and pauses the scene; button_restgame hides that layer and
		// unpauses.
		if (e.getCommand().equals("button_jinbi")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			screen.gouMaiLayer.setShow(true);
			screen.gameScene.setStop(true);
		}
		// In the LEVEL state this only closes the purchase layer. Otherwise it returns while the shop,
		// packet or settings layer is open, so the scene stays paused underneath them.
		if (e.getCommand().equals("button_restgame")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			if (screen.state== GameScreen.LEVEL) {
				if (screen.gouMaiLayer.getShow())
					screen.gouMaiLayer.setShow(false);
			} else {
				if (GameScreen.shop.getShow() || screen.packetLayer.getShow()||screen.gameSet.getShow()) {
					return;
				}
				if (screen.menuLayer.getShow())
					screen.menuLayer.setShow(false);
				if (screen.gouMaiLayer.getShow())
					screen.gouMaiLayer.setShow(false);
			}

			screen.gameScene.setStop(false);
		}
		if (e.getCommand().contains("playplus")) {

		}
		// With no game in progress, this goes straight to CG1. Otherwise the record is cleared
		// only after the player confirms, and cancelling leaves both the state and the record
		// unchanged.
		if (e.getCommand().equals("button_gamestart")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			if (!GameScreen.record.isStartGame) {
				screen.changNextState(GameScreen.CG1);
			} else {
				 Dialog dialog = new AlertDialog.Builder(GameScreen.mid)
			        .setTitle("提示")
			        .setMessage("重新开始纪录将被清除")
			        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			         public void onClick(DialogInterface dialog, int whichButton) {
			          /* User clicked OK so do some stuff */
			        	 GameScreen.record.clear();
			    		screen.changNextState(GameScreen.CG1);
			         }
			        })
			        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
			         public void onClick(DialogInterface dialog, int whichButton) {
			          /* User clicked Cancel */
			             dialog.cancel();
			         }
			        })
			        .create();		       		      
			        dialog.show();

			}

		}
		// button_gamecontinue and button_continue lead to the same LEVEL transition with the same
		// sound.
		if (e.getCommand().equals("button_gamecontinue")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			screen.changNextState(GameScreen.LEVEL);
		}
		if (e.getCommand().equals("button_continue")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			screen.changNextState(GameScreen.LEVEL);
		}
		if (e.getCommand().equals("button_gamehelp")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			screen.changNextState(GameScreen.HELP);
		}
		if (e.getCommand().equals("button_tuichu")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			screen.changNextState(GameScreen.MENU);
		}
		if (e.getCommand().equals("button_gameabout")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			screen.changNextState(GameScreen.ABOUT);
		}
		// Restarts the current run in place: it clears the scene, sets its alpha to 0 and calls
		// initGaming, with no screen-state change.
		if (e.getCommand().equals("button_agin")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			screen.gameScene.clear();
			screen.gameScene.setAlpha(0);
			screen.initGaming();
		}
		// Blocked while the shop, packet or settings layer is open. The button sound plays only on
		// confirm, inside the dialog callback.
		if (e.getCommand().equals("button_returnmap")) {
			if(GameScreen.shop.getShow() || screen.packetLayer.getShow()||screen.gameSet.getShow())
			{
				return;
			}
			Dialog dialog = new AlertDialog.Builder(GameScreen.mid)
		        .setTitle("提示")
		        .setMessage("是否返回地图关卡选择界面？")
		        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		          /* User clicked OK so do some stuff */
		        	 screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
		        	 screen.changNextState(GameScreen.LEVEL);
		         }
		        })
		        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		          /* User clicked Cancel */
		             dialog.cancel();
		         }
		        })
		        .create();		       		      
		        dialog.show();
		}
		if (e.getCommand().equals("button_gameset")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			// The sound plays before this guard, so a blocked press still clicks. Only one overlay
			// opens at a time, and none opens in the GAMEOVER state.
			if(screen.state== GameScreen.GAMEOVER||GameScreen.shop.getShow() || screen.packetLayer.getShow()||screen.gameSet.getShow())
			{
				return;
			}
			screen.gameScene.setStop(true);
			screen.gameSet.setShow(true);
		}
		// Matched by source identity, not by tag. In the SET screen state, the back button goes to
		// MENU; elsewhere it only hides the settings overlay, and the scene is not unpaused here.
		if (e.getSource()==screen.gameSet.fanhui) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			if(screen.state== GameScreen.SET)
			{
				screen.changNextState(GameScreen.MENU);
			}else{
				if(screen.gameSet.getShow())
				screen.gameSet.setShow(false);
			}
		}
		// Uses the same guard as button_gameset: the sound plays first, then nothing happens in
		// GAMEOVER or while an overlay is open. Otherwise it opens the static shop and pauses the
		// scene.
		if (e.getCommand().equals("button_shangdian")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			if(screen.state== GameScreen.GAMEOVER||GameScreen.shop.getShow()||screen.packetLayer.getShow()||screen.gameSet.getShow())
			{
				return;
			}
			GameScreen.shop.setShow(true);
			screen.gameScene.setStop(true);

		}
		// Same guard and pattern as the shop branch, but opens the packet layer.
		if (e.getCommand().equals("button_baoguo")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			if(screen.state== GameScreen.GAMEOVER||GameScreen.shop.getShow()||screen.packetLayer.getShow()||screen.gameSet.getShow())
			{
				return;
			}
			screen.packetLayer.setShow(true);
			screen.gameScene.setStop(true);
		}
		// Toggles the menu layer and ties the scene pause to its new visibility. It is also
		// blocked while the purchase layer is open or while screen.gut is non-null and reports
		// isGut.
		if (e.getCommand().equals("button_gamemenu")) {
			screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
			if (screen.state== GameScreen.GAMEOVER || screen.gouMaiLayer.getShow()
					||GameScreen.shop.getShow()||screen.packetLayer.getShow()||screen.gameSet.getShow())
			{
				return;
			}
			if (screen.gut != null && screen.gut.isGut())
				return;
			screen.menuLayer
					.setShow(screen.menuLayer.getShow() ? false : true);
			
			if (screen.menuLayer.getShow()){
				screen.gameScene.setStop(true);
			}
			else{
				screen.gameScene.setStop(false);
			}
				

		}
	}

	/**
	 * Runs on press, not release, so firing starts as soon as the finger lands, and OnUp stops it.
	 * The four skill branches share one shape. With the packet or shop layer open, a press only
	 * selects that skill: its text goes to whichever layer is showing, the packet layer taking
	 * priority, and any selected packet goods are deselected. Otherwise it tries to cast.
	 */
	public void onDown(Action e) {

		if (e.getCommand().equals("button_fire")) {
			screen.role.isFire = true;
		}
		if (e.getCommand().equals("button_skill_0")) {
			if (screen.packetLayer.getShow()||GameScreen.shop.getShow()) {
				screen.packetLayer.typeSkill=0;
				PacketLayer.isSHowText=true;
				GameScreen.shop.typeSkill=0;
				if(screen.packetLayer.getShow()){
					screen.packetLayer.textView.setText(Const.skillString[0]);
				}else{
					GameScreen.shop.textView.setText(Const.skillString[0]);
				}
				
				if (screen.packetLayer.selectGoods != null)
					screen.packetLayer.selectGoods.setSlect(false);
				return;
			}
			if(screen.gameScene.isStop())return;
			if (screen.role.state == Role.DEAD)
				return;
			// MP must be strictly greater than the cost. With a cost of 20, MP 20 is refused with
			// a toast, while MP 21 casts and leaves 1. A cast records the time, marks the skill
			// started, and dims and disables the button; this handler never re-enables it.
			if (screen.role.getMp() > screen.role.getSkillMP(0)) {
				// The cast also needs the role state to be neither DEAD nor -3. If it is either,
				// nothing happens and no toast appears.
				if (screen.role.state != Role.DEAD
						&& screen.role.state != -3) {
					screen.role.setMp(screen.role.getMp()
							- screen.role.getSkillMP(0));
					screen.role.changeState(Role.SKILL_0);
					screen.role.addSkillUserNum(0);
					screen.role.skillUserTime[0] = System.currentTimeMillis();
					screen.role.startSkill[0] = true;
					screen.skillButtons[0].setAlpha(50);
					screen.skillButtons[0].setEnable(false);
				}
			} else {
				Tools.showMsgToast("魔法值不够！！", 0);// Toast.LENGTH_SHORT);
			}
		}
		if (e.getCommand().equals("button_skill_1")) {
			if (screen.packetLayer.getShow()||GameScreen.shop.getShow()) {
				PacketLayer.isSHowText=true;
				screen.packetLayer.typeSkill=1;
				GameScreen.shop.typeSkill=1;
				if(screen.packetLayer.getShow()){
					screen.packetLayer.textView.setText(Const.skillString[1]);
				}else{
					GameScreen.shop.textView.setText(Const.skillString[1]);
				}
				
				if (screen.packetLayer.selectGoods != null)
					screen.packetLayer.selectGoods.setSlect(false);
				return;
			}
			if(screen.gameScene.isStop())return;
			if (screen.role.state == Role.DEAD)
				return;
			if (screen.role.getMp() > screen.role.getSkillMP(1)) {
				if (screen.role.state != Role.DEAD
						&& screen.role.state != -3) {
					screen.role.setMp(screen.role.getMp()
							- screen.role.getSkillMP(1));
					screen.role.changeState(Role.SKILL_1);
					screen.role.addSkillUserNum(1);
					screen.role.skillUserTime[1] = System.currentTimeMillis();
					screen.role.startSkill[1] = true;
					screen.skillButtons[1].setEnable(false);
					screen.skillButtons[1].setAlpha(50);
				}
			} else {
				Tools.showMsgToast("魔法值不够！！", 0);// Toast.LENGTH_SHORT);
			}
		}
		if (e.getCommand().equals("button_skill_2")) {
			if (screen.packetLayer.getShow()||GameScreen.shop.getShow()) {
				PacketLayer.isSHowText=true;
				screen.packetLayer.typeSkill=2;
				GameScreen.shop.typeSkill=2;
				if(screen.packetLayer.getShow()){
					screen.packetLayer.textView.setText(Const.skillString[2]);
				}else{
					GameScreen.shop.textView.setText(Const.skillString[2]);
				}
				
				if (screen.packetLayer.selectGoods != null)
					screen.packetLayer.selectGoods.setSlect(false);
				return;
			}
			// A paused scene swallows skill presses silently when neither the packet nor the shop
			// layer is open.
			if(screen.gameScene.isStop())return;
			if (screen.role.state == Role.DEAD)
				return;
			if (screen.role.getMp() > screen.role.getSkillMP(2)) {
				if (screen.role.state != Role.DEAD
						&& screen.role.state != -3) {
					screen.role.setMp(screen.role.getMp()
							- screen.role.getSkillMP(2));
					screen.role.changeState(Role.SKILL_2);
					screen.role.addSkillUserNum(2);
					screen.role.skillUserTime[2] = System.currentTimeMillis();
					screen.role.startSkill[2] = true;
					screen.skillButtons[2].setEnable(false);
					screen.skillButtons[2].setAlpha(50);
				}
			} else {
				Tools.showMsgToast("魔法值不够！！", 0);// Toast.LENGTH_SHORT);
			}
		}
		if (e.getCommand().equals("button_skill_3")) {
			if (screen.packetLayer.getShow()||GameScreen.shop.getShow()) {
				PacketLayer.isSHowText=true;
				screen.packetLayer.typeSkill=3;
				GameScreen.shop.typeSkill=3;
				if(screen.packetLayer.getShow()){
					screen.packetLayer.textView.setText(Const.skillString[3]);
				}else{
					GameScreen.shop.textView.setText(Const.skillString[3]);
				}
				if (screen.packetLayer.selectGoods != null)
					screen.packetLayer.selectGoods.setSlect(false);
				return;
			}   
			if(screen.gameScene.isStop())return;
			if (screen.role.state == Role.DEAD)
				return;
			if (screen.role.getMp() > screen.role.getSkillMP(3)) {
				if (screen.role.state != Role.DEAD
						&& screen.role.state != -3) {
					screen.role.setMp(screen.role.getMp()
							- screen.role.getSkillMP(3));
					screen.role.changeState(Role.SKILL_3);
					screen.role.addSkillUserNum(3);
					screen.role.skillUserTime[3] = System.currentTimeMillis();
					screen.role.startSkill[3] = true;
					screen.skillButtons[3].setAlpha(50);
					screen.skillButtons[3].setEnable(false);
				}
			} else {
				Tools.showMsgToast("魔法值不够！！", 0);// Toast.LENGTH_SHORT);
			}
		}

	}

	/**
	 * Ends continuous fire when button_fire is released. Releases are matched by pointer id, so
	 * this runs even if the finger slid off the button first.
	 */
	public void OnUp(Action e) {
		
		if (e.getCommand().equals("button_fire")) {
			screen.role.isFire = false;
		}
		
	}

}
