/*
 * Effect plays a one-off animation whose behaviour depends on its tag. The potion effect loops
 * above the role and is removed from the UI scene once frameTimeAdd(30) reports true. Any tag
 * other than the potion and the logo plays once, then is deleted and marked REMOVE. The level-up
 * effect is moved onto the role's position after its frame step on every tick.
 */
package jjx.game.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

import game.common.Tools;

import java.util.ArrayList;

import jjx.game.common.GameSprite;
import jjx.game.main.act.jx.GameScreen;

/**
 * 特效精灵类
 */
public class Effect extends GameSprite {
    /** 游戏画面的引用 */
    public GameScreen screen;

    /**
     * 构造函数
     * @param tag 精灵的标签
     * @param spriteFrame 帧动画数据
     * @param screen 游戏画面对象
     */
    public Effect(String tag, ArrayList spriteFrame, GameScreen screen) {
        super(tag, spriteFrame, screen);
        this.screen = screen;
        changeState(0);
    }

    @Override
    public void updateAnimation() {
        System.out.println("" + getTag());
        if (this.getTag().equals("effect_yaoshui")) {
            updateFrame(state, true);
            x = screen.role.x;
            // The effect sits 60 pixels above its own half-height over the role's y.
            y = screen.role.y - getHeight() / 2 - 60;
            if (frameTimeAdd(30)) {
                screen.uiScene.deletLayer(this);
            }
        } else if (this.getTag().equals("logosprite")) {
            // The logo plays once, waits on frameTimeAdd(80), then removes itself and switches the
            // screen to MENU.
            if (updateFrame(0, false)) {
                if (frameTimeAdd(80)) {
                    screen.scene.deletLayer(this);
                    screen.changNextState(GameScreen.MENU);
                }
            }
        } else {
            if (updateFrame(0, false)) {
                screen.uiScene.deletLayer(this);
                changeState(REMOVE);
            }
        }
        // effect_shengji falls in the generic branch, so it plays once while tracking the role.
        if (this.getTag().equals("effect_shengji")) {
            x = screen.role.x;
            y = screen.role.y;
        }
        if (this.getTag().equals("effect_yaoshui")) {
            x = screen.role.x;
            y = screen.role.y - getHeight() / 2 - 60;
        }
        if (this.getTag().equals("effect_yinhua") && frameNext == Tools.getRan(0, 12)) {
            int index = screen.effectYinNum;
        }

    }

    @Override
    public void drawAnimation(Canvas g, Paint p) {
        super.drawAnimation(g, p);
    }
}
