package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import game.common.Tools;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	@Test
	public void aSpritePastTheRightOrBottomEdgeIsCut() {
		int[] base = new int[16];
		Arrays.fill(base, 1);
		// A 2x2 sprite whose first pixel is its key colour; its other pixels are 5.
		int[] comp = { 0, 5, 5, 5 };
		Tools.prossBitmapArray(base, 4, 4, comp, 2, 2, 4, 1, 0, 0);
		assertEquals(5, base[7]);
		assertEquals(1, base[4]);
		assertEquals(1, base[8]);
		Tools.prossBitmapArray(base, 4, 4, comp, 2, 2, 1, 4, 0, 0);
		assertEquals(5, base[13]);
	}
}
