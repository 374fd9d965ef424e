/*
 * Lays out a string with inline markup as wrapped, paged lines inside a rectangle and draws them
 * on an Android Canvas, with an optional bordered background, scroll bars and coloured spans. The
 * setters that take text or a size call reset, which runs formatString to fill the line array and
 * the colour records in colorVector, then works out the page size and page count. setLoction,
 * setWidth, setHeight and the font setters do not re-wrap. Paging and rolling only move contentY
 * and curPage, and drawText reads contentY, the lines and colorVector each frame, drawing nothing
 * until text has been set. drawAnimation draws with the alignment stored by setType.
 */
package game.common;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class TextView extends Animation {
	/**
	 * 文字内容
	 */
	private String string;
	/**
	 * 文本框背景色
	 */
	private int backColor = 0x4e4e4e;
	/**
	 * 边线颜色
	 */
	private int borderColorStart = 0x4e4e4e;
	/**
	 * Both border colours are kept as plain RGB; drawBackFrame ORs in 0xFF000000 when it draws
	 * them, and setFrameBackColor derives them from the background colour.
	 */
	private int borderColorEnd = 0xbdbcb0;
	/**
	 * 边角线程宽度
	 */
	private int borderLarge = 2;

	/**
	 * 字体颜色
	 */
	private int textColor = 0xFFFFFFFF;
	/**
	 * 文本字体
	 */
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * 文本框内边距
	 */
	private int gapWidth = 5;
	/**
	 * Inner height left for lines after both borders and the padding; reset sets it and uses it to
	 * size a page.
	 */
	private int actualHeight;
	/**
	 * Width each line is wrapped to, set by reset as the width minus both borders and the padding.
	 */
	private int contentWidth;

	/**
	 * Content height rounded up to whole pages by reset, so the vertical scroll bar and upRoll's
	 * limit always see full pages.
	 */
	private int contentHeight;
	/**
	 * 文本框宽
	 */
	private int width;
	/**
	 * 文本框高
	 */
	private int height;
	/**
	 * 滚动条颜色
	 */
	private int scrollBarColor = 0xff3a0404;
	/**
	 * 行间距
	 */
	private int vGap;
	/**
	 * Wrapped lines from formatString; null while no non-empty text is set, and drawText then
	 * draws nothing.
	 */
	private String[] text;
	/**
	 * 当前页
	 */
	private int curPage;
	/**
	 * 总页数
	 */
	private int totalPage;

	/**
	 * 是否显示水平滚动条
	 */
	private boolean hScrollvisible;
	/**
	 * 是否显示竖直滚动条
	 * */
	private boolean vScrollvisible;
	/**
	 * 单页行数
	 */
	private int singlePageLine;
	/**
	 * 是否显示文本背景框
	 */
	private boolean backFrameVisible;
	/**
	 * 容纳标签的容器
	 */
	private Vector colorVector = new Vector();
	/**
	 * Alignment flags combined into type; drawText tests them with the masks HCENTER, TOP, VCENTER
	 * and CENTER, so a value such as RIGHTI (3) matches the LEFT case because 3 & 5 is 1.
	 */
	public static final int LEFT = 1;
	public static final int TOP = 2;
	public static final int RIGHTI = 3;
	public static final int BOTTOM = 4;

	public static final int HCENTER = 5;
	public static final int VCENTER = BOTTOM + TOP;
	public static final int CENTER = 0x10;
	/**
	 * Alignment used by drawAnimation, set through setType.
	 */
	private int type;
	private int contentX;
	/**
	 * Vertical scroll offset in pixels: zero shows the first line, and the value goes negative as
	 * the content moves up. drawText puts any positive value back to zero.
	 */
	private int contentY;
	private boolean repaint;

	/**
	 * 构造函数
	 */
	public TextView() {
		curPage = 1;
		this.totalPage = 1;
		vGap = font.getHeight() + 2;
	}

	/**
	 * 构造函数
	 * 
	 * @param x
	 *            文本框坐标
	 * @param y
	 *            文本框坐标
	 * @param width
	 *            文本框宽度
	 * @param height
	 *            文本框高度
	 */
	public TextView(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		curPage = 1;
		this.totalPage = 1;
		// This spacing only lasts until the first reset, which sets vGap to the font height + 2.
		vGap = font.getHeight() / 2 + 2;
	}

	/**
	 * 设置TextView显示的字体
	 * 
	 * @param string
	 *            字体内容
	 */
	public void setText(String string) {
		// reset re-wraps with the current width and height, so the size must already be set for
		// the lines to fit.
		this.string = string;
		reset();
	}

	/**
	 * 设置TextView的显示内容、坐标、宽高
	 * 
	 * @param string
	 *            字体内容
	 * @param x
	 *            文本框坐标
	 * @param y
	 *            文本框坐标
	 * @param w
	 *            文本框宽度
	 * @param h
	 *            文本框高度
	 */
	public void setTextView(String string, int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		this.string = string;
		reset();
	}

	/**
	 * 设置TextView的显示内容、宽高
	 * 
	 * @param string
	 *            字体内容
	 * @param w
	 *            文本框宽度
	 * @param h
	 *            文本框高度
	 */
	public void setTextView(String string, int w, int h) {
		this.width = w;
		this.height = h;
		this.string = string;
		reset();
	}

	/**
	 * 设置TextView的宽高
	 * 
	 * @param w
	 *            文本框宽度
	 * @param h
	 *            文本框高度
	 */
	public void setTextView(int w, int h) {
		this.width = w;
		this.height = h;
		reset();
	}

	/**
	 * 设置TextView的坐标
	 * 
	 * @param x
	 *            文本框坐标
	 * @param y
	 *            文本框坐标
	 */
	public void setLoction(int x, int y) {
		// Only moves the box; wrapping depends on the size alone, so no reset is needed.
		this.x = x;
		this.y = y;
	}

	/**
	 * 重置文本框的内容，如属性
	 */
	private void reset() {
		// Every text or size change returns to page 1 with no scroll offset.
		curPage = 1;
		this.totalPage = 1;
		this.contentX = 0;
		this.contentY = 0;
		vGap = font.getHeight() + 2;
		// With width 200, border 2 and padding 5 this gives 200 − 4 − 5 = 191 pixels per line.
		contentWidth = this.getWidth() - (borderLarge << 1) - gapWidth;
		text = formatString(string, contentWidth);
		contentHeight = text != null ? text.length * vGap : 0;

		actualHeight = this.getHeight() - (borderLarge << 1) - gapWidth;
		// A page holds at least one line, also while the height is still 0, so the modulo below
		// never divides by zero.
		singlePageLine = Math.max(1, actualHeight / vGap);

		// The page count is the ceiling of content height over page height. With font height 15
		// (vGap 17) and height 100, actualHeight is 91 and a page holds 5 lines, 85 px; 12 lines
		// are 204 px, 204 % 85 = 34, so 204 / 85 + 1 = 3 pages. No lines give 0 % 85 = 0 and so 0
		// pages.
		if (contentHeight % (singlePageLine * vGap) == 0) {
			totalPage = contentHeight / (singlePageLine * vGap);
		} else {
			totalPage = contentHeight / (singlePageLine * vGap) + 1;
		}
		// Rounds up to whole pages, 3 × 85 = 255 in that example, so the last page scrolls like a
		// full one.
		contentHeight = totalPage * singlePageLine * vGap;
	}

	/**
	 * 判断是否还有下页
	 * 
	 * @return 有返回ture,否则fale
	 */
	public boolean hasNextPage() {
		// Moves to the next page as a side effect, not only a check: from page 1 of 3 it sets
		// curPage to 2 and contentY to −85. On the last page it changes nothing and returns false.
		boolean have = false;
		if (curPage < this.totalPage) {
			curPage++;
			have = true;
			contentY = -(curPage - 1) * (singlePageLine * vGap);
		}
		return have;
	}

	/**
	 * 返回上一页
	 */
	public void previousPage() {
		if (curPage > 1) {

			curPage--;

			// Same offset rule as hasNextPage, so returning to page 1 restores contentY to 0.
			contentY = -(curPage - 1) * (singlePageLine * vGap);
		}
	}

	/**
	 * 返回显示的当上 页数
	 * 
	 * @return 当前页数。
	 */
	public int getCurrentPage() {
		return curPage;
	}

	/**
	 * 返回显示内容总共页数
	 * 
	 * @return 总页数。
	 */
	public int getTotalPage() {
		return totalPage;
	}

	public int getContentY() {
		return contentY;
	}

	public int getContentX() {
		return contentX;
	}

	public int getContentW() {
		return contentWidth;
	}

	public int getContentH() {
		return contentHeight;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 显示前页
	 */
	public void upRoll(int tep) {
		// Content stops moving up once contentY reaches −(contentHeight − height + borderLarge +
		// vGap); with 255, 100, 2 and 17 that is −174, and the last step of tep may pass it.
		if (contentY > -(contentHeight - height + borderLarge + vGap)) {
			contentY -= tep;
		}
		// The page comes from the scroll offset over one page height: offset -100 with 85-px pages
		// gives page 2, an exact -85 gives page 2 too, and 0 gives page 1.
		curPage = Math.abs(contentY) / (singlePageLine * vGap) + 1;
	}

	/**
	 * 显示后页
	 */
	public void downRoll(int tep) {

		// There is no bound here; a positive offset is put back to 0 the next time drawText runs.
		contentY += tep;

		curPage = Math.abs(contentY) / (singlePageLine * vGap) + 1;
	}

	/**
	 * 绘制单色文字
	 * 
	 * @param string
	 *            字体内容
	 * @param x
	 *            文本框坐标
	 * @param y
	 *            文本框坐标
	 */
	private void drawString(Canvas canvas, String string, float x, float y) {

		// Canvas.drawText takes a baseline, so adding the font height makes y the top of the line.
		canvas.drawText(string, x, font.getHeight() + y, this.font.paint);
	}

	/**
	 * 获得文本内容
	 * 
	 * @return 文本的字符串
	 */
	public String[] getTextArray() {

		return text;
	}

	public String getString() {
		return string;
	}

	/**
	 * 将十六进制字符转换成int型
	 * @param str
	 * @return
	 */
	private int hexString(String str) {
		// Drops the first two characters and reads the rest as base 16. Callers OR in 0xFF000000,
		// so the colour is opaque whatever the tag held.
		if (str.length() == 0) {
			return -1;
		} else {
			return Integer.parseInt(str.substring(2, str.length()), 16);
		}
	}

	/**
	 * 将文本框显示的字体格式化处理
	 * 
	 * @param string
	 *            源字符串
	 * @param w
	 *            每行可用的宽度
	 * @return 分好的各行文字
	 */
	private String[] formatString(String string, int w) {
		// Null or empty input returns null after a console message, and the earlier colour records
		// are left in colorVector.
		if (string != null && !string.equals("")) {
			String rgb = null;
			StringBuffer buff;
			Vector v = new Vector();
			int checkWidth = 0;

			/**
			 * 清空颜色
			 */
			colorVector.removeAllElements();

			/**
			 * 将该字符中的以|段落切开，并且检查相应的颜色
			 */
			buff = new StringBuffer();
			// rowIndex counts the visible characters on the current line and is the column stored
			// in colour records; count is how many markup characters are still to be skipped.
			int rowIndex = 0;
			int count = 0;
			// Markup is parsed in one pass: '|' forces a line break, '<' plus the next 8
			// characters opens a colour, '>' closes it, and no markup character is copied into a
			// line. The look-ahead at charAt(i + 1) is skipped for the last character.
			for (int i = 0; i < string.length(); i++) {
				if (string.charAt(i) == '|') {
					v.addElement(buff.toString());
					buff.delete(0, buff.length());
					checkWidth = 0;

					rowIndex = 0;
					continue;
				}
				if (string.charAt(i) == '>') {

					// A close that falls at the start of a line, right after a break, is stored on
					// the previous line at its end column, so drawText ends that line's span at
					// the line end and the colour does not carry on. The close reuses the rgb of
					// the most recent '<'.
					if (rowIndex == 0) {
						colorVector.addElement(new Integer(v.size() - 1));// 行
						colorVector.addElement(new Integer(1));// 颜色类型
						colorVector.addElement(new Integer(((String) v
								.elementAt(v.size() - 1)).length()));// 具体开始列
						colorVector.addElement(new Integer(hexString(rgb))
								.intValue()
								| 0xFF000000);

					} else {
						colorVector.addElement(new Integer(v.size()));// 行
						colorVector.addElement(new Integer(1));// 颜色类型
						colorVector.addElement(new Integer(rowIndex));// 具体开始列
						colorVector.addElement(new Integer(hexString(rgb)).intValue()
								| 0xFF000000);
					}

					continue;
				}
				if (string.charAt(i) == '<') {
					// At least eight characters must follow '<', because the substring needs them.
					rgb = string.substring(i + 1, i + 9);
					// Each record is four Integers in this order: line, kind (0 opens a colour, 1
					// closes it), column, colour.
					colorVector.addElement(new Integer(v.size()));// 行
					colorVector.addElement(new Integer(0));// 颜色类型
					colorVector.addElement(new Integer(rowIndex));// 具体开始列
					colorVector.addElement(new Integer(hexString(rgb))
							.intValue()
							| 0xFF000000);
					count = 9;
				}
				if (count == 0) {
					buff.append(string.charAt(i));
					checkWidth += font.charWidth(string.charAt(i));
					rowIndex++;
				} else {
					count--;
				}
				// 判断下一个字符会不会超出行宽，超出则换行
				if (i + 1 < string.length() && string.charAt(i + 1) != '<') {
					// Breaks before the next character would make the line reach w: with w 191, a
					// line already 185 px wide and a next character of 8 px, 193 ≥ 191 ends the
					// line. No break is taken while a tag is being skipped or just before a '<'.
					if (count == 0
							&& checkWidth + font.charWidth(string.charAt(i + 1)) >= w) {

						v.addElement(buff.toString());
						buff.delete(0, buff.length());
						checkWidth = 0;

						rowIndex = 0;
					}

				}

			}
			// The text after the last break is always added, so a string ending in '|' gives a
			// trailing empty line.
			v.addElement(buff.toString());

			String[] str = new String[v.size()];
			for (int i = 0; i < v.size(); i++) {
				str[i] = (String) v.elementAt(i);
			}
			return str;
		} else {
			System.out.println("string is null");
			return null;
		}
	}

	/**
	 * 计算子串在字符串中各次出现位置之前的像素宽度
	 * 
	 * @param str
	 *            要查找的子串
	 * @param tempStr
	 *            源字符串
	 * @return 各出现位置对应的宽度，没有出现则返回null
	 * 
	 */
	private int[] matchString(String str, String tempStr) {
		// Returns null when the substring never occurs. Otherwise each start index is replaced by
		// the summed character widths of tempStr up to it, with w carried from one occurrence to
		// the next.
		int[] foot = checkString(str, tempStr);
		if (foot.length > 0) {
			int w = 0;
			for (int i = 0; i < foot.length; i++) {
				for (int j = 0; j < foot[i]; j++) {
					w += font.charWidth(tempStr.charAt(j));
				}
				foot[i] = w;
			}
			return foot;
		} else {
			return null;
		}
	}

	/**
	 * 绘制文本框内容
	 * 
	 * @param canvas
	 *            画布
	 * @param x
	 *            文本框坐标
	 * @param y
	 *            文本框坐标
	 * @param type
	 *            文本类型，是左对齐或右对齐...
	 */
	public void drawText(Canvas canvas, int x, int y, int type) {
		// Stores the position before drawing, so later drawAnimation calls draw at the same place.
		this.x = x;
		this.y = y;
		drawText(canvas, type);
	}

	/**
	 * 字体
	 * 
	 * @param f
	 *            字体
	 */
	public void setFont(Font f) {
		// Applies the font's typeface and size to its own paint, and drawText calls this each
		// frame. Line spacing and wrapping keep the old font until a setter calls reset.
		this.font = f;
		this.font.paint.setTypeface(f.getTypeface());

		this.font.paint.setTextSize(f.getSize());
	}

	public void drawText(Canvas canvas, int type) {
		if (text != null) {

			if (backFrameVisible) {
				drawBackFrame(canvas);
			}

			// A positive offset, such as downRoll can leave, would show space above the first
			// line, so it is put back to 0.
			if (-contentY < 0) {
				contentY = 0;
			}
			if (vScrollvisible) {
				drawVerticalScrollBar(canvas);
			}
			if (hScrollvisible) {
				drawHorizontalScrollBar(canvas);
			}

			setFont(font);

			// Default start: with border 2 and padding 5, (width − contentWidth) >> 1 = 9 >> 1 = 4
			// px in from the box edge.
			float xtemp = (int) getX() + ((getWidth() - contentWidth) >> 1);
			float ytemp = (int) getY() + borderLarge + (gapWidth) + contentY;
			float roatry_textx = (int) getX() + borderLarge
					+ (gapWidth >> 1);
			float roatry_texty = (int) getY() + borderLarge + gapWidth;

			canvas.save();
			// Lines outside one page are clipped, from X + 4, Y + 7 and 85 px down in the running
			// example; canvas.restore at the end undoes this.
			canvas.clipRect(roatry_textx, roatry_texty, roatry_textx + getWidth(), roatry_texty+ singlePageLine* vGap );

			// The masks test bits: (type & 5) == 5 picks HCENTER and == 1 picks LEFT with
			// contentX. A type with neither keeps the default start.
			if ((type & HCENTER) == HCENTER)
				xtemp = (int) getX() + ((getWidth() - contentWidth) >> 1);
			if ((type & HCENTER) == LEFT)
				xtemp = (int) getX() + borderLarge
						+ (gapWidth >> 1) + contentX;

			if ((type & TOP) == TOP)
				ytemp = (int) getY() + borderLarge + (gapWidth) + contentY;
			// TOP is tested first, so VCENTER (6), which also holds the TOP bit, overrides it. y
			// is then centred on the page-rounded height, for example (100 − 255) >> 1 = −78, plus
			// contentY.
			if ((type & VCENTER) == VCENTER)
				ytemp = (int) getY() + ((getHeight() - contentHeight) >> 1) + contentY;

			boolean istrue;
			boolean endtrue;
			// A colour left open at the last line of the previous frame does not carry over.
			repaint = false;

			// istrue and endtrue only decide whether a line is drawn; the colour state below is
			// still updated for lines that are not drawn.
			for (int i = 0; i < text.length; i++) {
				if (contentY + font.getHeight() + vGap * i >= borderLarge)
					istrue = true;
				else
					istrue = false;

				if (contentY + vGap * i <= roatry_texty + singlePageLine* vGap)
					endtrue = true;
				else
					endtrue = false;

				// CENTER centres each line on its own measured width and replaces any x chosen
				// above.
				if ((type & CENTER) == CENTER)
					xtemp = getX()
							+ ((getWidth() - font.stringWidth(text[i])) / 2.0f);
				/**
				 * 检测该行是否有颜色
				 */
				int[] v = cheakColor(i);

				// A line with colour records is first drawn whole in textColor, and the coloured
				// parts are drawn over it at the same x positions. An untagged line is drawn in
				// textColor only when no colour is left open.
				if (v.length > 0) {
					font.paint.setColor(textColor);
					if (istrue && endtrue) {
						drawString(canvas, text[i], xtemp, ytemp + vGap * i);

					}
				} else if (!repaint) {
					font.paint.setColor(textColor);
					if (istrue && endtrue) {
						drawString(canvas, text[i], xtemp, ytemp + vGap * i);

					}
				}

				if (v.length > 0) {
					for (int l = 0; l < v.length / 4; l++) {
						// v holds this line's records in parse order, four ints each, so record l
						// is v[l*4] to v[l*4+3].
						switch (v[l * 4 + 1]) {
						case 0:

							// An open record that is not the line's last is drawn up to the next
							// record's column; the last one runs to the end of the line.
							if (l != v.length / 4 - 1) {

								font.paint.setColor(v[l * 4 + 3]);
								if (istrue && endtrue) {
									drawString(canvas, text[i].substring(v[l
											* 4 + 2], v[(l + 1) * 4 + 2]), xtemp
											+ font.stringWidth(text[i]
													.substring(0, v[l * 4 + 2]))
											, ytemp + vGap * i);

								}
							} else {

								font.paint.setColor(v[l * 4 + 3]);
								if (istrue && endtrue) {
									drawString(canvas, text[i]
											.substring(v[l * 4 + 2],
													text[i].length()), xtemp
											+ font.stringWidth(text[i]
													.substring(0, v[l * 4 + 2]))
											, ytemp + vGap * i);

								}
								// repaint records that a colour opened on this line stays open, so
								// the following untagged lines are drawn in the current paint
								// colour. drawText clears it before the first line of each frame.
								repaint = true;
							}

							break;
						case 1:

							// A close is only drawn when it is the line's first record, meaning
							// the span began on an earlier line. It paints from column 0 to its
							// own column and ends the carried colour.
							if (l == 0) {

								font.paint.setColor(v[l * 4 + 3]);
								if (istrue && endtrue) {
									drawString(canvas, text[i].substring(0,
											v[l * 4 + 2]), xtemp, ytemp + vGap
											* i);

								}
								repaint = false;
							}
							break;
						}
					}

				} else {

					// With a colour left open, an untagged line is drawn in the paint colour set
					// by that open record.
					if (repaint) {

						if (istrue && endtrue) {
							drawString(canvas, text[i], xtemp, ytemp + vGap * i);

						}

					}
				}

			}
		canvas.restore();
		} else {
			System.out.println("textView String is null please cheking...........");
			return;
		}
	}

	/**
	 * 检测该行里面是否有颜色
	 * 
	 * @param i
	 *            需要检测的行
	 * @return 如果该行有标签的话，则返回对应标签的集合
	 */
	private int[] cheakColor(int i) {
		// Collects the records whose line equals i, keeping their order, and returns an empty
		// array when there are none.
		Vector v = new Vector();
		for (int j = 0; j < colorVector.size() / 4; j++) {
			int v1 = ((Integer) (colorVector.elementAt(j * 4))).intValue();
			if (v1 == i) {
				v.addElement(colorVector.elementAt(j * 4));
				v.addElement(colorVector.elementAt(j * 4 + 1));
				v.addElement(colorVector.elementAt(j * 4 + 2));
				v.addElement(colorVector.elementAt(j * 4 + 3));
			}
		}
		int[] w = new int[v.size()];
		for (int i1 = 0; i1 < v.size(); i1++) {
			w[i1] = ((Integer) v.elementAt(i1)).intValue();
		}
		return w;
	}

	public void setBackFrameVisible(boolean visible) {
		backFrameVisible = visible;
	}

	// ********工具类******************************
	private static int[] checkString(String tempStr, String str) {

		int indexstr = 0;
		int indextmpStr = 0;
		Vector v = new Vector();

		// Scans str once for tempStr; after a mismatch, matching restarts at the next character of
		// str. An empty pattern gives an empty array.
		while (indextmpStr < tempStr.length()) {

			while (indexstr < str.length()) {

				if (tempStr.charAt(indextmpStr) == str.charAt(indexstr)) {

					indextmpStr++;
					indexstr++;
				} else {

					indextmpStr = 0;

					indexstr++;
				}
				if (indextmpStr == tempStr.length()) {

					indextmpStr = 0;

					v.addElement(new Integer(indexstr));

					break;
				}
			}
			if (indexstr == str.length())
				break;
		}

		int[] w = new int[v.size()];
		for (int i1 = 0; i1 < w.length; i1++) {
			// Indices are stored one past each match, so subtracting the pattern length gives its
			// start: "ab" in "xabyab" ends at 3 and 6, giving 1 and 4.
			w[i1] = ((Integer) v.elementAt(i1)).intValue() - tempStr.length() ;
		}
		return w;
	}

	private static String delceteSubString(String tempStr, String str) {

		// Copies str while jumping over the pattern at each start found: removing "ab" from "xaby"
		// keeps 'x', jumps from 1 to 3 and gives "xy". With no occurrence the result is empty.
		int[] footer = checkString(tempStr, str);
		int index = 0;
		StringBuffer buf = new StringBuffer();
		if (footer.length > 0) {

			while (index < str.length()) {

				for (int i = 0; i < footer.length; i++) {

					if (index == footer[i]) {

						index += tempStr.length();

						break;
					}
				}
				buf.append(str.charAt(index));
				index++;
			}
		}
		return buf.toString();
	}

	private static String replaceSubString(String tempStr, String tempStr1,
			String str) {
		// Same walk as delceteSubString, but it writes tempStr1 in place of each occurrence:
		// replacing "ab" with "Q" in "xaby" gives "xQy". With no occurrence str is copied
		// unchanged.
		int[] footer = checkString(tempStr, str);

		int index = 0;
		StringBuffer buf = new StringBuffer();
		while (index < str.length()) {

			for (int i = 0; i < footer.length; i++) {

				if (index == footer[i]) {
					/* 先将要替换的字符串加到字符串缓冲区 */
					buf.append(tempStr1);
					/**
					 * 再将index后移，使index后移到要替换的字符串的下一个 字符
					 */
					index += tempStr.length();

					break;
				}

			}
			buf.append(str.charAt(index));
			index++;
		}
		return buf.toString();

	}

	private static String intoSubString(String tempStr, String tempStr1,
			String str) {
		// Inserts tempStr1 right after each occurrence, before the next character: inserting "Q"
		// after "ab" in "xaby" gives "xabQy". An occurrence at the very end gets nothing, because
		// the loop ends first.
		int[] footer = checkString(tempStr, str);
		int index = 0;
		StringBuffer buf = new StringBuffer();
		while (index < str.length()) {

			for (int i = 0; i < footer.length; i++) {

				if (index == footer[i] + tempStr.length()) {
					/* 先将要插入的字符串加到字符串缓冲区 */
					buf.append(tempStr1);

					break;
				}

			}
			buf.append(str.charAt(index));
			index++;
		}
		return buf.toString();

	}

	/**
	 * 绘制文本显示框
	 * 
	 * @param canvas画布
	 */
	public void drawBackFrame(Canvas canvas) {
		canvas.save();
		// Clipping to the box keeps the fill and border inside it; save and restore keep this clip
		// from reaching the later drawing.
		canvas.clipRect(x, y, x + width, y + height);

		font.paint.setColor(backColor | 0xFF000000);

		// The style is set to FILL and left so; the text is drawn with the same paint.
		font.paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, font.paint);

		// A border of 0 or 1 draws no line border at all.
		if (borderLarge > 1) {
			paintLineBorder(canvas, (int) x, (int) y, width, height,
					borderLarge, borderColorStart | 0xFF000000, borderColorEnd | 0xFF000000);

		}
		canvas.restore();
	}

	/**
	 * 设置文本显示框的边缘线程宽度
	 * 
	 * @param l线程宽度
	 */
	public void setBorderLarge(int l) {
		borderLarge = l;
	}

	/**
	 * 获得文本显示框的边缘线程宽度
	 * 
	 * @return 返回文本框边角线程的宽度
	 */
	public int getBorderLarge() {
		return borderLarge;
	}

	/**
	 * 设置水平滚动条是否显示
	 * 
	 * @param b
	 *            是否显示
	 * 
	 */
	public void setHScrolBarVisible(boolean b) {
		hScrollvisible = b;
	}

	/**
	 * *设置滚动条是否可以现实
	 * 
	 * @param b
	 *            true or false
	 * 
	 */
	public void setVScrolBarVisible(boolean b) {
		vScrollvisible = b;
	}

	/**
	 * 设置文本背景的颜色
	 * 
	 * @param c
	 *            背景颜色
	 */
	public void setFrameBackColor(int c) {
		backColor = c;
		// The border colours come from adding 80 and 50 to each channel: 0x4e4e4e (78 per channel)
		// gives end 0x9e9e9e and start 0x808080.
		int r = (c & 0xFF0000) >> 16;
		int g = (c & 0x00FF00) >> 8;
		int b = (c & 0x0000FF);
		borderColorEnd = ((r + 80) << 16) | ((g + 80) << 8) | (b + 80);
		borderColorStart = ((r + 50) << 16) | ((g + 50) << 8) | (b + 50);
	}

	/**
	 * 设置字体颜色
	 * 
	 * @param c
	 *            字体颜色
	 */
	public void setTextColor(int c) {
		textColor = c;
		// Alpha is forced to opaque, so the caller's alpha byte is ignored.
		textColor = textColor | 0xFF000000;
	}

	/**
	 * 设置字体
	 * 
	 * @param f
	 *            字体
	 */
	public void setTextFont(Font f) {
		// Assigns the font without syncing the paint; the per-frame setFont call in drawText does
		// that.
		font = f;
	}

	/**
	 * 设置边框颜色
	 * 
	 * @param start
	 * 
	 * @param end
	 */
	public void setBorderColor(int start, int end) {
		// Stored as given; drawBackFrame adds full alpha.
		borderColorStart = start;
		borderColorEnd = end;

	}

	/**
	 * 获得文本带的宽度
	 * 
	 * @return 文本框宽
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 获得文本带的高度
	 * 
	 * @return 文本框高
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Neither setWidth nor setHeight calls reset, so the lines and page counts keep the old size
	 * until setText or a setTextView call.
	 */
	public void setWidth(int w) {
		this.width = w;
	}

	public void setHeight(int h) {
		this.height = h;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(int x1) {
		this.x = x1;
	}

	public void setY(int y1) {
		this.y = y1;
	}

	/**
	 * 绘制竖直滚动条签
	 * 
	 * @param canvas
	 *            画板
	 */
	private void drawVerticalScrollBar(Canvas canvas) {
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);

		int scrollBarLarge, scrollBarHeight;
		// h is the same inner height reset uses for a page, and the bar only appears when the
		// page-rounded content is taller.
		int h = height - (borderLarge << 1) - gapWidth;

		if (contentHeight > h) {
			// Bar thickness follows the border and falls back to 4 px when there is no positive
			// border.
			if (borderLarge > 0) {
				scrollBarLarge = borderLarge;
			} else {
				scrollBarLarge = 4;
			}
			// Thumb length is h² / contentHeight plus the padding: 91 × 91 / 255 = 32, + 5 = 37.
			// Its top moves by −contentY × h / contentHeight, so at contentY −85 it sits 30 px
			// lower.
			scrollBarHeight = h * h / contentHeight + gapWidth;
			font.paint.setColor(0xffb2b0ad);
			canvas.drawRect(x + width - (scrollBarLarge + 1), y
					+ scrollBarLarge, x + width - 1, y + h + gapWidth,
					font.paint);
			font.paint.setColor(scrollBarColor);
			canvas.drawRect(x + width - (scrollBarLarge + 1), y
					+ scrollBarLarge - contentY * h / contentHeight, x
					+ width - 1, y + scrollBarLarge - contentY * h / contentHeight
					+ scrollBarHeight, font.paint);
			// The edge is drawn as an outline round the thumb, so the thumb's fill stays visible.
			font.paint.setStyle(Paint.Style.STROKE);
			font.paint.setColor(0xfff4d9d9);
			canvas.drawRect(x + width - (scrollBarLarge + 1), y
					+ scrollBarLarge - contentY * h / contentHeight, x
					+ width - 1, y + scrollBarLarge - contentY * h / contentHeight
					+ scrollBarHeight, font.paint);
			font.paint.setStyle(Paint.Style.FILL);
		}
		canvas.restore();
	}

	/**
	 * 绘制水平滚动条签
	 * 
	 * @param canvas
	 *            画板
	 */
	private void drawHorizontalScrollBar(Canvas canvas) {
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
		int scrollBarWidth, scrollBarLarge;
		// Only drawn when the wrap width exceeds the box width. contentX is first clamped so it
		// never passes contentWidth − width, and that clamp stays after drawing.
		if (contentWidth > width) {
			if (contentX > contentWidth - width) {
				contentX = contentWidth - width;
			}
			// Thumb width is the box width scaled by width / contentWidth; thickness follows the
			// border, or 2 px with none.
			scrollBarWidth = width * width / contentWidth;
			if (borderLarge == 0) {
				scrollBarLarge = 2;
			} else {
				scrollBarLarge = borderLarge;
			}
			font.paint.setColor(scrollBarColor);
			font.paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(x + contentX * width / contentWidth, y + height
					- (scrollBarLarge << 1), x + scrollBarWidth, y
					+ (scrollBarLarge << 1), font.paint);
		}
		canvas.restore();
	}

	/**
	 * 绘制线形边框
	 * 
	 * @param canvas
	 *            画板
	 * @param x
	 *            所要绘制边框的x轴坐标
	 * @param y
	 *            所要绘制边框的y轴坐标
	 * @param width
	 *            边框的宽
	 * @param height
	 *            边框的高
	 * @param borderSize
	 *            边框的宽度
	 * @param borderColor1
	 *            边框起始颜色
	 * @param borderColor2
	 *            边框渐变的颜色
	 */
	private void paintLineBorder(Canvas canvas, int x, int y, int width,
			int height, int borderSize, int borderColor1, int borderColor2) {
		// Each of the borderSize rings is one pixel. The outer half, j < borderSize / 2, is drawn
		// full length in borderColor1, the rest in borderColor2 inset by borderSize / 2. With
		// borderSize 2, ring 0 gets the first colour and ring 1 the second; with 3, only ring 0
		// gets the first colour.
		for (int j = 0; j < borderSize; j++) {
			/**
			 * 上、左
			 */
			if (j < borderSize / 2) {
				font.paint.setColor(borderColor1);
				canvas.drawLine(x, y + j, x + width - 1, y + j, font.paint);
				canvas.drawLine(x + j, y, x + j, y + height - 1, font.paint);
			} else {
				font.paint.setColor(borderColor2);
				canvas.drawLine(x + borderSize / 2, y + j, x + width
						- borderSize / 2, y + j, font.paint);
				canvas.drawLine(x + j, y + borderSize / 2, x + j, y + height
						- borderSize, font.paint);
			}
			if (j < borderSize / 2) {
				font.paint.setColor(borderColor1);
				canvas.drawLine(x, y + height - j - 1, x + width - 1, y
						+ height - j - 1, font.paint);
				canvas.drawLine(x + width - j - 1, y, x + width - j - 1, y
						+ height - 1, font.paint);
			} else {
				font.paint.setColor(borderColor2);
				canvas.drawLine(x + borderSize / 2, y + height - j - 1, x
						+ width - borderSize, y + height - j - 1, font.paint);
				canvas.drawLine(x + width - j - 1, y + borderSize / 2, x
						+ width - j - 1, y + height - borderSize, font.paint);
			}

		}

	}

	@Override
	public void drawAnimation(Canvas canvas, Paint p) {
		// Draws at the stored position with the type set by setType.
		drawText(canvas, type);
	}

	/**
	 * Nothing advances per tick; contentY changes only through the paging and roll methods and the
	 * clamp in drawText.
	 */
	@Override
	public void updateAnimation() {

	}
}
