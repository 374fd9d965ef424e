/*
 * On map 1, checks the back key in order. It is swallowed while a story plays, closes the purchase
 * panel, opens the in-game menu, closes the shop opened from it, and finally closes the menu with
 * play running again.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InGameBackKeyTest {

	@Test
	public void backPeelsTheStoryThePurchasePanelTheMenuPanelsAndTheMenu() {
		GameHost.prefs("gut").edit().putBoolean("gut0", true).commit();
		GameHost.prefs("jifei").edit().putBoolean("jifei", true).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(1);
		GameScreen screen = host.screen;

		assertTrue(host.waitFor(() -> screen.gut != null && screen.gut.isGut(), 3000));
		// The story stays on and the menu stays shut after back.
		host.back();
		assertTrue("a story swallows the key", screen.gut.isGut());
		assertFalse(screen.menuLayer.getShow());
		while (screen.gut.isGut()) {
			host.tap(400, 420);
		}

		// Tapping (405, 55) opens gouMaiLayer. Back closes it and leaves the scene running.
		host.tap(405, 55);
		assertTrue(screen.gouMaiLayer.getShow());
		host.back();
		assertFalse(screen.gouMaiLayer.getShow());
		assertFalse(screen.gameScene.isStop());

		host.back();
		assertTrue(screen.menuLayer.getShow());
		// Tapping (650, 185) in the menu opens the static shop. Back closes only the shop, and a
		// further back closes the menu.
		host.tap(650, 185);
		assertTrue(GameScreen.shop.getShow());
		host.back();
		assertFalse(GameScreen.shop.getShow());
		assertTrue(screen.menuLayer.getShow());
		host.back();
		assertFalse(screen.menuLayer.getShow());
		assertFalse(screen.gameScene.isStop());
	}
}
