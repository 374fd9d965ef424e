/*
 * Buys equipment in the shop through GameHost and checks the three answers of the buy button: a
 * paid purchase that lands in the bag, a refusal for lack of gold, and a refusal on a trial level;
 * it then checks that a tap elsewhere brings other goods into the cells.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jjx.game.goods.Goods;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {

	@Test
	public void equipmentIsBoughtForGoldWhileGoldAndTheTrialAllow() {
		GameHost.savePassed(1);
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		host.tap(353, 73);
		host.tap(650, 185);
		ShopLayer shop = GameScreen.shop;
		assertTrue(shop.getShow());
		host.waitMs(200);

		host.tap(134, 160);
		assertEquals("toukui", shop.selectGood.getTag());
		assertEquals(0, shop.selectGood.level);
		host.tap(420, 447);
		assertEquals("购买此物品需要600金币,是够购买?", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		assertEquals("购买成功!请查看背包", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		// Starting gold is 3000 here, so 3000 - 600 = 2400; the same value is saved under gold_pk.
		assertEquals(2400, PacketLayer.gold);
		assertEquals(2400, GameHost.prefs("gold_pk").getInt("gold_pk", -1));
		// A bought good is appended at the end of the bag list, at the level it had in the shop.
		Goods bought = PacketLayer.packets.get(PacketLayer.packets.size() - 1);
		assertEquals("toukui", bought.getTag());
		assertEquals(0, bought.level);

		host.tap(206, 160);
		host.tap(420, 447);
		// This good costs more than 2400, so two dialogs follow and the gold stays unchanged.
		assertEquals("你包裹里的金币为2400,金币不够无法购买", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		assertEquals("金币不够！购买失败", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		assertEquals(2400, PacketLayer.gold);

		host.tap(350, 160);
		host.tap(420, 447);
		assertEquals("试玩关卡不可以购买！！", GameHost.message(host.shownDialog()));
		host.pressButton("确定");

		host.tap(435, 238);
		host.waitMs(200);
		host.tap(62, 85);
		assertEquals("mp", shop.selectGood.getTag());
		assertEquals(2, shop.selectGood.level);
	}
}
