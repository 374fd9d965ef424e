/*
 * Plays map 1 to its boss, taps through the boss story, and kills the role. It checks that story
 * 23 runs with the in-game menu kept shut, that the state returns to LEVEL with only the first
 * skill open and gold up by at least 10000, and that story 25 then plays.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BossGutDeathTest {

	/** The story layer that is playing, or null. */
	private static GutLayer story(GameScreen screen) {
		for (int i = 0; i < screen.uiScene.getSize(); i++) {
			if (screen.uiScene.getLayer(i) instanceof GutLayer && ((GutLayer) screen.uiScene.getLayer(i)).isGut()) {
				return (GutLayer) screen.uiScene.getLayer(i);
			}
		}
		return null;
	}

	@Test
	public void dyingOnTheFirstBossMapPlaysStory23AndResetsToTheWorldMap() {
		GameHost.prefs("gut").edit().putBoolean("gut0", true).putBoolean("gut22", true).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(1);
		GameScreen screen = host.screen;
		// The fight runs until no enemy is left, up to two minutes, then the role walks right to x
		// 1250 and waits for inBoss with a story playing.
		assertTrue(host.fightUntil(() -> screen.enmeys.isEmpty(), 120000));
		host.waitMs(1000);
		host.walkTo(1250, 30000);
		assertTrue(host.waitFor(() -> screen.inBoss && story(screen) != null, 5000));
		// Each tap at (400, 420) advances the story until none is playing.
		while (story(screen) != null) {
			host.tap(400, 420);
		}

		int gold = PacketLayer.gold;
		// With hp at 1, the role is expected to die and story 23 to start within 30 s.
		screen.role.hp = 1;
		assertTrue("the role dies and story 23 plays", host.waitFor(() -> story(screen) != null && GutLayer.gutId == 23, 30000));
		// Neither the back key nor the menu button at (353, 73) may open menuLayer while story 23
		// plays.
		host.back();
		assertFalse("the back key leaves the menu closed during the story", screen.menuLayer.getShow());
		host.tap(353, 73);
		assertFalse("so does the menu button", screen.menuLayer.getShow());
		while (story(screen) != null && GutLayer.gutId == 23) {
			host.tap(400, 420);
		}
		host.awaitState(GameScreen.LEVEL);
		// Only skill 0 stays open; the other three read -1.
		assertArrayEquals(new int[] {0, -1, -1, -1}, Const.skillOpen);
		assertTrue(PacketLayer.gold >= gold + 10000);
		assertTrue("story 25 follows on the world map", host.waitFor(() -> GutLayer.gutId == 25 && story(screen) != null, 3000));
	}
}
