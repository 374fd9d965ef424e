/*
 * A two-state toggle built on SpriteButton. The inherited pointer handling sets PRESS and RELEASE,
 * and updateAnimation flips isSelect and settles in SELECT or NOSELECT once the release frames
 * finish. Its click handler reads isSelect to switch the background music or the fight sound, then
 * saves the sound settings.
 */
package jjx.game.sprite;

import game.common.GameSoundPool;
import game.event.Action;

import java.util.ArrayList;

import jjx.game.main.act.jx.GameScreen;

public class SpriteChoice extends SpriteButton {
	/**
	 * These negative states sit apart from the inherited states 0 to 3; NOSELECT+1 gives frame set
	 * 0.
	 */
	public static final int SELECT=-2;
	public static final int NOSELECT=-1;
	public boolean isSelect=false;
	public SpriteChoice(String tag, ArrayList frames, GameScreen screen) {
		super(tag, frames, screen);
		this.screen=screen;
		changeState(NORMAL);
		addOnClickListener(this);
		setEnable(true);
	}
	public void updateAnimation() {
		if (getVisble()) {
			switch(state)
			{
			case PRESS:
				updateFrame(isSelect?2:1, true);
				setAlpha(100);
				break;
			case NOSELECT:
				updateFrame(NOSELECT+1, true);
				setAlpha(255);
				break;
			case SELECT:
				updateFrame(3, true);
				setAlpha(255);
				break;
			case RELEASE:
				// isSelect flips only when this release animation ends, after the click handler
				// has already run.
				if(updateFrame(isSelect?1:2, true))
				{
					if(!isSelect){
						changeState(SELECT);
						this.isSelect=true;
					}else
					{
						changeState(NOSELECT);
						this.isSelect=false;
					}
				}
				break;
			default:
				break;
			}
			
		}
	}
	/**
	 * Runs at release, before RELEASE has finished animating, so isSelect still holds its value
	 * from before the tap. A tap on an unselected choice therefore turns background music off and
	 * stores that setting.
	 */
	public void OnClick(Action e){
		screen.mySoundPool.playSoundPool(GameSoundPool.button,0,0,1f);
		if (e.getSource()==screen.gameSet.backMusicChoice && screen.gameSet.getShow()) {
			if (!this.isSelect) {
				GameScreen.record.isBackPlayerMusic = false;
				screen.stopBackMusic();
			} else {
				GameScreen.record.isBackPlayerMusic = true;
				screen.playBackMusic();
			}
			GameScreen.record.writeSoundSet();
		}
		if (e.getSource()==screen.gameSet.fightMusicChoice && screen.gameSet.getShow()) {
			if (!this.isSelect) {
				GameScreen.record.isStopMusic = true;
			} else {
				GameScreen.record.isStopMusic = false;
			}
			GameScreen.record.writeSoundSet();
		}
	}
	public void changeState(int nextState) {
		super.changeState(nextState);
	}

}
