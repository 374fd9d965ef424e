/*
 * Holds static init and destroy hooks whose bodies are empty.
 */
package jjx.game.main.act.jx;

public class CompareBitmap {

	public static void init(GameScreen screen) {
		
	}
	
	//对应init(screen)
	public static void destroy() {
		
	}
}
