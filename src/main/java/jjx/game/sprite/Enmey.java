/*
 * Runs the enemies of a stage: one class covers eighteen kinds, and the kind is the index of the
 * sprite tag in tagSortId. That index picks speed, reach, base health, attack and experience from
 * parallel tables, which the constructor then scales by map index, push mode and story progress.
 * On each updateAnimation call the kind selects a state machine: enemyLogic for ordinary kinds,
 * sheLogic and boss_yu_logic for two bosses, and inline switches for the rest. After that, y is
 * clamped to the map's lane band and the screen-space pivot is refreshed. States are integers set
 * with changeState; injure lowers hp and can force the hit state 3 or the dying state -2. The
 * dying states remove the enemy from the scene and screen.enmeys, grant experience and drop coins,
 * then either spawn a copy in push mode or, once the list is empty, show the trap_men object or
 * start game over.
 */
package jjx.game.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import game.common.GameSoundPool;
import game.common.Tools;

import java.util.ArrayList;

import jjx.game.common.GameSprite;
import jjx.game.main.act.jx.BossUi;
import jjx.game.main.act.jx.Const;
import jjx.game.main.act.jx.GameScreen;
import jjx.game.main.act.jx.GutLayer;
import jjx.game.main.act.jx.InjureNumLayer;
import jjx.game.ui.GameBitmap;

public class Enmey extends GameSprite {

	/**
	 * Per-kind tables, all indexed by type_id and holding 18 entries in the same order as
	 * tagSortId; speed is the walk step handed to setSpeed, and atk_Ditance is the horizontal gap
	 * in pixels the enemy keeps from the role when it closes in to strike.
	 */
	private static final int[] speed = { 5, 5, 3, 4, 4, 4, 5, 5, 7, 5, 6, 8,
			10, 6, 5, 0, 6, 4 };
	private int[] atk_Ditance = { 100, 120, 100, 100, 130, 160, 150, 150, 120,
			100, 120, 60, 200, 200, 200, 0, 120, 350 };
	/**
	 * A tag's position in this array becomes type_id, so inserting or reordering tags shifts every
	 * table entry and every case label that tests a kind number.
	 */
	private String[] tagSortId = { "enemy_xiezi", "enemy_xiyi", "enemy_hua",
			"enemy_shu", "enemy_xiaoshe", "enemy_xiaoyu", "enemy_jqg",
			"enemy_jqr", "enemy_wugui", "enemy_huoniu", "enemy_tiangou",
			"enemy_boss_she", "enemy_boss_hua", "enemy_boss_yu",
			"enemy_boss_jq", "enemy_boss_huomo", "enemy_tianbian",
			"enemy_boss_long" };

	/**
	 * State ids for changeState; the states written as plain numbers are 0 idle, 1 approach, 2
	 * attack, 3 hit (same value as INJURE1) and -2 dying, and the bosses add -11 to -14.
	 */
	public static final int MOVE_TO_BACK = 6;
	public static final int PRO_ATTCK = 7;
	public static final int MOVE_BACK = 8;
	public static final int SKILL = 5;
	public static final int SKILL1 = 9;
	public static final int SKILL2 = 10;
	public static final int INJURE1 = 3;
	public static final int INJURE2 = 4;
	/**
	 * Latches true the first time the role comes within 450 px horizontally while idle, after
	 * which an ordinary enemy keeps engaging at any distance.
	 */
	private boolean isActivate;
	private GameScreen screen;
	/**
	 * Static, so all enemies share the last value written: 1 makes MOVE_TO_BACK drift toward
	 * smaller y and 0 toward larger y; the hit states of kinds 12, 14 and 17 also write it, and
	 * kind 14's SKILL1 dash reads it to choose its direction.
	 */
	public static int upType = 0;

	public int MaxHp;
	public int hp;
	private int type_id;
	private int exp;

	/**
	 * Starts idle facing DIRECTION_LEFT and scales the table stats by map: for kind 0 on mapIndex
	 * 1, MaxHp = 350 + 2 × 600 = 1550, attck_pow = 110 + 300 = 410 and exp = 350 + 2 × 500 = 1350.
	 * HP, attackPow and exps are instance fields, so their initializers have already run when this
	 * body reads them, although they are declared lower down.
	 */
	public Enmey(String tag, ArrayList spriteData, GameScreen screen) {
		super(tag, spriteData, screen);
		this.screen = screen;
		isActivate = false;
		this.changeState(0);
		this.changDirection(DIRECTION_LEFT);
		setFrameLv(0);
		type_id = getType_Id(tag);
		this.setSpeed(speed[type_id]);
		MaxHp = HP[type_id] + (screen.mapIndex + 1) * 600;
		hp = MaxHp;
		attck_pow = attackPow[type_id] + screen.mapIndex * 300;
		exp = exps[type_id] + (screen.mapIndex + 1) * 500;
		// Boss kinds register a BossUi layer on the UI scene; the same kinds skip the overhead
		// health bar in drawAnimation.
		switch (type_id) {
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 17:
			BossUi bui = new BossUi(screen, this);
			screen.uiScene.addLayer(bui);
			break;
		}
		// Push mode multiplies the scaled values, turning the example above into 9300 hp, 3280
		// attack and 9450 exp; hp is reset so the enemy starts at full health.
		if (screen.isPush) {
			MaxHp *=6;
			hp = MaxHp;
			attck_pow *= 8;
			exp *= 7;

		}
		// On mapIndex 0, while entry 25 of GutLayer.gutsOver is false, health is multiplied by
		// five after any push scaling, so kind 0 there has 950 × 5 = 4750 hp.
		if(!GutLayer.gutsOver[25] && screen.mapIndex==0 ){
			MaxHp*=5;
			hp = MaxHp;
		}
	}

	/**
	 * Linear search for the tag in tagSortId; returns its index, or -1 when no entry matches.
	 */
	private int getType_Id(String tag) {
		for (int i = 0; i < tagSortId.length; i++) {
			if (tagSortId[i].equals(tag)) {
				return i;
			}
		}
		System.out.println("this enemy tag is not in ");
		return -1;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	/**
	 * Base health, attack power and experience per kind, before the constructor's scaling; the
	 * SKILL1 dash of kinds 12, 14 and 17 uses attackPow unscaled for its contact damage.
	 */
	private final int  HP[] = { 350, 300, 500, 650, 800, 900, 3200, 3300, 4600,
			4700 ,4900, 50000, 100000, 150000,200000,300000,4700,
			800000};
	private final int attackPow[] = { 110, 110, 310, 350, 620, 650, 2950, 3000,
			4550, 4650, 5050, 500, 1500, 2500,5000,10000,5200,
			20000

	};
	private final int exps[] = { 350, 300, 300, 450, 400, 500, 400, 550, 500,
			500, 400, 5000, 8000, 10000,15000,20000,500,25000};
	/**
	 * Scaled attack power, dealt by attackRole and by the SKILL2 and kind-13 dash contact hits.
	 */
	private int attck_pow;

	/**
	 * State machine for the ordinary kinds 0 to 10 and 16: it idles until the role is near, closes
	 * in to a striking point, winds up, attacks and then rests or backs away; state 3 plays a
	 * knock-up arc and -2 plays death and cleanup.
	 */
	public void enemyLogic() {
		switch (this.state) {
		case 0:
			// DIRECTION_RIGHT faces toward larger x and DIRECTION_LEFT toward smaller x. This
			// matches the x += direction == DIRECTION_LEFT ? -speed : speed steps used elsewhere.
			this.changDirection(x < screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
			this.updateFrame(0, true);
			// The limit passed to frameTimeAdd is re-rolled in 10..50 on every call, so the idle
			// pause is not a fixed length.
			if (this.frameTimeAdd(Tools.getRan(10, 50))) {
				if (isActivate
						|| Math.abs(this.x - screen.role.x) < 450) {
					if (!isActivate) {
						isActivate = true;
					}

					// An enemy that sees the role attacking or using a skill sidesteps with
					// MOVE_TO_BACK instead of walking in; otherwise a random roll sometimes
					// sidesteps anyway, and the rest of the time it approaches.
					if (screen.role.isAtkState() || screen.role.isSkillState()) {
						this.changeState(MOVE_TO_BACK);
						upType = Tools.getRan(0, 1);
					} else {
						if (Tools.getRan(0, 5) == 1) {
							this.changeState(MOVE_TO_BACK);
							upType = Tools.getRan(0, 1);
						} else {
							this.changeState(1);
						}
					}
				}
			}
			break;
		case 1:
			this.updateFrame(1, true);
			this.changDirection(x < screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
			// The standing point is atk_Ditance away on the role's near side, at the role's y:
			// kind 0 (reach 100) at x = 500 with the role at x = 800 targets x = 700, and
			// subtracting the returned step moves the enemy toward it.
			double[] sp = Tools.getXYDiStanceSpeed(getSpeed(), this.x, this.y,
					x < screen.role.x ? screen.role.x - atk_Ditance[type_id]
							: screen.role.x + atk_Ditance[type_id],
					screen.role.y);
			x -= sp[0];
			y -= sp[1];
			// The attack starts only once the enemy is within 10 px vertically and closer than its
			// reach horizontally; until then it keeps walking.
			if (Math.abs(y - screen.role.y) < 10
					&& Math.abs(x - screen.role.x) < atk_Ditance[type_id])
				this.changeState(PRO_ATTCK);
			break;
		case PRO_ATTCK:
			this.changDirection(x < screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
			this.updateFrame(1, true);
			if (this.frameTimeAdd(Tools.getRan(0, 10))) {
				this.changeState(2);
			}
			break;
		case 2:
			this.changDirection(x < screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
			// Only the ordinary kinds leave state 2 here, after the attack animation ends: a
			// random roll sends some to MOVE_BACK and the rest back to idle.
			switch (type_id) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 16:
				if (this.updateFrame(2, false)) {
					if (Tools.getRan(0, 5) == 1) {
						this.changeState(MOVE_BACK);
					} else {
						this.changeState(0);
					}
				}
				break;
			}
			// attackRole runs on every tick of state 2, so the hit lands on whichever tick the
			// animation reaches an attack frame.
			attackRole();
			break;

		case MOVE_BACK:
			// Faces away from the role, the reverse of the other states, and walks until the
			// horizontal gap exceeds a distance re-rolled in 300..500 each tick.
			this.changDirection(x < screen.role.x ? DIRECTION_LEFT : DIRECTION_RIGHT);
			this.updateFrame(1, true);
			x += getDirection() == DIRECTION_LEFT ? -getSpeed() : getSpeed();

			if (Math.abs(x - screen.role.x) > Tools.getRan(300, 500)) {
				this.changeState(0);
			}

			break;
		case MOVE_TO_BACK:
			this.updateFrame(1, true);
			// Keeps its current facing and drifts vertically at half speed, up or down by the
			// shared upType. It switches to approaching only when it is past the role on its
			// facing side (facing left with x below role.x, for example) and the gap beats a roll
			// in 100..500.
			x += getDirection() == DIRECTION_LEFT ? -getSpeed() : getSpeed();
			y += upType == 1 ? -getSpeed() / 2.0F : getSpeed() / 2.0F;
			if (getDirection() == DIRECTION_LEFT && x < screen.role.x
					&& Math.abs(x - screen.role.x) > Tools.getRan(100, 500)) {
				this.changeState(1);
			}
			if (getDirection() == DIRECTION_RIGHT && x > screen.role.x
					&& Math.abs(x - screen.role.x) > Tools.getRan(100, 500)) {
				this.changeState(1);
			}
			break;

		case 3:
			this.updateFrame(3, false);
			// Knock-up arc: x moves by the stored horizontal speed while the vertical speed grows
			// by an increasing frameTime each tick; on reaching Z_START_Y the enemy lands, the arc
			// fields are reset and it returns to idle.
			x += zSpeedStart_x;
			zSpeedStart_y += frameTime++;
			y += zSpeedStart_y;
			if (y >= Z_START_Y) {
				frameTime = 0;
				y = Z_START_Y;
				Z_START_Y = -1;
				isJump = false;
				this.changeState(0);
			}
			break;
		case -2:
			this.updateFrame(4, false);
			// Once the death animation has waited 20, cleanup runs: the layer and the list entry
			// are removed and the role gains exp.
			if (this.frameTimeAdd(20)) {
				screen.gameScene.deletLayer(this);
				screen.role.setExp(screen.role.getExp() + exp);
				screen.enmeys.remove(this);
				// REMOVE makes updateAnimation skip this object from now on.
				changeState(REMOVE);
				// Outside push mode the last enemy's death decides the stage: on mapIndex 2, 5, 8,
				// 11, 14 or 17 the trap_men object is shown at alpha 0; on map 0 it is shown only
				// while gutsOver[24] is false, and after that game over starts, as on every other
				// map. Push mode instead spawns a replacement with createEnemy.
				if (!screen.isPush) {
					if (screen.enmeys.size() == 0) {
						if (screen.mapIndex == 2 || screen.mapIndex == 5
								|| screen.mapIndex == 8
								|| screen.mapIndex == 11
								|| screen.mapIndex == 14
								|| screen.mapIndex == 17) {
							Trap tr = (Trap) screen.gameScene
									.getTagObject("trap_men");
							tr.setVisble(true);
							tr.setAlpha(0);
						} else if (screen.mapIndex == 0) {
							if (!GutLayer.gutsOver[24]) {
								Trap tr = (Trap) screen.gameScene
										.getTagObject("trap_men");
								tr.setVisble(true);
								tr.setAlpha(0);
							} else {
								screen.startGameOver(3000);
							}
						} else {
							screen.startGameOver(3000);
						}
					}
				} else {
					createEnemy();
				}
				// In push mode a coin always drops; otherwise a random roll can skip it, and the
				// death sound and killNum increment happen only together with the coin.
				if (screen.isPush || Tools.getRan(0, 5) != 1) {
					screen.mySoundPool.playSoundPool(GameSoundPool.dead0, 0, 0,
							1.0f);
					screen.role.killNum++;
					Trap tr = new Trap("trap_jinbi", Const.spriteData
							.get(Const.getTagId("trap_jinbi")),
							screen);
					tr.setPostion(x, y);
					tr.setColiBody(71, 49);
					screen.gameScene.addLayer(tr);
					screen.traps.add(tr);
				}
			}
			break;
		}
	}

	/**
	 * Kind 11 goes to sheLogic, 12 and 17 to a shared inline machine, 13 to boss_yu_logic, 14 and
	 * 15 to their own inline machines, and all others to enemyLogic; the lane clamp and the pivot
	 * update then follow.
	 */
	@Override
	public void updateAnimation() {
		// Dead enemies (REMOVE) are neither updated nor clamped.
		if (this.state != REMOVE) {
			switch (type_id) {
			case 11:
				sheLogic();
				break;
			case 12:
			case 17:
				switch (this.state) {
				// -14 is a pause of 30 before choosing a SKILL1 dash, a melee attack or SKILL.
				case -14:
					if (this.frameTimeAdd(30)) {
						if (Tools.getRan(0, 1) == 1) {
							if (Tools.getRan(0, 1) == 1) {
								this.changeState(SKILL1);
							} else {
								this.changeState(2);
							}
						} else {
							this.changeState(SKILL);
						}
					}
					break;
				case 0:
					this.changDirection(x <= screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
					this.updateFrame(0, true);
					// After 30 the boss either approaches or attacks from where it stands.
					if (this.frameTimeAdd(30)) {
						if (Tools.getRan(0, 1) == 1) {
							this.changeState(1);
						} else {
							if (Tools.getRan(0, 1) == 1) {
								this.changeState(SKILL);
							} else {
								this.changeState(2);
							}
						}
					}
					break;
				case 1:
					this.updateFrame(1, true);
					this.changDirection(x < screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
					double[] sp = Tools.getXYDiStanceSpeed(getSpeed(), this.x,
							this.y,
							x < screen.role.x ? screen.role.x
									- atk_Ditance[type_id]
									: screen.role.x
											+ atk_Ditance[type_id],
							screen.role.y);
					x -= sp[0];
					y -= sp[1];
					// Within 50 px vertically the attack depends on the horizontal gap: over 100
					// up to 250 gives a dash or a melee attack, and 250 to under 500 gives SKILL;
					// at 100 or less, or at 500 or more, it keeps walking.
					if (Math.abs(y - screen.role.y) < 50) {
						if (Math.abs(x - screen.role.x) > 100
								&& Math.abs(x - screen.role.x) <= 250) {

							if (Tools.getRan(0, 1) == 1) {
								this.changeState(SKILL1);
							} else {
								this.changeState(2);
							}
						} else if (Math.abs(x - screen.role.x) > 250
								&& Math.abs(x - screen.role.x) < 500) {
							this.changeState(SKILL);
						}
					}
					break;
				case 2:
					this.changDirection(x <= screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
					if (this.updateFrame(2, false)) {
						this.changeState(-13);
					}
					attackRole();
					break;
				case 3:
					// State 3, entered from injure, waits for animation 5; a roll then starts a
					// SKILL1 dash, and upType records which side of the role the boss is on.
					if (this.updateFrame(5, false) && Tools.getRan(0, 1) == 1) {
						this.changeState(SKILL1);
						upType = !(x < screen.role.x) ? 1 : 0;
					}
					break;
				case SKILL:
					if (this.updateFrame(3, false)) {
						attckNum = 0;
						this.changeState(-13);
					}
					attackRole();
					break;
				case SKILL1:
					this.updateFrame(4, true);
					// Dashes 40 px per tick for 12 ticks. attckNum counts 1, 2 and then resets, so
					// contact is checked every second tick, and it hurts only when the role is
					// within 23 px vertically and the collision rects meet.
					x += getDirection() == DIRECTION_LEFT ? -40 : 40;
					if (this.frameTimeAdd(12)) {
						attckNum = 0;
						this.changeState(0);
					}
					attckNum++;
					if (attckNum > 1) {
						attckNum = 0;
						if (Math.abs(screen.role.y - y) < 23
								&& getCollRect().intersect(
										screen.role.getCollRect())) {
							screen.role.injure(this, attackPow[type_id]);
						}
						attackRole();
					}

					break;
				case SKILL2:
					this.updateFrame(4, true);
					// Dashes 50 px per tick for 3 ticks, checking contact every second tick
					// against attck_pow, with no vertical-distance test.
					x += getDirection() == DIRECTION_LEFT ? -50 : 50;
					if (this.frameTimeAdd(3)) {
						changeState(-13);
						attckNum = 0;
					}
					attckNum++;
					if (attckNum > 1) {
						attckNum = 0;
						if (getCollRect().intersect(screen.role.getCollRect()))
							screen.role.injure(this, attck_pow);
					}
					break;
				case -2:
					this.updateFrame(6, false);
					// Boss death: removal, exp and REMOVE as for ordinary enemies; then push mode
					// respawns a copy, otherwise the last enemy's death starts game over after
					// 10000, and the pushGold coin burst follows in both cases.
					if (this.frameTimeAdd(20)) {
						screen.gameScene.deletLayer(this);
						screen.role.setExp(screen.role.getExp() + exp);
						screen.enmeys.remove(this);
						changeState(REMOVE);
						if (screen.isPush) {
							createEnemy();
						} else if (screen.enmeys.size() == 0) {
							screen.startGameOver(10000);
						}
						screen.mySoundPool.playSoundPool(GameSoundPool.dead0,
								0, 0, 1.0f);
						screen.role.killNum++;
						pushGold();
					}
					break;
				case -13:
					this.changDirection(x <= screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
					this.updateFrame(1, true);
					// Repositions at half speed. Left of the role, the standing distance is rolled
					// in reach ± 50 (150 to 250 for kind 12); right of it, the plain reach is
					// used. frameTime is counted here by hand, and after more than 60 ticks the
					// boss approaches again.
					double[] sp1 = Tools.getXYDiStanceSpeed(getSpeed() / 2.0F,
							this.x,
							this.y,
							x < screen.role.x ? screen.role.x
									- Tools.getRan(atk_Ditance[type_id] - 50,
											atk_Ditance[type_id] + 50)
									: screen.role.x
											+ atk_Ditance[type_id],
							screen.role.y);
					x -= sp1[0];
					y -= sp1[1];
					frameTime++;
					if (frameTime > 60) {
						frameTime = 0;
						changeState(1);
					}
					break;
				}
				break;
			case 13:
				boss_yu_logic();
				break;
			case 14:
				switch (this.state) {
				case -14:
					if (this.frameTimeAdd(30)) {
						if (Tools.getRan(0, 1) == 1) {
							if (Tools.getRan(0, 1) == 1) {
								this.changeState(SKILL1);
							} else {
								this.changeState(2);
							}
						} else {
							this.changeState(SKILL);
						}
					}
					break;
				case 0:
					this.changDirection(x <= screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
					this.updateFrame(0, true);
					if (this.frameTimeAdd(30)) {
						if (Tools.getRan(0, 1) == 1) {
							this.changeState(1);
						} else {
							if (Tools.getRan(0, 1) == 1) {
								this.changeState(SKILL);
							} else {
								this.changeState(2);
							}
						}
					}
					break;
				case 1:
					this.updateFrame(1, true);
					this.changDirection(x < screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
					double[] sp = Tools.getXYDiStanceSpeed(getSpeed(), this.x,
							this.y,
							x < screen.role.x ? screen.role.x
									- atk_Ditance[type_id]
									: screen.role.x
											+ atk_Ditance[type_id],
							screen.role.y);
					x -= sp[0];
					y -= sp[1];
					// Kind 14 melees at a gap over 200 and under 350, and uses SKILL over 300 and
					// under 500; the melee test runs first, so gaps between 300 and 350 melee.
					if (Math.abs(y - screen.role.y) < 20) {
						if (Math.abs(x - screen.role.x) > 200
								&& Math.abs(x - screen.role.x) < 350) {
							this.changeState(2);
						} else if (Math.abs(x - screen.role.x) > 300
								&& Math.abs(x - screen.role.x) < 500) {
							this.changeState(SKILL);
						}
					}
					break;
				case 2:
					this.changDirection(x <= screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
					if (this.updateFrame(2, false)) {
						this.changeState(-13);
					}
					attackRole();
					break;
				case SKILL:
					if (this.updateFrame(3, false)) {
						changeState(-13);
					}
					attackRole();
					break;
				case SKILL1:
					this.updateFrame(2, true);
					// Dashes 50 px per tick, toward larger x when upType is 0 and toward smaller x
					// when it is 1, as set in state 3 from the boss's side of the role.
					x += upType == 0 ? 50 : -50;

					attckNum++;
					if (attckNum > 1) {
						attckNum = 0;
						if (Math.abs(screen.role.y - y) < 23
								&& getCollRect().intersect(
										screen.role.getCollRect())) {
							screen.role.injure(this, attackPow[type_id]);
						}
					}
					if (this.frameTimeAdd(12)) {
						attckNum = 0;
						this.changeState(0);
					}
					attackRole();

					break;
				case -2:
					this.updateFrame(0, false);

					if (this.frameTimeAdd(20)) {
						screen.gameScene.deletLayer(this);
						screen.role.setExp(screen.role.getExp() + exp);
						screen.enmeys.remove(this);
						changeState(REMOVE);
						if (screen.isPush) {
							createEnemy();
						} else if (screen.enmeys.size() == 0) {
							screen.startGameOver(10000);
						}
						screen.mySoundPool.playSoundPool(GameSoundPool.dead0,
								0, 0, 1.0f);
						screen.role.killNum++;
						pushGold();
					}
					break;
				case -13:
					this.changDirection(x <= screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
					this.updateFrame(1, true);
					double[] sp1 = Tools.getXYDiStanceSpeed(getSpeed() / 3.0F,
							this.x,
							this.y,
							x < screen.role.x ? screen.role.x
									- atk_Ditance[type_id]
									: screen.role.x
											+ atk_Ditance[type_id],
							screen.role.y);
					x -= sp1[0];
					y -= sp1[1];
					// After 60, a boss below half health goes straight to SKILL; otherwise it
					// returns to idle.
					if (this.frameTimeAdd(60)) {
						if (hp < MaxHp / 2) {
							this.changeState(SKILL);
						} else {
							this.changeState(0);
						}

					}
					break;
				case 3:
					if (this.updateFrame(0, false) && Tools.getRan(0, 1) == 1) {
						this.changeState(SKILL1);
						upType = !(x < screen.role.x) ? 1 : 0;
					}

					break;
				case SKILL2:
					this.updateFrame(1, true);
					x += getDirection() == DIRECTION_LEFT ? -50 : 50;
					if (this.frameTimeAdd(3)) {
						changeState(-13);
						attckNum = 0;
					}
					attckNum++;
					if (attckNum > 1) {
						attckNum = 0;
						if (getCollRect().intersect(screen.role.getCollRect()))
							screen.role.injure(this, attck_pow);
					}
					break;
				}
				break;
			case 15:
				// Kind 15 always faces DIRECTION_LEFT and only moves vertically in state -14.
				this.changDirection(DIRECTION_LEFT);
				switch (this.state) {
				case 0:
					this.updateFrame(0, true);
					// After 50 the idle boss attacks with state 2 or SKILL, or waits in -13. That
					// state leads to -14, where the boss slides 5 px per tick vertically until
					// within 30 px of the role's y and then attacks.
					if (this.frameTimeAdd(50)) {
						if (Tools.getRan(0, 1) == 1) {
							if (Tools.getRan(0, 1) == 1) {
								this.changeState(2);
							} else {
								this.changeState(SKILL);
							}
						} else {
							this.changeState(-13);
						}
					}

					break;
				case -14:
					this.updateFrame(0, false);
					this.y += this.y < screen.role.y ? 5 : -5;
					if (Math.abs(y - screen.role.y) < 30) {
						if (Tools.getRan(0, 1) == 1) {
							this.changeState(SKILL);
						} else {
							this.changeState(2);
						}
					}
					break;
				case 2:
					if (this.updateFrame(1, false)) {
						this.changeState(0);
					}
					break;
				case SKILL:
					if (this.updateFrame(2, false)) {
						this.changeState(-13);
					}
					break;
				case 3:
					// The hit state finishes its animation, then rolls for idle, the vertical
					// chase -14 or an attack.
					if (this.updateFrame(3, false)) {
						if (Tools.getRan(0, 1) == 1) {
							this.changeState(0);
						} else {
							if (Tools.getRan(0, 1) == 1) {
								this.changeState(-14);
							} else {
								this.changeState(2);
							}
						}
					}
					break;
				case -13:
					this.updateFrame(0, true);
					if (this.frameTimeAdd(30)) {
						this.changeState(-14);
					}

					break;
				case -2:
					this.updateFrame(0, false);
					if (this.frameTimeAdd(20)) {
						screen.gameScene.deletLayer(this);
						screen.role.setExp(screen.role.getExp() + exp);
						screen.enmeys.remove(this);
						changeState(REMOVE);
						if (screen.isPush) {
							createEnemy();
						} else if (screen.enmeys.size() == 0) {
							screen.startGameOver(10000);
						}
						screen.mySoundPool.playSoundPool(GameSoundPool.dead0,
								0, 0, 1.0f);
						screen.role.killNum++;
						pushGold();
					}
					break;
				}
				// Kind 15 calls attackRole after whichever state ran, so its attack boxes are
				// checked in every state.
				attackRole();
				break;
			default:
				enemyLogic();
			}
			// The lane clamp runs after every kind's logic, so none of the movement above can
			// leave the map's walkable y band.
			if (this.y < GameScreen.line_Y_UP[screen.mapIndex]) {
				this.y = GameScreen.line_Y_UP[screen.mapIndex];
			}
			if (this.y > GameScreen.line_Y_DOWN[screen.mapIndex]) {
				this.y = GameScreen.line_Y_DOWN[screen.mapIndex];
			}
			// Pivots are given in screen coordinates: the world position minus the camera offsets
			// screen_x and screen_y.
			this.setRotePoint(new PointF(x - screen.screen_x, y
					- screen.screen_y));
			this.setScalePoint(new PointF(x - screen.screen_x, y
					- screen.screen_y));
		}

	}

	/**
	 * Ordinary kinds draw an overhead health bar only while in state 3; bosses draw none here.
	 */
	@Override
	public void drawAnimation(Canvas canvas, Paint paint) {
		super.drawAnimation(canvas, paint);
		switch (type_id) {
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 17:
			break;
		default:
			if (this.state == 3) {
				canvas.drawBitmap(GameBitmap.enemy_ui_back, this.x
						- screen.screen_x - GameBitmap.enemy_ui_back.getWidth()
						/ 2, this.y - screen.screen_y - getHeight(), paint);
				// The fill is clipped to hp × width / MaxHp, multiplying first so integer division
				// keeps precision: 775 of 1550 hp on a 100 px bar shows 50 px.
				Tools.drawClipBitmap(
						canvas,
						GameBitmap.enemy_ui_hp,
						this.x + 2 - GameBitmap.enemy_ui_back.getWidth() / 2
								- screen.screen_x,
						1 + (this.y - screen.screen_y - getHeight()),
						0,
						0,
						hp * GameBitmap.enemy_ui_hp.getWidth()
								/ (MaxHp),
						GameBitmap.enemy_ui_hp.getHeight(), paint);
			}
			break;
		}


	}

	@Override
	public void changDirection(int direction) {
		super.changDirection(direction);
		if (this.getDirection() == DIRECTION_LEFT) {
			// The sprite art faces smaller x, so DIRECTION_RIGHT is drawn mirrored.
			this.setScaleX(1);
		} else {
			this.setScaleX(-1);
		}
	}

	@Override
	public RectF getCollRectF() {
		// World-space box of the full sprite, centred on x with its bottom edge at y, so (x, y)
		// marks the feet.
		return new RectF(this.x - this.getWidth() / 2.0F, this.y - this.getHeight(), this.x
				+ (this.getWidth()) / 2.0F, this.y);
	}

	@Override
	public Rect getCollRect() {
		// Same bottom-centred layout, but sized by the collision body set with setColiBody and
		// passed through convertScreenRect; the dash contact checks test it against the role's
		// getCollRect.
		return convertScreenRect(new Rect((int) (this.x - (this.getColiW() / 2)),
				(int) (this.y - getColiH()), (int) (this.x + (this.getColiW() / 2)),
				(int) (this.y)));
	}

	public void deadLogic() {
	}


	@Override
	public void changeState(int nextState) {
		super.changeState(nextState);
	}

	/**
	 * Kind 17 ignores hits in states -14 and 1, kind 11 in -11 and 1, and a dying enemy ignores
	 * all hits. Otherwise the method plays the hit sound and effect, advances the role's combo
	 * counter shown by lianJieSprite, subtracts the damage and shows it as a number layer.
	 */
	public void injure(GameSprite gameSprite, int injureNum ) {
		if(type_id==17&&(state==-14
				||state==1)){
			return;
		}
		if(type_id==11&&(state==-11
				||state==1)){
			return;
		}
		if (state != -2) {
			screen.mySoundPool.playSoundPool(GameSoundPool.hit_0, 0, 0, 1.0f);
			String[] ts = { "effect_hit" };
			// ts has a single entry, so the effect tag is always effect_hit.
			String effectTag = ts[Tools.getRan(0, ts.length - 1)];
			Effect effect = new Effect(effectTag,
					Const.spriteData.get(Const.getTagId(effectTag)),
					screen);
			effect.setPostion(x, y - getColiH() / 2);
			screen.lianJieSprite.setVisble(true);
			screen.lianJieSprite.changeState(1);
			screen.role.hitNum += 1;
			screen.lianJieSprite.layer.setImageNum(screen.role.hitNum, 0);

			screen.uiScene.addLayer(effect);
			int hit;
			// critical hit: triple damage
			if (Tools.getRan(0, 30) == 15) {
				hit = injureNum * 3;
				Effect eft = new Effect("effect_baoji",
						Const.spriteData.get(Const.getTagId("effect_baoji")),
						screen);
				eft.setPostion(x, y - getColiH());
				screen.uiScene.addLayer(eft);
			} else {
				hit = injureNum;
			}
			hp -= hit;
			InjureNumLayer inl = new InjureNumLayer(screen, hit, 0);
			inl.setPositon(x, y - getColiH());
			inl.setTag("injurenum");
			this.screen.uiScene.addLayer(inl);

			// Health is floored at 0 and the enemy enters state -2, whose logic removes it after
			// the death animation.
			if (hp <= 0) {
				hp = 0;
				this.changeState(-2);
			} else {
				// A surviving enemy is pushed into state 3 only when it is not attacking, using a
				// skill or in a boss pause or reposition state, so hits do not cancel those
				// actions.
				if (this.state != -14 && this.state != -13 && this.state != 3
						&& this.state != 2 && this.state != -11
						&& this.state != SKILL && this.state != SKILL2
						&& this.state != SKILL1) {
					if (type_id >= 11) {
						if (this.state != -13) {
							this.changeState(3);
						}
						if (type_id == 13 && this.state != 14) {
							this.changeState(3);
						}
					} else {
						this.changeState(3);
					}
				}
				// Kinds up to 10 may also counterattack on a random roll, switching to state 2
				// even right after being put into state 3; kind 16 falls outside this test.
				if (type_id <= 10) {
					if (Tools.getRan(0, 10) == 5) {
						this.changeState(2);
					}
				}
			}
		}
	}

	// Hits the role with the current frame's attack boxes and knocks it back.
	public void attackRole() {
		ArrayList<Rect> rects = getCurrnFrameAttackColis();
		for (int i = 0; i < rects.size(); i++) {
			Rect rect = rects.get(i);
			// The allowed gap between getSortY and the role's y is 30 px, widened to 80 for kind
			// 12 and for kind 11 in SKILL.
			int distance = 30;
			if (type_id == 12) {
				distance = 80;
			}
			if (type_id == 11 && state == SKILL) {
				distance = 80;
			}
			if (Math.abs(getSortY() - screen.role.y) < distance
					&& rect.intersect(screen.role.getCollRect())) {
				// The first box that connects launches the role away from the enemy (8
				// horizontally in the enemy-to-role direction, -8 vertically) and deals attck_pow;
				// break limits each call to one hit.
				screen.role.setStart_Z_Speed(screen.role.y,
						x < screen.role.x ? 8.0f : -8.0f, -8.0f);
				screen.role.injure(this, attck_pow);
				break;
			}
		}
	}

	public int attckNum;
	private int boss_cratIndex;
	private int lastPathIndex;
	private int pathIndex;

	/**
	 * Each attackColis row is read as action index, frame, x offset, y offset, width and height. A
	 * row counts when it matches the current action and the pending attack frame atkFrameNext;
	 * nothing is returned while atkFrameNext is negative.
	 */
	@Override
	public ArrayList<Rect> getCurrnFrameAttackColis() {
		ArrayList<Rect> rectList = new ArrayList<Rect>();
		// atkFrame is a local copy, so clearing atkFrameNext inside the loop still lets every row
		// for that frame match.
		int atkFrame = this.atkFrameNext;
		if (atkFrame >= 0)
			for (int i = 0; i < this.attackColis.length; i++) {
				if (this.attackColis[i][0] == this.actionIndex
						&& this.attackColis[i][1] == atkFrame) {
					// Clearing atkFrameNext means an attack frame's boxes are returned only
					// once.
					this.atkFrameNext = -1;
					Rect rect = new Rect();
					if (this.getDirection() == DIRECTION_RIGHT) {
						// When facing DIRECTION_RIGHT, the box is mirrored: it extends from x -
						// xOffset - width to x - xOffset.
						rect.left = (int) x - this.attackColis[i][2]
								- this.attackColis[i][4] - (int) screen.screen_x;
						rect.top = this.attackColis[i][3] + (int) y;
						rect.right = rect.left + this.attackColis[i][4];
						rect.bottom = rect.top + this.attackColis[i][5];
					} else {
						// Facing left, the box starts the x offset to the right of x: with x =
						// 500, screen_x = 100, offset 20 and width 60 it spans 420 to 480, while
						// the mirrored right-facing box spans 320 to 380.
						rect.left = this.attackColis[i][2] + (int) x
								- (int) screen.screen_x;
						rect.top = this.attackColis[i][3] + (int) y;
						rect.right = rect.left + this.attackColis[i][4];
						rect.bottom = rect.top + this.attackColis[i][5];
					}
					rectList.add(rect);
				}
			}
		return rectList;
	}

	/**
	 * State machine for kind 11: it closes in, winds up in -14, slams in -12, rests in -13 and
	 * charges with -11, and below half health it can switch into the looping SKILL.
	 */
	public void sheLogic() {

		switch (state) {
		case -14:
			this.updateFrame(2, true);
			if (this.frameTimeAdd(10)) {
				changeState(-12);
			}
			break;
		case -13:
			this.updateFrame(0, true);
			if (this.frameTimeAdd(60)) {
				if (hp < MaxHp / 2) {
					if (Tools.getRan(0, 5) == 1) {
						changeState(SKILL);
					} else {
						this.changeState(0);
					}

				} else {
					this.changeState(0);
				}
			}
			break;
		case -12:
			if (this.updateFrame(4, false)) {
				if (hp < MaxHp / 2) {
					if (Tools.getRan(0, 5) == 1) {
						changeState(SKILL);
					} else {
						this.changeState(2);
					}

				} else {
					this.changeState(-13);
				}
			}
			// Screen shake fires on every tick of the slam on which frameNext equals 2.
			if (frameNext == 2) {
				screen.startScreenShake(6, 6, 0);
			}
			attackRole();
			break;
		case -11:
			if (this.updateFrame(1, false)) {
				// When the charge animation ends, the boss jumps 600 px in its facing direction
				// and resumes approaching; injure ignores hits in both -11 and 1.
				this.x += this.getDirection() == DIRECTION_LEFT ? -600 : 600;
				changeState(1);
				screen.startScreenShake(6, 6, 0);
			}
			attackRole();
			break;
		case 0:
			this.changDirection(x < screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
			this.updateFrame(0, true);
			// Near enough (under 300 px horizontally and 50 vertically) it attacks, and below half
			// health a roll can replace that with SKILL; farther away, a roll on each tick may
			// start the -11 charge.
			if (Math.abs(x - screen.role.x) < 300
					&& Math.abs(y - screen.role.y) < 50) {
				this.changeState(2);
				if(hp<MaxHp/2&&Tools
						.getRan(0, 5)==1){
					changeState(SKILL);
				}
			} else {
				if (Tools.getRan(0, 5) == 1) {
					changeState(-11);
				}
			}
			break;
		case 1:
			this.updateFrame(2, true);
			this.changDirection(x < screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
			double[] sp = Tools.getXYDiStanceSpeed(getSpeed(), this.x, this.y,
					x < screen.role.x ? screen.role.x
							- atk_Ditance[type_id]
							: screen.role.x + atk_Ditance[type_id],
					screen.role.y);

			x -= sp[0];
			y -= sp[1];
			if (Math.abs(y - screen.role.y) < 10
					&& Math.abs(x - screen.role.x) < atk_Ditance[type_id]) {
				this.changeState(-14);

			}
			break;
		case 2:
			this.changDirection(x < screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
			if (this.updateFrame(3, false)) {
				this.changeState(-13);
			}
			attackRole();
			break;
		case 3:
			if (this.updateFrame(0, false)) {
				// getRan(1, 3) == 2 picks the charge on a single roll value; the other values
				// return to idle.
				if (Tools.getRan(1, 3) == 2) {
					changeState(-11);
				}else{
					this.changeState(0);
				}
			}
			break;

		case MOVE_TO_BACK:
			this.updateFrame(1, true);
			x += getDirection() == DIRECTION_LEFT ? -getSpeed() : getSpeed();
			y += upType == 1 ? -getSpeed() / 2.0F : getSpeed() / 2.0F;
			if (getDirection() == DIRECTION_LEFT && x < screen.role.x
					&& Math.abs(x - screen.role.x) > Tools.getRan(100, 500)) {
				this.changeState(1);
			}
			if (getDirection() == DIRECTION_RIGHT && x > screen.role.x
					&& Math.abs(x - screen.role.x) > Tools.getRan(100, 500)) {
				this.changeState(1);
			}
			break;
		case PRO_ATTCK:
			this.changDirection(x < screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
			this.updateFrame(0, true);
			if (this.frameTimeAdd(30)) {
				this.changeState(2);
			}
			break;
		case MOVE_BACK:
			this.changDirection(x < screen.role.x ? DIRECTION_LEFT : DIRECTION_RIGHT);
			this.updateFrame(1, true);
			x += getDirection() == DIRECTION_LEFT ? -getSpeed() : getSpeed();
			if (Math.abs(x - screen.role.x) > Tools.getRan(300, 500)) {
				this.changeState(0);
			}
			break;
		case SKILL:
			// SKILL loops animation 5 for 30 ticks. attckNum must reach 13 before each attackRole
			// call, so the boss strikes once per 13 ticks counted from 0, and the shake fires
			// whenever frameNext is 5.
			this.updateFrame(5, true);
			if (this.frameTimeAdd(30)) {
				if (Tools.getRan(0, 8) == 2) {
					changeState(-11);
				} else {
					changeState(0);
				}
				attckNum = 0;
			}
			if (frameNext == 5) {
				screen.startScreenShake(6, 6, 0);
			}
			attckNum++;
			if (attckNum > 12) {
				attckNum = 0;
				attackRole();
			}
			break;
		case -2:
			this.updateFrame(4, false);
			if (this.frameTimeAdd(20)) {
				screen.gameScene.deletLayer(this);
				screen.role.setExp(screen.role.getExp() + exp);
				screen.enmeys.remove(this);
				changeState(REMOVE);
				screen.mySoundPool.playSoundPool(GameSoundPool.dead0, 0, 0,
						1.0f);
				screen.role.killNum++;
				if (screen.isPush) {
					createEnemy();
				} else if (screen.enmeys.size() == 0) {
					screen.startGameOver(10000);
				}
				pushGold();
			}
			break;
		}

	}

	/**
	 * State machine for kind 13: idle, approach, a repeated melee combo, SKILL and two 100 px
	 * dashes, with slow repositioning in -13; below half health the SKILL1 dash is chosen more
	 * often.
	 */
	public void boss_yu_logic() {
		switch (state) {
		case -14:
			if (this.frameTimeAdd(30)) {
				if (Tools.getRan(0, 1) == 1) {
					if (Tools.getRan(0, 1) == 1) {
						this.changeState(SKILL1);
					} else {
						this.changeState(SKILL);
					}
				} else {
					this.changeState(SKILL2);
				}
			}
			break;
		case -13:
			this.changDirection(x <= screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
			this.updateFrame(1, true);
			double[] sp = Tools.getXYDiStanceSpeed(getSpeed() / 3.0F, this.x,
					this.y,
					x < screen.role.x ? screen.role.x - atk_Ditance[type_id]
							: screen.role.x
									+ atk_Ditance[type_id],
					screen.role.y);
			x -= sp[0];
			y -= sp[1];
			if (this.frameTimeAdd(60)) {
				if (hp < MaxHp / 2) {
					this.changeState(SKILL1);
				} else {
					this.changeState(0);
				}

			}
			break;
		case -2:
			this.updateFrame(0, false);
			if (this.frameTimeAdd(20)) {
				screen.gameScene.deletLayer(this);
				screen.role.setExp(screen.role.getExp() + exp);
				screen.enmeys.remove(this);
				changeState(REMOVE);
				if (screen.isPush) {
					createEnemy();
				} else if (screen.enmeys.size() == 0) {
					screen.startGameOver(10000);
				}
				screen.mySoundPool.playSoundPool(GameSoundPool.dead0, 0, 0,
						1.0f);
				screen.role.killNum++;
				pushGold();
			}
			break;
		case 0:
			this.changDirection(x <= screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
			this.updateFrame(0, true);
			if (this.frameTimeAdd(30)) {
				this.changeState(1);
			}
			break;
		case 1:
			this.updateFrame(1, true);
			this.changDirection(x <= screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
			double[] sp1 = Tools.getXYDiStanceSpeed(getSpeed(), this.x, this.y,
					x < screen.role.x ? screen.role.x
							- atk_Ditance[type_id]
							: screen.role.x + atk_Ditance[type_id],
					screen.role.y);

			x -= sp1[0];
			y -= sp1[1];
			// Aligned within 20 px vertically, a gap over 200 and under 400 triggers SKILL, under
			// 200 a melee combo, and exactly 200 nothing; not aligned but inside that 200 to 400
			// band, a boss below half health dashes instead.
			if (Math.abs(y - screen.role.y) < 20) {

				if (Math.abs(x - screen.role.x) > 200
						&& Math.abs(x - screen.role.x) < 400) {
					this.changeState(SKILL);
				} else if (Math.abs(x - screen.role.x) < 200) {
					this.changeState(2);
				}
			} else if (Math.abs(x - screen.role.x) > 200
					&& Math.abs(x - screen.role.x) < 400) {
				if (hp < MaxHp / 2) {
					this.changeState(SKILL1);

				}
			}
			break;
		case 2:
			this.changDirection(x < screen.role.x ? DIRECTION_RIGHT : DIRECTION_LEFT);
			// Each finished swing adds to attckNum, and the combo ends once attckNum exceeds a
			// threshold re-rolled in 2..5 at each check; otherwise state 2 is entered again for
			// another swing.
			if (this.updateFrame(2, false)) {
				attckNum++;
				if (attckNum > Tools.getRan(2, 5)) {
					this.changeState(0);
					attckNum = 0;
				} else {
					this.changeState(2);
				}

			}
			attackRole();
			break;
		case 3:
			if (this.updateFrame(0, false)) {
				if (Tools.getRan(0, 1) == 1) {
					this.changeState(2);
				} else {
					this.changeState(-14);
				}
			}
			break;
		case SKILL1:
			this.updateFrame(4, true);
			// SKILL1 and SKILL2 both dash 100 px per tick for 3 ticks, checking body contact every
			// second tick.
			x += getDirection() == DIRECTION_LEFT ? -100 : 100;
			if (this.frameTimeAdd(3)) {
				changeState(-13);
				attckNum = 0;
			}
			attckNum++;
			if (attckNum > 1) {
				attckNum = 0;
				if (getCollRect().intersect(screen.role.getCollRect()))
					screen.role.injure(this, attck_pow);
			}
			break;
		case SKILL2:
			this.updateFrame(4, true);
			x += getDirection() == DIRECTION_LEFT ? -100 : 100;
			if (this.frameTimeAdd(3)) {
				changeState(-13);
				attckNum = 0;
			}
			attckNum++;
			if (attckNum > 1) {
				attckNum = 0;
				if (getCollRect().intersect(screen.role.getCollRect()))
					screen.role.injure(this, attck_pow);
			}
			break;
		case SKILL:
			if (this.updateFrame(3, false)) {
				if (Tools.getRan(0, 8) == 2) {
					this.changeState(SKILL1);
				} else {
					this.changeState(-13);
				}
			}
			attackRole();
			break;
		}

	}

	/**
	 * Scatters 8 to 20 coin traps, four times as many in push mode (32 to 80). Each lands within
	 * 300 px of the enemy's x at a random y in the lane band and is registered in both the scene
	 * and screen.traps; during a boss fight the method also sets isWinBoss.
	 */
	public void pushGold() {
		int num = Tools.getRan(8, 20);
		if (screen.isPush) {
			num *= 4;
		}
		for (int i = 0; i < num; i++) {
			Trap tr = new Trap("trap_jinbi", Const.spriteData
					.get(Const.getTagId("trap_jinbi")),
					screen);
			int x_s = Tools.getRan((int) x - 300, (int) x + 300);
			int y_s = Tools.getRan(GameScreen.line_Y_UP[screen.mapIndex],
					GameScreen.line_Y_DOWN[screen.mapIndex]);
			tr.setPostion(x_s, y_s);
			tr.setColiBody(71, 49);
			screen.gameScene.addLayer(tr);
			screen.traps.add(tr);
		}
		if (screen.inBoss) {
			screen.isWinBoss=true;
		}
	}

	/**
	 * Spawns a fresh enemy with the same tag at a random x from 50 to the scene width minus 50 and
	 * a random lane y. The constructor redoes the stat scaling and adds a new BossUi for boss
	 * kinds, and the collision body size is copied over.
	 */
	public void createEnemy() {
		Enmey sp = new Enmey(this.getTag(),
				Const.spriteData.get(Const.getTagId(this.getTag())), screen);
		sp.setColiBody(this.getColiW(), this.getColiH());

		sp.setPostion(Tools.getRan(50, (int) screen.gameScene.getWidth() - 50),
				Tools.getRan(GameScreen.line_Y_UP[screen.mapIndex],
						GameScreen.line_Y_DOWN[screen.mapIndex]));
		screen.gameScene.addLayer(sp);
		screen.enmeys.add(sp);
	}

}
