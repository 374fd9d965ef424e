/*
 * Opens the world map without savePassed and checks that only map 1 is open and visible. It then
 * taps through story 0, checks that it is marked as seen, and checks that a map tap leads to the
 * level.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import game.common.Animation;
import jjx.game.sprite.MapSelectButton;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldMapTest {

	@Test
	public void firstVisitPlaysStoryZeroAndOnlyTheFirstMapIsOpen() {
		GameHost host = new GameHost(System.out);
		host.toWorldMap();

		List<Animation> buttons = GameHost.layers(host.screen.uiScene, "map_level_button");
		assertEquals(20, buttons.size());
		for (Animation layer : buttons) {
			MapSelectButton button = (MapSelectButton) layer;
			assertEquals(button.getId() == 1 ? 1 : 0, button.getSelectMapState());
			assertEquals(button.getId() == 1, button.getVisble());
		}

		GutLayer gut = host.screen.gut;
		assertTrue(gut.isGut());
		assertEquals(0, GutLayer.gutId);
		int taps = 0;
		// The taps are capped at 40 so that a story that never ends fails the test instead of
		// looping; no tap may move the line index back while the story runs.
		while (gut.isGut() && taps++ < 40) {
			int line = gut.index;
			host.tap(400, 420);
			assertTrue(gut.index >= line || !gut.isGut());
		}
		assertFalse(gut.isGut());
		assertTrue(GutLayer.gutsOver[0]);
		// The seen flag is also kept in prefs, as gut0.
		assertTrue(GameHost.prefs("gut").getBoolean("gut0", false));

		host.tap(215, 90);
		host.waitMs(300);
		assertEquals(GameScreen.LEVEL, host.screen.state);
	}
}
