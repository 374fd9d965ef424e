/*
 * Taps the menu's help button at (400, 290) and checks that the help scene holds exactly one layer
 * tagged button_return. Tapping (40, 440) must then lead back to the menu.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {

	@Test
	public void helpShowsItsReturnButtonWhichGoesBackToTheMenu() {
		GameHost host = new GameHost(System.out);
		host.awaitState(GameScreen.MENU);
		host.tap(400, 290);
		host.awaitState(GameScreen.HELP);
		assertEquals(1, GameHost.layers(host.screen.gameScene, "button_return").size());
		host.tap(40, 440);
		host.awaitState(GameScreen.MENU);
	}
}
