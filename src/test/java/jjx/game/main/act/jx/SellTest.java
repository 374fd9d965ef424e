/*
 * With the gut24 flag set and one "toukui" item in the bag, opens the bag on map 2 and sells the
 * item after a confirmation. The bag must end empty and be saved that way.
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
public class SellTest {

	@Test
	public void afterStory24AnItemSellsForAQuarterOfItsPrice() {
		GameHost.savePassed(1);
		GameHost.prefs("gut").edit().putBoolean("gut24", true).commit();
		GameHost.prefs("packet").edit().putInt("pksize", 1).putString("ptag0", "toukui").commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		host.tap(353, 73);
		host.tap(650, 270);
		host.waitMs(300);

		host.tap(66, 301);
		host.tap(81, 450);
		assertEquals("是否出售？", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		assertEquals("出售成功!", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		// Gold goes from the 3000 held here to 3000 + 600/4 = 3150, a quarter of the item's price
		// of 600.
		assertEquals(3000 + 600 / 4, PacketLayer.gold);
		assertTrue(PacketLayer.packets.isEmpty());
		assertEquals(0, GameHost.prefs("packet").getInt("pksize", -1));
	}
}
