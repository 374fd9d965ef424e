/*
 * Wraps an Android Paint set up with a typeface and text size, so text can be measured in pixels.
 * The typeface is a static field shared by every Font, and the two-argument constructor replaces
 * it, so a Font made later from a size alone gets whichever typeface was set last. getFont()
 * chooses a typeface by style and falls back to one shared default instance.
 */
package game.common;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	public static final int STYLE_PLAIN = 0;
			
    public static final int SIZE_SMALL = 15;
    
    public static final int SIZE_MEDIUM = 20;
    
    public static final int SIZE_LARGE = 60;
    
    public static final int STYLE_BOLD = 1;
    
    public static final int STYLE_ITALIC = 2;
    
    public static final int STYLE_UNDERLINED = 4;

    public static final int FACE_SYSTEM = 0;

    private static Typeface iTypeface = Typeface.DEFAULT;
    
    private static final Font DEFAULT_FONT = new Font(Font.iTypeface, 40);

    private int size;
    public Paint paint = new Paint();
    private Paint.FontMetrics fontMetrics;

    public Font(int size) {
        this.size = size;
        this.paint.setTypeface(iTypeface);
        this.paint.setTextSize(size);
        fontMetrics = this.paint.getFontMetrics();
    }

    /**
     * Assigns the static typeface, so creating a Font this way, including through getFont(),
     * changes the typeface of every Font built afterwards with Font(int).
     */
    public Font(Typeface aTypeface, int aSize) {
        if (iTypeface != null)
        {
            this.iTypeface = aTypeface;
        }

        this.size = aSize;
        this.paint.setTypeface(iTypeface);
        this.paint.setTextSize(size);
        fontMetrics = this.paint.getFontMetrics();
    }

    public Typeface getTypeface() {
        return this.iTypeface;
    }
    public void setSize(int fontSize) {
        this.size = fontSize;
    }
    public int getSize() {
        return this.size;
    }

    public static Font getDefaultFont() {
        return DEFAULT_FONT;
    }

    /**
     * Plain, bold and italic each build a new Font of the requested size; any other style,
     * underlined included, returns the shared default at size 40 whatever size was asked for.
     */
    public static Font getFont(int face, int style, int size) {
        Font font = DEFAULT_FONT;
        switch (style) {
            case STYLE_PLAIN:
                font = new Font(Typeface.defaultFromStyle(Typeface.NORMAL), size);
                break;
            case STYLE_BOLD:
                font = new Font(Typeface.defaultFromStyle(Typeface.BOLD), size);
                break;
            case STYLE_ITALIC:
                font = new Font(Typeface.defaultFromStyle(Typeface.ITALIC), size);
                break;
            default:
                font = DEFAULT_FONT;
        }
        return font;
    }

    /**
     * Rounds the measured width down to a whole number of pixels.
     */
    public int charWidth(char ch) {
        Character character = new Character(ch);
    	return (int)paint.measureText(character.toString());
    }

    public float charWidth(String str) {
    	return paint.measureText(str);
    }

    public float stringWidth(String str) {
    	return paint.measureText(str);
    }

    /**
     * Uses the metrics taken in the constructor, so the height reflects the size that was given
     * then.
     */
    public int getHeight() {
        return (int)Math.abs(fontMetrics.bottom-fontMetrics.top);
    }

}
