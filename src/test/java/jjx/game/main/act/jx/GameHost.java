package jjx.game.main.act.jx;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import game.common.Animation;
import game.common.Scene;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host side: starts GameActivity as a device would and plays what a player does (touches, keys,
 * pause and resume, dialog buttons), idling the main looper while it waits so that the dialogs
 * and toasts the game posts appear; prints each of them as it appears.
 */
public class GameHost {
	private static final int STEP = 20;
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final GameScreen screen;
	private final PrintStream out;
	private int dialogsSeen, toastsSeen;

	public GameHost(PrintStream out) {
		this.out = out;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		screen = GameActivity.canvas;
		idle();
	}

	/** Runs what is due on the main looper and reports new dialogs and toasts. */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
			ShadowAlertDialog dialog = Shadow.extract(dialogs.get(dialogsSeen));
			out.println("dialog: " + dialog.getTitle() + " | " + dialog.getMessage());
		}
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
		}
	}

	/** Lets the game run for ms milliseconds of real time. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			sleep(STEP);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
			idle();
		} while (System.currentTimeMillis() < end);
	}

	/** Waits until the condition holds, at most ms milliseconds; tells whether it held. */
	public boolean waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			waitMs(STEP);
		}
		return true;
	}

	/** Waits for the loop to reach state, failing the test after 5 s. */
	public void awaitState(int state) {
		awaitStateWithin(state, 5000);
	}

	public void awaitStateWithin(int state, long ms) {
		if (!waitFor(() -> screen.state == state, ms)) {
			throw new AssertionError("state " + state + " not reached, still " + screen.state);
		}
	}

	/** From the menu: continue to the world map. */
	public void toWorldMap() {
		awaitState(GameScreen.MENU);
		tap(400, 230);
		awaitState(GameScreen.LEVEL);
		waitMs(300);
	}

	/** From the menu: continue to the world map and start the map of button id (1-18). */
	public void enterMap(int id) {
		toWorldMap();
		tap(100 + 115 * ((id - 1) % 6), 90 + 100 * ((id - 1) / 6));
		awaitState(GameScreen.GAMING);
		waitMs(500);
	}

	/**
	 * Walks with the rocker until the role is within 20 px of x, or the map changes, or a story or
	 * panel stops play, at most ms milliseconds.
	 */
	public void walkTo(float x, long ms) {
		long end = System.currentTimeMillis() + ms;
		Object role = screen.role;
		while (screen.role == role && !screen.gameScene.isStop() && Math.abs(screen.role.x - x) > 20
				&& System.currentTimeMillis() < end) {
			drag(89, 400, screen.role.x < x ? 139 : 39, 400, 300);
		}
	}

	/** Walks to the first live enemy and holds fire, again and again, until done holds. */
	public boolean fightUntil(BooleanSupplier done, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			if (screen.gameScene.isStop()) {
				waitMs(100);
				continue;
			}
			if (!screen.enmeys.isEmpty()) {
				float ex = screen.enmeys.get(0).x;
				if (Math.abs(ex - screen.role.x) > 140) {
					drag(89, 400, ex > screen.role.x ? 139 : 39, 400, 300);
				} else if ((ex > screen.role.x) != (screen.role.getDirection() == 0)) {
					drag(89, 400, ex > screen.role.x ? 99 : 79, 400, 100);
				}
			}
			hold(726, 406, 600);
		}
		return true;
	}

	public void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(float x, float y) {
		hold(x, y, 100);
	}

	public void hold(float x, float y, long ms) {
		press(x, y);
		waitMs(ms);
		release(x, y);
		waitMs(100);
	}

	public void drag(float x1, float y1, float x2, float y2, long ms) {
		press(x1, y1);
		int steps = (int) Math.max(1, ms / 50);
		for (int i = 1; i <= steps; i++) {
			waitMs(50);
			move(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		release(x2, y2);
		waitMs(100);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		screen.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** As the home key does. */
	public void pause() {
		controller.pause().stop();
		idle();
	}

	/** As coming back to the game does. */
	public void resume() {
		controller.restart().start().resume();
		idle();
	}

	/** The dialog on top, or null. */
	public AlertDialog shownDialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing() && dialogs.get(i) instanceof AlertDialog) {
				return (AlertDialog) dialogs.get(i);
			}
		}
		return null;
	}

	/** The message of dialog, or null when there is none. */
	public static String message(AlertDialog dialog) {
		return dialog == null ? null : String.valueOf(((ShadowAlertDialog) Shadow.extract(dialog)).getMessage());
	}

	/** Presses the shown dialog's button that reads text. */
	public void pressButton(String text) {
		AlertDialog dialog = shownDialog();
		if (dialog == null) {
			throw new IllegalStateException("no dialog is shown");
		}
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
			Button button = dialog.getButton(which);
			if (button != null && button.getVisibility() == View.VISIBLE && text.contentEquals(button.getText())) {
				button.performClick();
				idle();
				return;
			}
		}
		throw new IllegalStateException("the dialog has no button " + text);
	}

	/** Types text into the shown dialog's edit box. */
	public void type(String text) {
		AlertDialog dialog = shownDialog();
		EditText edit = dialog == null ? null : findEdit(dialog.getWindow().getDecorView());
		if (edit == null) {
			throw new IllegalStateException("no dialog with an edit box is shown");
		}
		edit.setText(text);
		idle();
	}

	private static EditText findEdit(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText edit = findEdit(((ViewGroup) view).getChildAt(i));
				if (edit != null) {
					return edit;
				}
			}
		}
		return null;
	}

	/** The screen as it shows now. */
	public Bitmap frame() {
		return ((GameSurfaceShadow) Shadow.extract(screen)).frame();
	}

	/** Saves the screen as target/screens/name.png. */
	public File screenshot(String name) throws IOException {
		Bitmap frame = frame();
		BufferedImage image = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[frame.getWidth() * frame.getHeight()];
		frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
		image.setRGB(0, 0, frame.getWidth(), frame.getHeight(), pixels, 0, frame.getWidth());
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		out.println("screenshot: " + file);
		return file;
	}

	/** One of the game's save files, to set a saved state before the game starts. */
	public static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Saves a game past its first story, with maps 0 to passed - 1 passed and map passed open. */
	public static void savePassed(int passed) {
		prefs("gut").edit().putBoolean("gut0", true).commit();
		for (int i = 0; i <= passed; i++) {
			prefs("level" + i).edit().putInt("" + i, i < passed ? 1 : 0).commit();
		}
	}

	/** The layers of scene tagged tag. */
	public static List<Animation> layers(Scene scene, String tag) {
		List<Animation> found = new ArrayList<Animation>();
		for (int i = 0; i < scene.getSize(); i++) {
			Animation layer = scene.getLayer(i);
			if (layer != null && tag.equals(layer.getTag())) {
				found.add(layer);
			}
		}
		return found;
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
