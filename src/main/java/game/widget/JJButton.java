/*
 * A button widget that draws one of two frame sequences: the pressed frames while its pressdown
 * flag is set, and the release frames while released is set. It advances one frame per draw call
 * and holds on the last frame. Entering either state rewinds the other sequence to its first
 * frame, so each press or release restarts its animation. Its down, up and click hooks pass the
 * button itself to whichever listener is registered and do nothing when none is.
 */
package game.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class JJButton extends Widget {

    //放着要显示的图片数组
    private ArrayList<Bitmap> preBitmaps = new ArrayList<Bitmap>();
    private ArrayList<Bitmap> releaseBitmaps = new ArrayList<Bitmap>();
    //用来标记draw的是preBitmaps中的第几张图片
    private int preIndex = 0;
    //用来draw的是releaseBitmaps中的第几张图片
    private int releaseIndex = 0;


    public JJButton(String command, int w, int h) {
        super(command);
        this.w = w;
        this.h = h;
    }

    public JJButton(String command, int w, int h, int potionX, int potionY) {
        super(command);
        this.w = w;
        this.h = h;
        this.x = potionX;
        this.y = potionY;
    }

    /**
     * Sizes the button from the image and uses it as the first release frame, so the idle button
     * shows it.
     */
    public JJButton(String command, Bitmap image) {
        super(command);
        this.w = image.getWidth();
        this.h = image.getHeight();
        this.releaseBitmaps.add(image);
    }


    /**
     * 对存放着绘图资源（要显示的图片）的数组进行增、删、改操作。
     */
    //将要绘制的图片加入ArrayList，供按下时绘制。
    public void addPressedBitmap(Bitmap image) {
        // The button size follows the most recently added pressed frame.
        this.preBitmaps.add(image);
        this.w = image.getWidth();
        this.h = image.getHeight();
    }

    //从数组移除
    public void removePressedBitmap(int index) {
        this.preBitmaps.remove(index);
        // Keeps the current index within the shorter list: with three frames and index 2, removing
        // one sets the index to 1.
        if (preIndex > 0 && preIndex >= preBitmaps.size()) {
            preIndex = preBitmaps.size() - 1;
        }
    }

    public void addreleaseBitmap(Bitmap image) {
        this.releaseBitmaps.add(image);
    }

    public void removereleaseBitmap(int index) {
        this.releaseBitmaps.remove(index);
        if (releaseIndex > 0 && releaseIndex >= releaseBitmaps.size()) {
            releaseIndex = releaseBitmaps.size() - 1;
        }
    }

    //动态移除控件上的资源，以便后续load新的资源图片
    public void removeAllBtimap() {
        this.releaseBitmaps.clear();
        this.preBitmaps.clear();
        releaseIndex = 0;
        preIndex = 0;
    }


    @Override
    public void onClick() {
        if (onClick != null) {
            onClick.OnClick(this);
        }

    }

    @Override
    public void onDown() {
        if (onDown != null) {
            onDown.onDown(this);
        }

    }

    @Override
    public void onUp() {
        if (onUp != null) {
            onUp.OnUp(this);
        }
    }

    /**
     * 绘制的逻辑，对存放资源（要显示的图片）的数组进行操作。
     */
    @Override
    public void drawAnimation(Canvas canvas, Paint paint) {

        //当前按下
        if (pressdown) {
            // Rewinding the release sequence here makes the next release start from its first
            // frame.
            releaseIndex = 0;
            if (preBitmaps.size() > 0)//存放绘图的数组里有元素
            {
                // With three pressed frames, successive draws show frames 0, 1, 2, 2, 2 while the
                // button is held; the index stops at the last frame instead of wrapping.
                Bitmap b = preBitmaps.get(preIndex);//获取图片
                canvas.drawBitmap(b, x, y, paint);//将获取到的图片画上
                //让下次动画按下preBitmaps中的下一张图片
                if (preIndex < preBitmaps.size() - 1) {
                    preIndex++;
                }
            }
        }

        //松开之后
        if (released) {
            preIndex = 0;//从头开始显示
            if (releaseBitmaps.size() > 0) //存放绘图的数组里有元素
            {

                Bitmap b = releaseBitmaps.get(releaseIndex);
                canvas.drawBitmap(b, x, y, paint);
                if (releaseIndex < releaseBitmaps.size() - 1) {
                    releaseIndex++;
                }
            }
        }
    }

    /**
     * 空函数，帧的推进在drawAnimation中完成。
     */
    @Override
    public void updateAnimation() {

    }

}
