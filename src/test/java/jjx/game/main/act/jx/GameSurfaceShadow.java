package jjx.game.main.act.jx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host side: a SurfaceView whose holder hands out a Canvas over a Bitmap of the view's size and
 * tells its callbacks that the surface exists once the view is attached, as a device does. The
 * game's own loop thread then draws real frames into it.
 */
@Implements(SurfaceView.class)
public class GameSurfaceShadow extends ShadowSurfaceView {
	private final BitmapHolder holder = new BitmapHolder();

	@Implementation
	protected void onAttachedToWindow() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				holder.create(Math.max(1, view().getWidth()), Math.max(1, view().getHeight()));
			}
		});
	}

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** A copy of the last posted frame over black, as the screen shows it. */
	public Bitmap frame() {
		return holder.copy();
	}

	private SurfaceView view() {
		return (SurfaceView) realView;
	}

	static class BitmapHolder implements SurfaceHolder {
		private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<Callback>();
		private final ReentrantLock lock = new ReentrantLock();
		private Bitmap bitmap;

		void create(int width, int height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			for (Callback callback : callbacks) {
				callback.surfaceCreated(this);
				callback.surfaceChanged(this, bitmap.getConfig().ordinal(), width, height);
			}
		}

		Bitmap copy() {
			lock.lock();
			try {
				Bitmap shot = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(shot);
				canvas.drawColor(Color.BLACK);
				canvas.drawBitmap(bitmap, 0, 0, null);
				return shot;
			} finally {
				lock.unlock();
			}
		}

		public Canvas lockCanvas() {
			if (bitmap == null) {
				return null;
			}
			lock.lock();
			return new Canvas(bitmap);
		}

		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			lock.unlock();
		}

		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Rect getSurfaceFrame() {
			return bitmap == null ? new Rect() : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}

		public Surface getSurface() {
			return null;
		}
	}
}
