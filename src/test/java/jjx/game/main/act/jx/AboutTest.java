/*
 * Opens the About screen from the menu button at (400, 350), checks that some text layer of the
 * game scene starts with the version prefix, then taps the return corner at (40, 440) and expects
 * the menu again.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import game.common.TextView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutTest {

	@Test
	public void aboutShowsTheVersionAndReturnsToTheMenu() {
		GameHost host = new GameHost(System.out);
		host.awaitState(GameScreen.MENU);
		host.tap(400, 350);
		host.awaitState(GameScreen.ABOUT);
		boolean version = false;
		for (int i = 0; i < host.screen.gameScene.getSize(); i++) {
			if (host.screen.gameScene.getLayer(i) instanceof TextView) {
				// The |= keeps the flag set once any layer matches, and only the first line of
				// each text layer is checked.
				version |= ((TextView) host.screen.gameScene.getLayer(i)).getTextArray()[0].startsWith("版本号");
			}
		}
		assertTrue(version);
		host.tap(40, 440);
		host.awaitState(GameScreen.MENU);
	}
}
