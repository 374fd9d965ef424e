/*
 * Writes a score of 4 for slot 5 through the running record and clears it in memory. It then reads
 * the score back through a new GameRecord, so the 4 can only come from storage.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import game.common.GameRecord;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreSavedTest {

	@Test
	public void theScoreOfMapFiveSurvivesANewRecord() {
		GameHost host = new GameHost(System.out);
		host.awaitState(GameScreen.MENU);
		Const.jifenOpen[5] = 4;
		GameScreen.record.writeJifen();
		Const.jifenOpen[5] = 0;
		new GameRecord(host.screen).readJifen();
		assertEquals(4, Const.jifenOpen[5]);
	}
}
