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
	 * Taps only act while the screen is in state 2, which moves it to state -1.
	 */
	@Override
	public boolean pointerPressed(float x, float y) {
		if (screen.state == 2) {
			screen.changNextState(-1);
		}
		return false;
	}

}
