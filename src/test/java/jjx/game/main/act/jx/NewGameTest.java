/*
 * Without a save, starting from the menu goes to the CG1 story image, and after a half-second wait
 * a tap moves on to the LEVEL world map.
 */
package jjx.game.main.act.jx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewGameTest {

	@Test
	public void startWithoutSaveShowsTheStoryImageThenTheWorldMap() {
		GameHost host = new GameHost(System.out);
		host.awaitState(GameScreen.MENU);
		host.tap(400, 170);
		host.awaitState(GameScreen.CG1);
		host.waitMs(500);
		host.tap(400, 240);
		host.awaitState(GameScreen.LEVEL);
	}
}
