/*
 * Base for drawable game objects that keeps optional translate, alpha, rotation and scale settings
 * and applies them around a subclass's own drawing. Setters keep a flag for each effect, and
 * draw() reads those flags to decide which canvas saves and paint changes to make before calling
 * drawAnimation(). update() calls updateAnimation() only while the running flag set through
 * stopAnimation() is true. Touch hooks return false here, so subclasses must override them to
 * report a handled touch.
 */
package game.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public abstract class Animation {
	private int id;
	private String tag;

	private boolean isTranslate;
	private float translateX;
	private float translateY;
	private int alpha = 255;
	private boolean isHasAlpha;
	private int rote = 0;
	private PointF rote_point = new PointF(0, 0);
	private boolean isHasRote;
	private float scalex = 1;
	private float scaley = 1;
	private PointF scale_point = new PointF(0, 0);
	private boolean isHasScale;
	
	private boolean isRunAnimation = true;
	public float x,y;
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public float getSortY() {
		return y;
	}
	public String getTag() {
		if(tag==null) System.out.println("tag is null");
		return tag;
	}
	/**
	 * Clamps the value into 0..255, so setAlpha(300) stores 255 and setAlpha(-4) stores 0; the
	 * flag is true only when the result is below 255.
	 */
	public void setAlpha(int alpha) {

		this.alpha = alpha;
		if (this.alpha < 0) this.alpha = 0;
		if (this.alpha > 255) this.alpha = 255;
		isHasAlpha = this.alpha != 255;
	}
	public void setRote(int rote) {
		this.rote = rote;
		isHasRote = this.rote != 0;
	}
	
	/**
	 * The scale flag is only ever set here, never cleared, so it stays true for both axes once
	 * either setter has been given a value other than 1.
	 */
	public void setScaleX(float scale) {
		scalex = scale;
		if (!isHasScale) {
			isHasScale = scalex != 1.0f;
		}
	}

	public void setScaleY(float scale) {
		scaley = scale;
		if (!isHasScale) {
			isHasScale = scaley != 1.0f;
		}
	}
	/**
	 * Translation counts as on unless both offsets are exactly zero; (0, 3) still turns it on.
	 */
	public void setTranslate(float x,float y){
		translateX = x;
		translateY = y;
		if(translateX==0&&translateY==0){
			isTranslate = false;
		}else{
			isTranslate = true;
		}
	}
	public float getTranslateX() {
		return translateX;
	}
	public float getTranslateY() {
		return translateY;
	}
	public void setRotePoint(PointF pointF) {
		rote_point = pointF;
	}
	public void setScalePoint(PointF pointF) {
		scale_point = pointF;
	}

	public int getAlpha() {
		return alpha;
	}
	public boolean getHasAlpha() {
		return isHasAlpha;
	}
	public int getRote() {
		return rote;
	}
	
	public boolean getHasRote() {
		return isHasRote;
	}
	
	public float getScaleX() {
		return scalex;
	}
	
	public float getScaleY() {
		return scaley;
	}
	public boolean getHasScale() {
		return isHasScale;
	}
	public void stopAnimation(boolean isRun) {
		isRunAnimation = isRun;
	}
	public boolean getAnimationState() {
		return isRunAnimation;
	}
	public void move(){
		
	}
	/**
	 * Passing false to stopAnimation() freezes updateAnimation() but leaves draw() working.
	 */
	public void update(){
		if (isRunAnimation) {
			updateAnimation();
		}
	}

	public abstract void updateAnimation();

	/**
	 * Saves are pushed in the order translate, rotate, scale and restored in reverse, so each
	 * restore matches its own save. Alpha lives on the shared Paint rather than the canvas, so it
	 * is reset to 255 afterwards or every later draw would inherit it.
	 */
	public void draw(Canvas canvas, Paint paint) {
		if(isTranslate){
			canvas.save();
			canvas.translate(translateX, translateY);
		}
		if (isHasAlpha) {
			paint.setAlpha(alpha);
		}
		if (isHasRote) {
			canvas.save();
			canvas.rotate(rote, rote_point.x, rote_point.y);
		}

		if (isHasScale) {
			canvas.save();
			canvas.scale(scalex, scaley, scale_point.x, scale_point.y);
		}

		drawAnimation(canvas, paint);
		if (isHasScale) {
			canvas.restore();
		}
		if (isHasRote) {
			canvas.restore();
		}
		if (isHasAlpha) paint.setAlpha(255);

		if(isTranslate){
			canvas.restore();
		}
	}

	public abstract void drawAnimation(Canvas canvas, Paint paint);
	public boolean pointerPressed(float pointX, float pointY) {
		return false;
	}
	public boolean pointerDragged(float pointX, float pointY) {
		return false;
	}
	public boolean pointerReleased(float pointX, float pointY) {
		return false;
	}
}
