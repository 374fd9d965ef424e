/*
 * Shows a level-select panel for one of two six-floor dungeon series, picked by the type given to
 * setShow (0 or 1), with three floors listed at a time. setShow(true, type) loads the background
 * into the shared UIBitmap field, rebuilds every button, and resets the scroll and the selection.
 * The update, draw and pointer methods act only while the panel is shown; pointer events go to the
 * buttons, which call back OnClick. The floor acted on is always mIndex (the scroll offset) plus
 * select (the highlighted row). A floor can be entered only when Const.boxKeyOpen[floor*3+2] is
 * above zero, which is the same test that greys out its name.
 */
package jjx.game.main.act.jx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import game.common.Animation;
import game.common.Font;
import game.common.GameSoundPool;
import game.common.TextView;
import game.common.Tools;
import game.event.Action;
import game.event.OnClickListener;

import jjx.game.common.Data;
import jjx.game.sprite.SpriteButton;
import jjx.game.ui.UIBitmap;
import java.io.InputStream;

public class SpawnLayer extends Animation implements OnClickListener
{

	/**
	 * Floor names for each series, six per table; the scroll clamp in OnClick uses qunmo's length
	 * for both series, so all four tables must keep the same size.
	 */
	private static final String[] qunmo={"怨鬼一层","怨鬼二层","怨鬼三层","怨鬼四层","怨鬼五层","怨鬼六层",};
	private static final String[] mofang={"魔岛一层","魔岛二层","魔岛三层","魔岛四层","魔岛五层","魔岛六层",};
	/**群魔怪物介绍*/
	private static final String[] qunmoDscir={"怨鬼第一层，建议等级20|更多的金币，更多的经验，更强的怪物，期待你的挑战\u00a0",
		"怨鬼第二层，建议等级30|更多的金币，更多的经验，更强的怪物，期待你的挑战",
		"怨鬼第三层，建议等级35|更多的金币，更多的经验，更强的怪物，期待你的挑战",
		"怨鬼第四层，建议等级40|更多的金币，更多的经验，更强的怪物，期待你的挑战",
		"怨鬼第五层，建议等级45|更多的金币，更多的经验，更强的怪物，期待你的挑战",
		"怨鬼第六层，建议等级50|更多的金币，更多的经验，更强的怪物，期待你的挑战",
	};
	/**魔魂怪物介绍*/
	private static final String[] mohuangDscir={"魔岛第一层，建议等级10|更多的金币，更多的经验，超强头目，期待你的挑战\u00a0",
		"魔岛第二层，建议等级20|更多的金币，更多的经验，超强头目，期待你的挑战",
		"魔岛第三层，建议等级25|更多的金币，更多的经验，超强头目，期待你的挑战",
		"魔岛第四层，建议等级30|更多的金币，更多的经验，超强头目，期待你的挑战",
		"魔岛第五层，建议等级35|更多的金币，更多的经验，超强头目，期待你的挑战",
		"魔岛第六层，建议等级45|更多的金币，更多的经验，超强头目，期待你的挑战",
	};
	private GameScreen screen;
	private boolean isShow;
	/**
	 * Three visible rows; row i sits at y = 102 + 73*i (102, 175, 248) and stands for floor mIndex
	 * + i.
	 */
	SpriteButton[] listButton=new SpriteButton[3];
	/**
	 * Highlighted row on screen, 0..2; setShow resets it to 0.
	 */
	private int select=0;
	SpriteButton queDingButton;
	SpriteButton xiangshang;
	SpriteButton xiangxia;
	SpriteButton fanhui;
	/**
	 * Background size, read in setShow; it places the back button at the bottom-right and centres
	 * the series header.
	 */
	private float width;
	private float height;
	private TextView textView;
	private int type;
	/**
	 * Scroll offset into the six-entry tables, kept within 0..3 so that mIndex+2 stays a valid
	 * index.
	 */
	private int mIndex=0;
	
	public SpawnLayer(GameScreen screen)
	{
		x=0;
		y=0;
		this.screen=screen;
	}
	/** 参数为类型 0:怨鬼 1：魔岛*/
	public void setShow(boolean isShow,int type)
	{
		this.isShow=isShow;
		if(this.isShow)
		{
			try {
				// The background is decoded again on every show into the shared UIBitmap field,
				// which hiding recycles and clears.
				InputStream in = screen.getContext().getAssets().open("guankxuanze003.png");
				UIBitmap.guankxuanze003=BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			width=UIBitmap.guankxuanze003.getWidth();
			height=UIBitmap.guankxuanze003.getHeight();
			// Buttons are recreated on each show and replace those from any earlier show; rows are
			// spaced 46+27 = 73 pixels apart.
			for(int i=0;i<listButton.length;i++)
			{
				listButton[i]=new SpriteButton("button_level_select",Data.readSpriteData(screen.getContext(), "button_level_select"),screen);
				listButton[i].setColiBody(160, 49);
				listButton[i].setPostion(125+3,102+i*(46+27));
				listButton[i].addOnClickListener(this);
			}
			queDingButton=new SpriteButton("button_queding",Data.readSpriteData(screen.getContext(), "button_queding"),screen);
			queDingButton.setColiBody(160, 49);
			queDingButton.setPostion(152+2,447);
			queDingButton.addOnClickListener(this);
			
			xiangshang=new SpriteButton("button_xiangshang",Data.readSpriteData(screen.getContext(), "button_xiangshang"),screen);
			xiangshang.setColiBody(124, 43);
			xiangshang.setPostion(x+250,y+111-20);
			xiangshang.addOnClickListener(this);
			
			xiangxia=new SpriteButton("button_xiangxia",Data.readSpriteData(screen.getContext(), "button_xiangxia"),screen);
			xiangxia.setColiBody(124, 43);
			xiangxia.setPostion(x+250,y+249-20);
			xiangxia.addOnClickListener(this);
			
			fanhui=new SpriteButton("button_zfanhui",Data.readSpriteData(screen.getContext(), "button_zfanhui"),screen);
			fanhui.setColiBody(47, 47);
			// Placed against the background's bottom-right corner; for a 320x480 image this gives
			// (292, 433).
			fanhui.setPostion(width-23-5,height-47);
			fanhui.addOnClickListener(this);
		}
		else
		{
			// Hiding frees the background and nulls it, and drawAnimation checks for that null
			// before drawing.
			UIBitmap.guankxuanze003.recycle();
			UIBitmap.guankxuanze003=null;
		}
		// The description view is rebuilt whether the panel is shown or hidden, starting at the
		// first floor of the chosen series.
		this.type=type;
		if(this.type==0)
		{

			textView=new TextView(31, 290, 247, 162);
			textView.setFont(new Font(20));
			textView.setText(qunmoDscir[0]);
		}
		else
		{
			textView=new TextView(31, 290, 247, 162);
			textView.setFont(new Font(20));
			textView.setText(mohuangDscir[0]);
		}
		// Scroll and selection restart at the top each time, which matches the first-floor text
		// set above.
		mIndex=0;
		select=0;
	}
	
	public boolean getShow()
	{
		return isShow;
	}

	@Override
	public void updateAnimation()
	{
		if(isShow)
		{
			if(listButton!=null)
			{
				for(int i=0;i<listButton.length;i++)
				{
					if(listButton[i]!=null)
					{
						listButton[i].update();
					}
				}
			}
			if(queDingButton!=null)
			{
				queDingButton.update();
			}
			if(xiangshang!=null)
			{
				xiangshang.update();
			}
			if(xiangxia!=null)
			{
				xiangxia.update();
			}
			if(fanhui!=null)
			{
				fanhui.update();
			}
		
		}
	}

	@Override
	public void drawAnimation(Canvas canvas, Paint paint) 
	{
		if(isShow)
		{
			if(UIBitmap.guankxuanze003!=null)
			{
				Font font;
				canvas.drawBitmap(UIBitmap.guankxuanze003, x, y, paint);
				
				Bitmap image;
				if(type==0)
				{
					image=UIBitmap.guankxuanze005;
				}
				else
				{
					image=UIBitmap.guankxuanze004;
				}
				// The series header is centred on the background; with width 320 and a 200-wide
				// image it is drawn at x+60, y 15.
				canvas.drawBitmap(image, x+(width-image.getWidth())/2, 15, paint);
				for(int i=0;i<listButton.length;i++)
				{
					if(listButton[i]!=null)
					{
						listButton[i].draw(canvas, paint);
						// The highlight frame is offset up and to the left of the selected button
						// by half its collision size plus 3 and 4 pixels.
						if(select==i)
						{
							canvas.drawBitmap(UIBitmap.guankxuanze008, listButton[i].x-listButton[i].getColiW()/2-3, listButton[i].y-listButton[i].getColiH()/2-4, paint);
						}
					}
				}
				if(queDingButton!=null)
				{
					queDingButton.draw(canvas, paint);
				}
				if(xiangshang!=null)
				{
					xiangshang.draw(canvas, paint);
				}
				if(xiangxia!=null)
				{
					xiangxia.draw(canvas, paint);
				}
				if(fanhui!=null)
				{
					fanhui.draw(canvas, paint);
				}
				if(UIBitmap.guankxuanze003!=null)
				{
					font=new Font(25);
					if(type==0)
					{
						// Names for floors mIndex..mIndex+2 are drawn at y 110, 183, 256, lined up
						// with the rows. Unlocked floors (boxKeyOpen[i*3+2] > 0) use white with
						// black as the second colour; locked floors use light grey for both.
						for(int i=mIndex;i<mIndex+3;i++)
						{
							Tools.drawString(canvas, qunmo[i], 80, 110+(i-mIndex)*73,Const.boxKeyOpen[i*3+2]>0?Color.WHITE:Color.LTGRAY , Const.boxKeyOpen[i*3+2]>0?Color.BLACK:Color.LTGRAY, font.paint);
						}
						
					}
					else
					{
						for(int i=mIndex;i<mIndex+3;i++)
						{
							Tools.drawString(canvas, mofang[i], 80, 110+(i-mIndex)*73, Const.boxKeyOpen[i*3+2]>0?Color.WHITE:Color.LTGRAY , Const.boxKeyOpen[i*3+2]>0?Color.BLACK:Color.LTGRAY, font.paint);
						}
					}
					if(textView!=null)
					{
						textView.drawAnimation(canvas, paint);
					}
				}
			}
		}
	}

	@Override
	public void OnClick(Action e) 
	{
		// The button sound plays for every click that reaches this listener, before the source is
		// checked.
		screen.mySoundPool.playSoundPool(GameSoundPool.button, 0, 0, 1.0f);
		if(e.getSource()==fanhui)
		{
			// Back hides the panel, which also frees the background bitmap.
			setShow(false,0);
		}
		if(e.getSource()==xiangshang)
		{
			// Scrolling up stops at 0, and the description follows the same screen row: with
			// select=1 and mIndex going from 2 to 1, floor 2 is described.
			mIndex-=1;
			if(mIndex<0)
			{
				mIndex=0;
			}
			textView.setText((type==0?qunmoDscir:mohuangDscir)[mIndex+select]);
		}
		if(e.getSource()==xiangxia)
		{
			// Scrolling down stops at length-3 = 3, the last offset that still fills all three
			// rows.
			mIndex+=1;
			if(mIndex>qunmo.length-3)
			{
				mIndex=qunmo.length-3;
			}
			textView.setText((type==0?qunmoDscir:mohuangDscir)[mIndex+select]);
		}
		if(e.getSource()==queDingButton)
		{
			// Confirm enters the highlighted floor, mIndex+select.
			GameScreen.record.readLevel();
			screen.isPush=true;
			if(type==0)
			{
				// Series 0 stores floor*3 as mapIndex and tests the slot two past it; floor 3
				// gives mapIndex 9 and checks boxKeyOpen[11].
				screen.mapIndex=3*(mIndex+select);
				if(Const.boxKeyOpen[screen.mapIndex+2]>0)
				{
					screen.changNextState(GameScreen.GAMING);
				}
				else
				{
					Tools.showMsgDialog("此区域未开启，请继续努力，谢谢！！",0);
				}
			}
			else
			{
				// Series 1 stores floor*3+2 directly, so floor 3 gives mapIndex 11, checks the
				// same boxKeyOpen[11] and sets the map name map_boss_3.
				screen.mapIndex=(mIndex+select)*3+2;
				if(Const.boxKeyOpen[screen.mapIndex]>0)
				{
					screen.mapName="map_boss_"+(mIndex+select);
					screen.changNextState(GameScreen.GAMING);
				}
				else
				{
					Tools.showMsgDialog("此区域未开启，请继续努力，谢谢！！",0);
				}
			}
		}
		for(int i=0;i<listButton.length;i++)
		{
			if(e.getSource()==listButton[i])
			{
				// A first tap on a row only moves the highlight and shows that floor's
				// description. A second tap on the row already selected enters the floor under the
				// same rules as the confirm button.
				if(select!=i)
				{
					select=i;
					if(type==0)
					{
						textView.setFont(new Font(20));
						textView.setText(qunmoDscir[mIndex+i]);
					}
					else
					{
						textView.setFont(new Font(20));
						textView.setText(mohuangDscir[mIndex+i]);
					}
				}
				else
				{
					GameScreen.record.readLevel();
					screen.isPush=true;
					if(type==0)
					{
						screen.mapIndex=(mIndex+select)*3;
						if(Const.boxKeyOpen[screen.mapIndex+2]>0)
						{
							screen.changNextState(GameScreen.GAMING);
						}
						else
						{
							Tools.showMsgDialog("此区域未开启，请继续努力，谢谢！！",0);
						}
					}
					else
					{
						screen.mapIndex=(mIndex+select)*3+2;
						if(Const.boxKeyOpen[screen.mapIndex]>0)
						{
							screen.mapName="map_boss_"+(mIndex+select);
							screen.changNextState(GameScreen.GAMING);
						}
						else
						{
							Tools.showMsgDialog("此区域未开启，请继续努力，谢谢！！",0);
						}
					}
				}
				// Only one row can be the source, so the scan stops at the match.
				break;
			}
		}
	}
	/** 返回事件是否穿透*/
	@Override
	public boolean pointerPressed(float px, float py) 
	{
		// This branch relies on setShow(true, ...) having built every button; each button gets the
		// press and decides for itself whether it was hit.
		if(isShow)
		{
			for(int i=0;i<listButton.length;i++)
			{
				listButton[i].pointerPressed(px, py);
			}
			queDingButton.pointerPressed(px, py);
			xiangshang.pointerPressed(px, py);
			xiangxia.pointerPressed(px, py);
			fanhui.pointerPressed(px, py);
			return false;
		}
		return false;
	}
	/** 返回事件是否穿透*/
	@Override
	public boolean pointerDragged(float px, float py) 
	{
		if(isShow)
		{
			for(int i=0;i<listButton.length;i++)
			{
				listButton[i].pointerDragged(px, py);
			}
			queDingButton.pointerDragged(px, py);
			xiangshang.pointerDragged(px, py);
			xiangxia.pointerDragged(px, py);
			fanhui.pointerDragged(px, py);
			return false;
		}
		return false;
	}
	/** 返回事件是否穿透*/
	@Override
	public boolean pointerReleased(float px, float py) 
	{
		if(isShow)
		{
			for(int i=0;i<listButton.length;i++)
			{
				listButton[i].pointerReleased(px, py);
			}
			queDingButton.pointerReleased(px, py);
			xiangshang.pointerReleased(px, py);
			xiangxia.pointerReleased(px, py);
			fanhui.pointerReleased(px, py);
			return false;
		}
		return false;
	}
}
