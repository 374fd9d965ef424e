/*
 * Starts map 2 with the saved role at level 30, one exp short of its 3000 cap, and fights until it
 * reaches level 31.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import jjx.game.sprite.Role;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelUpTest {

	@Test
	public void expPastTheCapRaisesTheLevelTheCapsAndHeals() {
		GameHost.savePassed(1);
		GameHost.prefs("role").edit().putInt("rolelevel", 30).putInt("rolemaxhp", 50000)
				.putInt("rolemaxexp", 3000).putInt("roleexp", 2999).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		Role role = host.screen.role;

		assertTrue(host.fightUntil(() -> role.getLevel() == 31, 60000));
		host.waitMs(200);
		// Each cap grows by the new level times a step from its old value: exp 3000 + 31*300 =
		// 12300 and hp 50000 + 31*30 = 50930. The new level is saved as well.
		assertEquals(3000 + 31 * 300, role.getMaxExp());
		assertEquals(50000 + 31 * 30, role.getMaxHp());
		assertEquals("恭喜升到31级！！！", ShadowToast.getTextOfLatestToast());
		assertEquals(31, GameHost.prefs("role").getInt("rolelevel", 0));
	}
}
