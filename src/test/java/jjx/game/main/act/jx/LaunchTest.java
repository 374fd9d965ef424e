package jjx.game.main.act.jx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Test
	public void launchRunsTheLoopToTheMenuWithItsMusic() {
		GameHost host = new GameHost(System.out);
		assertTrue("the loop reaches MENU", host.waitFor(() -> host.screen.state == GameScreen.MENU, 5000));
		assertTrue(host.screen.mainThread.isAlive());
		assertNotNull(host.screen.backMediaPlayer);
	}
}
