/*
 * Saves and restores game progress through Android SharedPreferences, keeping each kind of data in
 * its own named preferences file obtained from screen.mid. Each write method copies live state
 * into its file and commits it. That state lives in the static arrays of Const, GutLayer and
 * PacketLayer, and in the role and packet layer reached through the screen. The matching read
 * method copies the values back and supplies defaults for a fresh install. Every write uses
 * commit(), so a read that follows a write sees the new values, and clear() empties most of these
 * files to begin a new game.
 */
package game.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import jjx.game.goods.FuJia;
import jjx.game.goods.FuJian;
import jjx.game.goods.FuJiao;
import jjx.game.goods.FuShou;
import jjx.game.goods.Goods;
import jjx.game.goods.Hp;
import jjx.game.goods.Mp;
import jjx.game.goods.TouKui;
import jjx.game.main.act.jx.Const;
import jjx.game.main.act.jx.GameScreen;
import jjx.game.main.act.jx.GutLayer;
import jjx.game.main.act.jx.PacketLayer;

public class GameRecord {
	public  boolean isStartGame;//是否开始游戏
	public  boolean isBackPlayerMusic;//是否循环播放背景音乐
	public  boolean isStopMusic;//是否暂停音乐
	/**
	 * One overall score shared by every instance; writeGameJifen and readGameJifen save and load
	 * it under the key "jifen".
	 */
	public static int jifen;
	private GameScreen screen;
	/**
	 * Stored in the "set" file with the two sound flags, so readSoundSet and writeSoundSet load
	 * and save it too.
	 */
	public boolean isVitor;//是否已破关
	public GameRecord (GameScreen screen){
		this.screen = screen;
	}
	/**
	 * Defaults to false when nothing has been written, which is the state right after install or
	 * after clear().
	 */
	public  void readStartGame(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("startgame", Activity.MODE_PRIVATE); 
		isStartGame= shared.getBoolean("startgame", false);
	}
	public  void writeStartGame(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("startgame", Activity.MODE_PRIVATE); 
		Editor editor = shared.edit();
		editor.putBoolean("startgame", isStartGame);
		editor.commit();
	}
	/**
	 * Empties the start-flag file, one "levelN" file per Const.boxKeyOpen entry and one "skillN"
	 * file per Const.skillOpen entry. It also empties the role, gold, packet, skill-use, slider,
	 * sound-setting and gut files. The "jifen" and "jifei" files are left alone, so scores and the
	 * gutsOver[29] copy persist across it.
	 */
	public  void clear(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("startgame", Activity.MODE_PRIVATE); 
		shared.edit().clear().commit(); 
		for(int i = 0;i < Const.boxKeyOpen.length;i ++)
		{
			screen.mid.getSharedPreferences("level"+i, Activity.MODE_PRIVATE).edit().clear().commit(); 
		}
		for(int i = 0;i < Const.skillOpen.length;i ++)
		{
			screen.mid.getSharedPreferences("skill"+i, Activity.MODE_PRIVATE).edit().clear().commit(); 
		}
		screen.mid.getSharedPreferences("role", Activity.MODE_PRIVATE).edit().clear().commit(); 
		screen.mid.getSharedPreferences("gold_pk", Activity.MODE_PRIVATE).edit().clear().commit(); 
		screen.mid.getSharedPreferences("packet", Activity.MODE_PRIVATE).edit().clear().commit(); 
		screen.mid.getSharedPreferences("skill_user_num", Activity.MODE_PRIVATE).edit().clear().commit(); 
		screen.mid.getSharedPreferences("MSlider", Activity.MODE_PRIVATE).edit().clear().commit(); 
		screen.mid.getSharedPreferences("HSlider", Activity.MODE_PRIVATE).edit().clear().commit(); 
		screen.mid.getSharedPreferences("set", Activity.MODE_PRIVATE).edit().clear().commit(); 
		screen.mid.getSharedPreferences("gut", Activity.MODE_PRIVATE).edit().clear().commit(); 
	}
	/**
	 * With no saved data, background music looping defaults to on, sound is not stopped and
	 * isVitor is false.
	 */
	public void readSoundSet(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("set", Activity.MODE_PRIVATE);
		isBackPlayerMusic = shared.getBoolean("back", true);
		isStopMusic = shared.getBoolean("music", false);
		isVitor = shared.getBoolean("isVitor", false);
	}
	public void writeSoundSet(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("set", Activity.MODE_PRIVATE);
		Editor editor = shared.edit();
		editor.putBoolean("back", isBackPlayerMusic);
		editor.putBoolean("music", isStopMusic);
		editor.putBoolean("isVitor", isVitor);
		editor.commit();
	}
	/**
	 * Each entry goes to its own file "levelN" under the key "N", so boxKeyOpen[3] lands in file
	 * "level3" at key "3"; readLevel must use the same file and key pair.
	 */
	public void writeLeveL(){
		for(int i = 0;i < Const.boxKeyOpen.length;i ++)
		{
			SharedPreferences shared =  screen.mid.getSharedPreferences("level"+i, Activity.MODE_PRIVATE); 
			Editor editor = shared.edit();
			System.out.println(" write Const.boxKeyOpen["+i+"]"+Const.boxKeyOpen[i]);
			editor.putInt(""+i, Const.boxKeyOpen[i]);
			editor.commit();
		}
	}
	public void readLevel(){
		for(int i = 0;i < Const.boxKeyOpen.length;i ++)
		{
			SharedPreferences shared =  screen.mid.getSharedPreferences("level"+i, Activity.MODE_PRIVATE); 
			// When nothing is saved, entry 0 reads as 0 and each later entry as -1, so on a fresh
			// game the first entry differs from the rest.
			if(i == 0)
			{
				Const.boxKeyOpen[i] = shared.getInt(""+i, 0);
			}
			else{
				Const.boxKeyOpen[i] = shared.getInt(""+i, -1);
			}
			System.out.println("read Const.boxKeyOpen["+i+"]"+Const.boxKeyOpen[i]);
		}
	}
	public void writeSkillLeveL(){
		for(int i = 0;i < Const.skillOpen.length;i ++)
		{
			SharedPreferences shared =  screen.mid.getSharedPreferences("skill"+i, Activity.MODE_PRIVATE); 
			Editor editor = shared.edit();
			System.out.println(" write Const.boxKeyOpen["+i+"]"+Const.skillOpen[i]);
			// The key is "skill_N" inside file "skillN"; readSkillLevel reads the same pair and
			// uses the same 0 and -1 defaults.
			editor.putInt("skill_"+i, Const.skillOpen[i]);
			editor.commit();
		}
	}
	public void readSkillLevel(){
		for(int i = 0;i < Const.skillOpen.length;i ++)
		{
			SharedPreferences shared =  screen.mid.getSharedPreferences("skill"+i, Activity.MODE_PRIVATE); 
			if(i == 0)
			{
				Const.skillOpen[i] = shared.getInt("skill_"+i, 0);
			}
			else{
				Const.skillOpen[i] = shared.getInt("skill_"+i, -1);
			}
			System.out.println("read Const.skillOpen["+i+"]"+Const.skillOpen[i]);
		}
	}
	/**
	 * Stores seven role values; current hp and mp use the keys "rolexue" and "rolelan".
	 */
	public void writeRole(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("role", Activity.MODE_PRIVATE); 
		Editor editor = shared.edit();
		editor.putInt("rolemaxhp", screen.role.getMaxHp());
		editor.putInt("rolemaxmp", screen.role.getMaxMp());
		editor.putInt("rolemaxexp", screen.role.getMaxExp());
		editor.putInt("rolelevel", screen.role.getLevel());
		editor.putInt("rolexue", screen.role.getHp());
		editor.putInt("rolelan", screen.role.getMp());
		editor.putInt("roleexp", screen.role.getExp());
		editor.commit();
	}
	public void readRole(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("role", Activity.MODE_PRIVATE); 
		// Each maximum falls back to the role's current maximum when unsaved, so a fresh game
		// keeps the role's own starting limits.
		screen.role.MAX_HP = shared.getInt("rolemaxhp", screen.role.getMaxHp());
		screen.role.MAX_MP = shared.getInt("rolemaxmp", screen.role.getMaxMp());
		screen.role.MAX_EXP = shared.getInt("rolemaxexp", screen.role.getMaxExp());
		screen.role.level = shared.getInt("rolelevel", 1);
		screen.role.hp = shared.getInt("rolexue", screen.role.getMaxHp());
		screen.role.mp = shared.getInt("rolelan", screen.role.getMaxMp());
		screen.role.exp = shared.getInt("roleexp", 0);
		// This replaces the hp just loaded, so a restored role always starts at MAX_HP, and the
		// saved "rolexue" value has no lasting effect.
		screen.role.hp = screen.role.MAX_HP;
	}
	public void writeGold(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("gold_pk", Activity.MODE_PRIVATE); 
		Editor editor = shared.edit();
		editor.putInt("gold_pk", PacketLayer.gold);
		editor.commit();
	}
	/**
	 * Gold defaults to 3000 when it was never saved; the value is stored in PacketLayer.gold and
	 * also returned.
	 */
	public int readGold(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("gold_pk", Activity.MODE_PRIVATE); 
		PacketLayer.gold = shared.getInt("gold_pk", 3000);
		return PacketLayer.gold;
	}
	/**
	 * Gold goes to its own file through writeGold. Equipped items (zhuangbeis) and bag items
	 * (packets) are flattened into indexed keys: a count, then a tag and level for each item, plus
	 * a count for each bag item. Two equipped items, for example, write zbsize=2, then ztag0,
	 * zgoodlevel0, ztag1 and zgoodlevel1.
	 */
	public void writePacket(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("packet", Activity.MODE_PRIVATE); 
		Editor editor = shared.edit();
		writeGold();
		editor.putInt("zbsize", screen.packetLayer.zhuangbeis.size());
		for(int i = 0;i < screen.packetLayer.zhuangbeis.size();i ++)
		{
			Goods goods = screen.packetLayer.zhuangbeis.get(i);
			editor.putString("ztag"+i, goods.getTag());
			editor.putInt("zgoodlevel"+i, goods.level);
		}
		editor.putInt("pksize", screen.packetLayer.packets.size());
		for(int i = 0;i < screen.packetLayer.packets.size();i ++)
		{
			Goods goods = screen.packetLayer.packets.get(i);
			editor.putString("ptag"+i, goods.getTag());
			editor.putInt("pgoodlevel"+i, goods.level);
			editor.putInt("pgoodnum"+i, goods.num);
		}
		editor.commit();
	}
	public void readPacket(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("packet", Activity.MODE_PRIVATE); 
		PacketLayer.gold = readGold();
		int zbsize = shared.getInt("zbsize", 0);
		// Both lists are cleared before they are refilled, so loading twice does not duplicate
		// items.
		screen.packetLayer.zhuangbeis.clear();
		for(int i = 0;i < zbsize;i ++)
		{
			Goods goods = null;
			String ztag = shared.getString("ztag"+i, "");
			// Each equipped type has a fixed slot relative to the packet layer, shifted by these
			// offsets; a "fujia" item lands at (x+351, y+112).
			int tempx = 4;
			int tempy = 6;
			if(ztag.equals("fujia"))
			{
				goods = new FuJia(screen);
				goods.setPostion(screen.packetLayer.x+ 355-tempx, screen.packetLayer.y+ 118-tempy);
			}
			if(ztag.equals("fujian"))
			{
				goods = new FuJian(screen);
				goods.setPostion(screen.packetLayer.x+ 300-tempx, screen.packetLayer.y+ 60-tempy);
			}
			if(ztag.equals("fujiao"))
			{
				goods = new FuJiao(screen);
				goods.setPostion(screen.packetLayer.x+ 300-tempx, screen.packetLayer.y+ 176-tempy);
			}
			if(ztag.equals("fushou"))
			{
				goods = new FuShou(screen);
				goods.setPostion(screen.packetLayer.x+ 408-tempx, screen.packetLayer.y+ 176-tempy);
			}
			if(ztag.equals("toukui"))
			{
				goods = new TouKui(screen);
				goods.setPostion(screen.packetLayer.x+ 408-tempx, screen.packetLayer.y+ 60-tempy);
			}
			// An unknown or empty tag leaves goods null and is skipped, so the loaded list can be
			// shorter than zbsize.
			if(goods != null)
			{
				goods.level = shared.getInt("zgoodlevel"+i, 0);
				screen.packetLayer.zhuangbeis.add(goods);
			}
		}
		screen.packetLayer.packets.clear();
		int pksize = shared.getInt("pksize", 0);
		for(int i = 0;i < pksize;i ++)
		{

			Goods goods = null;
			// Bag items get no position here, and besides the five equipment tags they also accept
			// "hp" and "mp".
			String ztag = shared.getString("ptag"+i, "");
			if(ztag.equals("fujia"))
			{
				goods = new FuJia(screen);
			}
			if(ztag.equals("fujian"))
			{
				goods = new FuJian(screen);
			}
			if(ztag.equals("fujiao"))
			{
				goods = new FuJiao(screen);
			}
			if(ztag.equals("fushou"))
			{
				goods = new FuShou(screen);
			}
			if(ztag.equals("toukui"))
			{
				goods = new TouKui(screen);
			}
			if(ztag.equals("hp"))
			{
				goods = new Hp(screen);
			}
			if(ztag.equals("mp"))
			{
				goods = new Mp(screen);
			}
			if(goods != null)
			{
				goods.level = shared.getInt("pgoodlevel"+i, 0);
				// The item count defaults to 1 when missing, while the level defaults to 0.
				goods.num = shared.getInt("pgoodnum"+i, 1);
				screen.packetLayer.packets.add(goods);
			}
		}

	}
	/**
	 * Writes one key per skill slot; the array's length decides how many keys are written here and
	 * read back in readSkillUserNum.
	 */
	public void writeSkillUserNum(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("skill_user_num", Activity.MODE_PRIVATE); 
		Editor editor = shared.edit();
		for(int i = 0;i < screen.role.skillUserNumber.length;i ++)
		{
			editor.putInt("skill_user"+i, screen.role.skillUserNumber[i]);
		}
		editor.commit();
	}
	public void readSkillUserNum(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("skill_user_num", Activity.MODE_PRIVATE); 
		for(int i = 0;i < screen.role.skillUserNumber.length;i ++)
		{
			screen.role.skillUserNumber[i] = shared.getInt("skill_user"+i, 0);
		}
	}
	public void writeGameHSlider(float num){
		SharedPreferences shared =  screen.mid.getSharedPreferences("HSlider", Activity.MODE_PRIVATE); 
		Editor editor = shared.edit();
		editor.putFloat("HSlider", num);
		editor.commit();
	}
	/**
	 * Both slider values default to 0.3 when never saved, and each one lives in its own file.
	 */
	public float readGameHSlider(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("HSlider", Activity.MODE_PRIVATE); 
		return shared.getFloat("HSlider", 0.3f);
	}
	public void writeGameMSlider(float num){
		SharedPreferences shared =  screen.mid.getSharedPreferences("MSlider", Activity.MODE_PRIVATE); 
		Editor editor = shared.edit();
		editor.putFloat("MSlider", num);
		editor.commit();
	}
	public float readGameMSlider(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("MSlider", Activity.MODE_PRIVATE); 
		return shared.getFloat("MSlider", 0.3f);
	}
	/**
	 * gutsOver[29] is saved twice, once in the "gut" file with the other entries and once in the
	 * separate "jifei" file, which clear() does not empty.
	 */
	public void writeGuts(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("gut", Activity.MODE_PRIVATE); 
		Editor editor = shared.edit();
		for(int i = 0;i < GutLayer.gutsOver.length;i ++)
		{
			editor.putBoolean("gut"+i, GutLayer.gutsOver[i]);
		}
		editor.commit();
		shared =  screen.mid.getSharedPreferences("jifei", Activity.MODE_PRIVATE); 
		editor = shared.edit();
		editor.putBoolean("jifei", GutLayer.gutsOver[29]);
		editor.commit();
	}
	public void readGuts(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("gut", Activity.MODE_PRIVATE); 
		for(int i = 0;i < GutLayer.gutsOver.length;i ++)
		{
			GutLayer.gutsOver[i] = shared.getBoolean("gut"+i,false );
		}
		// This runs after the loop, so the "jifei" copy overrides the "gut" value for index 29,
		// and after clear() index 29 keeps its last saved state.
		shared =  screen.mid.getSharedPreferences("jifei", Activity.MODE_PRIVATE); 
		GutLayer.gutsOver[29] =  shared.getBoolean("jifei",false );
	}

	public void writeJifen(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("jifen", Activity.MODE_PRIVATE); 
		Editor editor = shared.edit();
		for(int i = 0;i < Const.jifenOpen.length;i ++)
		{
			editor.putInt("jifen"+i, Const.jifenOpen[i]);
		}
		editor.commit();
	}
	/**
	 * Merges stored scores into Const.jifenOpen by keeping the larger value at each index, so
	 * scores only rise. Memory 5 with stored 8 becomes 8, and memory 9 with stored 8 stays 9.
	 */
	public void readJifen(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("jifen", Activity.MODE_PRIVATE); 
		// This local array hides the static jifen field.
		int[] jifen = new int[40];
		for(int i = 0;i < Const.jifenOpen.length;i ++)
		{
			jifen[i]= shared.getInt("jifen"+i, 0);
		}
		for(int i = 0;i < jifen.length;i ++)
		{
			if(Const.jifenOpen[i] < jifen[i])
			{
				Const.jifenOpen[i] = jifen[i];
			}
		}
	}
	/**
	 * Sums every Const.jifenOpen entry; an all-zero array gives 0.
	 */
	public int getJifenHe(){
		int jifen_total = 0;
		for(int i = 0;i < Const.jifenOpen.length;i++)
		{
			jifen_total = jifen_total+ Const.jifenOpen[i];
		}
		return jifen_total;
	}
	/**
	 * Writes the total under the plain key "jifen" in the same file that holds "jifen0", "jifen1"
	 * and so on; the keys differ, so the per-index scores are untouched.
	 */
	public void writeGameJifen(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("jifen", Activity.MODE_PRIVATE); 
		Editor editor = shared.edit();
		editor.putInt("jifen", jifen);
		editor.commit();
	}
	public void readGameJifen(){
		SharedPreferences shared =  screen.mid.getSharedPreferences("jifen", Activity.MODE_PRIVATE); 
		jifen= shared.getInt("jifen", 0);
	}
}
