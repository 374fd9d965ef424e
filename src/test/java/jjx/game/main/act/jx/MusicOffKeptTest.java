package jjx.game.main.act.jx;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
		assertFalse(!GameHost.prefs("set").getBoolean("music", false));
	}
}
