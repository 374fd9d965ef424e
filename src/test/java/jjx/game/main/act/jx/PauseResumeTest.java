/*
 * On map 2, pausing must freeze the loop's startTime, stop the music and release the wake lock.
 * Resuming must restart all three but open the menu with the game scene still stopped, and a menu
 * tap then lets play go on.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseResumeTest {

	@Test
	public void pausingStopsTheLoopAndMusicAndResumingOpensTheMenu() {
		GameHost.savePassed(1);
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		GameScreen screen = host.screen;
		assertTrue(screen.backMediaPlayer.isPlaying());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		host.pause();
		host.waitMs(200);
		// startTime is read after a 200 ms settle and compared 300 ms later, so an unchanged value
		// shows the loop is not running.
		long pass = screen.startTime;
		host.waitMs(300);
		assertEquals("the loop stands still", pass, screen.startTime);
		assertFalse(screen.backMediaPlayer.isPlaying());
		assertFalse("the screen may dim", ShadowPowerManager.getLatestWakeLock().isHeld());

		host.resume();
		host.waitMs(300);
		assertTrue(screen.startTime > pass);
		assertTrue(screen.menuLayer.getShow());
		assertTrue(screen.gameScene.isStop());
		assertTrue(screen.backMediaPlayer.isPlaying());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		host.tap(650, 100);
		assertFalse(screen.gameScene.isStop());
	}
}
