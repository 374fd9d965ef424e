/*
 * Saves a role with only 100 max hp and walks it into the enemies on map 2 until it dies. The
 * revive offer is confirmed but not paid, and the message that follows leads back to the LEVEL
 * world map with no dialog left open.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviveRefusedTest {

	@Test
	public void anUnpaidReviveEndsOnTheWorldMapWithTheMessage() {
		GameHost.savePassed(1);
		GameHost.prefs("role").edit().putInt("rolemaxhp", 100).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		host.walkTo(500, 3000);

		assertTrue("the role dies", host.waitFor(() -> host.shownDialog() != null, 30000));
		assertEquals("支付2元立即原地复活！！", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		host.waitMs(200);
		assertEquals("复活失败,返回地图关卡界面!", GameHost.message(host.shownDialog()));
		host.pressButton("确定");
		host.awaitState(GameScreen.LEVEL);
		assertNull("no dialog is left over the world map", host.shownDialog());
	}
}
