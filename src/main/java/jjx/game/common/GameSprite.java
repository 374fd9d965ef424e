/*
 * Drives one animated game sprite. init unpacks bitmaps, part models, frames, actions and optional
 * attack boxes from a list. updateAnimation and updateFrame move a frame cursor through the
 * current action, and the drawAnimation overloads draw each part of that frame as a clipped
 * bitmap, shifted by a camera origin. Movement has two modes: movePath steers toward a list of
 * waypoints and removes the sprite after the last one, while moveLine and the canMoveLine checks
 * walk the current layer's line segments and snap x and y onto any segment a short probe line
 * crosses. Position, last position, crossLine and the frame cursor are shared fields that these
 * methods read and write in place.
 */
package jjx.game.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import game.common.Animation;
import game.common.Line;
import game.common.Tools;

import java.util.ArrayList;

import jjx.game.main.act.jx.GameScreen;

public class GameSprite extends Animation {
	public GameScreen screen;
	public boolean isNoRunPath;
	/**
	 * Copy of frameNext that getCurrnFrameAttackColis uses once and then sets to -1, so each
	 * frame's attack boxes are reported a single time.
	 */
	public int atkFrameNext;
	public int actionIndex;
	public int frameNext;
	public int lastPathIndex;
	public boolean isDead;
	/**
	 * Number of extra ticks each animation frame is held; setFrameLv and getFrameLv read and write
	 * this field, not frameLv.
	 */
	private int frameNum = 0;
	private float width, height;
	private float speed;
	private float lasSpeed;
	private double speedX;
	private double speedY;
	public Line lascrossLine;
	public Line crossLine;
	public Line nexLine;
	public Line bodyLine;

	private RectF bodyrectF;

	private int coliw, colih;

	private boolean isVisible;

	public boolean isJump;

	public int creatTime, frameTime;
	public static final int ACTION_STAND = 0;
	public int[][] attackColis;
	private int direction;
	public static final int DIRECTION_RIGHT = 0;
	public static final int DIRECTION_LEFT = 1;
	private int[] path;
	private int pathPointIndex;
	public static final int DOWN = 4;
	public static final int MOVE = 1;
	public static final int STAND = 0;
	public static final int ATTACK = 2;
	public static final int INJURE = 3;
	public static final int DEAD = -2;
	public static final int REMOVE = -3;
	public static final int STATIC = -1;
	/**
	 * Holds the state that was current before the latest changeState call.
	 */
	public int lasState = -1;
	/**
	 * Tick counter that updateFrame compares against frameNum.
	 */
	private int frameLv;
	private int[][] model;
	private int[][][] frame;
	private int[][] action;
	private Bitmap[] userBitmap;
	public int pathIndex;
	public int state;

	public GameSprite() {

	}

	public GameSprite(String tag, ArrayList datas, GameScreen sc) {
		init(tag, datas, sc);
	}

	/**
	 * The screen is assigned before the empty-data branch because changeState(REMOVE) uses
	 * screen.gameScene to delete this sprite. With no data the arrays stay null and the sprite is
	 * only made visible, so later draws depend on the REMOVE state to skip it.
	 */
	public void init(String tag, ArrayList datas, GameScreen sc) {
		isDead = false;
		this.setTag(tag);
		this.screen = sc;
		if (datas.size() != 0) {
			// data layout: 0 bitmaps, 1 models, 2 frames, 3 actions, 5 attack boxes
			this.userBitmap = (Bitmap[]) datas.get(0);
			this.model = (int[][]) datas.get(1);
			this.frame = (int[][][]) datas.get(2);
			this.action = (int[][]) datas.get(3);
			// Attack boxes are optional, so attackColis stays unset unless the list has exactly
			// six entries.
			if (datas.size() == 6) {
				this.attackColis = (int[][]) datas.get(5);
			}
			// Sizes the body from action[0][0], because actionIndex and frameNext are still zero
			// on first use.
			createBodySize();
		} else {
			System.out.println(this.getClass().getSimpleName() + "  "
					+ this.getTag() + "   not exit");
			changeState(REMOVE);
		}
		isVisible = true;
		isNoRunPath = false;

	}

	public float Z_START_Y = -1;

	public float z;

	public float zSpeedStart_x;

	public float zSpeedStart_y;

	public void setData(String tag, ArrayList datas, GameScreen sc) {
		init(tag, datas, sc);
	}

	public void setFrameLv(int framelv) {
		this.frameNum = framelv;
	}

	public int getFrameLv() {
		return frameNum;
	}

	public float getSpeed() {
		return speed;
	}

	public double getSpeedX() {
		return speedX;
	}

	public double getSpeedY() {
		return speedY;
	}

	public void setSpeedX(double speedX) {
		this.speedX = speedX;
	}

	public void setSpeedY(double speedY) {
		this.speedY = speedY;
	}

	/**
	 * The previous speed is kept so getLastSpeed can report it after a change.
	 */
	public void setSpeed(float speed) {
		this.lasSpeed = this.speed;
		this.speed = speed;
	}

	public float getLastSpeed() {
		return lasSpeed;
	}

	public void setVisble(boolean flag) {
		this.isVisible = flag;
	}

	public boolean getVisble() {
		return isVisible;
	}

	public float last_x, last_y, last_z;

	/**
	 * The old position is saved so getBottomSpeedLine can trace the step that was just taken.
	 */
	public void setPostion(float x, float y) {
		last_x = this.x;
		last_y = this.y;
		this.x = x;
		this.y = y;
	}

	/**
	 * Changing state restarts frameTime, so the frameTimeAdd countdowns and the 30-tick limit in
	 * movePath start again from zero.
	 */
	public void changeState(int state) {
		this.lasState = this.state;
		this.state = state;
		frameTime = 0;
		if (this.state == REMOVE) {
			screen.gameScene.deletLayer(this);
		}
	}

	/**
	 * 执行一次动画
	 */
	public boolean updateFrame(int actionIndex, boolean isRepeat) {
		// Returns true on the tick when a non-repeating action reaches its last frame, or when a
		// repeating action wraps back to frame 0.
		boolean end = false;
		// The post-increment holds each frame for frameNum + 1 calls. With frameNum 2, the frame
		// advances on the 3rd, 6th, 9th call and so on.
		if (frameLv++ >= frameNum) {
			// Switching to another action sets frameNext to -1, so the ++ below starts the new
			// action at frame 0.
			if (actionIndex != this.actionIndex) {
				frameNext = -1;
			}
			frameLv = 0;
			frameNext++;
			this.actionIndex = actionIndex;
			if (frameNext > action[this.actionIndex].length - 1) {
				// A looping action wraps to 0, and a one-shot action stays on its last frame.
				frameNext = isRepeat ? 0 : action[this.actionIndex].length - 1;
				atkFrameNext = frameNext;
				end = true;
			} else {
				atkFrameNext = frameNext;
			}
		}
		return end;
	}

	/**
	 * 寻路
	 * 
	 * @param path
	 */
	public void setPath(int path[]) {
		// pathPointIndex is not reset here, so a new path continues from the waypoint index left
		// by the previous one.
		this.path = path;
		isNoRunPath = false;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setWidth(float w) {
		this.width = w;
	}

	public void setHeight(float h) {
		this.height = h;

	}

	public void movePath() {

		// Set once the last waypoint has been reached, which stops all further path movement.
		if (isNoRunPath) {
			return;

		}
		// path holds pairs of values: entry 2*i is the x of waypoint i and entry 2*i+1 is its y.
		if (path != null) {
			// raget is the angle of the line to the waypoint in whole degrees, from 0 to 90, taken
			// from atan(|dy|/|dx|). When dx is zero the float division gives infinity, so the
			// angle is 90.
			int raget = (int) Math.toDegrees(Math.atan(Math.abs(path[pathPointIndex
					* 2 + 1]
					- y)
					/ Math.abs(path[pathPointIndex * 2] - x)));
			// If the sprite is level with the target in y, no branch below fires and the rotation
			// stays as it was.
			if (y < path[pathPointIndex * 2 + 1] && x == path[pathPointIndex * 2]) {
				this.setRote(90);
			}
			if (y > path[pathPointIndex * 2 + 1] && x == path[pathPointIndex * 2]) {
				this.setRote(-90);
			}
			if (y > path[pathPointIndex * 2 + 1]) {
				if (x > path[pathPointIndex * 2])
					this.setRote(-(90 - raget) - 90);
				if (x < path[pathPointIndex * 2])
					this.setRote(90 - raget - 90);
			}
			// Example: at (0,0) with the target at (30,40), raget = 53 and this branch sets the
			// rotation to (90+53)-90 = 53.
			if (y < path[pathPointIndex * 2 + 1]) {
				if (x > path[pathPointIndex * 2])
					this.setRote(-(90 + raget) - 90);
				if (x < path[pathPointIndex * 2])
					this.setRote((90 + raget) - 90);
			}

			// Splits speed along the angle, then the sign checks point each part at the target.
			// With speed 5 and raget 53, speedX is about 3.01 and speedY about 3.99.
			speedX = speed * Math.cos(Math.toRadians(raget));
			speedY = speed * Math.sin(Math.toRadians(raget));
			if (path[pathPointIndex * 2] < x) {
				speedX = -Math.abs(speedX);
			} else {
				speedX = Math.abs(speedX);
			}

			if (path[pathPointIndex * 2 + 1] < y) {
				speedY = -Math.abs(speedY);
			} else {
				speedY = Math.abs(speedY);
			}
			x += speedX;
			y += speedY;
			// Removes the sprite once it has lived more than 30 frameTime ticks and its collision
			// box is fully outside the screen bounds.
			if (frameTime > 30&&(x+this.getColiW()<0||x>screen.screen_width||y+this.getColiH()<0||y>screen.screen_height)) {
				// destroy
				changeState(REMOVE);

				screen.gameScene.deletLayer(this);
			}

			// A waypoint counts as reached within 50 units on both axes, so one step has to be
			// short enough to land inside that box.
			if (Math.abs(y - path[pathPointIndex * 2 + 1]) <= 50
					&& Math.abs(x - path[pathPointIndex * 2]) <= 50) {
				pathPointIndex++;

			}
			// After the final waypoint the index is clamped back to the last pair, movement stops
			// and the sprite is removed.
			if (pathPointIndex > path.length / 2 - 1) {
				pathPointIndex = path.length / 2 - 1;
				isNoRunPath = true;
				// destroy

				changeState(REMOVE);
				screen.gameScene.deletLayer(this);

			}
		}
	}

	/**
	 * Sets the rotation to face the direction of the latest step, from last_x/last_y to x/y.
	 * initRadio is used only for purely vertical steps: downward gives 180 - initRadio and upward
	 * gives initRadio. A purely horizontal step leaves the rotation unchanged.
	 */
	public void movePathPointTransformation(int initRadio) {
		// 寻路路点转换
		int raget = (int) Math.toDegrees(Math.atan(Math.abs(y - last_y)
				/ Math.abs(x - last_x)));
		if (last_y < y && last_x == x) {
			this.setRote(180 - initRadio);
		}
		if (last_y > y && last_x == x) {
			this.setRote(0 + initRadio);
		}
		if (last_y > y) {
			if (last_x > x)
				this.setRote(-(90 - raget));
			if (last_x < x)
				this.setRote(90 - raget);
		}
		// Example: a step right and down at 30 degrees gives a rotation of 90 + 30 = 120.
		if (last_y < y) {
			if (last_x > x)
				this.setRote(-(90 + raget));
			if (last_x < x)
				this.setRote(90 + raget);
		}

	}

	/**
	 * 获得当前动作帧的攻击范围（屏幕坐标）
	 */
	public ArrayList<Rect> getCurrnFrameAttackColis() {// 获得攻击范围

		// Each row of attackColis is read as action, frame, x offset, y offset, width, height.
		// Only rows that match the current action and the frame stored in atkFrameNext produce a
		// box. attackColis must be set, which init does only for six-entry data.
		ArrayList<Rect> dates = new ArrayList<Rect>();
		if (atkFrameNext < 0)
			return dates;
		int atkFrame = atkFrameNext;
		for (int i = 0; i < attackColis.length; i++) {
			if (attackColis[i][0] == actionIndex
					&& attackColis[i][1] == atkFrame) {

				// atkFrame keeps the value, so every matching row of this frame is still
				// collected. Later calls return an empty list until updateFrame moves to another
				// frame.
				atkFrameNext = -1;
				Rect r = new Rect();
				// Facing left mirrors the box about x. With x 200, x offset 10, width 30 and
				// screen_x 50, the box spans 110 to 140; facing right it spans 160 to 190.
				if (getDirection() == DIRECTION_LEFT) {
					r
							.set(
									(int) x - attackColis[i][2]
											- attackColis[i][4]
											- (int) screen.screen_x,
									(int) y + attackColis[i][3],
									-10000,
									0);
					// The -10000 and 0 written in the first set are placeholders; this second set
					// replaces right and bottom with left + width and top + height.
					r.set(r.left, r.top, r.left + attackColis[i][4], r.top
							+ attackColis[i][5]);
				} else {
					r.set((int) x + attackColis[i][2]
							- (int) screen.screen_x, (int) y + attackColis[i][3],
							-10000, 0);
					r.set(r.left, r.top, r.left + attackColis[i][4], r.top
							+ attackColis[i][5]);
				}

				dates.add(r);

			}

		}
		return dates;

	}

	/**
	 * Measures the bounding box of all parts in the current frame. The min and max start at 0, so
	 * the sprite origin is always inside it. Example: parts at (-10,-20) sized 20x30 and (5,0)
	 * sized 15x10 give x from -10 to 20 and y from -20 to 10, so width and height are both 30. The
	 * result is scaled when a scale is set.
	 */
	public void createBodySize() {
		int bodyFrame = action[actionIndex][frameNext];
		int f_x, f_y, f_w, f_h;
		int m;
		int M_x = 0, M_y = 0;
		int m_x = 0, m_y = 0;
		for (int i = 0; i < frame[bodyFrame].length; i++) {
			m = frame[bodyFrame][i][0];
			f_x = frame[bodyFrame][i][2];
			f_y = frame[bodyFrame][i][3];
			m_x = Math.min(m_x, f_x);
			m_y = Math.min(m_y, f_y);
			f_w = model[m][3];
			f_h = model[m][4];
			M_x = Math.max(M_x, f_x + f_w);
			M_y = Math.max(M_y, f_y + f_h);
		}
		width = M_x - m_x;
		height = M_y - m_y;
		if (getHasScale()) {

			width = (float) (M_x - m_x) * getScaleX();
			height = (float) (M_y - m_y) * getScaleY();
		}
	}

	public void setColiBody(int w, int h) {
		this.coliw = w;
		this.colih = h;
	}

	public int getColiW() {
		return coliw;

	}

	public int getColiH() {
		return colih;

	}

	/**
	 * A box of the measured body size, centred on x,y in world coordinates; convertScreenRectF or
	 * convertScreenRect shifts it into screen space.
	 */
	public RectF getCollRectF() {
		return new RectF(x - width / 2, y - height / 2, x + width / 2, y
				+ height / 2);
	}

	public Rect getCollRect() {
		return new Rect((int) (x - width / 2), (int) (y - height / 2),
				(int) (x + width / 2), (int) (y + height / 2));
	}

	public RectF convertScreenRectF(RectF r) {
		return new RectF(r.left - screen.screen_x, r.top - screen.screen_y,
				r.right - screen.screen_x, r.bottom - screen.screen_y);
	}

	public Rect convertScreenRect(Rect r) {
		return new Rect((int) (r.left - screen.screen_x), (int) (r.top
				- screen.screen_y), (int) (r.right - screen.screen_x),
				(int) (r.bottom - screen.screen_y));
	}

	@Override
	public void drawAnimation(Canvas g, Paint paint) {
		// Each row of frame[bodyFrame] is read as model index, flip/rotate code, x offset, y
		// offset. Each model row is read as bitmap index, clip x, clip y, width, height.
		if (isVisible && state != REMOVE) {
			int modelIndex, modelIndexRote;
			int m_x, m_y; // 偏移坐标

			int m_img_x, m_img_y; // 图片裁剪点
			int m_img_w, m_img_h; // 图片宽高
			int modelBmp;

			int bodyFrame = action[actionIndex][frameNext];
			// A negative frame id in an action is an empty frame and draws nothing.
			if (bodyFrame >= 0) {
				for (int i = 0; i < frame[bodyFrame].length; i++) {
					modelIndex = frame[bodyFrame][i][0]; // 模型索引
					modelIndexRote = frame[bodyFrame][i][1]; // 模型旋转
					m_x = frame[bodyFrame][i][2]; // 偏移坐标
					m_y = frame[bodyFrame][i][3];
					modelBmp = model[modelIndex][0]; // 图片
					m_img_x = model[modelIndex][1]; // 图片裁剪点
					m_img_y = model[modelIndex][2];
					m_img_w = model[modelIndex][3]; // 图片宽高
					m_img_h = model[modelIndex][4];
					float s_x = x + m_x - screen.screen_x, s_y = y
							+ m_y - screen.screen_y;
					// Codes 1 to 7 mirror and/or rotate the part about the centre of its clip
					// rectangle on screen. save and restore keep the transform from leaking into
					// the next part. Code 0 or any other value draws the part untransformed.
					if (modelIndexRote != 0) {
						g.save();
						switch (modelIndexRote) {
						case 1:
							g.scale(-1, 1, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							g.rotate(180, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						case 2:
							g.scale(-1, 1, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						case 3:
							g.rotate(180, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						case 4:
							g.scale(-1, 1, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							g.rotate(90, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						case 5:
							g.rotate(90, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						case 6:
							g.rotate(270, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						case 7:
							g.scale(-1, 1, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							g.rotate(270, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						}
						Tools.drawClipBitmap(g, userBitmap[modelBmp], s_x, s_y,
								m_img_x, m_img_y, m_img_w, m_img_h, paint);
						g.restore();

					} else {
						Tools.drawClipBitmap(g, userBitmap[modelBmp], s_x, s_y,
								m_img_x, m_img_y, m_img_w, m_img_h, paint);

					}
				}
			}
		}

	}

	/**
	 * Same drawing as the overload above, except the camera origin comes from sx and sy rather
	 * than from the screen's scroll position.
	 */
	public void drawAnimation(Canvas g, Paint paint, int sx, int sy) {
		if (isVisible && state != REMOVE) {
			int modelIndex, modelIndexRote;
			int m_x, m_y; // 偏移坐标

			int m_img_x, m_img_y; // 图片裁剪点
			int m_img_w, m_img_h; // 图片宽高
			int modelBmp;

			int bodyFrame = action[actionIndex][frameNext];
			if (bodyFrame >= 0) {
				for (int i = 0; i < frame[bodyFrame].length; i++) {
					modelIndex = frame[bodyFrame][i][0]; // 模型索引
					modelIndexRote = frame[bodyFrame][i][1]; // 模型旋转
					m_x = frame[bodyFrame][i][2]; // 偏移坐标
					m_y = frame[bodyFrame][i][3];
					modelBmp = model[modelIndex][0]; // 图片
					m_img_x = model[modelIndex][1]; // 图片裁剪点
					m_img_y = model[modelIndex][2];
					m_img_w = model[modelIndex][3]; // 图片宽高
					m_img_h = model[modelIndex][4];
					float s_x = x + m_x - sx, s_y = y + m_y - sy;
					if (modelIndexRote != 0) {
						g.save();
						switch (modelIndexRote) {
						case 1:
							g.scale(-1, 1, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							g.rotate(180, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						case 2:
							g.scale(-1, 1, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						case 3:
							g.rotate(180, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						case 4:
							g.scale(-1, 1, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							g.rotate(90, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						case 5:
							g.rotate(90, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						case 6:
							g.rotate(270, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						case 7:
							g.scale(-1, 1, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							g.rotate(270, m_img_w / 2 + s_x, m_img_h / 2 + s_y);
							break;
						}
						Tools.drawClipBitmap(g, userBitmap[modelBmp], s_x, s_y,
								m_img_x, m_img_y, m_img_w, m_img_h, paint);
						g.restore();

					} else {
						Tools.drawClipBitmap(g, userBitmap[modelBmp], s_x, s_y,
								m_img_x, m_img_y, m_img_w, m_img_h, paint);

					}
				}
			}
		}

	}

	@Override
	public void updateAnimation() {
		if (state == REMOVE || isDead) {
			return;
		}
		// The state value is used directly as the action row, so the action table's order has to
		// follow the state constants (STAND 0, MOVE 1, ATTACK 2, INJURE 3, DOWN 4), and the action
		// always loops.
		updateFrame(state, true);

	}

	/**
	 * Returns true once every time + 1 calls. With time 3 the counter reaches 4 on the fourth
	 * call, returns true and resets to 0.
	 */
	public boolean frameTimeAdd(int time) {
		frameTime++;
		if (frameTime > time) {

			frameTime = 0;
			return true;
		}
		return false;
	}

	public void changDirection(int direction) {
		this.direction = direction;

	}

	public int getDirection() {
		return direction;

	}

	public void setInMapPathIndex(int index) {

	}

	public void moveInMapPath(int speed) {

	}

	/**
	 * 带方向移动
	 */
	public void moveLine(int speed) {
		this.last_x = x;
		this.last_y = y;
		Point comparePoint = null;

		speedX = getDirection() == DIRECTION_LEFT ? -speed : speed;
		speedY = speed;
		if (crossLine != null) {// 有线性轨道
			comparePoint = getDirectionPoint(crossLine);
			if (comparePoint != null) {
				// The exact comparison works because snapping sets x and y to the integer
				// coordinates of a segment point. On arrival the sprite switches to a segment that
				// shares that endpoint, or leaves the track when none exists.
				if (comparePoint.y == y && comparePoint.x == x) {// 到达最地点 获取新的轨道
					nexLine = getNextLine(comparePoint);

					if (nexLine == null) {
						crossLine = null;
						comparePoint = null;
					} else {
						comparePoint = getDirectionPoint(nexLine);
						if (comparePoint != null) {
							// Uses the same angle split as movePath: the speed is divided by the
							// angle to the target endpoint, and each sign is set toward that
							// endpoint.
							int raget = (int) Math.toDegrees(Math
									.atan(Math.abs(comparePoint.y - y)
											/ Math.abs(comparePoint.x - x)));
							speedX = speed * Math.cos(Math.toRadians(raget));
							speedY = speed * Math.sin(Math.toRadians(raget));
							if (comparePoint.x < x) {
								speedX = -Math.abs(speedX);
							} else {
								speedX = Math.abs(speedX);
							}

							if (comparePoint.y < y) {
								speedY = -Math.abs(speedY);
							} else {
								speedY = Math.abs(speedY);
							}
						} else {
							crossLine = null;
						}
					}

				} else {
					int raget = (int) Math.toDegrees(Math.atan(Math
							.abs(comparePoint.y - y)
							/ Math.abs(comparePoint.x - x)));
					speedX = speed * Math.cos(Math.toRadians(raget));
					speedY = speed * Math.sin(Math.toRadians(raget));
					if (comparePoint.x < x) {
						speedX = -Math.abs(speedX);
					} else {
						speedX = Math.abs(speedX);
					}

					if (comparePoint.y < y) {
						speedY = -Math.abs(speedY);
					} else {
						speedY = Math.abs(speedY);
					}
				}

			} else {
				// getDirectionPoint returns null when the segment type cannot be walked in the
				// current direction (type 5 facing left or type 7 facing right), so the sprite
				// drops off the segment.
				crossLine = null;
			}

		}

		// 移动
		x += speedX;
		y += speedY;

		// 检测方向改变后的线性轨道
		if (comparePoint != null) {
			// Keeps the segment linked at the endpoint being approached, even before the sprite
			// reaches it.
			nexLine = getNextLine(comparePoint);
		}
		if (nexLine != null) {
			int nextIndex = getLineIndex(nexLine);
			int currIndex = getLineIndex(crossLine);

			boolean isc = false;

			// The search runs through the layer's segment list starting at the linked segment,
			// moving away from the current segment's index, and stops at the first segment that
			// snaps the sprite.
			if (nextIndex > currIndex) {
				isc = true;
			}

			for (int i = nextIndex; isc ? i < screen.curLayer.getLines().size() : i >= 0; i = isc ? i + 1
					: i - 1) {
				// This local shadows the field, so the field nexLine keeps the segment found by
				// getNextLine.
				Line nexLine = screen.curLayer.getLines().get(i);

				if (nexLine != null) {
					boolean b = false;
					switch (nexLine.type) {

					// Types 1 and 3 test a half-width probe at foot level on the trailing side of
					// the facing direction. A non-parallel crossing snaps x,y onto the segment and
					// makes it the current track.
					case 1:
					case 3:
						bodyLine = getDirection() == DIRECTION_RIGHT ? getBodyBottomLeftHLine()
								: getBodyBottomRightHLine();
						if (Tools.intersect(bodyLine.startPoint.x,
								bodyLine.startPoint.y, bodyLine.endPoint.x,
								bodyLine.endPoint.y, nexLine.startPoint.x,
								nexLine.startPoint.y, nexLine.endPoint.x,
								nexLine.endPoint.y)) {

							crossLine = nexLine;

							if (Tools.isParallel(bodyLine.startPoint,
									bodyLine.endPoint, crossLine.startPoint,
									crossLine.endPoint) != true) {
								Point point = Tools.cross(bodyLine.startPoint,
										bodyLine.endPoint,
										crossLine.startPoint, crossLine.endPoint);
								x = point.x;
								y = point.y;
								b = true;
							}

						}
						break;
					// Type 2 uses a half-width probe 3 units above the feet on the leading side. A
					// crossing cancels the step by restoring the previous position.
					case 2:
						bodyLine = getDirection() == DIRECTION_RIGHT ? getBodyBottom_5RightHLine()
								: getBodyBottom_5LeftHLine();
						if (Tools.intersect(bodyLine.startPoint.x,
								bodyLine.startPoint.y, bodyLine.endPoint.x,
								bodyLine.endPoint.y, nexLine.startPoint.x,
								nexLine.startPoint.y, nexLine.endPoint.x,
								nexLine.endPoint.y)) {

							x = last_x;
							y = last_y;
							b = true;

						}
						break;
					// Type 5 is entered only when facing right, and type 7 only when facing left.
					case 5:

						if (getDirection() == DIRECTION_RIGHT) {
							bodyLine = getBodyBottomLeftHLine();
							if (Tools.intersect(bodyLine.startPoint.x,
									bodyLine.startPoint.y, bodyLine.endPoint.x,
									bodyLine.endPoint.y, nexLine.startPoint.x,
									nexLine.startPoint.y, nexLine.endPoint.x,
									nexLine.endPoint.y)) {

								crossLine = nexLine;

								if (Tools.isParallel(bodyLine.startPoint,
										bodyLine.endPoint, crossLine.startPoint,
										crossLine.endPoint) != true) {
									Point point = Tools.cross(
											bodyLine.startPoint,
											bodyLine.endPoint,
											crossLine.startPoint,
											crossLine.endPoint);
									x = point.x;
									y = point.y;
									b = true;
								}

							}
						}
						break;
					case 7:
						if (getDirection() == DIRECTION_LEFT) {
							bodyLine = getBodyBottomRightHLine();
							if (Tools.intersect(bodyLine.startPoint.x,
									bodyLine.startPoint.y, bodyLine.endPoint.x,
									bodyLine.endPoint.y, nexLine.startPoint.x,
									nexLine.startPoint.y, nexLine.endPoint.x,
									nexLine.endPoint.y)) {

								crossLine = nexLine;

								if (Tools.isParallel(bodyLine.startPoint,
										bodyLine.endPoint, crossLine.startPoint,
										crossLine.endPoint) != true) {
									Point point = Tools.cross(
											bodyLine.startPoint,
											bodyLine.endPoint,
											crossLine.startPoint,
											crossLine.endPoint);
									x = point.x;
									y = point.y;
									b = true;
								}

							}
						}
						break;
					default:
						bodyLine = getBodyBottomVLine();
						if (Tools.intersect(bodyLine.startPoint.x,
								bodyLine.startPoint.y, bodyLine.endPoint.x,
								bodyLine.endPoint.y, nexLine.startPoint.x,
								nexLine.startPoint.y, nexLine.endPoint.x,
								nexLine.endPoint.y)) {

							crossLine = nexLine;

							if (Tools.isParallel(bodyLine.startPoint,
									bodyLine.endPoint, crossLine.startPoint,
									crossLine.endPoint) != true) {
								Point point = Tools.cross(bodyLine.startPoint,
										bodyLine.endPoint,
										crossLine.startPoint, crossLine.endPoint);
								x = point.x;
								y = point.y;
								b = true;
							}

						}
						break;
					}
					if (b) {
						break;
					}
				}
			}
		}
		// Leaves the track once the probe for the current segment type no longer touches it.
		// isDown then reports true.
		if (crossLine != null) {
			switch (crossLine.type) {
			case 1:
			case 3:

				bodyLine = getDirection() == DIRECTION_RIGHT ? getBodyBottomLeftHLine()
						: getBodyBottomRightHLine();
				break;
			case 2:
				bodyLine = getDirection() == DIRECTION_RIGHT ? getBodyBottom_5RightHLine()
						: getBodyBottom_5LeftHLine();
				break;
			default:
				bodyLine = getBodyBottomVLine();
				break;

			}
			if (!Tools.intersect(bodyLine.startPoint.x, bodyLine.startPoint.y,
					bodyLine.endPoint.x, bodyLine.endPoint.y,
					crossLine.startPoint.x, crossLine.startPoint.y,
					crossLine.endPoint.x, crossLine.endPoint.y)) {
				crossLine = null;
			}
		}

	}

	/**
	 * Chooses which endpoint of a segment the sprite is heading toward. Type 1 heads to the larger
	 * y when facing left and the smaller y when facing right; type 3 is the reverse. Types 5 and 7
	 * head to the smaller y (the end point when the two are equal) and return null in the other
	 * direction. Any other type heads to the smaller x when facing left and the larger x when
	 * facing right.
	 */
	public Point getDirectionPoint(Line line) {

		Point comparePoint = null;
		switch (line.type) {

		case 1:
			if (direction == DIRECTION_LEFT) {
				if (line.startPoint.y <= line.endPoint.y) {
					comparePoint = line.endPoint;
				} else {
					comparePoint = line.startPoint;
				}
			} else {
				if (line.startPoint.y >= line.endPoint.y) {
					comparePoint = line.endPoint;
				} else {
					comparePoint = line.startPoint;
				}
			}
			break;
		case 3:
			if (direction == DIRECTION_LEFT) {
				if (line.startPoint.y >= line.endPoint.y) {
					comparePoint = line.endPoint;
				} else {
					comparePoint = line.startPoint;
				}
			} else {
				if (line.startPoint.y <= line.endPoint.y) {
					comparePoint = line.endPoint;
				} else {
					comparePoint = line.startPoint;
				}
			}
			break;
		case 5:
			if (direction == DIRECTION_RIGHT) {
				if (line.startPoint.y < line.endPoint.y) {
					comparePoint = line.startPoint;
				} else {
					comparePoint = line.endPoint;
				}
			}
			break;
		case 7:
			if (direction == DIRECTION_LEFT) {
				if (line.startPoint.y < line.endPoint.y) {
					comparePoint = line.startPoint;
				} else {
					comparePoint = line.endPoint;
				}
			}
			break;
		default:
			if (direction == DIRECTION_LEFT) {
				if (line.startPoint.x >= line.endPoint.x) {
					comparePoint = line.endPoint;
				} else {
					comparePoint = line.startPoint;
				}
			} else {
				if (line.startPoint.x <=line.endPoint.x) {
					comparePoint = line.endPoint;
				} else {
					comparePoint = line.startPoint;
				}
			}
			break;
		}
		return comparePoint;
	}

	/**
	 * Applies the move, then traces the step from the old to the new position against every
	 * segment of the layer. The first non-parallel crossing snaps the sprite onto it, makes it
	 * crossLine and returns false; parallel overlaps are ignored. Returns true when nothing was
	 * crossed.
	 */
	public boolean canMoveLine(float mx, float my) {

		this.last_x = x;
		this.last_y = y;
		x += mx;
		y += my;
		Line bodyline = getBottomSpeedLine();
		for (int i = 0; i < screen.curLayer.getLines().size(); i++) {
			Line checkline = screen.curLayer.getLines().get(i);
			if (Tools.intersect(bodyline.startPoint.x, bodyline.startPoint.y,
					bodyline.endPoint.x, bodyline.endPoint.y,
					checkline.startPoint.x, checkline.startPoint.y,
					checkline.endPoint.x, checkline.endPoint.y)) {
				if (Tools.isParallel(bodyline.startPoint, bodyline.endPoint,
						checkline.startPoint, checkline.endPoint) == true) {

				} else {
					crossLine = checkline;
					Point point = Tools.cross(bodyline.startPoint,
							bodyline.endPoint, crossLine.startPoint,
							crossLine.endPoint);
					x = point.x;
					y = point.y;
					return false;
				}
			}

		}
		return true;
	}

	/**
	 * Same test as the method above, but with a caller-supplied probe and no move beforehand.
	 */
	public boolean canMoveLine(Line bodyline) {

		for (int i = 0; i < screen.curLayer.getLines().size(); i++) {
			Line checkline = screen.curLayer.getLines().get(i);
			if (Tools.intersect(bodyline.startPoint.x, bodyline.startPoint.y,
					bodyline.endPoint.x, bodyline.endPoint.y,
					checkline.startPoint.x, checkline.startPoint.y,
					checkline.endPoint.x, checkline.endPoint.y)) {
				if (Tools.isParallel(bodyline.startPoint, bodyline.endPoint,
						checkline.startPoint, checkline.endPoint) == true) {

				} else {
					crossLine = checkline;
					Point point = Tools.cross(bodyline.startPoint,
							bodyline.endPoint, crossLine.startPoint,
							crossLine.endPoint);
					x = point.x;
					y = point.y;
					return false;
				}
			}

		}
		return true;
	}

	/**
	 * Returns the first segment other than crossLine with an endpoint exactly equal to
	 * comparePoint, or null when there is none.
	 */
	public Line getNextLine(Point comparePoint) {
		Line nextLine = null;
		Line line;
		for (int i = 0; i < screen.curLayer.getLines().size(); i++) {
			line = screen.curLayer.getLines().get(i);
			if (line.equals(crossLine)) {

			} else {
				if ((line.startPoint.x == comparePoint.x && line.startPoint.y == comparePoint.y)) {
					nextLine = line;
					break;

				}
				if ((line.endPoint.x == comparePoint.x && line.endPoint.y == comparePoint.y)) {
					nextLine = line;
					break;
				}
			}
		}
		return nextLine;
	}

	/**
	 * Returns the position of the segment in the layer's list, or 0 when no entry equals it, which
	 * cannot be told apart from the first segment.
	 */
	public int getLineIndex(Line line) {
		for (int i = 0; i < screen.curLayer.getLines().size(); i++) {
			Line line2 = screen.curLayer.getLines().get(i);
			if (line2.equals(line)) {
				return i;

			}
		}
		return 0;
	}

	/**
	 * True when the sprite is not on any segment.
	 */
	public boolean isDown() {
		if (crossLine == null) {

			return true;
		}
		return false;
	}

	/**
	 * Checks the step last recorded in last_x/last_y by setPostion, moveLine or canMoveLine, with
	 * the same snapping and return value as canMoveLine.
	 */
	public boolean canLineMove() {

		Line bodyline = getBottomSpeedLine();
		for (int i = 0; i < screen.curLayer.getLines().size(); i++) {
			Line checkline = screen.curLayer.getLines().get(i);
			if (Tools.intersect(bodyline.startPoint.x, bodyline.startPoint.y,
					bodyline.endPoint.x, bodyline.endPoint.y,
					checkline.startPoint.x, checkline.startPoint.y,
					checkline.endPoint.x, checkline.endPoint.y)) {
				if (Tools.isParallel(bodyline.startPoint, bodyline.endPoint,
						checkline.startPoint, checkline.endPoint) == true) {

				} else {
					crossLine = checkline;
					Point point = Tools.cross(bodyline.startPoint,
							bodyline.endPoint, crossLine.startPoint,
							crossLine.endPoint);
					x = point.x;
					y = point.y;
					return false;
				}
			}

		}
		return true;

	}

	/**
	 * Vertical probe 20 units tall, centred on the feet.
	 */
	public Line getBodyBottomVLine() {
		int startx = (int) (x), starty = (int) (y - 10);
		int endx = (int) (x), endy = (int) (y + 10);
		return new Line(new Point(startx, starty), new Point(endx, endy));
	}

	/**
	 * Horizontal probes at foot level cover half the collision width, left or right of x; coliw /
	 * 2 is integer division.
	 */
	public Line getBodyBottomLeftHLine() {
		int startx = (int) (x - coliw / 2), starty = (int) (y);
		int endx = (int) (x), endy = (int) (y);
		return new Line(new Point(startx, starty), new Point(endx, endy));
	}

	public Line getBodyBottomRightHLine() {
		int startx = (int) (x), starty = (int) (y);
		int endx = (int) (x + coliw / 2), endy = (int) (y);
		return new Line(new Point(startx, starty), new Point(endx, endy));
	}

	public Line getBodyBottomChentertHLine() {
		int startx = (int) (x + 1), starty = (int) (y);
		int endx = (int) (x - 1), endy = (int) (y);
		return new Line(new Point(startx, starty), new Point(endx, endy));
	}

	/**
	 * The _5 probes sit 3 units above the feet, so they touch segments just above the floor line
	 * rather than the floor itself.
	 */
	public Line getBodyBottom_5CenterHLine() {

		int startx = (int) (x - 5), starty = (int) (y - 3);
		int endx = (int) (x + 5), endy = (int) (y - 3);
		return new Line(new Point(startx, starty), new Point(endx, endy));
	}

	public Line getBodyBottom_5LeftHLine() {

		int startx = (int) (x - coliw / 2), starty = (int) (y - 3);
		int endx = (int) (x), endy = (int) (y - 3);
		return new Line(new Point(startx, starty), new Point(endx, endy));
	}

	public Line getBodyBottom_5RightHLine() {

		int startx = (int) (x), starty = (int) (y - 3);
		int endx = (int) (x + coliw / 2), endy = (int) (y - 3);
		return new Line(new Point(startx, starty), new Point(endx, endy));
	}

	/**
	 * Runs from the head, colih above the feet, to 10 units below them.
	 */
	public Line getBodyVLine() {

		int startx = (int) (x), starty = (int) (y - colih);
		int endx = (int) (x), endy = (int) (y + 10);
		return new Line(new Point(startx, starty), new Point(endx, endy));
	}

	public Line getBodyVCenterHLine() {

		int startx = (int) (x - coliw / 2), starty = (int) (y - colih / 2);
		int endx = (int) (x + coliw / 2), endy = (int) (y - colih / 2);
		return new Line(new Point(startx, starty), new Point(endx, endy));
	}

	public Line getBottomSpeedLine() {
		int startx = (int) (last_x), starty = (int) (last_y);
		int endx = (int) (x), endy = (int) (y);
		return new Line(new Point(startx, starty), new Point(endx, endy));
	}

	/**
	 * The movement segment raised by the collision height, tracing the path of the head.
	 */
	public Line getTopSpeedLine() {
		int startx = (int) (last_x), starty = (int) (last_y-colih);
		int endx = (int) (x), endy = (int) (y-colih);
		return new Line(new Point(startx, starty), new Point(endx, endy));
	}

	@Override
 	public float getSortY() {
  		return y;
   	}
	/**
	 * Only the first call while Z_START_Y is negative records speedY in Z_START_Y and flags a
	 * jump. Later calls only replace the two starting velocities.
	 */
	public void setStart_Z_Speed(float speedY, float v0x, float v0y) {
		if (Z_START_Y < 0) {
			Z_START_Y = speedY;
			isJump = true;
		}
		this.zSpeedStart_y = v0y;
		this.zSpeedStart_x = v0x;

	}
}
