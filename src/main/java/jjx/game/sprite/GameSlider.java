/*
 * GameSlider draws a horizontal slider from a background bitmap and a knob bitmap, with its value
 * labelNum kept in 0..1. Pressing inside the bar jumps the knob to the finger, and dragging moves
 * it by the finger's change in x. Each move saves the value to the record when the tag is "hp" or
 * "mp". The label sprite sheet is decoded once into a static field that all instances share.
 * setPostion must run before drawing, since it sets x, y and slidery.
 */
package jjx.game.sprite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.InputStream;

import game.common.Animation;
import game.common.Tools;

import jjx.game.main.act.jx.GameScreen;
import jjx.game.ui.GameBitmap;

public class GameSlider extends Animation {

    private Bitmap backBitmap, sliderBitmap, label;
    private GameScreen screen;
    private float x, y;
    private float width, height;
    private float pressx, sliderx, slidery;
    private float labelNum;
    private boolean isPressTrue;/*是否进行滑动*/

    public GameSlider(GameScreen screen, Bitmap backBitmap, Bitmap sliderBitmap) {
        System.out.println("@@@@@@@@@@@@");
        this.screen = screen;
        this.backBitmap = backBitmap;
        this.sliderBitmap = sliderBitmap;

        width = this.backBitmap.getWidth();
        height = this.backBitmap.getHeight();
        System.out.println("*************");
        try {
            // Only the first instance decodes the asset. If the open fails, the exception is
            // printed and label stays null.
            if (GameBitmap.sliderLabl == null) {
                InputStream in = screen.getContext().getAssets().open("zidongheshui015.png");
                GameBitmap.sliderLabl = BitmapFactory.decodeStream(in);
                in.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("PPPPPPPPPPPPPP");
        label = GameBitmap.sliderLabl;
    }

    public void setPostion(float x, float y) {
        this.x = x;
        this.y = y;

        // Centres the knob on the bar. Drawing reads labelNum, not sliderx, so sliderx only
        // matters once a press starts.
        sliderx = this.x + (width - sliderBitmap.getWidth()) / 2;
        slidery = this.y + (backBitmap.getHeight() - sliderBitmap.getHeight()) / 2;
    }

    @Override
    public void updateAnimation() {

    }

    @Override
    public void drawAnimation(Canvas g, Paint p) {
        g.drawBitmap(backBitmap, x, y, p);
        // The knob's x comes from the value, so setSliderValue moves it without a press. For
        // example, 0.5 with width 200 and a 40-pixel knob puts it at x + 80.
        g.drawBitmap(sliderBitmap, labelNum * (width - sliderBitmap.getWidth()) + x, slidery, p);
        // Draws the value as a whole percentage (0.5 → 50) just right of the bar, then a fixed
        // 37x35 clip taken at 370 in the sheet, 64 pixels past the bar.
        Tools.drawClipBitmapNum(g, label, (int) (labelNum * 100), -15, (int) (x + width) + 5, (int) y + 5, 0, 37, 35, 0, p);
        Tools.drawClipBitmap(g, label, x + width + 64, y + 5, 370, 0, 37, 35, p);
    }

    public float getSliderValue() {
        return labelNum;
    }

    public void setSliderValue(float labelNum) {
        this.labelNum = labelNum;
    }

    @Override
    public boolean pointerPressed(float px, float py) {
        // A press inside the bar jumps the knob's centre to the finger, kept inside the track. For
        // example, with width 200, knob 40 and a press at x + 100, sliderx is x + 80 and the value
        // is 80/160 = 0.5.
        if (px > x && px < x + width && py > y && py < y + height) {
            isPressTrue = true;
            sliderx = px - sliderBitmap.getWidth() / 2;
            pressx = px;
            // A drag step of zero clamps the knob, sets the value and saves it.
            pointerDragged(px, py);
        }
        return false;
    }

    @Override
    public boolean pointerDragged(float px, float py) {
        if (isPressTrue) {
            // pressx holds the previous pointer x and is updated at the end, so each call moves
            // the knob by the step since the last event.
            sliderx += px - pressx;
            if (sliderx < x) {
                sliderx = x;
            }
            if (sliderx > x + width - sliderBitmap.getWidth()) {
                sliderx = x + width - sliderBitmap.getWidth();
            }
            // For example, with width 200 and a 40-pixel knob, sliderx at x + 160 gives 160/160 =
            // 1.0.
            labelNum = (sliderx - x) / (width - sliderBitmap.getWidth());
            if (getTag().equals("hp")) {
                GameScreen.record.writeGameHSlider(labelNum);
            }
            if (getTag().equals("mp")) {
                GameScreen.record.writeGameMSlider(labelNum);
            }
            pressx = px;
        }
        return false;
    }

    @Override
    public boolean pointerReleased(float px, float py) {
        // Later drag events are ignored until a new press lands inside the bar.
        isPressTrue = false;
        return false;
    }

}
