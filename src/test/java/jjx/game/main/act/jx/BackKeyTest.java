/*
 * Presses back on each menu screen, on the world map's spawn panel, on the world map, and at the
 * menu's quit prompt. It also checks that killProcess returns without throwing on the Robolectric
 * application.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackKeyTest {

	@Test
	public void backLeavesEachScreenForTheMenuAndTheMenuAsksBeforeQuitting() {
		// The save with level 18 open and gut0 set matches the one under which FarmZoneTest sees
		// (250, 390) open the spawn panel.
		GameHost.prefs("level18").edit().putInt("18", 0).commit();
		GameHost.prefs("gut").edit().putBoolean("gut0", true).commit();
		GameHost host = new GameHost(System.out);
		host.awaitState(GameScreen.MENU);
		// Each button pairs with the state at the same index. A 200 ms wait follows each arrival
		// before back is pressed.
		float[][] buttons = {{400, 290}, {400, 350}, {740, 60}, {400, 170}};
		int[] states = {GameScreen.HELP, GameScreen.ABOUT, GameScreen.SET, GameScreen.CG1};
		for (int i = 0; i < buttons.length; i++) {
			host.tap(buttons[i][0], buttons[i][1]);
			host.awaitState(states[i]);
			host.waitMs(200);
			host.back();
			host.awaitState(GameScreen.MENU);
		}

		host.toWorldMap();
		host.tap(250, 390);
		assertTrue(host.screen.spawnLayer.getShow());
		// The first back only hides the panel and leaves the state at LEVEL. The second back
		// returns to the menu.
		host.back();
		assertFalse(host.screen.spawnLayer.getShow());
		assertEquals(GameScreen.LEVEL, host.screen.state);
		host.back();
		host.awaitState(GameScreen.MENU);

		// At the menu, back raises the quit prompt. Cancel closes it and keeps MENU.
		host.back();
		assertEquals("是否退出游戏", GameHost.message(host.shownDialog()));
		host.pressButton("取消");
		assertTrue(host.shownDialog() == null);
		assertEquals(GameScreen.MENU, host.screen.state);
	}

	@Test
	public void quittingGetsPastAProcessListWithoutTheGame() {
		GameActivity.killProcess(RuntimeEnvironment.getApplication());
	}
}
