package jjx.game.main.act.jx;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the game and plays a script, one step a line, from the file named by the
 * system property "script", or from standard input when it is "-" or not set. Steps:
 * wait MS | tap X Y | press X Y | release X Y | drag X1 Y1 X2 Y2 MS | hold X Y MS | back |
 * pause | resume | button TEXT | type TEXT | shot NAME. Lines starting with # are skipped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		String script = System.getProperty("script", "-");
		BufferedReader in = new BufferedReader(script.equals("-") ? new InputStreamReader(System.in, "UTF-8")
				: new InputStreamReader(new FileInputStream(script), "UTF-8"));
		GameHost host = new GameHost(System.out);
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			String[] w = line.split("\\s+", 2);
			String rest = w.length > 1 ? w[1] : "";
			float[] n = numbers(rest);
			switch (w[0]) {
			case "wait": host.waitMs((long) n[0]); break;
			case "tap": host.tap(n[0], n[1]); break;
			case "press": host.press(n[0], n[1]); break;
			case "release": host.release(n[0], n[1]); break;
			case "drag": host.drag(n[0], n[1], n[2], n[3], (long) n[4]); break;
			case "hold": host.hold(n[0], n[1], (long) n[2]); break;
			case "back": host.back(); break;
			case "pause": host.pause(); break;
			case "resume": host.resume(); break;
			case "button": host.pressButton(rest); break;
			case "type": host.type(rest); break;
			case "shot": host.screenshot(rest); break;
			default: throw new IllegalArgumentException("unknown step: " + line);
			}
		}
	}

	private static float[] numbers(String rest) {
		String[] parts = rest.isEmpty() ? new String[0] : rest.split("\\s+");
		float[] n = new float[parts.length];
		for (int i = 0; i < parts.length; i++) {
			try {
				n[i] = Float.parseFloat(parts[i]);
			} catch (NumberFormatException e) {
				n[i] = Float.NaN;
			}
		}
		return n;
	}
}
