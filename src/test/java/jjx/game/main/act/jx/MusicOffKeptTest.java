/*
 * Saves the background music as off and the sound as on, then launches to the menu. The record,
 * the player and both saved flags must keep those values. Leaving for the world map must release
 * the unused menu player to the END state.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicOffKeptTest {

	@Test
	public void aSavedMusicOffStaysOffAfterLaunch() {
		GameHost.prefs("set").edit().putBoolean("back", false).putBoolean("music", true).commit();
		GameHost host = new GameHost(System.out);
		host.awaitState(GameScreen.MENU);
		host.waitMs(300);
		assertFalse(GameScreen.record.isBackPlayerMusic);
		assertFalse(host.screen.backMediaPlayer.isPlaying());
		assertFalse(GameHost.prefs("set").getBoolean("back", true));
		// This double negative asserts that the saved "music" flag is still true.
		assertFalse(!GameHost.prefs("set").getBoolean("music", false));

		MediaPlayer menuMusic = host.screen.backMediaPlayer;
		host.toWorldMap();
		assertEquals("the silent menu music is released", ShadowMediaPlayer.State.END, shadowOf(menuMusic).getState());
	}
}
