/*
 * Shows a stretchable aiming arrow for the role. A press on the role, while it is the move target,
 * anchors the arrow at the role's screen position. Dragging sets the arrow's length and angle and
 * turns the role. Release hides the arrow and returns the role to STAND.
 */
package jjx.game.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import game.common.Animation;
import game.common.Tools;

import jjx.game.common.GameSprite;
import jjx.game.main.act.jx.GameScreen;
import jjx.game.sprite.Role;

public class Arrows extends Animation{
		public Bitmap arBitmap;
	    public float x,y,point_x,point_y,end_x,end_y;
	    public int width;
	    public int height;
	    private GameScreen screen;
	    private boolean isVisible;	    
	    public Arrows(GameScreen gameScreen) {
			screen=gameScreen;
			isVisible=false;
		}
	    public void setVisible(boolean b){
	    	isVisible=b;
	    }
	    @Override
	    public void drawAnimation(Canvas canvas, Paint paint) {
	    	if(isVisible){
	    		width=arBitmap.getWidth();
	    		height=arBitmap.getHeight();
	    		// The bitmap is centred on x with its bottom edge at y, which is the same point
	    		// used as the scale and rotate pivot.
	    		canvas.drawBitmap(arBitmap,x-(width>>1),y-height, paint);
	    	}
	    }
	    @Override
		public boolean pointerPressed(float x,float y) {	    	
	         if(screen.role.convertScreenRectF(screen.role.getCollRectF()).contains(x, y)&&screen.getMoveTarget().equals(screen.role)){
	        	screen.role.changeState(2);
	      		this.x=screen.role.x-screen.screen_x;
	      		// The anchor is half the role's height above its y, minus the scroll offset, so it
	      		// is in screen coordinates.
	      		this.y=screen.role.y-screen.screen_y-screen.role.getHeight()/(float)2;
	      		point_x=this.x;
	      		point_y=this.y;
	      		setScalePoint(new PointF(this.x,this.y));
	      		setRotePoint(new PointF(this.x,this.y));
	      		isVisible=true;
	      		this.setRote(0);
	      		this.setScaleY(1.0f);
	      		}
	         return false;
	    }
	   
		@Override
		public boolean pointerDragged(float x,float y) {
			if(isVisible){
				// The role faces opposite the horizontal drag direction.
				if(x<point_x) screen.role.changDirection(GameSprite.DIRECTION_RIGHT);
				if(x>point_x) screen.role.changDirection(GameSprite.DIRECTION_LEFT);
		    // The end point follows the finger only within 60 px of the anchor on each axis, which
		    // caps the arrow length.
		    if(Math.abs(x-point_x)<60) this.end_x=x;
	        if(Math.abs(y-point_y)<60) this.end_y=y;
	        // An end point 30 across and 40 up is 50 away, so scaleY becomes 1 + 50/100 = 1.5.
	        this.setScaleY((float)1.0+(float)((Math.sqrt((Math.abs(end_x-point_x))*(Math.abs(end_x-point_x))+(Math.abs(end_y-point_y))*(Math.abs(end_y-point_y))))/100));
			// raget is the drag angle from horizontal plus 180. For example, a 30 px drag up and
			// left gives atan(1) = 45, so raget is 225 and the up-left branch below sets the
			// rotation to -(90-225) = 135.
			int raget=(int)(Math.toDegrees(Math.atan(Math.abs(end_y-point_y)/Math.abs(end_x-point_x))))+180;	
			if(point_y<end_y&&point_x==end_x)
				this.setRote(180);
			if(point_y>end_y&&point_x==end_x)
				this.setRote(0);
			if(point_y>end_y){
				if(point_x>end_x) this.setRote(-(90-raget));
				if(point_x<end_x) this.setRote(90-raget);
			}
			if(point_y<end_y){
				if(point_x>end_x) this.setRote(-(raget+90));
				if(point_x<end_x) this.setRote(raget+90);
			}
	       }			
			return false;
		}
		@Override
		public boolean pointerReleased(float x,float y) {	
			if(isVisible){
				screen.role.changeState(Role.STAND);
				isVisible=false;
				int power=1;
				// Power is the drag length in pixels from the anchor to the last accepted end
				// point.
				power=(int)(Math.sqrt((Math.abs(end_x-point_x)*Math.abs(end_x-point_x)+(Math.abs(end_y-point_y))*(Math.abs(end_y-point_y)))));
				Tools.Systemoutln("getRote()=="+this.getRote());
			}
			return false;
		}
		
		@Override
		public void updateAnimation() {
			if(!isVisible){
				
			}
		}
		

}
