/*
 * Callback for when a press is released, given the action source.
 */
package game.event;

/**抬起事件
 *
 * */
public interface OnUpListener extends EventListener {
    public void OnUp(Action action);
}
