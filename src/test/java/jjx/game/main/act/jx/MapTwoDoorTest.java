package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTwoDoorTest {

	@Test
	public void theDoorStoryPlaysBeforeTheBossWhoseDefeatOpensMapThreeAndTheFirstFarm() {
		GameHost.savePassed(2);
		GameHost.prefs("role").edit().putInt("rolelevel", 50).putInt("rolemaxhp", 100000).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(3);
		GameScreen screen = host.screen;

		assertTrue(host.fightUntil(() -> screen.enmeys.isEmpty(), 90000));
		host.waitMs(1000);
		host.walkTo(1100, 30000);
		// The last step is placed, not walked: a drag's press on the dialogue box as the story
		// starts would already answer it.
		screen.role.setPostion(1250, screen.role.y);
		assertTrue("the door story plays", host.waitFor(() -> screen.gut != null && screen.gut.isGut() && GutLayer.gutId == 1, 5000));
		while (screen.gut.isGut()) {
			host.tap(400, 420);
		}
		assertTrue("the story ends in the shop", GameScreen.shop.getShow());
		assertTrue(!screen.inBoss);
		host.tap(777, 457);
		assertTrue(host.waitFor(() -> screen.inBoss && !screen.enmeys.isEmpty(), 5000));
		assertEquals("enemy_boss_she", screen.enmeys.get(0).getTag());

		assertTrue(host.waitFor(() -> screen.gut.isGut() && GutLayer.gutId == 2, 3000));
		while (screen.gut.isGut()) {
			host.tap(400, 420);
		}
		screen.enmeys.get(0).hp = 1;
		assertTrue(host.fightUntil(() -> screen.enmeys.isEmpty(), 60000));
		host.awaitStateWithin(GameScreen.GAMEOVER, 15000);
		assertEquals(0, Const.boxKeyOpen[3]);
		assertEquals(0, Const.boxKeyOpen[18]);
		assertEquals(0, GameHost.prefs("level18").getInt("18", -1));
	}
}
