package jjx.game.main.act.jx;

import java.util.ArrayList;

import jjx.game.common.GameSprite;

public class OverSprite extends GameSprite {

	public OverSprite(String id, ArrayList frameArrayList, GameScreen s) {
		super(id, frameArrayList, s);
		changeState(0);
	}

	@Override
	public void updateAnimation() {
		switch (state) {
		case 0:
			updateFrame(0, false);
			break;
		}
	}

	/**
	 * Taps only act while the screen is in GAMEOVER, which moves it to MENU.
	 */
	@Override
	public boolean pointerPressed(float x, float y) {
		if (screen.state == GameScreen.GAMEOVER) {
			screen.changNextState(GameScreen.MENU);
		}
		return false;
	}

}
