/*
 * Opens the world map's farm panel, steps through its floor list and selection, tries to start a
 * zone that is not open, and closes the panel. The panel's private fields are read through
 * ReflectionHelpers.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FarmZoneTest {

	@Test
	public void farmButtonOpensTheFloorPanelWhoseButtonsWork() {
		GameHost.prefs("level18").edit().putInt("18", 0).commit();
		GameHost.prefs("gut").edit().putBoolean("gut0", true).commit();
		GameHost host = new GameHost(System.out);
		host.toWorldMap();

		host.tap(250, 390);
		SpawnLayer panel = host.screen.spawnLayer;
		assertTrue(panel.getShow());
		assertEquals(0, (int) ReflectionHelpers.getField(panel, "type"));
		// After two taps at (250, 229) mIndex is 2, and its text starts with the third floor's
		// description. A tap at (250, 91) brings mIndex back to 1.
		host.tap(250, 229);
		host.tap(250, 229);
		assertEquals(2, (int) ReflectionHelpers.getField(panel, "mIndex"));
		assertTrue("the third floor's description", ((String) ReflectionHelpers.getField(
				ReflectionHelpers.getField(panel, "textView"), "string")).startsWith("怨鬼第三层"));
		host.tap(250, 91);
		assertEquals(1, (int) ReflectionHelpers.getField(panel, "mIndex"));
		// Tapping (128, 175) sets select to 1.
		host.tap(128, 175);
		assertEquals(1, (int) ReflectionHelpers.getField(panel, "select"));

		// Starting shows the not-open dialog while mapIndex reads 6. Confirming leaves the state
		// at LEVEL.
		host.tap(154, 447);
		assertEquals("此区域未开启，请继续努力，谢谢！！", GameHost.message(host.shownDialog()));
		assertEquals(6, host.screen.mapIndex);
		host.pressButton("确定");
		host.waitMs(300);
		assertEquals(GameScreen.LEVEL, host.screen.state);

		// Tapping (292, 433) hides the panel.
		host.tap(292, 433);
		assertFalse(panel.getShow());
	}
}
