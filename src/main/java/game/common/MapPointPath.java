/*
 * Holds the outline point list taken from the game screen's current layer bitmap, read once at
 * construction and again whenever setPath is called.
 */
package game.common;

import android.graphics.Point;

import java.util.ArrayList;

import jjx.game.main.act.jx.GameScreen;

public class MapPointPath {

	// 得到当前地图数据
	private ArrayList<Point> pathObjects;
	// 地图
	private GameScreen screen;

	// 得到当前地图数据
	public MapPointPath(GameScreen gameScreen) {
		this.screen = gameScreen;
		// The screen's curLayer must already be set, since the outline is read from it right here.
		this.pathObjects = screen.curLayer.getBitmapUtil().getPiexPathOutline(0);
	}

	public ArrayList<Point> getPath() {
		return pathObjects;
	}

	/**
	 * Re-reads the outline so the path follows whatever layer is current now.
	 */
	public void setPath() {
		this.pathObjects = screen.curLayer.getBitmapUtil().getPiexPathOutline(0);
	}

}
