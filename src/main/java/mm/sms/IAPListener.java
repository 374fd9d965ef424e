/*
 * Receives purchase SDK callbacks and turns a finished billing into in-game rewards.
 * onBillingFinish reads the static GameScreen.DGType, which must be set before a purchase starts,
 * to pick the reward. It then mutates shared static state such as PacketLayer.gold,
 * GutLayer.gutsOver, Const.skillOpen and the shop selection, and persists each change through
 * GameScreen.record. Result codes 102 and 104 grant the reward. Any other code runs cleanup only
 * for the revive type and the shop types. Of the callbacks, only onBillingFinish and onInitFinish
 * have bodies.
 */
package mm.sms;

import game.common.Tools;

import java.util.HashMap;

import jjx.game.goods.FuJia;
import jjx.game.goods.FuJian;
import jjx.game.goods.FuJiao;
import jjx.game.goods.FuShou;
import jjx.game.goods.Hp;
import jjx.game.goods.Mp;
import jjx.game.goods.TouKui;
import jjx.game.main.act.jx.Const;
import jjx.game.main.act.jx.GameActivity;
import jjx.game.main.act.jx.GameScreen;
import jjx.game.main.act.jx.GutLayer;
import jjx.game.main.act.jx.PacketLayer;
import jjx.game.main.act.jx.ShopLayer;
import jjx.game.sprite.Role;

import mm.purchasesdk.OnPurchaseListener;

/***
 * IAPListener.java
 *    监听计费信息
 */
public class IAPListener implements OnPurchaseListener {
    private final String TAG = "IAPListener";
    //Activity上下文
    private GameActivity context;
    //mm sdk 对象
    private IAPHandler iapHandler;
    //是否初始化标记
    private boolean isInit;

    /**
     * Both references are only stored here; the billing callback works on static game state rather
     * than on these fields.
     */
    public IAPListener(GameActivity _context, IAPHandler _iapHandler) {
        context = _context;
        iapHandler = _iapHandler;
    }

    /**
     * The apply and download hooks are left empty, so nothing happens between SDK stages.
     */
    @Override
    public void onAfterApply() {

    }

    @Override
    public void onAfterDownload() {
    }

    @Override
    public void onBeforeApply() {

    }

    @Override
    public void onBeforeDownload() {
    }

    /***
     * 计费回调
     */
    @Override
    public void onBillingFinish(int code, HashMap arg1) {
        // Only codes 102 and 104 count as success; every other code goes to the else branch.
        if (code == 102 || code == 104) {
            Tools.showMsgToast("充值成功！谢谢支持！", 0);
            // DGType values outside 0 to 9 still show the success toast but grant and save
            // nothing.
            switch (GameScreen.DGType) {
                // Starter pack: grants 100000 gold, marks gut 29 and the shop's current gut as
                // done, and adds a level-1 helmet, four other level-1 equipment pieces and five
                // each of Hp and Mp.
                case 0:
                    GameActivity.canvas.isPush = false;
                    GameActivity.canvas.changNextState(1);
                    GutLayer.gutsOver[29] = true;
                    PacketLayer.gold += 100000;
                    GameScreen.record.writeGold();
                    GameScreen.record.writeGuts();
                    TouKui tk = new TouKui(GameActivity.canvas);
                    tk.level = 1;
                    ShopLayer.addGouMai(tk);

                    FuJia tujia = new FuJia(GameActivity.canvas);
                    tujia.level = 1;
                    ShopLayer.addGouMai(tujia);
                    FuJiao tfjiao = new FuJiao(GameActivity.canvas);
                    tfjiao.level = 1;
                    ShopLayer.addGouMai(tfjiao);
                    FuShou tfshou = new FuShou(GameActivity.canvas);
                    tfshou.level = 1;
                    ShopLayer.addGouMai(tfshou);
                    FuJian tfjian = new FuJian(GameActivity.canvas);
                    tfjian.level = 1;
                    ShopLayer.addGouMai(tfjian);
                    Hp showHp;
                    Mp showMp;
                    // Each pass builds a new Hp object, so five separate items are added.
                    for (int i = 0; i < 5; i++) {
                        showHp = new Hp(GameActivity.canvas);
                        showHp.level = 1;
                        ShopLayer.addGouMai(showHp);
                    }
                    for (int i = 0; i < 5; i++) {
                        showMp = new Mp(GameActivity.canvas);
                        showMp.level = 1;
                        ShopLayer.addGouMai(showMp);
                    }
                    GameScreen.record.writePacket();
                    GutLayer.gutsOver[ShopLayer.type] = true;
                    // writeGuts runs again because gutsOver changed after the first write.
                    GameScreen.record.writeGuts();
                    break;
                // Revive: refills hp and mp to their maximums, starts invincibility and puts the
                // role back into the scene. It saves before resetting the role to state 0 and
                // closing Role.dialog, which must not be null here.
                case 1:
                    GameActivity.canvas.role.setHp(GameActivity.canvas.role.getMaxHp());
                    GameActivity.canvas.role.setMp(GameActivity.canvas.role.getMaxMp());
                    GameActivity.canvas.role.startWudi();
                    GameActivity.canvas.gameScene.addLayer(GameActivity.canvas.role);
                    GameScreen.record.writePacket();
                    GameScreen.record.writeRole();
                    GameActivity.canvas.role.changeState(0);
                    Role.dialog.dismiss();
                    break;
                case 2:
                    // The loop bound comes from skillOpen, so skillButtons needs at least that
                    // many entries.
                    for (int i = 0; i < Const.skillOpen.length; i++) {
                        GameActivity.canvas.skillButtons[i].setAlpha(255);
                        GameActivity.canvas.skillButtons[i].setVisble(true);
                        GameActivity.canvas.skillButtons[i].setEnable(true);
                        // Cases 2, 3 and 4 differ only in step: add 1, 3 or 6 to every skill. For
                        // example, a skill at level 2 becomes 8 under case 4.
                        Const.skillOpen[i]++;
                    }
                    Tools.showMsgDialog("升级成功!", 0);
                    GameScreen.shop.selectGood = null;
                    GameScreen.record.writeSkillLeveL();
                    GameScreen.record.writePacket();
                    break;
                case 3:
                    for (int i = 0; i < Const.skillOpen.length; i++) {
                        GameActivity.canvas.skillButtons[i].setAlpha(255);
                        GameActivity.canvas.skillButtons[i].setVisble(true);
                        GameActivity.canvas.skillButtons[i].setEnable(true);
                        Const.skillOpen[i] += 3;
                    }
                    Tools.showMsgDialog("升级成功!", 0);
                    GameScreen.shop.selectGood = null;
                    GameScreen.record.writeSkillLeveL();
                    GameScreen.record.writePacket();
                    break;
                case 4:
                    for (int i = 0; i < Const.skillOpen.length; i++) {
                        GameActivity.canvas.skillButtons[i].setAlpha(255);
                        GameActivity.canvas.skillButtons[i].setVisble(true);
                        GameActivity.canvas.skillButtons[i].setEnable(true);
                        Const.skillOpen[i] += 6;
                    }
                    Tools.showMsgDialog("升级成功!", 0);
                    GameScreen.shop.selectGood = null;
                    GameScreen.record.writeSkillLeveL();
                    GameScreen.record.writePacket();
                    break;
                // Shop purchases share one path: the item staged in shop.priceGoods is added, so
                // it must be set before billing starts.
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    ShopLayer.addGouMai(GameScreen.shop.priceGoods);
                    Tools.showMsgDialog("购买成功!请查看背包", 0);
                    GameScreen.shop.selectGood = null;
                    GameScreen.record.writePacket();
                    GutLayer.gutsOver[ShopLayer.type] = true;
                    GameScreen.record.writeGuts();
                    break;
            }
        } else {
            //其他返回码<包括失败与取消>
            if (1 == GameScreen.DGType) {
                // A failed or cancelled revive sends the game to state 3 and closes the role
                // dialog instead of restoring the role.
                Tools.showMsgDialog("复活失败,返回地图关卡界面!", 0);
                GameActivity.canvas.changNextState(3);
                GameScreen.record.writePacket();
                Role.dialog.dismiss();
            }

            // For shop types, the selection and dialog are cleared so no pending item remains;
            // types 0, 2, 3 and 4 need no cleanup on failure.
            if (5 == GameScreen.DGType || 6 == GameScreen.DGType || 7 == GameScreen.DGType || 8 == GameScreen.DGType || 9 == GameScreen.DGType) {
                GameScreen.shop.selectGood = null;
                GameScreen.shop.dialog = null;
            }
        }
    }

    /***
     * 计费初始化完成回调
     */
    @Override
    public void onInitFinish(int code) {
        // Set whatever code arrives, so it records that init finished, not that it succeeded.
        isInit = true;
    }

    @Override
    public void onQueryFinish(int arg0, HashMap arg1) {
    }
}
