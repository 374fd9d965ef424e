/*
 * An on-screen joystick sprite that turns touches into movement of the screen's role.
 * pointerPressed records the pressing pointer and enters PRESS. pointerDragged puts the knob on a
 * 35-pixel circle around the rest center and sets the role's x and y speed from that angle.
 * updateAnimation runs each frame, switching the role to MOVE when the knob is off center, and
 * returns knob and role to rest after RELEASE. Call setCenterPostion after positioning, since the
 * rest center starts at zero.
 */
package jjx.game.sprite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import game.common.GameCanvas;
import game.event.Action;
import game.event.OnClickListener;
import game.event.OnDownListener;
import game.event.OnUpListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jjx.game.common.GameSprite;
import jjx.game.main.act.jx.GameScreen;

public class Rocker extends GameSprite implements Action,OnClickListener{
	
	
	/**
	 * Animation states: NORMAL rest, PRESS press animation, PRESSED held, RELEASE release
	 * animation.
	 */
	public static final int NORMAL=0;
	public static final int PRESS=1;
	public static final int PRESSED=2;
	public static final int RELEASE=3;

	/**
	 * Id of the pressing pointer, -1 before any press; drag and release compare it with GameCanvas
	 * ids so a second finger cannot drive or release the stick.
	 */
	public int pointer_id = -1;
	public boolean pressdown = false; 
	public boolean released = true;
	/**
	 * Fixed rest center; center_x and center_y below are the live knob position that drawAnimation
	 * uses.
	 */
	private float centerX, centerY;

	private float center_x, center_y;


	public OnClickListener onClick;
	public OnDownListener onDown;
	public OnUpListener onUp;
	
	/**
	 * Angle in degrees, truncated to a whole number by the int casts.
	 */
	private double raget;

	private Bitmap rocker_center;
	
	
	
	public Rocker(String tag,ArrayList frames, GameScreen screen) {
		super(tag,frames, screen);
		this.screen=screen;
		changeState(NORMAL);
		// Registers itself, so onClick() reaches this class's empty OnClick until another listener
		// replaces it.
		addOnClickListener(this);
		isEnable=true;
		if(rocker_center!=null)
		{
			rocker_center.recycle();
			rocker_center=null;
		}
		try {
			// The knob image comes from the app assets; drawAnimation draws it on every visible
			// frame.
			InputStream in=this.screen.getContext().getAssets().open("rocker_center.png");
			rocker_center=BitmapFactory.decodeStream(in);
			in.close();
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}

	public void setCenterPostion()
	{
		centerX=x;
		centerY=y;
		center_x=x;
		center_y=y;
	}
	@Override
	public void updateAnimation() {
		if(getVisble())
		{
			switch (state) {
			case NORMAL:
				// At rest the knob snaps back to the rest center every frame.
				updateFrame(0, true);
				center_x=centerX;
				center_y=centerY;
				
				
				break;
			case PRESS:
				// PRESS moves to PRESSED once updateFrame reports true.
				if(updateFrame(0, true))
				{
					changeState(PRESSED);
				}
				break;
			case PRESSED:
				updateFrame(0, false);
				// role states: 0 = stand, 1 = walk
				if(screen.role.state==Role.MOVE||
						screen.role.state==Role.STAND)
				{
					// Offsets within 5 pixels are a dead zone. DIRECTION_RIGHT faces right and
					// DIRECTION_LEFT faces left; vertical offsets only start walking.
					if(center_x-centerX>5)//right
					{
						screen.role.changeState(Role.MOVE);
						screen.role.changDirection(GameSprite.DIRECTION_RIGHT);
					}
					else if(center_x-centerX<-5)//left
					{
						screen.role.changeState(Role.MOVE);
						screen.role.changDirection(GameSprite.DIRECTION_LEFT);
					}
					if(center_y-centerY>5)//down
					{
						screen.role.changeState(Role.MOVE);
					}
					else if(center_y-centerY<-5)//up
					{
						screen.role.changeState(Role.MOVE);
					}
				}
				break;
			case RELEASE:
				if(updateFrame(0, true))
				{
					changeState(NORMAL);
					// Only a moving or standing role is set to STAND; other role states are left
					// as they are.
					if(screen.role.state==Role.MOVE||
							screen.role.state==Role.STAND)
					screen.role.changeState(Role.STAND);
				}
				
				break;
			}
		}
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		if(getVisble())
		{
			// The knob is drawn centered on its position, before the base frame is drawn over it.
			canvas.drawBitmap(rocker_center,
					center_x-rocker_center.getWidth()/2,
					center_y-rocker_center.getHeight()/2,
					paint);
			super.drawAnimation(canvas, paint,0,0);
		}
		
	}

	@Override
	public Rect getCollRect() {
		// Collision box is centered on x, y and is getColiW by getColiH in size.
		return new Rect((int) (x-getColiW()/2), (int) (y-getColiH()/2),
				(int) (x+getColiW()/2), (int) y+getColiH()/2);
	}

	@Override
	public void changeState(int nextState) {
		super.changeState(nextState);
	}

	private boolean isEnable;

	public void onClick() {
		
		if (onClick != null) {
			onClick.OnClick(this);

		}
	}

	public boolean enable() {
		return isEnable;
	}

	public void onDown() {
		
		if(onDown!=null)
		{
			onDown.onDown(this);
		}
	}

	public void onUp() {
		
		if(onUp!=null)
		{
			onUp.OnUp(this);
		}
		
	}
	public void setEnable(boolean e) {

		this.isEnable = e;
	}
	
	@Override
	public boolean pointerPressed(float x, float y) {
		
		// The press is ignored when the scene is stopped or the rocker is hidden or disabled;
		// false is always returned.
		if (!screen.gameScene.isStop() && getVisble()&& isEnable) {


			if (isContain(x, y)) {
				pointer_id = GameCanvas.pinter_id;
				System.out.println("pointer_id0--"+pointer_id);
				System.out.println(" GameCanvas.pinter_id0--"+ GameCanvas.pinter_id);
				changeState(PRESS);
				pressdown=true;
				onDown();
			}
		}
		return false;
		
	}

	@Override
	public boolean pointerReleased(float x, float y) {
		
		boolean consume = false;
		if(getVisble())
		{
			System.out.println("pointer_id2--"+pointer_id);
			System.out.println("GameCanvas.pinter_id2--"+ GameCanvas.pinter_id);
			// Only the same pointer that pressed can release; onUp and onClick fire before RELEASE
			// starts.
			if (isEnable && pressdown && (pointer_id == GameCanvas.pinter_id)) {
				onUp();
				onClick();
				released=true;
				pressdown = false;
				changeState(RELEASE);
				consume = true;
			}
		}
		return consume;
	}

	@Override
	public boolean pointerDragged(float x, float y) {
		// Only the finger that pressed a visible rocker drags it.
		if (getVisble()&&pointer_id == GameCanvas.pointerMoveId) {
				if (pressdown) {
					// Drags outside the collision box leave the knob and role speed at their last
					// values.
					if (isContain(x, y)) {
						pointer_id = GameCanvas.pointerMoveId;
						// place the knob at radius 35 from the center in the drag direction
						raget = (int) Math.toDegrees(Math.atan((Math.abs(y-centerY))/ (Math.abs(x-centerX))));
						double distance_x=35*Math.cos(Math.toRadians(raget));
						double distance_y=35*Math.sin(Math.toRadians(raget));
						if(x<centerX)
							distance_x=-Math.abs(distance_x);
						else 
							distance_x=Math.abs(distance_x);
						if(y<centerY)
							distance_y=-Math.abs(distance_y);
						else 
							distance_y=Math.abs(distance_y);
						center_x=(float)distance_x+centerX;
						center_y=(float)distance_y+centerY;
						
						// Speed is split by the knob angle, speed·cos on x and speed·sin on y.
						// Signs then follow the knob's side, so the combined speed equals
						// getSpeed().
						raget = (int) Math.toDegrees(Math.atan((Math.abs(center_y-centerY))/ (Math.abs(center_x-centerX))));
						
						screen.role.setSpeedX(screen.role.getSpeed()*Math.cos(Math.toRadians(raget)));
						screen.role.setSpeedY(screen.role.getSpeed()*Math.sin(Math.toRadians(raget)));

						if(center_x<centerX)
							screen.role.setSpeedX(-Math.abs(screen.role.getSpeedX()));
						else 
							screen.role.setSpeedX(Math.abs(screen.role.getSpeedX()));
						if(center_y<centerY)
							screen.role.setSpeedY(-Math.abs(screen.role.getSpeedY()));
						else 
							screen.role.setSpeedY(Math.abs(screen.role.getSpeedY()));
					}
				}
			
			
		}
		return false;
		
	}

	public boolean isContain(float mx, float my) {
		// Touch coordinates are truncated to int before the test.
		return (getCollRect().contains((int) mx,
				(int) my));
	}
	
	public void addOnClickListener(OnClickListener eventListener) {
		this.onClick = eventListener;
	}
	public void addOnDownListener(OnDownListener eventListener) {
		this.onDown = eventListener;
	}
	public void addOnUpListener(OnUpListener eventListener) {
		this.onUp = eventListener;
	}

	@Override
	public void OnClick(Action e) {
		
		
	}

	@Override
	public Rocker getSource() {
		return this;
	}

	@Override
	public String getCommand() {
		
		// The command string is the sprite's tag.
		return this.getTag();
	}
	
}
