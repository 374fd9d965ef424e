/*
 * Puts three saved items in the bag, the second at level 3, and opens the bag on map 2. It works
 * through an equip, a refused equip, a drink, an unequip and a refused sale. Each step taps an
 * item and then an action button, then checks the dialog message and the bag count.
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
public class PacketTest {

	@Test
	public void itemsAreEquippedByLevelDrunkAndUnequippedButNotSoldInTheTrial() {
		GameHost.savePassed(1);
		GameHost.prefs("packet").edit().putInt("pksize", 3).putString("ptag0", "fujian")
				.putString("ptag1", "toukui").putInt("pgoodlevel1", 3).putString("ptag2", "hp").commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		GameScreen screen = host.screen;
		PacketLayer packet = screen.packetLayer;
		host.tap(353, 73);
		host.tap(650, 270);
		assertTrue(packet.getShow());
		host.waitMs(300);

		host.tap(66, 301);
		host.tap(419, 450);
		assertEquals("装备成功!", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		assertEquals("fujian", packet.zhuangbeis.get(0).getTag());
		// Equipping takes the item out of the bag, so 3 items become 2.
		assertEquals(2, PacketLayer.packets.size());

		// The level-3 item is now first, and it is refused because the role is at level 1.
		host.tap(66, 301);
		host.tap(419, 450);
		assertEquals("你当前的等级为1，等级不够无法装备", GameHost.message(host.shownDialog()));
		host.pressButton("确定");

		// Hp is lowered first so that the drink restores it to the maximum.
		screen.role.hp = 100;
		host.tap(137, 301);
		host.tap(419, 450);
		assertEquals(screen.role.getMaxHp(), screen.role.getHp());
		assertEquals(1, PacketLayer.packets.size());

		host.tap(326, 84);
		host.tap(419, 450);
		assertEquals("成功卸下!", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		assertTrue(packet.zhuangbeis.isEmpty());
		assertEquals(2, PacketLayer.packets.size());

		host.tap(66, 301);
		host.tap(81, 450);
		assertEquals("试玩关卡！无法操作!", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		assertEquals(2, PacketLayer.packets.size());
	}
}
