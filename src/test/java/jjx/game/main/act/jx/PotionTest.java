/*
 * Sets auto-drink thresholds of 0.99 for hp and 0.9 for mp. The saved role has 500 of 1000 mp, and
 * the bag holds one mp potion and one hp potion.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PotionTest {

	@Test
	public void hpOrMpUnderTheSliderShareDrinksAPotion() {
		GameHost.savePassed(1);
		GameHost.prefs("role").edit().putInt("rolelevel", 30).putInt("rolemaxhp", 50000)
				.putInt("rolemaxmp", 1000).putInt("rolelan", 500).commit();
		GameHost.prefs("packet").edit().putInt("pksize", 2).putString("ptag0", "mp").putString("ptag1", "hp").commit();
		GameHost.prefs("HSlider").edit().putFloat("HSlider", 0.99f).commit();
		GameHost.prefs("MSlider").edit().putFloat("MSlider", 0.9f).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		GameScreen screen = host.screen;

		// Mp at 500 of 1000 is under 0.9, so the mp potion is drunk right after entering and one
		// item is left.
		assertTrue(host.waitFor(() -> "自动补喝魔法药水!!!!".equals(ShadowToast.getTextOfLatestToast()), 2000));
		assertTrue(screen.role.getMp() > 500);
		assertEquals(1, screen.packetLayer.packets.size());

		host.walkTo(500, 3000);
		// Walking toward the enemies lets a hit drop hp under 99 percent. The hp potion is then
		// drunk, its effect is shown, and an empty bag is saved.
		assertTrue(host.waitFor(() -> "自动喝生命药水!!!!".equals(ShadowToast.getTextOfLatestToast()), 30000));
		assertTrue(screen.packetLayer.packets.isEmpty());
		assertEquals(1, GameHost.layers(screen.uiScene, "effect_yaoshui").size());
		assertEquals(0, GameHost.prefs("packet").getInt("pksize", -1));
	}
}
