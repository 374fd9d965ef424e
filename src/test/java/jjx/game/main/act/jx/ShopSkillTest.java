/*
 * Drives the shop's skill page through GameHost: with 100000 gold saved, it opens one skill,
 * upgrades another and then cancels a second upgrade, checking each prompt and the gold left.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopSkillTest {

	@Test
	public void aSkillPickedWithItsButtonIsUnlockedOrUpgradedForGold() {
		GameHost.savePassed(1);
		// Seeds enough gold for both prices: 100000 - 30000 = 70000, then 70000 - 10000 = 60000.
		GameHost.prefs("gold_pk").edit().putInt("gold_pk", 100000).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		host.tap(353, 73);
		host.tap(650, 185);
		host.waitMs(300);

		host.tap(711, 89);
		host.tap(658, 429);
		assertEquals("开启技能需要30000金币,是否开启?", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		assertEquals("开启成功!", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		// An opened skill reads 0 in skillOpen, while the upgrade below raises skill 0 to 1.
		assertEquals(0, Const.skillOpen[1]);
		assertEquals(70000, PacketLayer.gold);

		host.tap(590, 90);
		host.tap(658, 429);
		assertEquals("升级技能需要10000金币,是否升级?", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		host.pressButton("确定");
		assertEquals(1, Const.skillOpen[0]);
		assertEquals(60000, PacketLayer.gold);
		assertEquals(1, GameHost.prefs("skill0").getInt("skill_0", -1));

		host.tap(590, 90);
		host.tap(658, 429);
		// The next upgrade of skill 0 asks 15000, and cancelling it leaves the gold at 60000.
		assertEquals("升级技能需要15000金币,是否升级?", GameHost.message(host.shownDialog()));
		host.pressButton("取消");
		assertEquals(60000, PacketLayer.gold);
	}
}
