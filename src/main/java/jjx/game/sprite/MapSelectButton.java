/*
 * MapSelectButton is a map-level button whose selection state, CLOSE, OPEN or PASS, sets both its
 * frame sequence and whether it is enabled. updateAnimation runs the press animation through
 * NORMAL, PRESS, PRESSED and RELEASE. OnClick acts only when no story sequence is running. With
 * the spawn layer hidden, it plays a sound and sets mapIndex from the button id, and maps below 18
 * request next state 1. Map 3 may first show a purchase dialog, depending on two story-progress
 * flags. Maps 18 and 19 open the spawn layer in mode 0 or 1.
 */
package jjx.game.sprite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.torvatra.hdlxj.wp.R;

import game.common.GameSoundPool;
import game.event.Action;

import java.util.ArrayList;

import jjx.game.main.act.jx.GameScreen;
import jjx.game.main.act.jx.GutLayer;

/**
 * 地图选择按钮的精灵
 *
 */
public class MapSelectButton extends SpriteButton {
    /** 闭关 */
    private final static int CLOSE = 0;
    /** 开放 */
    private final static int OPEN = 1;
    /** 通过 */
    private final static int PASS = 2;
    /** 选择状态 */
    private int seletState = CLOSE;

    /**
     * 构造函数
     * @param tag 按钮标签
     * @param spriteFrame 按钮帧动画数据
     * @param screen 游戏画面
     */
    public MapSelectButton(String tag, ArrayList spriteFrame, GameScreen screen) {
        super(tag, spriteFrame, screen);
    } // MapSelectButton

    /**
     * 设置地图选择状态
     * @param state 状态值
     */
    public void setSelectMapState(int state) {
        seletState = state;
    } // setSelectMapState

    /**
     * 获取地图选择状态
     * @return 选择状态
     */
    public int getSelectMapState() {
        return seletState;
    } // getSelectMapState

    @Override
    public void updateAnimation() {
        if (getVisble()) {
            // The constants are 0, 1 and 2, so the selection state doubles as the frame-sequence
            // index. An unknown state keeps sequence 0 and leaves enablement unchanged.
            int f = CLOSE;
            switch (seletState) {
                case CLOSE:
                    f = CLOSE;
                    setEnable(false);
                    break;
                case OPEN:
                    f = OPEN;
                    setEnable(true);
                    break;
                case PASS:
                    f = PASS;
                    setEnable(true);
                    break;
            } // switch
            // NORMAL loops. PRESS plays once at alpha 150 and then holds in PRESSED. RELEASE
            // plays, returns to NORMAL and restores alpha 255.
            switch (state) {
                case NORMAL:
                    updateFrame(f, true);
                    break;
                case PRESS:
                    if (updateFrame(f, true)) {
                        changeState(PRESSED);
                    }
                    // The alpha is set on every PRESS tick and is restored to 255 only when
                    // RELEASE finishes.
                    setAlpha(150);
                    break;
                case PRESSED:
                    updateFrame(f, false);
                    break;
                case RELEASE:
                    if (updateFrame(f, true)) {
                        changeState(NORMAL);
                        setAlpha(255);
                    }
                    break;
            } // switch
        }
    } // updateAnimation

    @Override
    public void OnClick(Action action) {
        if (action.getCommand().equals("map_level_button")) {
            // Clicks do nothing while gut exists and reports a sequence in progress.
            if (screen.gut == null || !screen.gut.isGut()) {
                if (!screen.spawnLayer.getShow()) {
                    screen.mySoundPool.playSoundPool(GameSoundPool.button, 0, 0, 1);
                    // Button ids start at 1, so button 4 selects mapIndex 3.
                    screen.mapIndex = getId() - 1;
                    if (screen.mapIndex < 18) {
                        // 剧情进度满足条件时弹出付费提示，否则直接进入关卡
                        if (screen.mapIndex == 3) {
                            // The dialog appears only when flag 23 is set and flag 29 is not;
                            // otherwise map 3 starts like the others.
                            if (GutLayer.gutsOver[23] && !GutLayer.gutsOver[29]) {
                                Dialog alertDialog = new AlertDialog.Builder(GameScreen.mid)
                                        .setIcon(R.drawable.icon)
                                        .setTitle("提示")
                                        .setMessage("爽快的打斗，动情的故事，现在仅需6元即可获得价值10元的金币礼包和价值53000金币的一套纯铜套以及10瓶补助药水!同时永久激活游戏，享受武侠的激情！")
                                        .setPositiveButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                    }
                                                })
                                        .setNegativeButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                        GameScreen.DGType = 0;
                                                        GameScreen.mid.pay(GameScreen.DGType);
                                                    }
                                                })
                                        .create();
                                alertDialog.show();
                            } else {
                                screen.isPush = false;
                                screen.changNextState(1);

                            }
                        } else {
                            screen.isPush = false;
                            screen.changNextState(1);

                        }
                    }
                }
                // These checks sit outside the spawn-layer test, so they read mapIndex as just
                // set, or its earlier value when the spawn layer was already showing.
                if (screen.mapIndex == 18) {
                    screen.spawnLayer.setShow(true, 0);
                } //if

                if (screen.mapIndex == 19) {
                    screen.spawnLayer.setShow(true, 1);
                } //if
            }
        } // if
    } // OnClick
} // MapSelectButton
