/*
 * Tracks game-key state as bit flags that touch handlers update from action-name strings and game
 * logic reads by key mask. keyPressed and keyReleased translate a name to one bit through
 * getGameKey and record it in three masks: keys held now, keys newly pressed and keys newly
 * released. Game code polls with the is* queries during a frame, then calls updateKey to clear the
 * one-frame press and release flags; releaseKey wipes all state at once.
 */
package game.common;

import java.util.Hashtable;

public final class Key {
	
    /**
     * Each constant is a distinct single bit, so any set of keys fits in one int and tests combine
     * with bitwise AND.
     */
    public static final short KEY_FIRE =     0x0200;
    public static final short KEY_CANCEL =   0x0100;
    public static final short KEY_OK =       0x0080;
    public static final short KEY_POUND =    0x0040;
    public static final short KEY_STAR =     0x0020;  
	public static final short KEY_9	= 0x0010;
	public static final short KEY_7	= 0x0008;
	public static final short KEY_3	= 0x0004;
	public static final short KEY_1	= 0x0002;
	public static final short KEY_0	= 0x0001;

	public static final short KEY_DOWN      = 0x2000;
	public static final short KEY_RIGHT     = 0x1000;
    public static final short KEY_LEFT      = 0x0800;
    public static final short KEY_UP       =  0x0400;
    /**
     * Mask of keys currently held down; a bit stays set from press until release.
     */
    public static int m_nCurKey;
    private static int m_nKeyPress;
    private static int m_nClearKey;
    private static int m_nKeyRelease;

    /**
     * A name already held is ignored, so a held key reports a new press only once until it is
     * released. Unknown names map to 0 and change nothing.
     */
    public static void keyPressed(String keyCode) {
        int nKeyCode = getGameKey(keyCode);
        if ((m_nCurKey&nKeyCode)==0){
            m_nKeyPress   |= nKeyCode;
            m_nCurKey     |= nKeyCode;
        }
    }

    /**
     * The bit is known to be set here, so XOR clears it from the held mask while recording it as
     * just released.
     */
    public static void keyReleased(String keyCode) {
            int nKeyCode = getGameKey(keyCode);
        if ((m_nCurKey&nKeyCode)!=0) {
            m_nCurKey      ^= nKeyCode;
            m_nKeyRelease  |= nKeyCode;
            m_nClearKey    |= nKeyCode;
        }
    }

    /**
     * Call once per frame after polling; it ends the single-frame life of the press and release
     * flags.
     */
    public static void updateKey() {
        m_nCurKey &= ~m_nClearKey;
        m_nKeyPress = 0;
        m_nClearKey = 0;
        m_nKeyRelease = 0;
    }
    public static void releaseKey() {
        m_nKeyPress = 0;
        m_nCurKey = 0;
        m_nClearKey = 0;
        m_nKeyRelease = 0;
    }
    public static boolean isAnyKeyPressed() {
        return m_nKeyPress != 0;
    }
    public static boolean isNoPressedSAnyKey() {
        return m_nCurKey == 0;
    }
    /**
     * True only in the frame a key went down, unlike isKeyPressed, which stays true while the key
     * is held.
     */
    public static boolean isKeyPress(int nKeyCode) {
        return (m_nKeyPress&nKeyCode)!=0;
    }
    public static boolean isKeyPressed(int keyCode) {
        return (m_nCurKey&keyCode)!=0;
    }
    public static boolean isKeyRelease(int nKeyCode) {
	return (m_nKeyRelease&nKeyCode)!=0;
    }
    public static boolean isKeyReleased(int keyCode) {
	return (m_nClearKey&keyCode)!=0;
    }
    
     private static int getGameKey(String str){
     	
    	// Maps the five action names to key bits, for example the first name gives KEY_LEFT
    	// (0x0800); any other string yields 0.
    	return str.equals("左移") ? KEY_LEFT : str.equals("右移") ? KEY_RIGHT : str.equals("左跳") ? KEY_1: str.equals("右跳") ? KEY_3 : str.equals("攻击") ? KEY_FIRE : 0;
  
     }
     
     private static  Hashtable keyTable= new Hashtable();

     
}
