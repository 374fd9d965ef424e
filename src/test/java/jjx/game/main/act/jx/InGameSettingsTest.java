/*
 * Opens the settings panel from the in-game menu on map 2 and drags the hp slider to about its
 * middle, which must be saved under "HSlider"; closing the panel must bring back the menu.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InGameSettingsTest {

	@Test
	public void settingsOpenFromTheMenuAndCloseBackToIt() {
		GameHost.savePassed(1);
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		GameScreen screen = host.screen;
		host.tap(353, 73);
		host.tap(650, 355);
		assertTrue(screen.gameSet.getShow());

		host.drag(295, 145, 430, 145, 300);
		assertEquals(0.5f, GameHost.prefs("HSlider").getFloat("HSlider", -1), 0.02f);
		host.tap(777, 457);
		assertFalse(screen.gameSet.getShow());
		assertTrue(screen.menuLayer.getShow());
		// Opening and closing settings in play never leaves play, so the state stays GAMING.
		assertEquals(GameScreen.GAMING, screen.state);
	}
}
