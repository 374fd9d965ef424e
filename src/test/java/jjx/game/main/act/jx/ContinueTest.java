/*
 * Follows the menu's continue button to the world map; toWorldMap fails the test if LEVEL is not
 * reached within 5 s.
 */
package jjx.game.main.act.jx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContinueTest {

	@Test
	public void continueGoesToTheWorldMap() {
		GameHost host = new GameHost(System.out);
		host.toWorldMap();
	}
}
