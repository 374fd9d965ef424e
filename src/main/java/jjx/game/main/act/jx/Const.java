/*
 * Holds game-wide static state and lookup tables that other classes read and change directly. This
 * includes the resource tags loaded at startup, per-scene sprite data, the state of four skill
 * slots, and the level names. Helper methods turn a tag or a level file name into its index, price
 * skill unlocks and upgrades, and recycle every scene's bitmaps before the sprite data is dropped.
 */
package jjx.game.main.act.jx;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Const {

	public static boolean isWin = false;
	public static final boolean TEST=false;
	
	//记录打开游戏，获取资源的tag标记
	public static ArrayList<String> tag = new ArrayList<String>();
	
	//各场景的精灵数据，get(i) 表示场景i，其中 0 索引位置是位图数组
	public static final ArrayList<ArrayList> spriteData = new ArrayList<ArrayList>();
	//精灵资源文件列表
	
	public static final String[]  loadSprite_U = 
		 {
			"lianjie",
			"bullet_jq1",
			"effect_hit",
			"bullet_jq2",
			"bullet_niba",
			"effect_bomb_0",
			"effect_shengji",
			"effect_yaoshui",
			"button_fire",
			"rocker",
			"button_skill_0",
			"button_skill_1",
			"button_skill_2",
			"button_skill_3",
			"button_gamemenu",
			"button_return",
			"button_continue",
			"button_jinbi",
			"button_goumai",
			"button_xiangshang",
			"button_xiangxia",
			"button_zhuangbei",
			"button_chushou",
			"button_xiezai",
			"button_zfanhui",
			"button_shengji",
			"bullet_yuan",
			"bullet_lon",
			"bullet_long",
			"choice_set",
			"effect_baoji", 
			"trap_jinbi",
			"jingling",
			"shouzhi",

			
	  };
	
	 public static int boxKeyOpen[] = new int[20];
	 /**
	  * One entry per skill slot, where -1 marks a slot that is not open; GameSet shows a skill
	  * button only where the entry is 0 or more, and getShengjiGold reads the entry as the skill's
	  * level.
	  */
	 public static int skillOpen[] = new int[]{-1,-1,-1,-1};
		public static String levelNameString[] = new String[]
		{
				"jinrijie001",
				"mulijie001",
				"suimingj001",
				"huoliejie0021", 
				"tucengjie001",
				"tianlongjie001",
				"chunmoigongw002", 
				"mohuangzhengb001",
		};
		
		/**
		 * Linear search that returns the first matching tag's position in load order; a missing
		 * tag is printed and gives -1.
		 */
		public static int  getTagId(String tag_info){
			for(int i = 0;i<Const.tag.size();i++){
				if(Const.tag.get(i).equals(tag_info)){
					return i;
				}
			}
			System.out.println("" + tag_info + "不存在当前场景");
			return -1;
		}
		public static final String[] skillString = 
		{
			"1级自动开启，孟星魂天赋绝学，从剑中幻射出幻影攻击敌人!",
			"10级自动开启，用内力拟具成一把赤炎之剑，瞬杀敌人！",
			"18级自动开启,由内力在体内积累然后瞬间释放出形成烈火",
			"30级自动开启,孟星魂自创，无数剑气从天而降，上天下地此招一出无人可挡"
		};
		public static final String[] skillTite = 
		{
			"剑灵出窍",
			"赤炎烈火",
			"炎爆大地",
			"万剑归宗"
		};
		
		public static final  void clearSpriteData(){
			
			System.out.println("------------------------ClearSprite----------------------"); 
			for(int i = 0;i<spriteData.size();i++){
				ArrayList ladata  = Const.spriteData.get(i);
				if(ladata.size()>0){
					// Index 0 of each scene list holds the bitmaps; the names used in the log line
					// sit at the same index j in the last entry, or in the second-to-last entry
					// once the list has six or more entries.
					Bitmap temp_bitmap[] = (Bitmap[])ladata.get(0);
					for(int j = 0;j<temp_bitmap.length;j++)
					{
						temp_bitmap[j].recycle();
						temp_bitmap[j] = null;
						System.out.println("clear spirte bitmap " + ((String[])ladata.get(ladata.size()>=6?ladata.size()-2:ladata.size()-1))[j]+ "  "+i);
					}
				}
			}//end for i
			spriteData.clear();
			
		}
		
		public static int  jifenOpen[] = new int[40];
		 
		 /**
		  * The upgrade price grows by the slot's base for each level: slot 1 at level 2 costs
		  * (2+1)*10000+10000 = 40000, and an unopened slot at -1 costs just the base. Indexes
		  * outside 0..3 cost 0.
		  */
		 public static int getShengjiGold(int index){
			 
			 switch (index) {
				case 0:
					return ((skillOpen[index]+1)*5000)+5000;
				case 1:
					return ((skillOpen[index]+1)*10000)+10000;
				case 2:
					return ((skillOpen[index]+1)*20000)+20000;
				case 3:
					return ((skillOpen[index]+1)*40000)+40000;

			default:
				return 0;
			}
		
		 
		}
		 public static int getKaiQiGold(int index){
			 switch (index) {
				case 0:
					return 10000;
				case 1:
					return 30000;
				case 2:
					return 50000;
				case 3:
					return 80000;

			default:
				return 0;
			}
		 }
		 /**
		  * Matches a file name that includes its .png extension, so "mulijie001.png" gives 1 while
		  * a bare "mulijie001" gives -1; a null name throws.
		  */
		 public static int getLevel_ID(String levelName){
			 for(int i =0;i<levelNameString.length;i++){
				 if(levelName.equals(levelNameString[i]+".png")){
					 return i;
				 }
			 }
			 return -1;
		 }
		 
		 public static final String  help ="";
		 public static final String  about ="版本号：1.0||示例工作室";
}
