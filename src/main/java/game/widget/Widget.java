/*
 * Base class for touchable rectangular widgets. It tracks position, size, an enabled switch and a
 * pair of pressed and released flags, and it turns pointer press and release into onDown, onUp and
 * onClick calls on subclasses. A press inside the bounds records the current pointer id from
 * GameCanvas. A later release fires onUp and then onClick only if it falls inside the bounds and
 * the pointer id still matches.
 */
package game.widget;

import game.common.GameCanvas;
import game.event.ActionEvent;

/**控件基类，在框框{@link GameFrame#paint}方法中调用{@link #draw}方法绘制
 */
public abstract class Widget extends ActionEvent {
    //控件初始坐标
    public float x, y;
    //控件长、宽
    public int w, h;
    /**
     * 控件被触发按钮状态标记<br>
     * 被重写的{@link #pointerPressed}方法中将其置为true <br>
     * 被重写的{@link #pointerReleased}方法中将其置为false <br>
     */
    public boolean pressdown = false;
    //最初控件默认未被按下，所以设置为true
    public boolean released = true;
    public int pointer_id;

    private boolean isEnable = true;

    public Widget(String command) {
        super(command);
    }

    //初始化控件的位置
    public void setPotion(float x, float y) {
        this.x = x;
        this.y = y;
    }

    //设置控件是否可用
    public void seEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    /**
     * 被 {@link game.widget.GameFrame#pointerDragged}调用
     */
    @Override
    public boolean pointerDragged(float potionX, float potionY) {
        // Dragging is ignored, so the widget stays pressed even while the pointer moves off its
        // bounds.
        return false;
    }


    /**
     * 被 {@link game.widget.GameFrame#pointerPressed}调用 <br>
     * 落点在控件上时调用子类实现的onDown方法，见{@link JJButton#onDown()}。
     */
    @Override
    public boolean pointerPressed(float potionX, float potionY) {
        //如果控能被按下（默认true）
        if (isEnable) {
            //并且落点在控件上
            if (isContain(potionX, potionY)) {
                pointer_id = GameCanvas.pinter_id;
                pressdown = true;
                released = false;
                onDown();
            }
        }
        return false;
    }

    /**
     * 被 {@link game.widget.GameFrame#pointerReleased}调用 <br>
     * Button的onUp和onClick方法，被重写在{@link JJButton#onUp()}中和{@link JJButton#onClick()}中，实现见{@link JJButton}。
     */
    @Override
    public boolean pointerReleased(float potionX, float potionY) {

        // Releases are skipped while disabled, so a widget disabled during a press keeps pressdown
        // set.
        if (isEnable) {
            if (isContain(potionX, potionY) && (pointer_id == GameCanvas.pinter_id)) {
                onUp();
                onClick();
            }
            // The flags are reset on every release while enabled, even one outside the bounds, so
            // sliding off and lifting cancels the click but still ends the press.
            pressdown = false;
            released = true;
        }
        return false;
    }


    /**
     * 判断点是否在控件上。
     */
    public boolean isContain(float potionX, float potionY) {
        if (potionX >= x && potionY >= y && potionX <= this.x + this.w && potionY <= this.y + this.h)
            return true;
        return false;
    }


    public abstract void onClick();

    public abstract void onDown();

    public abstract void onUp();

}
