/*
 * Drives the player character each frame. updateAnimation first runs automatic potion use, the
 * invincibility blink, held-fire combo input and skill cooldowns, then steps a state machine whose
 * attack and skill states call attackEnemy against screen.enmeys. Attack and defense come from
 * level plus equipment read from screen.packetLayer. Most setters persist the role through
 * screen.record after changing hp, mp, exp, level or skill counters. Skill levels live in the
 * shared Const.skillOpen array, where a negative entry means locked. Hits arrive through injure,
 * and death ends either in a story layer or in the dialog built by liftGold.
 */
package jjx.game.sprite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;

import game.common.GameSoundPool;
import game.common.Tools;

import java.lang.reflect.Field;
import java.util.ArrayList;

import jjx.game.common.GameSprite;
import jjx.game.goods.Goods;
import jjx.game.goods.Hp;
import jjx.game.goods.Mp;
import jjx.game.main.act.jx.ButtonHandler;
import jjx.game.main.act.jx.Const;
import jjx.game.main.act.jx.GameScreen;
import jjx.game.main.act.jx.GutLayer;
import jjx.game.main.act.jx.InjureNumLayer;

public class Role extends GameSprite {
	public int weaponType = 0;// 武器类型
	public final int ROLE_DOWN = -1;
	public final int ROLE_UP = 7;
	public int isWudiTime;
	/**
	 * Counter kept in 0..3 by wudiControl; it picks full opacity on two updates and the fading
	 * alpha on the next two.
	 */
	public int isWudiControlTime;
	public int hitNum = 1;
	/**
	 * Grows by 30 times the new level on each level-up in setExp; setHp and addHp clamp hp to it.
	 */
	public int MAX_HP = 500;
	public int MAX_MP = 300;
	private int getExp;
	private int getGold;
	public int killNum;
	private int shotOdds;
	/**
	 * Exp needed for the next level; setExp raises it by 300 times the new level on each level-up.
	 */
	public int MAX_EXP = 3000;
	/**
	 * Holds the latest dialog built by liftGold; static, so it is shared by all instances.
	 */
	public static Dialog dialog;
	public int dowTime = 100;
	public int liftNum = 5;
	public float ysca = -0.02f;
	public float xsca = 0.02f;
	public Trap jumpTrap;
	public int level;
	public int hp;
	public int mp;
	public int exp;
	/**
	 * Counts fire steps in attack states; beFire reopens the combo window on every third one.
	 */
	public int atkTime;
	/**
	 * Fire input flag, read by beFire on every update.
	 */
	public boolean isFire;
	public int atkNum;
	public int jieNum;
	public int pointNum;
	private float pointStartX;
	private float pointStartY;
	private float pointEndX;
	private float pointEndY;
	/**
	 * Alpha used on the fading steps of the blink; starts at -50 and rises by 2 per update.
	 */
	public int wudiAlpha;
	/**
	 * While set, injure ignores every hit.
	 */
	public boolean isWuDi;
	public GameScreen screen;
	public int skill3_num;

	/**
	 * Field initializers run before this body, so hp and mp start at 500 and 300 here.
	 */
	public Role(String tag, ArrayList spriteData, GameScreen screen) {
		super(tag, spriteData, screen);
		this.screen = screen;
		changeState(STAND);
		hp = MAX_HP;
		mp = MAX_MP;
		exp = 0;
		setFrameLv(0);
	}

	/**
	 * On map 0, before story step 24 is done, the range is fixed; otherwise the minimum is 16 per
	 * level plus 45 plus gear. For example, level 3 with no gear gives 93.
	 */
	public int getMinPow() {
		if (screen.mapIndex == 0 && GutLayer.gutsOver[24] == false) {
			return 845 + getZbAttack();
		} else {
			return level * 16 + 45 + getZbAttack();
		}
	}

	/**
	 * Stays 20 above getMinPow in both branches; level 3 with no gear gives 113.
	 */
	public int getMaxPow() {
		if (screen.mapIndex == 0 && GutLayer.gutsOver[24] == false) {
			return 865 + getZbAttack();
		} else {
			return level * 16 + 65 + getZbAttack();
		}
	}

	/**
	 * Sums appenAttack of the fujian, toukui and fushou slots; an empty slot adds 0.
	 */
	public int getZbAttack() {
		Goods fujian = screen.packetLayer.getZhuangbei("fujian");
		int fujianNum = 0;
		if (fujian != null) {
			fujianNum = fujian.appenAttack();
		}
		Goods toukui = screen.packetLayer.getZhuangbei("toukui");
		int toukuinNum = 0;
		if (toukui != null) {
			toukuinNum = toukui.appenAttack();
		}
		Goods fushou = screen.packetLayer.getZhuangbei("fushou");
		int fushouNum = 0;
		if (fushou != null) {
			fushouNum = fushou.appenAttack();
		}

		return fujianNum + toukuinNum + fushouNum;
	}

	/**
	 * Level plus 5 plus appenDefense of the fujian, toukui and fujia slots, so level 4 with
	 * nothing equipped gives 9. The third slot here is not the one getZbAttack reads.
	 */
	public int getDefense() {
		Goods fujian = screen.packetLayer.getZhuangbei("fujian");
		int fujianNum = 0;
		if (fujian != null) {
			fujianNum = fujian.appenDefense();
		}
		Goods toukui = screen.packetLayer.getZhuangbei("toukui");
		int toukuinNum = 0;
		if (toukui != null) {
			toukuinNum = toukui.appenDefense();
		}
		Goods fujia = screen.packetLayer.getZhuangbei("fujia");
		int fujiaNum = 0;
		if (fujia != null) {
			fujiaNum = fujia.appenDefense();
		}
		return level + 5 + fujianNum + toukuinNum + fujiaNum;
	}

	public int getPow() {
		return Tools.getRan(getMinPow(), getMaxPow()) ;
	}

	/**
	 * Only the upper end is clamped, so a negative value is stored as given; the role is saved on
	 * every call.
	 */
	public void setHp(int hp) {
		this.hp = hp;
		if (this.hp > MAX_HP) {
			this.hp = MAX_HP;
		}
		screen.record.writeRole();
	}

	public int getHp() {
		return this.hp;
	}

	public void setMp(int mp) {
		this.mp = mp;
		if (this.mp > MAX_MP) {
			this.mp = MAX_MP;
		}
		screen.record.writeRole();
	}

	public int getMp() {
		return this.mp;
	}

	/**
	 * No gain at level 50, or on map 0 before story step 24. Exactly MAX_EXP does not level up;
	 * only a value above it does. Example from level 0: 3100 leaves exp 100 at level 1, with
	 * MAX_EXP 3300, MAX_HP 530 and MAX_MP 320, then refills hp and mp. Only one level is gained
	 * per call.
	 */
	public void setExp(int exp) {
		if (getLevel() == 50) {
			return;
		}
		if (screen.mapIndex == 0 && !GutLayer.gutsOver[24]) {
			return;
		}

		this.exp = exp;
		if (this.exp > MAX_EXP) {
			this.exp = this.exp - MAX_EXP;
			setlevel(getLevel() + 1);
			Tools.showMsgToast("恭喜升到" + getLevel() + "级！！！", 0);

			MAX_EXP = MAX_EXP + getLevel() * 300;
			MAX_HP = MAX_HP + getLevel() * 30;
			MAX_MP = MAX_MP + getLevel() * 20;
			hp = MAX_HP;
			mp = MAX_MP;

			// Each level-up also starts a fresh invincibility blink.
			startWudi();
		}
		screen.record.writeRole();
	}

	/**
	 * Restarts the blink at alpha -50; wudiControl advances it on each update.
	 */
	public void startWudi() {
		isWuDi = true;
		isWudiTime = 0;
		wudiAlpha = -50;
	}

	/**
	 * On steps 0 and 1 of the four-step cycle the sprite is opaque; on steps 2 and 3 it takes
	 * wudiAlpha. Invincibility clears only when getAlpha reads 255 on one of those fading steps.
	 */
	public void wudiControl() {
		if (isWuDi) {
			isWudiControlTime++;
			isWudiControlTime = isWudiControlTime % 4;
			wudiAlpha = wudiAlpha + 2;
			if (isWudiControlTime < 2) {
				setAlpha(255);
			} else {
				setAlpha(wudiAlpha);
				if (getAlpha() == 255)
					isWuDi = false;
			}
		}
	}

	public int getExp() {
		return this.exp;
	}

	/**
	 * Caps the level at 50. Skills 1, 2 and 3 unlock only at exactly levels 10, 18 and 30, and
	 * only while their Const.skillOpen entry is still negative; setting it to 0 also shows and
	 * enables the matching button.
	 */
	public void setlevel(int level) {
		this.level = level;
		if (this.level > 50) {
			this.level = 50;
		}
		// 技能开启---------------------------------------------//
		if (this.level == 10) {// 亢龙有悔
			if (Const.skillOpen[1] < 0) {
				Const.skillOpen[1] = 0;
				screen.skillButtons[1].setVisble(true);
				screen.skillButtons[1].setEnable(true);
				screen.skillButtons[1].setAlpha(255);
				Tools.showMsgToast("亢龙有悔技能激活！！", 0);
			}
		}
		if (this.level == 18) {
			if (Const.skillOpen[2] < 0) {
				Const.skillOpen[2] = 0;
				screen.skillButtons[2].setVisble(true);
				screen.skillButtons[2].setEnable(true);
				screen.skillButtons[2].setAlpha(255);
				Tools.showMsgToast("三味真火技能激活！！", 0);
			}
		}
		if (this.level == 30) {
			if (Const.skillOpen[3] < 0) {
				Const.skillOpen[3] = 0;
				screen.skillButtons[3].setVisble(true);
				screen.skillButtons[3].setEnable(true);
				screen.skillButtons[3].setAlpha(255);
				Tools.showMsgToast("龙翱九天技能激活！！", 0);
			}
		}
		// 写技能等级到文件
		screen.record.writeSkillLeveL();
		screen.record.writeRole();
	}

	public int getLevel() {
		return this.level;
	}

	public int getMaxHp() {
		return MAX_HP;
	}

	public void setMaxHp(int max) {
		MAX_HP = max;

	}

	public int getMaxMp() {
		return MAX_MP;
	}

	public void setMaxMp(int max) {
		MAX_MP = max;
	}

	public int getMaxExp() {
		return MAX_EXP;
	}

	public void setMaxExp(int max) {
		MAX_EXP = max;
	}

	public void setShotOdds(int shotOdds) {
		this.shotOdds = shotOdds;

	}

	public int getShotOdds() {
		return this.shotOdds;
	}

	public void setGetExp(int exp) {
		getExp = exp;
	}

	public int getGetExp() {
		return getExp;
	}

	public void setGetGold(int gold) {
		getGold = gold;
	}

	public int getGetGold() {
		return getGold;
	}

	public void setKillNum(int killNum) {
		this.killNum = killNum;
	}

	public int getKillNum() {
		return killNum;
	}

	@Override
	public void updateAnimation() {
		// Order per update: potions, blink, fire input and cooldowns run before the state switch,
		// so a combo window opened by beFire is seen in the same update.
		ziDongHp();
		zidongMp();

		wudiControl();
		beFire();
		for (int i = 0; i < startSkill.length; i++) {
			if (startSkill[i]) {
				// startSkill marks a skill on cooldown; once the elapsed milliseconds exceed
				// getSkillCdTime, its button is made opaque and enabled again.
				if (System.currentTimeMillis() - skillUserTime[i] > getSkillCdTime(i)) {
					startSkill[i] = false;
					screen.skillButtons[i].setAlpha(255);
					screen.skillButtons[i].setEnable(true);
				}
			}
		}
		// act_time counts updates since the window was last opened and is capped at ACT_TIME + 12,
		// which is 20.
		act_time++;
		if (act_time > ACT_TIME + 12) {
			act_time = ACT_TIME + 12;
		}
		switch (state) {
		case STAND:
			updateFrame(0, true);
			break;
		case MOVE:
			updateFrame(1, true);

			// Walking moves by the current speed, which the equipment check below resets on every
			// update.
			this.x += getSpeedX();
			y += getSpeedY();
			break;
		case RUN:
			break;
		case INJURE:
			updateFrame(7, false);

			// Knockback arc: horizontal speed is constant, while the vertical speed grows by the
			// rising frameTime each update, so the role falls back.
			this.x += zSpeedStart_x;
			zSpeedStart_y += frameTime++;
			y += zSpeedStart_y;
			// state改变：
			if (y >= Z_START_Y) {
				// On landing, y snaps to the start height, Z_START_Y is set to -1 and the role
				// stands again.
				frameTime = 0;
				y = Z_START_Y;
				Z_START_Y = -1f;
				isJump = false;
				changeState(STAND);
			}
			break;
		case DEAD:
			// hp is forced to 0 so the potion helpers stop.
			hp = 0;
			if (updateFrame(8, false)) {
				if (screen.inBoss) {
					screen.isWinBoss = false;
				}
				// Once the death sequence ends, alpha drops by 10 per update until the sprite is
				// gone.
				setAlpha(getAlpha() - 10);
				if (getAlpha() <= 0) {
					// In the map 0 boss fight, story step 23 plays if not yet done; every other
					// case goes to liftGold.
					if (screen.mapIndex == 0 && screen.inBoss) {
						if (GutLayer.gutsOver[23] == false) {
							screen.gut = new GutLayer(screen);
							screen.uiScene.addLayer(screen.gut);
							screen.gut.startGut(23);
						} else {
							// 死亡就掉钱----------------DG---
							liftGold();
						}
					} else {
						// 死亡就掉钱---------------------DG----
						liftGold();
					}

				}
			}
			break;
		case ATC_0:
			// 打
			if (updateFrame(2, false)) {
				// 结束后跳到
				if (act_time < ACT_TIME) {
					// A fire step within ACT_TIME updates of the hit's end chains to the next hit.
					// act_time then jumps to 20, so one press chains only once. The chain runs
					// ATC_0, ATC_1, ATC_2, ATC_3, then back to ATC_0.
					changeState(ATC_1);
					act_time = ACT_TIME + 12;
				} else {
					changeState(STAND);
				}
			}
			attackEnemy();
			break;
		case ATC_1:
			// 踢
			if (updateFrame(3, false)) {
				// 结束后跳到
				if (act_time < ACT_TIME) {
					changeState(ATC_2);
					act_time = ACT_TIME + 12;
				} else {
					changeState(STAND);
				}
			}
			attackEnemy();
			break;
		case ATC_2:
			// 打
			if (updateFrame(4, false)) {
				// 结束后跳到
				if (act_time < ACT_TIME) {
					changeState(ATC_3);
					act_time = ACT_TIME + 12;
				} else {
					changeState(STAND);
				}
			}
			// Frame 3 of the third hit lunges the role 100 px. DIRECTION_LEFT faces left, matching
			// scaleX -1 in changDirection.
			if (frameNext == 3) {
				this.x += getDirection() == DIRECTION_LEFT ? -100 : 100;
			}

			attackEnemy();
			break;
		case ATC_3:
			// 拧
			if (updateFrame(5, false)) {
				// 结束后跳到
				if (act_time < ACT_TIME) {
					changeState(ATC_0);
					act_time = ACT_TIME + 12;
				} else {
					changeState(STAND);
				}
			}
			// Frame 17 of the final combo hit shakes the screen and plays the bomb sound.
			if (frameNext == 17) {
				screen.startScreenShake(6, 6, 0);
				screen.mySoundPool.playSoundPool(GameSoundPool.BOMB, 0, 0, 1f);
			}
			attackEnemy();

			break;
		case ATC_4:
			// 刺
			break;
		case SKILL_0:
			if (updateFrame(9, false)) {
				changeState(STAND);
			}
			attackEnemy();
			break;
		case SKILL_1:
			if (updateFrame(11, false)) {
				changeState(STAND);
			}
			attackEnemy();
			break;
		case SKILL_2:
			if (updateFrame(10, false)) {
				changeState(STAND);
			}
			// Post-increment: the sound plays on the update when frameTime is 2 before the
			// increment.
			if (frameTime++ == 2) {
				screen.mySoundPool.playSoundPool(GameSoundPool.SKILL_0, 0, 0, 1f);
			}
			attackEnemy();
			break;
		case SKILL_3:
			// 龙翱九天
			if (updateFrame(12, false)) {
				// 技能3键大招
				frameTime++;
				// After the sequence ends, each update either waits or spawns a bullet, depending
				// on a random 0 or 1 threshold. The bullet gets a random x across the visible
				// screen and sits at mid-screen height.
				if (frameTime > Tools.getRan(0, 1)) {
					frameTime = 0;
					creatTime++;
					Bullet bullet = new Bullet("bullet_long", Const.spriteData.get(Const
							.getTagId("bullet_long")), screen);
					bullet.setPostion(screen.screen_x + Tools.getRan(0, (int) screen.screen_width),
							screen.screen_y + screen.screen_height / 2);
					screen.gameScene.addLayer(bullet);
					// 40 / 2 is 20, so at skill level 0 the role stands again after the 21st
					// bullet.
					if (creatTime > (Const.skillOpen[3] * 2 + 40 / 2)) {
						creatTime = 0;
						changeState(STAND);
					}
				}
			}
			attackEnemy();
			break;
		}
		// 判断装备的脚胶--------------------
		Goods goods = screen.packetLayer.getZhuangbei("fujiao");
		// Base speed 7.5 plus the bonus of the fujiao slot, if one is equipped.
		if (goods != null) {
			setSpeed(7.5f + goods.appenSpeed());
		} else {
			setSpeed(7.5f);
		}
		// Pivots are in screen space: rotation at mid-body, scaling at the feet.
		setRotePoint(new PointF(x - screen.screen_x, y - getHeight() / 2f - screen.screen_y));
		setScalePoint(new PointF(x - screen.screen_x, y - screen.screen_y));
		// Keeps x inside 0..scene width after all movement this update.
		if (x < 0) {
			x = 0;
		}
		if (x > screen.gameScene.getWidth()) {
			x = screen.gameScene.getWidth();
		}
	}

	public void setWeaponType(int weapon) {
		weaponType = weapon;
	}

	@Override
	public Rect getCollRect() {
		// A 40 by 40 box whose bottom centre is at the role's feet, passed through
		// convertScreenRect.
		return convertScreenRect(new Rect((int) (x - getColiW() / 2), (int) (y - getColiH()),
				(int) (x + getColiW() / 2), (int) y));
	}

	@Override
	public int getColiW() {
		return 40;
	}

	@Override
	public int getColiH() {
		return 40;
	}

	public Rect getAttackCollRect() {
		// A 40-wide, 60-tall box in front of the facing side, with its bottom at the feet; it is
		// built in world coordinates with no conversion.
		return getDirection() == DIRECTION_LEFT ? new Rect((int) (x - getColiW()), (int) (y - getColiH()
				- 20), (int) x, (int) (y)) : new Rect((int) (x), (int) (y - getColiH() - 20),
				(int) (x + getColiW()), (int) (y));
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		super.draw(canvas, paint);
	}

	@Override
	public boolean pointerPressed(float x, float y) {
		return false;
	}

	@Override
	public boolean pointerReleased(float x, float y) {
		return false;
	}

	public void inMap() {
		// Keeps the whole 40-wide collision box inside the scene, so x stays in 20..width-20.
		if (x - getColiW() / 2 < 0) {
			x = getColiW() / 2;
		}
		if (x > screen.gameScene.getWidth() - getColiW() / 2) {
			x = screen.gameScene.getWidth() - getColiW() / 2;
		}
	}

	public void addHp(int hp) {
		// Clamps to MAX_HP like setHp, but does not save the role.
		this.hp += hp;
		if (this.hp > MAX_HP) {
			this.hp = MAX_HP;
		}
	}

	public void addMp(int mp) {
		this.mp += mp;
		if (this.mp > MAX_MP) {
			this.mp = MAX_MP;
		}
	}

	public boolean isMpFull() {
		// True only when mp equals MAX_MP exactly.
		return this.mp == MAX_MP;
	}

	@Override
	public void changDirection(int direction) {
		// Mirrors the sprite through scaleX; any other direction value leaves the scale as it was.
		super.changDirection(direction);
		if (getDirection() == DIRECTION_LEFT) {
			setScaleX(-1);
		}
		if (getDirection() == DIRECTION_RIGHT) {
			setScaleX(1);
		}
	}

	/**
	 * 角色受伤
	 */
	public void injure(GameSprite gameSprite, int injureNum) {
		// Hits are ignored while invincible, in any skill, already injured, dead, or in state -3
		// while the revive dialog is up.
		if (isWuDi || isSkillState() || state == INJURE || state == DEAD || state == -3) {
			return;
		}
		screen.mySoundPool.playSoundPool(GameSoundPool.hit_1, 0, 0, 1f);
		Effect effect = new Effect("effect_hit", Const.spriteData.get(Const.getTagId("effect_hit")),
				screen);
		effect.setPostion(x, y - getColiH() / 2);
		// Knockback always pushes away from the attacker, 5 per update sideways with an initial
		// vertical speed of -8.
		setStart_Z_Speed(y, gameSprite.x < (x) ? 5f : -5f, -8f);
		screen.uiScene.addLayer(effect);
		// 自己掉血
		int inju = injureNum - getDefense();
		// Damage is the hit minus defense; a negative result becomes 5, while exactly 0 stays 0.
		// With defense 12, a 30 hit deals 18 and a 10 hit deals 5.
		if (inju < 0) {
			inju = 5;
		}
		hp = hp - inju;
		InjureNumLayer injureNumLayer = new InjureNumLayer(screen, inju, 1);
		injureNumLayer.setPositon(x, y - getColiH());
		injureNumLayer.setTag("injurenum");
		screen.uiScene.addLayer(injureNumLayer);

		// Hp of 0 or below kills. ATC_3 is never interrupted by INJURE.
		if (hp <= 0) {
			changeState(DEAD);
		}
		else if (!isAtkState()) {
			changeState(INJURE);
		}
		screen.record.writeRole();
	}

	@Override
	public void changeState(int nextState) {
		// Sounds play only on a real change of state. ATC_0 and ATC_2 share one sound, and ATC_1
		// and ATC_3 share another.
		if (state != nextState) {
			switch (nextState) {
			case ATC_0:
				screen.mySoundPool.playSoundPool(GameSoundPool.soundAtk_0, 0, 0, 1f);
				break;
			case ATC_1:
				screen.mySoundPool.playSoundPool(GameSoundPool.soundAtk_1, 0, 0, 1f);
				break;
			case ATC_2:
				screen.mySoundPool.playSoundPool(GameSoundPool.soundAtk_0, 0, 0, 1f);
				break;
			case ATC_3:
				screen.mySoundPool.playSoundPool(GameSoundPool.soundAtk_1, 0, 0, 1f);
				break;
			case ATC_4:
				screen.mySoundPool.playSoundPool(GameSoundPool.soundAtk_2, 0, 0, 1f);
				break;
			}
			super.changeState(nextState);
		}
	}

	@Override
	public RectF getCollRectF() {
		// Uses the full sprite size, unlike the fixed 40 by 40 getCollRect.
		return new RectF(x - (getWidth() / 2f), y - getHeight(), x + (getWidth() / 2f), y);
	}

	public void attackEnemy() {
		// Checks each attack rectangle of the current frame against every enemy not in state -2 or
		// -3.
		ArrayList<Rect> rects = getCurrnFrameAttackColis();

		for (int j = 0; j < screen.enmeys.size(); j++) {
			Enmey enmey = screen.enmeys.get(j);
			if (enmey.state == -2 || enmey.state == -3) {
				continue;
			}

			for (int i = 0; i < rects.size(); i++) {
				Rect rect = rects.get(i);
				// 按当前动画序列决定纵向攻击范围
				int distance = 30;
				// Vertical reach depends on the animation sequence: 30 by default, 40 for the last
				// combo hit, 90 for sequences 9 and 10, 200 for 11 and 300 for 12. These are the
				// sequences updateFrame is given in ATC_3 and the skill states.
				switch (actionIndex) {
				case 5:
					distance = 40;
					break;
				case 9:
					distance = 90;
					break;
				case 10:
					distance = 90;
					break;
				case 11:
					distance = 200;
					break;
				case 12:
					distance = 300;
					break;
				}

				if (Math.abs(y - enmey.y) < distance) {
					int injureNum = 0;
					if (Rect.intersects(rect, enmey.getCollRect())) {
						// Each case sets a knockback away from the role and the damage: getPow for
						// combo hits, getSkillPow for skills.
						switch (actionIndex) {
						case 2:
							enmey.setStart_Z_Speed(enmey.y, x < (enmey.x) ? 1f : -1f, -5f);// 打，向后扔
							injureNum = getPow();
							break;
						case 3:
							enmey.setStart_Z_Speed(enmey.y, x < (enmey.x) ? 1f : -1f, -5f);// 踢，向后扔
							injureNum = getPow();
							break;
						case 4:
							enmey.setStart_Z_Speed(enmey.y, x < (enmey.x) ? 2f : -2f, -5f);// 打，向后扔
							injureNum = getPow();
							break;
						case 5:
							enmey.setStart_Z_Speed(enmey.y, x < (enmey.x) ? 5f : -5f, -20f);// 拧，向后扔
							injureNum = getPow();
							break;
						case 9:
							// 降龙
							enmey.setStart_Z_Speed(enmey.y, x < (enmey.x) ? 15f : -15f, -12f);
							injureNum = getSkillPow(0);
							break;
						case 10:
							// 三味真火
							enmey.setStart_Z_Speed(enmey.y, x < (enmey.x) ? 5f : -5f, -30f);
							injureNum = getSkillPow(2);
							break;
						case 11:
							// 亢龙有悔
							enmey.setStart_Z_Speed(enmey.y, x < (enmey.x) ? 8f : -8f, -12f);
							// Sequence 11, shown in SKILL_1, uses skill 1's power doubled and adds
							// a shake and bomb sound on every enemy it hits.
							injureNum = getSkillPow(1) * 2;
							screen.startScreenShake(6, 6, 0);
							screen.mySoundPool.playSoundPool(GameSoundPool.BOMB, 0, 0, 1f);
							break;
						case 12:
							// 龙翱九天
							enmey.setStart_Z_Speed(enmey.y, x < (enmey.x) ? 5f : -5f, -25f);
							injureNum = getSkillPow(3);
							break;
						}
						enmey.injure(this, injureNum);
						// Leaves the rectangle loop, so one enemy takes at most one hit per call.
						break;
					}

				}
			}
		}
	}

	/**
	 * Each formula is base times (skill level + 2); skill 0 at level 0 gives 200, and at level 3
	 * gives 500. An unknown type yields 0.
	 */
	public int getSkillPow(int skillType) {
		// 降龙，亢龙，真火，九天
		int i = 0;
		switch (skillType) {
		case 0:
			i = 100 + Const.skillOpen[skillType] * 100 + 100;
			break;
		case 1:
			i = 50 + Const.skillOpen[skillType] * 50 + 50;

			break;
		case 2:
			i = 150 + Const.skillOpen[skillType] * 150 + 150;

			break;
		case 3:
			i = 250 + Const.skillOpen[skillType] * 250 + 250;

			break;
		}
		return i;
	}

	/**
	 * Base plus a per-level step times (skill level + 1); skill 0 at level 0 costs 160, and skill
	 * 1 at level 0 costs 280.
	 */
	public int getSkillMP(int skillType) {
		// 降龙，亢龙，真火，九天
		int i = 0;
		switch (skillType) {
		case 0:
			i = 60 + Const.skillOpen[skillType] * 100 + 100;

			break;
		case 1:
			i = 80 + Const.skillOpen[skillType] * 200 + 200;

			break;
		case 2:
			i = 120 + Const.skillOpen[skillType] * 300 + 300;

			break;
		case 3:
			i = 150 + Const.skillOpen[skillType] * 400 + 400;

			break;
		}
		return i;
	}

	/**
	 * Cooldown in milliseconds, 300 longer per skill level; skill 1 at level 2 gives 16600.
	 */
	public int getSkillCdTime(int skillType) {
		// 降龙，亢龙，真火，九天
		int i = 0;
		switch (skillType) {
		case 0:

			i = 10000 + Const.skillOpen[skillType] * 300;

			break;
		case 1:
			i = 16000 + Const.skillOpen[skillType] * 300;
			break;
		case 2:
			i = 18000 + Const.skillOpen[skillType] * 300;
			break;
		case 3:
			i = 20000 + Const.skillOpen[skillType] * 300;
			break;
		}
		return i;
	}

	/**
	 * Per-skill arrays indexed 0..3: use counts, last-use times read by updateAnimation, and
	 * cooldown flags.
	 */
	public int[] skillUserNumber = new int[4];
	public long[] skillUserTime = new long[4];
	public boolean startSkill[] = new boolean[4];

	/**
	 * Skill level rises when the uses reach 20 times (level + 1), so 20 uses at level 0 and 40 at
	 * level 1; the counter then restarts from 0.
	 */
	public void addSkillUserNum(int skillType) {
		skillUserNumber[skillType]++;
		if (skillUserNumber[skillType] >= (20 * (Const.skillOpen[skillType] + 1))) {
			skillUserNumber[skillType] = 0;
			Const.skillOpen[skillType]++;
			Tools.showMsgToast("技能等级提升！！", 0);
			// 写技能等级文件
			screen.record.writeSkillLeveL();
		}
		// 写使用次数文件
		screen.record.writeSkillUserNum();
	}

	/**
	 * Combo window, in updates, that updateAnimation compares with act_time.
	 */
	public static final int ACT_TIME = 8;
	// 角色状态标识
	public static final int STAND = 0;
	public static final int MOVE = 1;
	public static final int RUN = 2;
	public static final int INJURE = 3;
	public static final int DEAD = 4;
	public static final int ATC_0 = 5;
	public static final int ATC_1 = 6;
	public static final int ATC_2 = 7;
	public static final int ATC_3 = 8;
	public static final int ATC_4 = 9;
	public static final int SKILL_0 = 14;
	public static final int SKILL_1 = 15;
	public static final int SKILL_2 = 16;
	public static final int SKILL_3 = 17;
	public static final int JUMP_UP = 12;
	public static final int JUMP_DOWN = 13;
	public final float floatNum = 0.02f;

	public boolean isAtkState() {
		// Only the final combo hit counts, so injure never interrupts it.
		return state == ATC_3;
	}

	public boolean isSkillState() {
		// The four skill states, during which injure ignores hits.
		return state == SKILL_0 || state == SKILL_1 || state == SKILL_2 || state == SKILL_3;
	}

	public int act_time = 20;

	public void beFire() {
		// Works on screen.role rather than this, and does nothing while the game scene is stopped.
		if (isFire) {
			if (screen.gameScene.isStop()) {
				return;
			}
			switch (screen.role.state) {
			case RUN:
			case MOVE:
			case STAND:
				// From idle or movement, fire starts the first combo hit.
				screen.role.changeState(ATC_0);
				break;
			case ATC_0:
			case ATC_1:
			case ATC_2:
			case ATC_3:
			case ATC_4:
				// Every third update with fire held sets act_time to 0, which opens the combo
				// window for the current hit.
				atkTime++;
				if (atkTime > 2) {
					atkTime = 0;
					screen.role.act_time = 0;
				}
				break;
			}
		}
	}

	/**
	 * Sets DGType to 4 and posts a revive dialog to the UI thread. State -3 is set at once on the
	 * calling thread, so the DEAD branch stops reaching this call.
	 */
	public void liftGold() {
		GameScreen.DGType = 4;
		GameScreen.DGType = 4;
		GameScreen.mid.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				dialog = new AlertDialog.Builder(GameScreen.mid).setTitle("提示").setMessage(
						"支付2元立即原地复活！！").setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								// 复活操作
								GameScreen.DGType = 1;
								// Confirm sets DGType to 1 and hands it to pay on the activity.
								GameScreen.mid.pay(GameScreen.DGType);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Tools.showMsgDialog("复活失败,返回地图关卡界面!", 0);
						// Cancel returns to state 3 of the screen and deducts 200 gold per level,
						// then saves the packet.
						screen.changNextState(3);
						screen.packetLayer.gold = screen.packetLayer.gold - screen.role.level * 200;
						screen.record.writePacket();
					}
				}).create();
				try {
					// Reflection replaces the dialog's internal mHandler with ButtonHandler; any
					// failure is ignored and the dialog still shows.
					Field field = dialog.getClass().getDeclaredField("mAlert");
					field.setAccessible(true);
					// 获得mAlert变量的Field
					Object obj = field.get(dialog);
					// 下面的过程,可以对照Dialog的源代码来看.我们通过Fieldf得到了Dialog的mAlert变量对象,
					// 然后在mAlert中找到了变量mHandler,并注入了我们的ButtonHandler.
					field = obj.getClass().getDeclaredField("mHandler");

					field.setAccessible(true);
					field.set(obj, new ButtonHandler(dialog));// 这里,注入了我们自己定义Handler

				} catch (Exception e) {
					;
				}
				// Consuming every key, together with no cancel on outside touch, leaves the two
				// buttons as the only way out.
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
						return true;
					}
				});

				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {

					}
				});
				dialog.setCanceledOnTouchOutside(false);

				dialog.show();
			}
		});

		changeState(-3);
	}

	public void ziDongHp() {
		// Skipped while dead. Below the slider's fraction of MAX_HP, for example under 150 with
		// 500 and 0.3, the first hp potion in the packet is drunk.
		if (hp <= 0 || state == DEAD) {
			return;
		}
		if (hp < MAX_HP * screen.gameSet.sliderHp.getSliderValue()) {

			for (int i = 0; i < screen.packetLayer.packets.size(); i++) {
				Goods goods = screen.packetLayer.packets.get(i);
				if (goods.getTag().equals("hp")) {
					Hp p = (Hp) goods;
					// setHp clamps the heal and saves; the loop breaks, so at most one potion is
					// used per update.
					setHp(getHp() + p.getHp());
					screen.packetLayer.removeChuShou(p);

					Effect effect = new Effect("effect_yaoshui", Const.spriteData.get(Const
							.getTagId("effect_yaoshui")), screen);
					effect.setTag("effect_yaoshui");
					effect.changeState(0);
					effect.setPostion(x, y - getHeight() / 2f - 30);
					screen.uiScene.addLayer(effect);

					screen.mySoundPool.playSoundPool(GameSoundPool.eat, 0, 0, 1f);
					screen.record.writePacket();
					screen.record.writeRole();
					Tools.showMsgToast("自动喝生命药水!!!!", 0);
					break;
				}
			}
		}
	}

	public void zidongMp() {
		// Same as ziDongHp for mp, with effect state 1 drawn at mid-body; here the potion is
		// removed before its mp is added.
		if (hp <= 0 || state == DEAD) {
			return;
		}
		if (mp < MAX_MP * screen.gameSet.sliderMp.getSliderValue()) {
			for (int i = 0; i < screen.packetLayer.packets.size(); i++) {
				Goods goods = screen.packetLayer.packets.get(i);
				if (goods.getTag().equals("mp")) {
					Mp m = (Mp) goods;
					screen.packetLayer.removeChuShou(m);

					Effect effect = new Effect("effect_yaoshui", Const.spriteData.get(Const
							.getTagId("effect_yaoshui")), screen);
					effect.setTag("effect_yaoshui");
					effect.changeState(1);
					effect.setPostion(x, y - getHeight() / 2f);
					screen.uiScene.addLayer(effect);

					setMp(getMp() + m.getMp());
					screen.mySoundPool.playSoundPool(GameSoundPool.eat, 0, 0, 1f);
					Tools.showMsgToast("自动补喝魔法药水!!!!", 0);
					screen.record.writePacket();
					screen.record.writeRole();
					break;
				}
			}
		}
	}
}
