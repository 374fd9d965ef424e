/*
 * Holds an ordered list of widgets and draws an optional background image followed by each widget.
 * It forwards every pointer press, drag and release to all widgets, and each widget decides for
 * itself whether the point hits it. Widgets are drawn in the order they were added, so later ones
 * paint over earlier ones.
 */
package game.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Iterator;
import java.util.Vector;

/**框框层
 * 包含多个Widget，负责绘制背景和其中的Widget，并把触摸事件分发给它们。
 * */
public class GameFrame {

    /*每个GameFrame拥有多个Widget*/
    Vector<Widget> widgets = new Vector<Widget>();

    private Bitmap backImage;
    private int w, h;
    private int x, y;

    public GameFrame(int w, int h) {
        this.w = w;
        this.h = h;
    }

    public void removeAllWiget() {
        widgets.removeAllElements();
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.w;
    }

    public int getHeight() {
        return this.h;
    }

    public void setWidth(int w) {
        this.w = w;
    }

    public void setHeight(int h) {
        this.h = h;
    }

    //用于把一个widget添加到GameFrame
    public void add(Widget widget) {
        // A widget whose left edge lies past the frame's right edge is moved so its right edge
        // meets it: frame x 0 and w 480 with widget x 500 and w 100 gives x 380. A widget that is
        // only partly outside is left where it is.
        if (widget.x > this.x + this.w) {
            widget.x = this.x + this.w - widget.w;
        }
        if (widget.y > this.y + this.h) {
            widget.y = this.y + this.h - widget.h;
        }
        this.widgets.add(widget);
    }

    //从widgets中删除一个对象
    public void remove(Widget widget) {
        this.widgets.remove(widget);
    }

    //use the string command to remove widget
    public void remove(String command) {
        Iterator<Widget> it = widgets.iterator();
        while (it.hasNext()) {
            Widget widget = it.next();
            if (widget.command.equals(command)) {
                // Breaking right after the removal stops the loop before the iterator advances
                // over the changed Vector, and it limits removal to the first widget with that
                // command.
                this.widgets.remove(widget);
                break;
            }
        }
    }

    /** 设置背景图片
     * */
    public void setBackGround(Bitmap image) {
        this.backImage = image;
    }

    public void paint(Canvas canvas, Paint paint) {
        if (backImage != null) {
            // The background is drawn at the canvas origin, not at the frame's x and y.
            canvas.drawBitmap(backImage, 0, 0, paint);
        }

        Iterator<Widget> it = widgets.iterator();
        while (it.hasNext()) {
            Widget widget = it.next();
            widget.draw(canvas, paint);
        }
    }

    public void pointerPressed(final float x, final float y) {

        // Events are not stopped at the first hit, so overlapping widgets can all react to one
        // touch.
        Iterator<Widget> it = widgets.iterator();
        while (it.hasNext()) {
            Widget widget = it.next();
            widget.pointerPressed(x, y);
        }
    }

    public void pointerDragged(final float x, final float y) {
        Iterator<Widget> it = widgets.iterator();
        while (it.hasNext()) {
            Widget widget = it.next();
            widget.pointerDragged(x, y);
        }
    }

    public void pointerReleased(final float x, final float y) {

        Iterator<Widget> it = widgets.iterator();
        while (it.hasNext()) {
            Widget widget = it.next();
            widget.pointerReleased(x, y);
        }
    }

    public boolean isPointInWidgets(float x, float y) {
        boolean flag = false;
        for (int i = 0; i < widgets.size(); i++) {
            Widget w = widgets.elementAt(i);
            // Edges count as inside: a widget at x 10 with w 50 matches any x from 10 to 60.
            if (x >= w.x && x <= w.x + w.w && y >= w.y && y <= w.y + w.h) {
                flag = true;
                break;
            } else {
                flag = false;
            }
        }
        return flag;
    }
}
