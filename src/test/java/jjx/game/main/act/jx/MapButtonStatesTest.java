/*
 * Saves progress for levels 0, 1, 2 and 19 plus the gut0 flag, opens the world map, and checks
 * each map button's state and visibility against a table.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import game.common.Animation;
import jjx.game.sprite.MapSelectButton;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapButtonStatesTest {

	@Test
	public void savedProgressShowsEachMapClosedOpenOrPassed() {
		GameHost.prefs("level0").edit().putInt("0", 1).commit();
		GameHost.prefs("level1").edit().putInt("1", 2).commit();
		GameHost.prefs("level2").edit().putInt("2", 0).commit();
		GameHost.prefs("level19").edit().putInt("19", 0).commit();
		GameHost.prefs("gut").edit().putBoolean("gut0", true).commit();
		GameHost host = new GameHost(System.out);
		host.toWorldMap();

		// Button n reads the saved value of level n-1. A saved 1 or 2 gives state 2, a saved 0
		// gives state 1, and no save gives 0, which also hides the button.
		int[] expected = new int[21];
		expected[1] = 2;
		expected[2] = 2;
		expected[3] = 1;
		expected[20] = 1;
		for (Animation layer : GameHost.layers(host.screen.uiScene, "map_level_button")) {
			MapSelectButton button = (MapSelectButton) layer;
			assertEquals("map " + button.getId(), expected[button.getId()], button.getSelectMapState());
			assertEquals("map " + button.getId(), expected[button.getId()] > 0, button.getVisble());
		}
	}
}
