/*
 * With a save present, starting a new game from the menu first shows a confirmation dialog.
 * Cancelling keeps MENU and level1's saved progress. Confirming moves to the CG1 story image and
 * deletes that progress.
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
public class NewGameOverSaveTest {

	@Test
	public void startOverASaveAsksFirstAndClearsItOnlyWhenConfirmed() {
		GameHost.prefs("startgame").edit().putBoolean("startgame", true).commit();
		GameHost.prefs("level1").edit().putInt("1", 1).commit();
		GameHost host = new GameHost(System.out);
		host.awaitState(GameScreen.MENU);

		host.tap(400, 170);
		assertEquals("重新开始纪录将被清除", GameHost.message(host.shownDialog()));
		host.pressButton("取消");
		// The wait lets any state change settle before the state is checked.
		host.waitMs(300);
		assertEquals(GameScreen.MENU, host.screen.state);
		assertTrue(GameHost.prefs("level1").contains("1"));

		host.tap(400, 170);
		host.pressButton("确定");
		host.awaitState(GameScreen.CG1);
		assertFalse(GameHost.prefs("level1").contains("1"));
	}
}
