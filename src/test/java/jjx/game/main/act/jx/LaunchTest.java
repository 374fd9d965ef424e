/*
 * Launches on a fresh install and checks that it reaches MENU with the main loop thread alive and
 * the menu music playing. Each of the five tagged menu buttons must be present exactly once and be
 * visible.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jjx.game.sprite.SpriteButton;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Test
	public void launchShowsTheMenuWithItsFiveButtonsAndPlaysItsMusic() {
		GameHost host = new GameHost(System.out);
		host.awaitState(GameScreen.MENU);
		// Gives the thread, the music and the layers time to start after the state switches.
		host.waitMs(300);
		assertTrue(host.screen.mainThread.isAlive());
		assertTrue("a fresh install plays the menu music", host.screen.backMediaPlayer.isPlaying());
		for (String tag : new String[] {"button_gamestart", "button_gamecontinue", "button_gamehelp", "button_gameabout", "button_menu_set"}) {
			assertEquals(tag, 1, GameHost.layers(host.screen.gameScene, tag).size());
			assertTrue(tag, ((SpriteButton) GameHost.layers(host.screen.gameScene, tag).get(0)).getVisble());
		}
	}
}
