/*
 * Callback for when a press lands, given the action source.
 */
package game.event;

/**点下事件监听器
 *
 * */
public interface OnDownListener extends EventListener {
    public void onDown(Action action);
}
