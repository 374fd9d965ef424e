/*
 * A map layer backed by a BitmapUtil image, placed in world coordinates and drawn relative to the
 * GameScreen camera offset. move() applies parallax by shifting x by the camera's horizontal
 * change times z, and sets the rotate and scale pivots to the layer's on-screen centre. When
 * setDestroy(true) has been called, deal() stamps another bitmap into this layer's pixels and then
 * asks the screen to rerun its map logic.
 */
package game.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;

import jjx.game.main.act.jx.GameScreen;

public class BitmapMapLayer extends Layer {

	private float width;
	private float height;
	private boolean canDestroy;
	private String imageName;
	private BitmapUtil bitmapUtil; 
	private float z;
	private GameScreen screen;
	private ArrayList<Line> lines = new ArrayList<Line>();
	
	public BitmapMapLayer(GameScreen screen,String imageName,Bitmap bitmap) {
		this.screen = screen;
		canDestroy = false;
		this.imageName = imageName;
		bitmapUtil = new BitmapUtil(bitmap, this.screen);
		width = bitmapUtil.getWidth();
		height = bitmapUtil.getHeight();
	}
	
	public void setLayerElment(String imageString ,Bitmap bitmap){
		imageName = imageString;
		bitmapUtil = new BitmapUtil(bitmap, this.screen);
	}
	
	public float getHeight() {
		return height;
	}
	public float getWidth() {
		return width;
	}
	public boolean isCanDestroy() {
		return canDestroy;
	}
	public void setDestroy(boolean can){
		canDestroy = can; 
	}
	public void setLayerPostion(float x,float y,float z){
		this.x = x;
		this.y = y;
		this.z = z;
		bitmapUtil.setX((int) x);
		bitmapUtil.setY((int) y);
	}

	public BitmapUtil getBitmapUtil() {
		return bitmapUtil;
	}
	/**
	 * Converts world position to screen position each frame by subtracting the camera offset,
	 * since the stored x and y never include it.
	 */
	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		bitmapUtil.setX((int) (this.x-screen.screen_x));
		bitmapUtil.setY((int) (this.y-screen.screen_y));
		bitmapUtil.draw(canvas, paint);
	}
	
	public float getX(){
		return x;
	}
	public float getY(){
		return y;
	}
	
	@Override
	public void updateAnimation() {

	}

	/**
	 * Parallax example: if the camera moved from 100 to 110 and z is 0.5, x grows by 5; layers
	 * with z 0 are left in place.
	 */
	public void move() {
		if (screen.screen_x != screen.las_screen_x&&z!=0) {
			x += (screen.screen_x - screen.las_screen_x) * z;
		}
		setRotePoint(new PointF(x - screen.screen_x + width / 2, y - screen.screen_y + height / 2));
		setScalePoint(new PointF(x - screen.screen_x + width / 2, y - screen.screen_y + height / 2));
	}

	public void setZ(int z){
		this.z = z;
	}
	
	public void setX(int x) {
		this.x = x;
	}

	public float getZ(){
		return z;
	}
	/**
	 * Does nothing unless the layer was marked destroyable; x and y are passed straight on as the
	 * centre point used by fuseBitmap.
	 */
	public void deal(BitmapUtil compBitmapUtil,float x,float y) {
		if (canDestroy) {
			if(getBitmapUtil()!=null){
				getBitmapUtil().fuseBitmap(compBitmapUtil, x,y);
				screen.dealMapLogic();
			}
		}
	}
	public void destroy() {
		bitmapUtil.destroy();
		System.out.println("clear BitmapMapLayer bitmap   "+ getImageName());
		lines.clear();
	}
	public ArrayList<Line> getLines() {
		return lines;
	}
	public String getImageName() {
		return imageName;
	}
}
