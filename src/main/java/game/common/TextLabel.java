/*
 * Draws a fixed string at a position with a chosen color and font, fading along with the game
 * scene. The text, font and color can be changed between frames; updating does nothing.
 */
package game.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import jjx.game.main.act.jx.GameScreen;

public class TextLabel extends Animation{

	private String text;
	private Font font;
	private GameScreen screen;
    private int color;
    
    public TextLabel(GameScreen screen,String text,int x,int y){
    	this.text = text;
    	this.color = Color.WHITE;
    	this.x = x;
    	this.y = y;
    	// Defaults are white text with Font(20).
    	this.font = new Font(20);
    	this.screen = screen;
    }
    
    public void setText(String text){
    	this.text = text;
    }
    
    public void setFont(Font font){
    	this.font = font;
    }
    
    public void setColor(int color){
    	this.color = color;
    }
    
	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		font.paint.setColor(this.color);
		// Takes the scene's current alpha so the label fades in and out with it.
		font.paint.setAlpha(screen.gameScene.getAlpha());
		Tools.drawString(canvas, text,(int)x, (int)y, Color.WHITE, Color.BLACK, font.paint);
		// Resets the font paint to opaque so a fade does not carry over to later uses of the same
		// paint.
		font.paint.setAlpha(255);
	}

	@Override
	public void updateAnimation() {
		
	}

}
