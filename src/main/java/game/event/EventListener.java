package game.event;

/**监听器基类
 *
 * **/
public interface EventListener {
}
