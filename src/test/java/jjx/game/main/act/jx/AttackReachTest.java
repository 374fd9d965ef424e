/*
 * Checks how far hits reach on map 2 and that a frame's attack boxes are handed out once. The
 * scene is stopped and animations are stepped by hand. The save gives the role level 10 and a
 * large max hp, so repeated enemy attacks can be measured without the role dying.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jjx.game.common.Data;
import jjx.game.common.GameSprite;
import jjx.game.sprite.Bullet;
import jjx.game.sprite.Enmey;
import jjx.game.sprite.Role;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttackReachTest {

	/** Places the enemy at (dx, dy) from the role, plays one combo swing, and gives the hp lost. */
	private static int swing(Role role, Enmey enemy, float dx, float dy) {
		// Each swing starts the enemy in state 0 at the given offset and measures its hp from
		// here.
		enemy.setPostion(role.x + dx, role.y + dy);
		enemy.changeState(0);
		int hp = enemy.hp;
		role.changeState(Role.ATC_0);
		// Eight animation updates play the ATC_0 swing. The result is the hp lost over them, so 0
		// means no box reached the enemy.
		for (int i = 0; i < 8; i++) {
			role.updateAnimation();
		}
		// Returning to STAND lets the next call start a fresh ATC_0.
		role.changeState(Role.STAND);
		return hp - enemy.hp;
	}

	/** Lets the enemy attack the role standing dx in front of it, and gives the hp the role lost. */
	private static int bite(Role role, Enmey enemy, float dx) {
		// The role stands with isWuDi cleared, and the hp it loses over ten frames of enemy state
		// 2 is the result.
		enemy.setPostion(role.x + dx, role.y);
		role.changeState(Role.STAND);
		role.isWuDi = false;
		int hp = role.getHp();
		enemy.changeState(2);
		for (int i = 0; i < 10; i++) {
			enemy.updateAnimation();
		}
		return hp - role.getHp();
	}

	@Test
	public void attackBoxesHurtWhatTheyReachAndMissTheRest() {
		GameHost.savePassed(1);
		GameHost.prefs("role").edit().putInt("rolelevel", 10).putInt("rolemaxhp", 100000).commit();
		GameHost host = new GameHost(System.out);
		host.enterMap(2);
		GameScreen screen = host.screen;
		screen.gameScene.setStop(true);
		host.waitMs(200);
		Role role = screen.role;
		Enmey enemy = screen.enmeys.get(0);
		role.setPostion(600, 400);
		// Direction 0 faces growing x: the in-front cases use positive dx, and the enemy 100 px
		// behind is not hurt.
		role.changDirection(0);

		assertTrue("in front, in reach", swing(role, enemy, 100, 0) > 0);
		assertEquals("behind", 0, swing(role, enemy, -100, 0));
		// The enemy is out of reach 260 px ahead, and 60 px down puts it on another lane.
		assertEquals("out of reach", 0, swing(role, enemy, 260, 0));
		assertEquals("another lane", 0, swing(role, enemy, 100, 60));
		// A second enemy 120 px ahead is hit by the same swing that hits the first at 30 px, so
		// one swing hurts more than one target.
		Enmey other = screen.enmeys.get(1);
		other.setPostion(role.x + 120, role.y);
		other.changeState(0);
		int otherHp = other.hp;
		assertTrue("in front, near", swing(role, enemy, 30, 0) > 0);
		assertTrue("and the one beside it, in reach", other.hp < otherHp);

		// The enemy's attack reaches the role at 100 px but not at 400 px.
		assertTrue("the enemy reaches the role", bite(role, enemy, 100) > 0);
		assertEquals("the role is too far", 0, bite(role, enemy, 400));

		// The bullet starts at (700, 200) above enemies at x 620 and 760 on y 300. Both enemies
		// start at 5000 hp, so any loss over ten bullet updates shows.
		Bullet bullet = new Bullet("bullet_long", Const.spriteData.get(Const.getTagId("bullet_long")), screen);
		bullet.setPostion(700, 200);
		enemy.hp = other.hp = 5000;
		enemy.setPostion(620, 300);
		other.setPostion(760, 300);
		enemy.changeState(0);
		other.changeState(0);
		for (int i = 0; i < 10; i++) {
			bullet.updateAnimation();
		}
		assertTrue("a falling bullet hurts each enemy under it", enemy.hp < 5000 && other.hp < 5000);
	}

	@Test
	public void everyAttackBoxOfTheFrameIsReported() {
		GameHost host = new GameHost(System.out);
		ArrayList data = Data.readSpriteData(host.activity, "role");
		// Entry 5 of the role data is replaced with two boxes at x 10 and x 40 for frame 0. The
		// first read returns both, and a second read of the same frame returns none.
		data.set(5, new int[][] { { 0, 0, 10, 0, 20, 20 }, { 0, 0, 40, 0, 20, 20 } });
		GameSprite sprite = new GameSprite("role", data, host.screen);
		sprite.updateFrame(0, true);
		assertEquals(2, sprite.getCurrnFrameAttackColis().size());
		assertEquals("once a frame", 0, sprite.getCurrnFrameAttackColis().size());
	}
}
