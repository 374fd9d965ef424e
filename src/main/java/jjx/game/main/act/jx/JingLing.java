/*
 * A companion sprite that drifts around the role. Each time frameTimeAdd(20) fires, it picks a
 * random target up to 150 px to either side and in a band up to 100 px above the role's top. While
 * any trap exists, the first trap overrides that target at speed 20. The sprite moves toward the
 * target until it is within 10 px on both axes, mirroring via scaleX to face the way it travels.
 */
package jjx.game.main.act.jx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import game.common.Tools;

import java.util.ArrayList;

import jjx.game.common.GameSprite;

public class JingLing extends GameSprite {
 public float mubiao_x, mubiao_y;

 public JingLing(String tag, ArrayList pixelFrame, GameScreen screen) {
  super(tag, pixelFrame, screen);
  setSpeed(5f);
  this.x = screen.role.x;
  this.y = screen.role.y - this.screen.role.getHeight() - 100;
 }

 @Override
 public void updateAnimation() {
  this.updateFrame(0, true);
  if (frameTimeAdd(20)) {
   mubiao_x = Tools.getRan((int) screen.role.x - 150, (int) screen.role.x + 150);
   mubiao_y = Tools.getRan((int) (screen.role.y - this.screen.role.getHeight() - 100), (int) (screen.role.y - this.screen.role.getHeight()));
   setSpeed(5.5f);
  }
  // This check comes after the random pick, so on every frame a trap wins over the wander target.
  if (screen.traps.size() > 0) {
   this.setSpeed(20f);
   this.mubiao_x = this.screen.traps.get(0).x;
   this.mubiao_y = this.screen.traps.get(0).y;

  }
  // The dead zone stops jitter. For example, x=100 with target 105 and y=50 with target 52 means
  // no movement.
  if (!(Math.abs(x - mubiao_x) < 10 && Math.abs(y - mubiao_y) < 10)) {
   this.changDirection(x < mubiao_x ? 0 : 1);
   double xys[] = Tools.getXYDiStanceSpeed(this.getSpeed(), x, y, mubiao_x, mubiao_y);
   x = (float) (x - xys[0]);
   y = (float) (y - xys[1]);

  }
  // Rotation and scale pivots are set in screen coordinates, so the scaleX flip mirrors the sprite
  // about its on-screen position.
  this.setRotePoint(new PointF(x - screen.screen_x, y - screen.screen_y));
  this.setScalePoint(new PointF(x - screen.screen_x, y - screen.screen_y));
 }

 @Override
 public void changDirection(int direction) {
  super.changDirection(direction);
  // DIRECTION_LEFT mirrors the sprite horizontally.
  if (this.getDirection() == DIRECTION_LEFT)
   this.setScaleX(-1f);
  if (this.getDirection() == DIRECTION_RIGHT)
   this.setScaleX(1f);
 }

 @Override
 public Rect getCollRect() {
  return convertScreenRect(new Rect((int) (x - getWidth() / 2), (int) (y - getHeight() / 2), (int) (x + getWidth() / 2), (int) (y + getHeight() / 2)));
 }

 public void chang() {
  frameTimeAdd(Tools.getRan(30, 50));
 }

 @Override
 public void drawAnimation(Canvas canvas, Paint paint) {
  super.drawAnimation(canvas, paint);

 }

}
