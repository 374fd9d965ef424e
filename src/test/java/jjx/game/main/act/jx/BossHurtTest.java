/*
 * Opens the boss map through the world map's farm panel and stops the scene. It then hits the boss
 * by hand to check that injure puts it in state 3 and the next update plays action 3.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jjx.game.sprite.Enmey;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BossHurtTest {

	@Test
	public void theDemonBossPlaysItsHurtAnimationWhenHit() {
		GameHost.savePassed(15);
		GameHost.prefs("level19").edit().putInt("19", 0).commit();
		GameHost host = new GameHost(System.out);
		host.toWorldMap();
		// As in FarmZoneTest, two taps at (250, 229) move the panel's list index down twice, and
		// (154, 447) starts the chosen entry.
		host.tap(550, 390);
		host.tap(250, 229);
		host.tap(250, 229);
		host.tap(128, 248);
		host.tap(154, 447);
		host.awaitState(GameScreen.GAMING);
		GameScreen screen = host.screen;
		assertTrue(host.waitFor(() -> !screen.enmeys.isEmpty(), 5000));
		screen.gameScene.setStop(true);
		host.waitMs(200);
		Enmey boss = screen.enmeys.get(0);
		assertEquals("enemy_boss_huomo", boss.getTag());

		// State 0 before the hit means state 3 can only come from injure.
		boss.changeState(0);
		boss.injure(screen.role, 10);
		assertEquals(3, boss.state);
		boss.updateAnimation();
		assertEquals("the hurt animation plays", 3, boss.actionIndex);
	}
}
