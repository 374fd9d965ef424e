package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jjx.game.sprite.Role;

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
		// The role is placed on the door, not walked there. The story and then the shop hide the
		// rocker, so a drag held as the story starts loses its release and the role walks on.
		screen.role.setPostion(1250, screen.role.y);
		assertTrue("the door story plays", host.waitFor(() -> screen.gut != null && screen.gut.isGut() && GutLayer.gutId == 1, 5000));
		while (screen.gut.isGut()) {
			host.tap(400, 420);
		}
		assertTrue("the story ends in the shop", GameScreen.shop.getShow());
		assertTrue(!screen.inBoss);
		// A hit that the story froze ends its lunge now and may carry the role past the door.
		// Once it stands it is put back; the door waits for the shop to close.
		assertTrue(host.waitFor(() -> screen.role.state == Role.STAND, 3000));
		screen.role.setPostion(1250, screen.role.y);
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
