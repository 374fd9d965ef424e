package game.common;

import android.graphics.Point;

/**
 * A map line from startPoint to endPoint; type tells GameSprite.moveLine how to follow it.
 */
public class Line {
	public Point startPoint;
	public Point endPoint;
	public int type;

	public Line(Point startPoint, Point endPoint) {
		this.startPoint = startPoint;
		this.endPoint = endPoint;
	}
}
