/*
 * Builds a sprite from a data file that does not exist. The sprite must mark itself REMOVE at once
 * rather than throw.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jjx.game.common.Data;
import jjx.game.common.GameSprite;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissingSpriteTest {

	@Test
	public void aSpriteWithoutItsDataFileIsRemoved() {
		GameHost host = new GameHost(System.out);
		GameSprite sprite = new GameSprite("nosuch", Data.readSpriteData(host.activity, "nosuch"), host.screen);
		assertEquals(GameSprite.REMOVE, sprite.state);
	}
}
