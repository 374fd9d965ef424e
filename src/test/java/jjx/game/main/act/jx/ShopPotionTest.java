/*
 * Opens the shop from the in-game menu on map 2 and buys hp potions. An empty quantity is refused
 * with a dialog, and a quantity of 3 asks for confirmation and then adds a stack of 3 at the end
 * of the bag.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jjx.game.goods.Goods;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopPotionTest {

	@Test
	public void potionsAreBoughtByAQuantityThatMustBeANumber() {
		GameHost.savePassed(1);
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		host.tap(353, 73);
		host.tap(650, 185);
		host.waitMs(200);

		host.tap(62, 85);
		host.tap(420, 447);
		host.type("");
		host.pressButton("确定");
		assertEquals("请输入数字", GameHost.message(host.shownDialog()));
		host.pressButton("确定");

		host.tap(420, 447);
		host.type("3");
		host.pressButton("确定");
		assertEquals("需要1500金币,是否够购买?", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		assertEquals("购买成功!请查看背包!", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		// Three potions cost 1500 and 1500 is left, so the starting gold was 3000.
		assertEquals(1500, PacketLayer.gold);
		Goods potions = PacketLayer.packets.get(PacketLayer.packets.size() - 1);
		assertEquals("hp", potions.getTag());
		assertEquals(3, potions.num);
	}
}
