/*
 * With the saved "jifei" flag set, the gold button shows on map 2 and opens the purchase panel,
 * which stops the game scene.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchasePanelTest {

	@Test
	public void onceActivatedThePurchasePanelOpensAndItsOffersEndRefused() {
		GameHost.savePassed(1);
		GameHost.prefs("jifei").edit().putBoolean("jifei", true).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		GameScreen screen = host.screen;
		assertTrue(screen.jinBiLayer.jinbiButton.getVisble());

		host.tap(405, 55);
		assertTrue(screen.gouMaiLayer.getShow());
		assertTrue(screen.gameScene.isStop());
		// The skill levels are copied first. Each of the three offers shows its price dialog, and
		// after confirming, skillOpen must still equal the copy because no offer goes through.
		int[] skills = Const.skillOpen.clone();
		String[] offers = {"支付1元所有技能立即升1级！", "支付2元所有技能立即升3级！", "支付4元所有技能立即升6级！"};
		for (int i = 0; i < 3; i++) {
			host.tap(150, 125 + 85 * i);
			assertEquals(offers[i], GameHost.message(host.shownDialog()));
			host.pressButton("确定");
			host.waitMs(100);
			assertTrue(Arrays.equals(skills, Const.skillOpen));
		}
		// A tap below the three offers closes the panel and lets the scene run again.
		host.tap(150, 380);
		assertFalse(screen.gouMaiLayer.getShow());
		assertFalse(screen.gameScene.isStop());
	}
}
