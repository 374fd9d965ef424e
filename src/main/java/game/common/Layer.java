/*
 * Plain animation whose only behavior is facing: setDirect stores the direction and mirrors the
 * sprite horizontally when it faces left.
 */
package game.common;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Layer extends Animation {
	
	public final static int DIRECT_RIGHT = 0;
	public final static int DIRECT_LEFT = 1;
	private int direct;
	
	
	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {

	}

	@Override
	public void updateAnimation() {

	}
	public int getDirect() {
		return direct;
	}
	public void setDirect(int direct) {
		this.direct = direct;
		// Left gives scale -1, a horizontal flip; any other value, not only DIRECT_RIGHT, restores
		// scale 1.
		if(this.direct == Layer.DIRECT_LEFT){
			setScaleX(-1);
		}else{
			setScaleX(1);
		}
	}
}
