/*
 * Plays map 2 with a strong saved role until no enemy is left, then checks the results. The state
 * must reach GAMEOVER, map 2's box key must open while map 3's stays at 0, and level2 must be
 * saved as 0. Gold must rise and slot 18 must stay -1.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LastKillTest {

	@Test
	public void clearingAMapWithoutADoorShowsTheResultsAndOpensTheNextMap() {
		GameHost.savePassed(1);
		GameHost.prefs("role").edit().putInt("rolelevel", 50).putInt("rolemaxhp", 100000).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		GameScreen screen = host.screen;
		// Map 2 has no door trap, so the last kill alone has to end the map.
		assertTrue(GameHost.layers(screen.gameScene, "trap_men").isEmpty());
		int gold = PacketLayer.gold;

		assertTrue(host.fightUntil(() -> screen.enmeys.isEmpty(), 90000));
		host.awaitStateWithin(GameScreen.GAMEOVER, 8000);
		assertTrue(Const.boxKeyOpen[1] > 0);
		assertEquals(0, Const.boxKeyOpen[2]);
		assertEquals(0, GameHost.prefs("level2").getInt("2", -1));
		assertTrue(PacketLayer.gold > gold);
		assertEquals(-1, Const.boxKeyOpen[18]);
	}
}
