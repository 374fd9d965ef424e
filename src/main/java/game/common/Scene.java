/*
 * Container animation that keeps child animations in an ordered array and forwards drawing,
 * updating, moving and touch events to each. Index 0 is drawn first, so higher indices appear on
 * top. The array is rebuilt at exact size on every add or delete, so getSize always equals the
 * child count. updateAnimation also drives optional alpha fade-in and fade-out of the whole scene
 * in steps of 20.
 */
package game.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class Scene extends Animation {
	public boolean alphaInto;
	public boolean alphaOut;
	public float las_x, las_y;
	private float width, height;
	private float speed;
	/**
	 * Starts empty rather than null, so add works at once and loops simply do nothing.
	 */
	private Animation[] layers = new Animation[0];
	private boolean isStop = false;
	private boolean isVisible = true;

	public Scene() {
	}

	public void setSize(float aWidth, float aHeight) {
		width = aWidth;
		height = aHeight;
		// Rotation and scaling pivot on the center; for example a 480 by 320 scene pivots at (240,
		// 160).
		this.setRotePoint(new PointF(this.width / 2, this.height / 2));
		this.setScalePoint(new PointF(this.width / 2, this.height / 2));
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setSpeed(float aSpeed) {
		speed = aSpeed;
	}

	public float getSpeed() {
		return speed;
	}

	/**
	 * Copies into a new array one longer and appends, so the new element is drawn last and sits on
	 * top.
	 */
	public void addLayer(Animation element) {
		if (layers != null) {
			Animation[] temp = new Animation[layers.length];
			System.arraycopy(layers, 0, temp, 0, layers.length);
			layers = null;
			layers = new Animation[temp.length + 1];
			System.arraycopy(temp, 0, layers, 0, temp.length);
			layers[layers.length - 1] = element;
		}
	}

	public void setLayer(Animation element, int index) {
		if (layers != null) {
			if (index < layers.length) {
				layers[index] = element;
			} else {
				System.out.println("index" + index + "out zhe size");
			}
		}
	}

	/**
	 * Shifts later elements left, then drops the last slot; for example [A, B, C] with index 1
	 * becomes [A, C, C] and then [A, C].
	 */
	public void deletLayer(int index) {
		if (layers != null) {
			if (index < layers.length) {
				layers[index] = null;
				for (int i = index; i < layers.length - 1; i++) {
					layers[i] = layers[i + 1];
				}
				Animation[] temp = new Animation[layers.length - 1];
				System.arraycopy(layers, 0, temp, 0, temp.length);
				layers = null;
				layers = temp;

			} else {
				System.out.println("index" + index + "out zhe size");
			}
		}
	}

	/**
	 * Matches with equals on the given element, so element must not be null; only the first match
	 * is removed.
	 */
	public void deletLayer(Animation element) {
		if (layers != null) {
			int index = -1;
			for (int i = 0; i < layers.length; i++) {
				if (element.equals(layers[i])) {
					index = i;
					break;
				}
			}
			if (index < 0) {
				System.out.println(element.getTag() + " not in zhe layers"
						+ " zhe layers size=" + layers.length);
				return;
			}
			layers[index] = null;
			for (int i = index; i < layers.length - 1; i++) {
				layers[i] = layers[i + 1];
			}
			Animation[] temp = new Animation[layers.length - 1];
			System.arraycopy(layers, 0, temp, 0, temp.length);
			layers = null;
			layers = temp;
		}
	}

	public Animation getLayer(int index) {
		if (layers != null) {
			if (index < layers.length) {
				return layers[index];
			} else {
				System.out.println("index" + index + "out zhe size");
			}
		}

		return null;
	}

	public void drawAnimation(Canvas canvas, Paint paint) {
		if (isVisible) {
			if (layers != null) {
				for (int i = 0; i < layers.length; i++) {
					layers[i].draw(canvas, paint);
				}
			}
		}
	}

	public void setVisible(boolean boolen) {
		isVisible = boolen;
	}

	public void setStop(boolean bool) {
		isStop = bool;
	}

	public boolean isStop() {
		return isStop;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void updateAnimation() {
		if (!isStop) {
			if (layers != null) {
				// Fades run only while the scene is not stopped and change alpha by 20 per update.
				if (alphaInto) {
					this.setAlpha(this.getAlpha() + 20);
					if (this.getAlpha() == 255) {
						alphaInto = false;
					}
				}
				if (alphaOut) {
					this.setAlpha(this.getAlpha() - 20);
					if (this.getAlpha() == 0) {
						alphaOut = false;
					}
				}
				for (int i = 0; i < this.layers.length; i++) {
					this.layers[i].update();
				}
			}
		}
	}

	/**
	 * Image and bitmap-map layers release their resources before the array is reset to empty.
	 */
	public void clear() {
		if (this.layers != null) {
			for (int i = 0; i < this.layers.length; i++) {
				Animation element = layers[i];
				if (element instanceof ImageLayer) {
					((ImageLayer) element).destroy();
				}
				if (element instanceof BitmapMapLayer) {
					((BitmapMapLayer) element).destroy();
				}
				layers[i] = null;
			}
			this.layers = new Animation[0];
		}
	}

	public void move() {
		if (!isStop) {
			if (layers != null) {
				for (int i = 0; i < layers.length; i++) {
					layers[i].move();
				}
			}
		}
	}

	public Animation getTagObject(String tag) {
		Animation element;
		if (this.layers != null) {
			// Searches from the top of the draw order, so the topmost element with the tag is
			// returned.
			for (int i = this.layers.length - 1; i >= 0; i--) {
				element = this.layers[i];
				if (element.getTag().equals(tag)) {
					return element;
				}
			}
			System.out.println("对象" + tag + "不在GameScene里面");
		}
		return null;
	}

	public void deletTagAll(String tag) {
		Animation element;
		if (this.layers != null) {
			// Walks backward so removals, which shift later elements down, do not skip any
			// unvisited element.
			for (int i = this.layers.length - 1; i >= 0; i--) {
				element = this.layers[i];
				if (element.getTag().equals(tag)) {
					deletLayer(element);
				}
			}
		}
	}

	/**
	 * Swaps the given animation with the one at z, so the two change draw positions.
	 */
	public void setAnimationZ(Animation animation, int z) {
		if (this.layers != null) {
			if (z > this.layers.length - 1) {
				System.out.println("setAnimationZ  溢出");
			} else {
				Animation temp = this.layers[z];
				this.layers[getAnimationZ(animation)] = temp;
				this.layers[z] = animation;
			}
		}
	}

	public int getAnimationZ(Animation zAnimation) {
		if (this.layers != null) {
			for (int i = 0; i < this.layers.length; i++) {
				if (this.layers[i].equals(zAnimation)) {
					return i;
				}
			}
			System.out.println("zAnimation not in GameScene里面");
			return -1;
		}
		return -1;
	}

	public void swap(int i, int j) {
		Animation animation = this.layers[i];
		this.layers[i] = this.layers[j];
		this.layers[j] = animation;
	}

	public int getSize() {
		return this.layers.length;
	}

	public void startAlphaInto() {
		this.alphaInto = true;
	}

	public void startAlphaOut() {
		this.alphaOut = true;
	}
	/**
	 * Offers the touch to children from the bottom index upward and stops at the first that
	 * returns true; exceptions are swallowed and the result is always false.
	 */
	public boolean pointerPressed(float x, float y) {
		try {
			if (!isStop) {
				if (layers != null) {
					for (int i = 0;
						 i < layers.length && i <= layers.length - 1;
						 i++) {
						if (layers[i] != null) {
							if (layers[i].pointerPressed(x, y)) {
								break;
							}
						}
					}
				}

			}
		} catch (Exception e) {

		}
		return false;
	}



	@Override
	public boolean pointerDragged(float x, float y) {
		try {
			if (!isStop) {
				if (layers != null) {
					for (int i = 0; (i < layers.length); i++) {
						if (layers[i] != null) {
							if (layers[i].pointerDragged(x, y)) {
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
	/**
	 * Unlike press and drag, release reaches every child, whether or not one handles it.
	 */
	public boolean pointerReleased(float x, float y) {
		try {
			if (!isStop) {
				if (layers != null) {
					for (int i = 0; (i < layers.length); i++) {
						if (layers[i] != null) {
							layers[i].pointerReleased(x, y);
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

}
