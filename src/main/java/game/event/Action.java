/*
 * Action exposes a command string and the object that raised it.
 */
package game.event;

public interface Action {
    public String getCommand();

    public Action getSource();
}
