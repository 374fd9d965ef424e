/*
 * On map 2, checks the in-game menu. The menu button stops play and (650, 100) resumes it, back
 * also opens the menu, and (650, 440) asks before leaving: cancel keeps GAMING and confirm reaches
 * LEVEL.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InGameMenuTest {

	@Test
	public void theMenuPausesPlayResumesAndReturnsToTheMapOnConfirm() {
		GameHost.savePassed(1);
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		GameScreen screen = host.screen;
		// Under this save, the purchase button starts hidden.
		assertFalse("the purchase button waits for activation", screen.jinBiLayer.jinbiButton.getVisble());

		host.tap(353, 73);
		assertTrue(screen.menuLayer.getShow());
		assertTrue(screen.gameScene.isStop());
		host.tap(650, 100);
		assertFalse(screen.menuLayer.getShow());
		assertFalse(screen.gameScene.isStop());

		host.back();
		assertTrue(screen.menuLayer.getShow());
		host.tap(650, 440);
		assertEquals("是否返回地图关卡选择界面？", GameHost.message(host.shownDialog()));
		host.pressButton("取消");
		// The 200 ms wait gives the loop time to leave GAMING if cancel were taken as leaving.
		host.waitMs(200);
		assertEquals(GameScreen.GAMING, screen.state);
		host.tap(650, 440);
		host.pressButton("确定");
		host.awaitState(GameScreen.LEVEL);
	}
}
