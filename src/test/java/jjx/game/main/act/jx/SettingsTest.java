/*
 * Opens settings from the menu, sets both sliders by taps and drags, and flips both music choices.
 * It then closes and reopens settings to check that a new panel shows the saved values.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

	@Test
	public void slidersAndChoicesAreSavedAndShownAgain() {
		GameHost host = new GameHost(System.out);
		host.awaitState(GameScreen.MENU);
		host.tap(740, 60);
		host.awaitState(GameScreen.SET);
		host.waitMs(300);
		GameSet set = host.screen.gameSet;
		boolean music = GameScreen.record.isBackPlayerMusic, sound = GameScreen.record.isStopMusic;

		// Taps at the track ends pin the hp slider to 0 and the mp slider to 1.
		host.tap(282, 145);
		assertEquals("a press by an end keeps the knob on the track", 0f, set.sliderHp.getSliderValue(), 0.001f);
		host.tap(578, 247);
		assertEquals(1f, set.sliderMp.getSliderValue(), 0.001f);

		host.drag(295, 145, 430, 145, 300);
		float hp = set.sliderHp.getSliderValue();
		assertEquals(0.5f, hp, 0.02f);
		assertEquals(hp, GameHost.prefs("HSlider").getFloat("HSlider", -1), 0.001f);
		// A drag far past the end of the track clamps the mp slider at 1.
		host.drag(295, 247, 900, 247, 300);
		assertEquals(1f, set.sliderMp.getSliderValue(), 0.001f);
		host.tap(246, 353);
		host.tap(565, 353);
		host.waitMs(300);
		// Each tap flips a saved flag, so "back" ends unlike the starting isBackPlayerMusic and
		// "music" unlike isStopMusic. backMusicChoice still shows the starting music value, here
		// and again after reopening.
		assertNotEquals(music, GameHost.prefs("set").getBoolean("back", music));
		assertNotEquals(sound, GameHost.prefs("set").getBoolean("music", sound));
		assertEquals(music, set.backMusicChoice.isSelect);

		host.tap(777, 457);
		host.awaitState(GameScreen.MENU);
		host.tap(740, 60);
		host.awaitState(GameScreen.SET);
		assertTrue(host.screen.gameSet != set);
		assertEquals(hp, host.screen.gameSet.sliderHp.getSliderValue(), 0.001f);
		assertEquals(1f, host.screen.gameSet.sliderMp.getSliderValue(), 0.001f);
		assertEquals(music, host.screen.gameSet.backMusicChoice.isSelect);
		assertEquals(!sound, host.screen.gameSet.fightMusicChoice.isSelect);
	}
}
