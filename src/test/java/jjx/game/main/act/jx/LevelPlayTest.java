/*
 * Plays map 2 with a strong saved role. A drag to the right must move the role and scroll the
 * camera, and enemies must come and hurt it. Fighting on until gold rises must show damage
 * numbers, give exp and save the gold under "gold_pk".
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
public class LevelPlayTest {

	@Test
	public void theRoleMovesFightsKillsAndPicksUpGold() {
		GameHost.savePassed(1);
		GameHost.prefs("role").edit().putInt("rolelevel", 30).putInt("rolemaxhp", 50000).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		GameScreen screen = host.screen;
		// mapIndex is one less than the number passed to enterMap.
		assertEquals(1, screen.mapIndex);

		float x = screen.role.x;
		host.drag(89, 400, 139, 400, 1500);
		assertTrue(screen.role.x > x + 100);
		assertTrue("the camera follows", screen.screen_x > 0);

		assertTrue("enemies come and hurt the role", host.waitFor(() -> screen.role.getHp() < screen.role.getMaxHp(), 20000));

		int gold = PacketLayer.gold;
		// A one-element array lets the lambda record damage numbers seen at any point in the
		// fight, not only on its last check.
		boolean[] numbers = new boolean[1];
		assertTrue("a kill drops a coin, which is picked up", host.fightUntil(() -> {
			numbers[0] |= !GameHost.layers(screen.uiScene, "injurenum").isEmpty();
			return PacketLayer.gold > gold;
		}, 60000));
		assertTrue("damage numbers show", numbers[0]);
		assertTrue("a kill gives exp", screen.role.getExp() > 0);
		assertEquals(PacketLayer.gold, GameHost.prefs("gold_pk").getInt("gold_pk", -1));
	}
}
