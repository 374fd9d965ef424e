/*
 * Swaps in a billing object that answers every order as paid, then leaves map 2 for the world map
 * and takes map 4's paid offer. After confirming, play must start and story 29 must be marked
 * over. The bag must then hold all five named pieces at level 1.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import jjx.game.goods.Goods;
import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaidOfferTest {

	/** Test side only: a billing answer of paid. */
	static class PaidPurchase extends Purchase {
		@Override
		public void order(Context context, String payCode, OnPurchaseListener listener) {
			listener.onBillingFinish(102, null);
		}
	}

	@Test
	public void thePaidOfferOfMapFourGivesTheBronzeSetAtLevelOne() {
		// Set through the static "instance" field before the host is built.
		ReflectionHelpers.setStaticField(Purchase.class, "instance", new PaidPurchase());
		GameHost.savePassed(3);
		GameHost.prefs("gut").edit().putBoolean("gut23", true).putBoolean("gut25", true).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		host.back();
		host.tap(650, 440);
		host.pressButton("确定");
		host.awaitState(GameScreen.LEVEL);
		host.waitMs(300);
		host.tap(445, 90);
		assertTrue(GameHost.message(host.shownDialog()).startsWith("爽快的打斗"));
		host.pressButton("确定");
		host.awaitState(GameScreen.GAMING);
		assertTrue(GutLayer.gutsOver[29]);

		String[] pieces = {"toukui", "fujia", "fujiao", "fushou", "fujian"};
		for (String piece : pieces) {
			Goods found = null;
			for (Goods goods : PacketLayer.packets) {
				// Keeps the last bag item whose tag matches. If none matches, found stays null and
				// reading its level throws.
				found = goods.getTag().equals(piece) ? goods : found;
			}
			assertEquals(piece, 1, found.level);
		}
	}
}
