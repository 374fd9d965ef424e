/*
 * Loads the game's short sound effects into one SoundPool and plays them by ID. The constructor
 * loads every clip and keeps the returned sound IDs in public static fields, which callers pass to
 * playSoundPool. Playback is skipped while GameScreen.record.isStopMusic is set. The static
 * volumes are reset to full each time an instance is built.
 */
package game.common;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.torvatra.hdlxj.wp.R;

import jjx.game.main.act.jx.GameScreen;

public class GameSoundPool {
	public static float leftVolume;
	public static float rightVolume;
	public static int soundAtk_0;
	public static int soundAtk_1;
	public static int soundAtk_2;
	public static int hit_0;
	public static int hit_1;
	public static int dead0;
	public static int button;
	public static int BOMB;
	public static int  eat;
	public static int JINBI;
	public static int SKILL_0;
	/**
	 * Passed to SoundPool as the number of streams it may play at the same time.
	 */
	public static final int MAX_LENTH = 25; 
	private GameScreen screen;
	private SoundPool soundPool;
	// The stream each sound last started, by sound ID, for stopSoundPool.
	private SparseIntArray streamIds = new SparseIntArray();
	public GameSoundPool(GameScreen screen)
	{
		destroy();
		this.screen = screen;
		leftVolume = 1;
		rightVolume = 1;
		soundPool = new SoundPool(MAX_LENTH,
				AudioManager.STREAM_MUSIC, 0);
		soundAtk_0 = soundPool.load(this.screen.getContext(), R.raw.atk_0, 1);
		soundAtk_1 = soundPool.load(this.screen.getContext(), R.raw.atk_1, 1);
		soundAtk_2 = soundPool.load(this.screen.getContext(), R.raw.atk_2, 1);
		hit_0 = soundPool.load(this.screen.getContext(), R.raw.hit_1, 1);
		hit_1 = soundPool.load(this.screen.getContext(), R.raw.hit_1, 1);
		dead0 = soundPool.load(this.screen.getContext(), R.raw.dead, 1);
		SKILL_0 = soundPool.load(this.screen.getContext(), R.raw.skill_0, 1);
		button = soundPool.load(this.screen.getContext(), R.raw.button, 1);
		eat = soundPool.load(this.screen.getContext(), R.raw.eat, 1);
		BOMB = soundPool.load(this.screen.getContext(), R.raw.bom, 1);
		JINBI = soundPool.load(this.screen.getContext(), R.raw.jinbi, 1);
	}
	
	public void playSoundPool(int sound,int priority,int loop,float rate)
	{
		if (!GameScreen.record.isStopMusic) {
			// Stores the new stream ID under the sound ID, replacing any earlier one, so
			// stopSoundPool reaches only the latest stream of that sound.
			streamIds.put(sound, soundPool.play(sound, leftVolume, rightVolume,priority, loop, rate));
		}
	}
	public void stopSoundPool(int sound)
	{
		// Pauses the stream rather than stopping it.
		soundPool.pause(streamIds.get(sound));
	}
	
	public void destroy()
	{
		if(soundPool != null)
		{
			soundPool.release();
		}
	}
}
