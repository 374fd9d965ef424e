/*
 * A level 5 role with 100 max hp on map 2 walks toward the enemies until the revive dialog shows.
 * Refusing it must lead back to the world map with gold charged.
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
public class DeathTest {

	@Test
	public void refusingTheReviveCostsGoldAndReturnsToTheWorldMap() {
		GameHost.savePassed(1);
		GameHost.prefs("role").edit().putInt("rolelevel", 5).putInt("rolemaxhp", 100).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		host.walkTo(500, 3000);

		assertTrue("the role dies", host.waitFor(() -> host.shownDialog() != null, 30000));
		assertEquals("支付2元立即原地复活！！", GameHost.message(host.shownDialog()));
		host.pressButton("取消");
		assertEquals("复活失败,返回地图关卡界面!", GameHost.message(host.shownDialog()));
		host.awaitState(GameScreen.LEVEL);
		// The expected gold is 3000 less 200 per role level, so 3000 - 5 * 200 = 2000, and the
		// same 2000 must be saved under gold_pk.
		assertEquals(3000 - 5 * 200, PacketLayer.gold);
		assertEquals(2000, GameHost.prefs("gold_pk").getInt("gold_pk", -1));
	}
}
