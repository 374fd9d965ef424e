/*
 * Plays map 1 with two story flags set. Killing every enemy fades in the hidden door, and walking
 * onto it starts the boss fight with its bar and story. The boss's death must show the results
 * panel, save level1 as 0, and then open map 2 on the world map.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jjx.game.sprite.Enmey;
import jjx.game.sprite.MapSelectButton;
import jjx.game.sprite.Trap;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapZeroDoorTest {

	@Test
	public void theLastKillShowsTheDoorToTheBossWhoseDeathShowsTheResults() {
		GameHost.prefs("gut").edit().putBoolean("gut0", true).putBoolean("gut22", true).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(1);
		GameScreen screen = host.screen;
		Trap door = (Trap) GameHost.layers(screen.gameScene, "trap_men").get(0);
		assertTrue(!door.getVisble());

		assertTrue(host.fightUntil(() -> screen.enmeys.isEmpty(), 120000));
		// The door must be fully opaque at alpha 255 before the walk, not just visible, so its
		// fade has finished.
		assertTrue(host.waitFor(() -> door.getVisble() && door.getAlpha() == 255, 3000));
		host.walkTo(1250, 30000);
		assertTrue(host.waitFor(() -> screen.inBoss && !screen.enmeys.isEmpty(), 5000));

		Enmey boss = screen.enmeys.get(0);
		assertEquals("enemy_boss_she", boss.getTag());
		boolean bar = false;
		for (int i = 0; i < screen.uiScene.getSize(); i++) {
			// The boss bar is found by its type rather than by a tag, so every ui layer is
			// scanned.
			bar |= screen.uiScene.getLayer(i) instanceof BossUi;
		}
		assertTrue("the boss bar shows", bar);
		assertTrue("the boss story plays", host.waitFor(() -> screen.gut.isGut() && GutLayer.gutId == 24, 3000));
		// Each tap moves the story on, and the loop ends once the story is over.
		while (screen.gut.isGut()) {
			host.tap(400, 420);
		}

		// The boss's hp is cut to 1 so that a single hit ends the fight within the time limit.
		boss.hp = 1;
		assertTrue(host.fightUntil(() -> screen.enmeys.isEmpty(), 60000));
		host.awaitStateWithin(GameScreen.GAMEOVER, 15000);
		assertEquals(1, GameHost.layers(screen.uiScene, "overpanel").size());
		assertEquals(0, Const.boxKeyOpen[1]);
		assertEquals(0, GameHost.prefs("level1").getInt("1", -1));

		host.waitMs(1000);
		host.tap(400, 240);
		host.awaitState(GameScreen.LEVEL);
		host.waitMs(300);
		for (Object layer : GameHost.layers(screen.uiScene, "map_level_button")) {
			MapSelectButton button = (MapSelectButton) layer;
			if (button.getId() == 2) {
				assertTrue(button.getVisble());
				assertEquals(1, button.getSelectMapState());
			}
		}
	}
}
