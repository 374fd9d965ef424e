/*
 * A SurfaceView base that draws frames and turns raw MotionEvents into simple pointer callbacks
 * for a subclass. repaint() locks the surface, lets paint() draw onto the canvas and posts it.
 * onTouchEvent() sends down, move and up events to the pointerPressed, pointerDragged and
 * pointerReleased hooks, keeping the active pointer ids in static fields that other code can read.
 * The constructor also stores the activity in the static field mid, so the most recently created
 * canvas wins.
 */
package game.common;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import jjx.game.main.act.jx.GameActivity;

public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback {
	public SurfaceHolder holder;
	public static GameActivity mid;
	private int pointPressNum;
	public static int pinter_id = -5;
	public static int pointerMoveId = -5;
	public GameCanvas(GameActivity context) {
		super(context);
		mid = context;
		holder = this.getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
	}

	public void paint(Canvas g) {

	}

	public void start() {

	}

	public void stop() {

	}

	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("ok", "surfaceCreated");
		setVisibility(View.VISIBLE);
		setFocusable(true);
		start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("ok", "surfaceDestroyed");

		stop();
	}

	/**
	 * Posting sits in finally so a canvas that was locked is always unlocked, even if paint()
	 * throws; when lockCanvas returns null, nothing is drawn that frame.
	 */
	public void repaint() {
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas(new Rect(0, 0, this.getWidth(), this.getHeight()));
			if (canvas != null) {
				synchronized (holder) {
					paint(canvas);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d("ok", "surfaceChanged");
		setVisibility(View.VISIBLE);
		setFocusable(true);

	}

	public int getPointPressNum() {
		return pointPressNum;
	}

	public void pointerPressed(float x, float y) {
	}

	public void pointerDragged(float x, float y) {
	}

	protected void pointerReleased(float x, float y) {

	}

	/**
	 * A pointer that goes down gives one pointerPressed call; a move event gives one
	 * pointerDragged call per pointer, with pointerMoveId set just before each call so the hook
	 * can tell which finger it is.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		try {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				pinter_id = getPointId(event);
				float x1 = event.getX(event.findPointerIndex(pinter_id));
				float y1 = event.getY(event.findPointerIndex(pinter_id));
				pointerPressed(x1, y1);
				break;
			case MotionEvent.ACTION_MOVE:
				int pointCount = event.getPointerCount();
				for (int i = 0; i < pointCount; i++) {
					pointerMoveId = event.getPointerId(i);
					float x2 = event.getX(i);
					float y2 = event.getY(i);
					pointerDragged(x2, y2);
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
				pinter_id = getPointId(event);
				float x3 = event.getX(event.findPointerIndex(pinter_id));
				float y3 = event.getY(event.findPointerIndex(pinter_id));
				pointerReleased(x3, y3);
				break;
			}
			// Waits 20 ms after every event, which holds up the event thread and so limits how
			// fast touch events arrive.
			synchronized (this) {
				try {
					wait(20);
				} catch (InterruptedException e) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns true even after an exception, so the view keeps getting the rest of the gesture.
		return true;
	}

	/**
	 * Takes the pointer index from the action's pointer bits and turns it into a stable pointer
	 * id; an id of -1 is replaced by 0.
	 */
	private int getPointId(MotionEvent event) {

		int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int pointerId = event.getPointerId(pointerIndex);
		if (pointerId == -1) {
			pointerId = 0;
		}
		return pointerId;
	}

}
