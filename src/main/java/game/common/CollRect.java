/*
 * Holds a typed rectangle as integer position and size fields.
 */
package game.common;

public class CollRect {
	public int type;
	public int x,y;
	public int w,h;
}
