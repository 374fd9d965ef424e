/*
 * Checks that stopping a looping sound pauses the stream ID that play returned rather than the
 * sound ID. The SoundPool shadow hands out stream IDs of sound ID + 100 and records the ID it was
 * asked to pause.
 */
package jjx.game.main.act.jx;

import static org.junit.Assert.assertEquals;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import game.common.GameSoundPool;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GameSoundPoolTest.StreamShadow.class)
public class GameSoundPoolTest {

	/** Gives each play a stream ID other than its sound ID, as Android does; keeps the paused one. */
	@Implements(SoundPool.class)
	public static class StreamShadow extends ShadowSoundPool {
		/**
		 * Static so the test can read it after the call; it stays -1 until pause runs.
		 */
		static int paused = -1;

		@Implementation
		protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop,
				float rate) {
			// The offset of 100 keeps stream and sound IDs apart, so the assertion can tell which
			// one reached pause.
			return soundID + 100;
		}

		@Implementation
		protected void pause(int streamID) {
			paused = streamID;
		}
	}

	@Test
	public void aLoopingSoundIsStoppedByItsSoundId() {
		GameHost host = new GameHost(System.out);
		host.awaitState(GameScreen.MENU);
		host.screen.mySoundPool.playSoundPool(GameSoundPool.button, 0, -1, 1f);
		// stopSoundPool is given the sound ID; pause must receive button + 100, the stream the
		// play call got.
		host.screen.mySoundPool.stopSoundPool(GameSoundPool.button);
		assertEquals(GameSoundPool.button + 100, StreamShadow.paused);
	}
}
