/*
 * Bullet is a sprite whose behaviour each tick is picked by the index of its tag in tagSortId.
 * Some types only play their frames and hit enemies, some slide sideways at a fixed speed and hit
 * the role, and type 8 flies an arc and then spawns an explosion bullet where it lands. init takes
 * the launch point and velocity from the current position, pow and angle, and moveLine then
 * computes each position from the flight time. updateAnimation runs the hit checks and sets REMOVE
 * when a one-shot animation ends or the bullet leaves the scene. who decides whether the explosion
 * type hurts enemies or the role.
 */
package jjx.game.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import game.common.GameSoundPool;
import game.common.Tools;

import java.util.ArrayList;

import jjx.game.common.GameSprite;
import jjx.game.main.act.jx.Const;
import jjx.game.main.act.jx.GameScreen;

/**
 * 游戏子弹
 */
public class Bullet extends GameSprite {
    /** 创建时角度 */
    private int angle;
    /** 创建时力量 */
    private int pow;
    /** 开始时的x值 */
    private float start_x;
    /** 开始时的y值 */
    private float start_y;
    /** 游戏画面的引用 */
    public GameScreen screen;
    /** 子弹的重力 */
    private int gravity = 2;
    /** 子弹飞行轨迹点集合 */
    public ArrayList<PointF> lines = null;
    /** 飞行时间 */
    private int flightTime;
    /** 是否旋转 */
    private boolean rotate;
    /** 该子弹的类型id */
    private int type_id;
    /** 排序y的偏移量 */
    public final int Z_P = 35;
    /** 子弹的排序id */
    private String[] tagSortId = {"bullet_lon", "effect_bomb_1", "bullet_woniu", "bullet_huogui", "bullet_niba", "bullet_long", "bullet_yuan", "bullet_jq1", "bullet_jq2",};
    /** 该子弹的攻击力 */
    public int attackPow;
    /** 标识该子弹是谁发出的 0,role, 1, enemy */
    public int who;
    private boolean isMoveTargThis;

    /**
     * @param tag 子弹的标签
     * @param spriteFrame 帧动画数据
     * @param screen 游戏画面对象
     */
    public Bullet(String tag, ArrayList spriteFrame, GameScreen screen) {
        super(tag, spriteFrame, screen);
        this.screen = screen;
        changeState(0);
        rotate = false;
        lines = null;
        setFrameLv(0);
        // type_id is the tag's index in tagSortId, or -1 when the tag is not listed. -1 matches no
        // case in updateAnimation, so such a bullet only updates its pivots and runs the
        // out-of-scene check.
        type_id = getType_Id(tag);
    }

    /**
     * 获取该字符串子弹的id
     * @param tag 子弹的标签
     * @return 类型id，未找到时为-1
     */
    private int getType_Id(String tag) {
        for (int i = 0; i < tagSortId.length; i++) {
            if (tagSortId[i].equals(tag)) {
                return i;
            }
        }
        System.out.println("this bullet tag is not in ");
        return -1;
    }

    /**
     * 子弹初始化数据
     * @param pow 力量
     * @param angle 打击角度
     * @param rotate 是否要旋转
     */
    public void init(int pow, int angle, boolean rotate) {
        this.pow = pow;
        this.angle = angle;
        // angle is in degrees. For example, pow 10 at angle 60 gives speedX 5 and speedY about
        // 8.66, and a positive speedY moves the bullet up because moveLine subtracts it from y.
        setSpeedX(pow * Math.cos(Math.toRadians(angle)));
        setSpeedY(pow * Math.sin(Math.toRadians(angle)));
        // start_x/start_y anchor the whole trajectory in moveLine, so the position must be set
        // before init is called.
        last_x = x;
        last_y = y;
        start_x = x;
        start_y = y;
        this.rotate = rotate;

        if (this.rotate) {
            setRote(angle);
        }
    }

    @Override
    public void updateAnimation() {
        switch (type_id) {
            case 0:
                // Type 0 plays sequence 0 once, is marked REMOVE when it finishes, and tests
                // enemies on every tick until then.
                if (updateFrame(0, false)) {
                    changeState(REMOVE);
                }
                attackEnemy();
                break;
            case 1:
                // frameNext is 0 only on the first frame of the explosion, so vibration and sound
                // fire once, at the start.
                if (frameNext == 0) {
                    screen.startVibrator(300);
                    screen.mySoundPool.playSoundPool(GameSoundPool.BOMB, 0, 0, 1);
                }
                //播放爆炸效果

                if (updateFrame(0, false)) {
                    changeState(REMOVE);
                    screen.startScreenShake(5, 5, 0);
                }
                if (who == 0) {
                    attackEnemy();
                } else {
                    attackRole();
                }

                break;
            case 2:
                updateFrame(0, true);
                // DIRECTION_LEFT moves left and any other direction moves right. Speed in pixels per
                // tick depends on the type: 10, 15, 12, 12 or 20.
                x += getDirection() == DIRECTION_LEFT ? -10 : 10;
                screen.attackRole(this);
                break;
            case 3:
                x += getDirection() == DIRECTION_LEFT ? -15 : 15;
                screen.attackRole(this);
                break;
            case 4:
                x += getDirection() == DIRECTION_LEFT ? -12 : 12;
                screen.attackRole(this);
                break;
            case 5:
                if (updateFrame(0, false)) {
                    changeState(REMOVE);
                }
                attackEnemy();
                break;
            case 6:
                updateFrame(0, true);
                x += getDirection() == DIRECTION_LEFT ? -12 : 12;
                attackEnemy();
                break;
            case 7:
                updateFrame(0, true);
                x += getDirection() == DIRECTION_LEFT ? -20 : 20;
                if (screen.attackRole(this)) {
                    screen.gameScene.deletLayer(this);
                }
                break;
            case 8:
                updateFrame(0, true);
                // Type 8 follows the arc. Each tick it picks a random landing line between the
                // map's upper and lower lines, padded by half the sprite height. Once y passes
                // that line it snaps to it, deletes itself and adds an effect_bomb_1 bullet (type
                // 1) with who 1, so the blast hurts the role with this bullet's attackPow.
                moveLine();
                int lineY = Tools.getRan(GameScreen.line_Y_UP[screen.mapIndex] - (int) getHeight() / 2, GameScreen.line_Y_DOWN[screen.mapIndex]
                        + (int) getHeight() / 2);
                if (y > lineY) {
                    y = lineY;
                    //播放爆炸效果

                    screen.gameScene.deletLayer(this);
                    Bullet bomb = new Bullet("effect_bomb_1", Const.spriteData.get(Const.getTagId("effect_bomb_1")), screen);
                    bomb.setPostion(x, y + (int) getHeight() / 2);
                    bomb.setColiBody(200, 200);
                    screen.gameScene.addLayer(bomb);
                    bomb.who = 1;
                    bomb.attackPow = attackPow;
                }
                break;
        } // switch
        // The pivots are in screen coordinates, so the camera offset screen_x/screen_y is taken
        // off the world position.
        setRotePoint(new PointF(x - screen.screen_x, y - screen.screen_y));
        setScalePoint(new PointF(x - screen.screen_x, y - screen.screen_y));

        // Only the bottom, left and right edges are checked, so a bullet above the top of the
        // scene stays alive and can fall back in.
        if (outScene()) {
            changeState(REMOVE);
        }
    }

    /**
     * 设置子弹飞行曲线集合
     * @param line 轨迹点集合，会被清空
     */
    public void setLines(ArrayList<PointF> line) {
        // The caller's list is kept by reference and emptied; addLinesPoint then fills it, and it
        // ignores points until a list is set.
        lines = line;
        lines.clear();
    }

    /**
     * 添加子弹飞行轨迹点
     * @param x
     * @param y
     */
    public void addLinesPoint(float x, float y) {
        if (lines != null) {
            lines.add(new PointF(x, y));
        }
    }

    /**
     * 子弹飞行随着时间变化
     */
    public void moveLine() {
        last_x = x;
        last_y = y;
        flightTime++;
        // y = start_y - (vy*t - (gravity>>1)*t*t), where gravity 2 gives 1 per tick squared. With
        // vy 8.66, t=1 gives start_y - 7.66, and t=9 gives start_y + 3.06, already below the
        // launch height.
        x = (float) (start_x + getSpeedX() * flightTime);
        y = (float) (start_y - (getSpeedY() * flightTime - (gravity >> 1) * flightTime * flightTime));
        if (rotate) {
            movePathPointTransformation(0);
        }
    }

    /**
     * 碰撞捡测
     */
    public void coliMapLine() {

    }

    @Override
    public void drawAnimation(Canvas g, Paint p) {
        super.drawAnimation(g, p);
    }

    /**
     * 计算子弹飞行持续时间
     */
    public float getRunTime() {
        // This matches moveLine while gravity is even: with pow 10, angle 60 and gravity 2 it
        // gives 8.66 ticks, the t at which moveLine's y returns to start_y.
        return (float) (pow * 2 * Math.sin(Math.toRadians(angle)) / gravity);
    }

    /**
     * 计算子弹飞行的最大高度
     */
    public float getMaxHeight() {
        float sin = (float) Math.sin(Math.toRadians(angle));
        // Same example: 100*0.75/4 = 18.75, which is moveLine's rise at t = 4.33 (8.66*4.33 -
        // 4.33²).
        return pow * pow * sin * sin / (2 * gravity);
    }

    /**
     * 计算子弹飞行的水平位移距离
     */
    public float getDistance() {
        float sin = (float) Math.sin(Math.toRadians(angle));
        float cos = (float) Math.cos(Math.toRadians(angle));
        // Same example: 200*0.866*0.5/2 ≈ 43.3, which equals speedX 5 times the 8.66-tick flight
        // time.
        return pow * 2 * pow * sin * cos / gravity;
    }

    /**
     * 判断子弹是否飞出场景
     */
    public boolean outScene() {
        return (y > screen.gameScene.getHeight() || x < 0 || x > screen.gameScene.getWidth());
    }

    public boolean isMoveTargThis() {
        return isMoveTargThis;
    }

    public void setMoveTargThis(boolean isMoveTargThis) {
        this.isMoveTargThis = isMoveTargThis;
    }

    @Override
    public void changDirection(int type) {
        super.changDirection(type);
        if (type_id == 7 || type_id == 8) {
            // The flip is inverted for types 7 and 8: DIRECTION_RIGHT gives scale -1 for them and 1
            // for the rest.
            setScaleX(getDirection() == DIRECTION_RIGHT ? -1 : 1);
        } else {
            setScaleX(getDirection() == DIRECTION_RIGHT ? 1 : -1);
        }
    }

    /**
     * 发子弹攻击敌方
     */
    public void attackEnemy() {
        // Each enemy not in state -2 is tested against each attack rect of the current frame. A
        // hit needs the depth gap |sortY - enemy.y| under dis, which is 20 or 500 for types 0 and
        // 5. After the first hit on an enemy, the inner loop breaks, so each enemy takes at most
        // one hit per tick.
        ArrayList<Rect> rects = getCurrnFrameAttackColis();
        for (int k = 0; k < screen.enmeys.size(); k++) {
            Enmey enmey = screen.enmeys.get(k);

            if (enmey.state == -2) {
                continue;
            }
            for (int i = 0; i < rects.size(); i++) {
                Rect rect = rects.get(i);
                int dis = 20;

                if (type_id == 0) {
                    dis = 500;
                } else if (type_id == 5) {
                    dis = 500;
                }

                if (Math.abs(getSortY() - enmey.y) < dis) {
                    if (Rect.intersects(rect, enmey.getCollRect())) {
                        // The enemy is knocked 20 pixels per step away from the bullet's side,
                        // with an upward z speed of 20.
                        enmey.setStart_Z_Speed(enmey.y, x < enmey.x ? 20 : -20, -20);
                        int power = 0;
                        switch (type_id) {
                            case 0:
                                power = screen.role.getSkillPow(1);
                                break;
                            case 1:
                                power = attackPow;
                                break;
                            case 5:
                                power = screen.role.getSkillPow(3);
                                break;
                            case 6:
                                power = screen.role.getSkillPow(0);
                                break;
                        }
                        enmey.injure(this, power);
                        // Types 0, 5 and 6 shake the screen on each hit, and type 6 is also marked
                        // REMOVE after hitting.
                        if (type_id == 0 || type_id == 5 || type_id == 6) {
                            screen.startScreenShake(6, 8, 0);
                            if (type_id == 6) {
                                changeState(REMOVE);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 发射子弹攻击主角
     */
    public void attackRole() {
        ArrayList<Rect> rects = getCurrnFrameAttackColis();
        // A DEAD role takes no bullet damage.
        if (screen.role.state == Role.DEAD) {
            return;
        }

        for (int i = 0; i < rects.size(); i++) {
            Rect rect = rects.get(i);

            if (Math.abs(getSortY() - screen.role.y) < 50) {
                if (rect.intersect(screen.role.getCollRect())) {
                    // The role is knocked away from the bullet with speed 9, and the damage is
                    // always attackPow.
                    screen.role.setStart_Z_Speed(screen.role.y, x < screen.role.x ? 9 : -9, -9);
                    screen.role.injure(this, attackPow);

                }
                break;
            }
        }
    }

    /**
     * 撞击敌人
     */
    public void rectAttackEnemy() {
        // Tests the sprite's whole collision rect rather than per-frame attack rects, within a
        // depth gap of 20. Damage comes from skill 2, and the bullet deletes itself on the first
        // enemy it hits.
        for (int k = 0; k < screen.enmeys.size(); k++) {
            Enmey enmey = screen.enmeys.get(k);

            if (enmey.state == -2) {
                continue;
            }

            Rect rect = getCollRect();
            int dis = 20;

            if (Math.abs(getSortY() - enmey.y) < dis) {
                if (rect.intersect(enmey.getCollRect())) {
                    enmey.setStart_Z_Speed(enmey.y, x < enmey.x ? 8 : -8, -20);
                    enmey.injure(this, screen.role.getSkillPow(2));
                    screen.gameScene.deletLayer(this);
                    break;
                }
            }
        }
    }

    @Override
    public float getSortY() {
        // Depth for ordering and hit gaps is y + 35. Type 8 uses y itself, the value its landing
        // check compares with the ground line.
        return type_id == 8 ? y : y + Z_P;
    }

    @Override
    public Rect getCollRect() {
        // The rect is centred on (x, sortY) with the collision width and height, then passed
        // through convertScreenRect.
        return convertScreenRect(new Rect((int) (x - getColiW() / 2), (int) (getSortY() - getColiH() / 2), (int) (x + getColiW() / 2), (int) (getSortY() + getColiH() / 2)));
    }

}
