package jjx.game.main.act.jx;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Planted by Role into the revive dialog in place of its own handler: button messages still
 * reach their listener, but the dismiss message that follows every button is ignored, so the
 * dialog stays open while payment runs.
 */
public class ButtonHandler extends Handler {
	private final DialogInterface dialog;

	public ButtonHandler(DialogInterface dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DialogInterface.BUTTON_POSITIVE:
		case DialogInterface.BUTTON_NEGATIVE:
		case DialogInterface.BUTTON_NEUTRAL:
			((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
			break;
		default:
			break;
		}
	}
}
