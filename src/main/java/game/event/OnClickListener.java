/*
 * Callback for a click, given the action that raised it.
 */
package game.event;

/**单击事件
 *
 * */
public interface OnClickListener extends EventListener {
    public void OnClick(Action event);
}
