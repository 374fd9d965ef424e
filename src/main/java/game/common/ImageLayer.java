/*
 * A bitmap layer placed in world coordinates and drawn relative to the camera offset held in
 * screen.screen_x and screen.screen_y. Each frame, move() applies parallax through the z factor
 * and refreshes the rotation and scale pivots. drawAnimation() then draws the bitmap unless it is
 * hidden or off screen horizontally, and destroy() recycles the bitmap.
 */
package game.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import jjx.game.main.act.jx.GameScreen;

public class ImageLayer extends Layer {
	public  GameScreen screen;
	private Bitmap backBitmap;
	private String imagename;
	/**
	 * Taken from the constructor's bitmap; setLayerElment does not update width or height.
	 */
	private float width;
	private float height;
	private float z ;
	private boolean isVisibe = true;
	public ImageLayer(GameScreen screen,String imagename,Bitmap bitmap)
	{
		this.screen = screen;
		this.imagename = imagename;
		this.backBitmap = bitmap;
		width = backBitmap.getWidth();
		height = backBitmap.getHeight();
	}
	public void setLayerElment(String imagename,Bitmap bitmap){
		this.imagename = imagename;
		this.backBitmap = bitmap;
	}
	public float getHeight(){
		return height;
	}
	public float getWidth(){
		return width;
	}

	public void setLayerPostion(float x,float y,float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public void setX(float x)
	{
		this.x = x;
	}
	public Bitmap getBitmap()
	{
		return backBitmap;
	}
	public void setVisible(boolean flag)
	{
		this.isVisibe = flag;
	}
	public boolean getVisible()
	{
		return this.isVisibe;
	}
	public void drawAnimation(Canvas canvas,Paint paint) 
	{
		if(!isVisibe)
			return;
		// Skips drawing when the bitmap lies wholly left of the view or starts past its right
		// edge; the vertical position is not tested.
		if(x - screen.screen_x  + backBitmap.getWidth() < 0 )
		{
			return;
		}
		if(x - screen.screen_x > screen.screen_width )
		{
			return;
		}
		canvas.drawBitmap(backBitmap, x  - screen.screen_x, y  - screen.screen_y, paint);
	}
	public float getX()
	{
		return x;
	}
	public float getY()
	{
		return y;
	}
	public void updateAnimation() {
	}
	public void move() {
		// Parallax: when the camera moves, x follows by z times that distance. A camera shift of
		// 10 with z at 0.5 adds 5 to x, so the layer moves 5 on screen instead of 10, and z at 0
		// keeps it fixed in the world.
		if(screen.screen_x != screen.las_screen_x && z != 0.0f )
		{
			x += (screen.screen_x - screen.las_screen_x)*z;
		}
		// Both pivots are the bitmap's center in screen coordinates.
		setRotePoint(new PointF(x  - screen.screen_x+ width/2,y  - screen.screen_y+height/2));
		setScalePoint(new PointF(x  - screen.screen_x+ width/2,y  - screen.screen_y+height/2));
	}

	public void deal(BitmapUtil compBitmapUtil, float x, float y) {
	}
	public void destroy() {
		if(backBitmap != null)
		{
			backBitmap.recycle();
			backBitmap = null;
			System.out.println("clear ImageLayer bitmap   "+imagename);
		}
	}
	public String getImageName()
	{
		return imagename;
	}

}
