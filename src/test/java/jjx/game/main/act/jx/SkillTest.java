/*
 * Casts skills on map 2 with 900 of 1000 mp and checks the mp each cast costs, the dimming of the
 * first skill button during its cooldown, a cast refused for lack of mp, and the button's return
 * at full alpha.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import jjx.game.sprite.Role;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillTest {

	@Test
	public void aCastCostsMpAndDimsItsButtonUntilTheCooldownEnds() {
		GameHost.savePassed(1);
		// Storing 0 for skills 1 and 3 lets them be cast; ShopSkillTest finds 0 in skillOpen once
		// a skill is opened.
		GameHost.prefs("skill1").edit().putInt("skill_1", 0).commit();
		GameHost.prefs("skill3").edit().putInt("skill_3", 0).commit();
		GameHost.prefs("role").edit().putInt("rolemaxhp", 50000).putInt("rolemaxmp", 1000).putInt("rolelan", 900).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		Role role = host.screen.role;

		host.tap(614, 442);
		assertEquals(900 - 160, role.getMp());
		assertFalse(host.screen.skillButtons[0].enable());
		assertTrue(host.screen.skillButtons[0].getAlpha() < 255);

		host.tap(766, 280);
		assertEquals(Role.SKILL_3, role.state);
		// Two casts so far: 900 - 160 = 740, then 740 - 550 = 190.
		assertEquals(740 - 550, role.getMp());
		assertTrue("skill 3 rains bullets",
				host.waitFor(() -> !GameHost.layers(host.screen.gameScene, "bullet_long").isEmpty(), 5000));

		host.tap(633, 367);
		assertEquals("魔法值不够！！", ShadowToast.getTextOfLatestToast());
		// The refused cast takes no mp.
		assertEquals(190, role.getMp());

		assertTrue(host.waitFor(() -> host.screen.skillButtons[0].enable(), 12000));
		assertEquals(255, host.screen.skillButtons[0].getAlpha());
	}
}
