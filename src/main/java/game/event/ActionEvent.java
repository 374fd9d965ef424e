/*
 * Stores a command string and at most one listener for each of click, down and up; each add method
 * replaces the previous listener rather than collecting several. The object acts as its own action
 * source, so listeners receive the widget itself.
 */
package game.event;

import game.common.Animation;

public abstract class ActionEvent extends Animation implements Action {

    public String command;
    public OnClickListener onClick;
    public OnDownListener onDown;
    public OnUpListener onUp;

    public ActionEvent(String command) {
        this.command = command;
    }


    //添加单击回调方法
    public void addOnClickListener(OnClickListener eventListener) {
        onClick = eventListener;
    }

    public void addOnDownListener(OnDownListener eventListener) {
        onDown = eventListener;
    }

    public void addOnUpListener(OnUpListener eventListener) {
        onUp = eventListener;
    }


    @Override
    public ActionEvent getSource() {
        return this;
    }

    @Override
    public String getCommand() {
        return command;
    }
}
