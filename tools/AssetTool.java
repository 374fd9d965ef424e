import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Build tool: turns the text description of the game's assets (every *.txt in the given folder)
 * into the files the game reads from its assets: placeholder images (PNG or JPG by name), sprite
 * files "<tag>.spt" and scene files, written with DataOutputStream exactly as
 * jjx.game.common.Data reads them.
 *
 * Run as: java tools/AssetTool.java assets target/assets
 *
 * Description lines (words split on spaces, "quoted words" kept whole, # starts a comment):
 *
 * image NAME W H [BACKGROUND]      an image; colours are RRGGBB or AARRGGBB, "none" is clear
 *   rect X Y W H COLOUR | oval X Y W H COLOUR | text X Y W H COLOUR WORD (fitted, centred)
 * end
 * sprite TAG                       a sprite file, in the order Data.readSpriteData reads it
 *   images NAME...                 model BMP X Y W H
 *   frame M T DX DY [M T DX DY]... action F... (F*N repeats F N times)
 *   coli ACTION POSITION X Y W H
 * end
 * states TAG W H SHAPE ANCHOR COLOUR:WORD...   one image strip TAG.png of W x H cells, one per
 *   state, and TAG.spt whose action i shows cell i; SHAPE rect|oval, ANCHOR centre|feet
 * button TAG W H COLOUR WORD       states for a button: normal, press, pressed, release
 * scene NAME W H                   a scene; its tag list is every sprite tag it uses, in order
 *   layer IMAGE X Y [LEVEL [TAG]]  a MapLayer record (direction 0)
 *   sprite TAG X Y COLB_W COLB_H [id=N] [dir=N] [state=N] [hidden]
 * end
 */
public class AssetTool {
	private final File out;
	private List<String[]> lines;
	private int at;

	AssetTool(File out) {
		this.out = out;
	}

	public static void main(String[] args) throws IOException {
		File in = new File(args[0]);
		AssetTool tool = new AssetTool(new File(args[1]));
		tool.out.mkdirs();
		File[] files = in.listFiles((dir, name) -> name.endsWith(".txt"));
		Arrays.sort(files);
		for (File file : files) {
			tool.read(file);
		}
	}

	void read(File file) throws IOException {
		lines = new ArrayList<>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			String[] words = split(line);
			if (words.length > 0) {
				lines.add(words);
			}
		}
		for (at = 0; at < lines.size();) {
			String[] w = lines.get(at++);
			switch (w[0]) {
			case "image": image(w); break;
			case "sprite": sprite(w[1]); break;
			case "states": states(w); break;
			case "button": button(w); break;
			case "scene": scene(w); break;
			default: throw new IllegalArgumentException(file + ": unknown entry " + String.join(" ", w));
			}
		}
	}

	/** The lines of a block, up to its "end". */
	private List<String[]> block() {
		List<String[]> body = new ArrayList<>();
		while (!lines.get(at)[0].equals("end")) {
			body.add(lines.get(at++));
		}
		at++;
		return body;
	}

	void image(String[] w) throws IOException {
		BufferedImage image = new BufferedImage(i(w[2]), i(w[3]), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = graphics(image);
		if (w.length > 4) {
			g.setColor(colour(w[4]));
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
		}
		for (String[] op : block()) {
			draw(g, op[0], i(op[1]), i(op[2]), i(op[3]), i(op[4]), colour(op[5]), op.length > 6 ? op[6] : null);
		}
		save(image, w[1]);
	}

	void draw(Graphics2D g, String shape, int x, int y, int w, int h, Color c, String word) {
		g.setColor(c);
		switch (shape) {
		case "rect": g.fillRoundRect(x, y, w, h, Math.min(w, h) / 4, Math.min(w, h) / 4); break;
		case "oval": g.fillOval(x, y, w, h); break;
		case "text": word(g, x, y, w, h, word); break;
		default: throw new IllegalArgumentException("unknown shape " + shape);
		}
	}

	/** A word as large as fits the box, centred, with a dark or light outline for contrast. */
	void word(Graphics2D g, int x, int y, int w, int h, String word) {
		Color fill = g.getColor();
		int size = Math.max(6, (int) (h * 0.8));
		FontMetrics m;
		do {
			g.setFont(new Font("DejaVu Sans", Font.BOLD, size));
			m = g.getFontMetrics();
		} while (m.stringWidth(word) > w - 2 && --size > 6);
		int tx = x + (w - m.stringWidth(word)) / 2;
		int ty = y + (h - m.getAscent() - m.getDescent()) / 2 + m.getAscent();
		java.awt.Shape outline = g.getFont().createGlyphVector(g.getFontRenderContext(), word).getOutline(tx, ty);
		boolean light = fill.getRed() + fill.getGreen() + fill.getBlue() > 384;
		g.setColor(light ? new Color(0, 0, 0, 200) : new Color(255, 255, 255, 200));
		g.setStroke(new BasicStroke(Math.max(1.5f, size / 10f)));
		g.draw(outline);
		g.setColor(fill);
		g.fill(outline);
	}

	void sprite(String tag) throws IOException {
		List<String> images = new ArrayList<>();
		List<int[]> models = new ArrayList<>(), frames = new ArrayList<>(), actions = new ArrayList<>(), colis = new ArrayList<>();
		for (String[] w : block()) {
			switch (w[0]) {
			case "images": images.addAll(Arrays.asList(w).subList(1, w.length)); break;
			case "model": models.add(ints(w, 1)); break;
			case "frame": frames.add(ints(w, 1)); break;
			case "action": actions.add(ints(w, 1)); break;
			case "coli": colis.add(ints(w, 1)); break;
			default: throw new IllegalArgumentException(tag + ": unknown line " + w[0]);
			}
		}
		writeSprite(tag, images, models, frames, actions, colis);
	}

	void writeSprite(String tag, List<String> images, List<int[]> models, List<int[]> frames, List<int[]> actions,
			List<int[]> colis) throws IOException {
		if (actions.isEmpty() || actions.get(0).length == 0 || actions.get(0)[0] < 0) {
			throw new IllegalArgumentException(tag + ": action 0 must start with a frame");
		}
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(this.out, tag + ".spt")))) {
			out.writeInt(images.size());
			for (String image : images) {
				out.writeUTF(image);
			}
			out.writeInt(models.size());
			for (int[] model : models) {
				writeInts(out, model, 5);
			}
			out.writeInt(frames.size());
			for (int[] frame : frames) {
				out.writeInt(frame.length / 4);
				writeInts(out, frame, frame.length / 4 * 4);
			}
			out.writeInt(actions.size());
			for (int[] action : actions) {
				out.writeInt(action.length);
				writeInts(out, action, action.length);
			}
			out.writeInt(colis.size());
			for (int[] coli : colis) {
				writeInts(out, coli, 6);
			}
		}
	}

	void states(String[] w) throws IOException {
		String[] cells = Arrays.copyOfRange(w, 6, w.length);
		String[] colours = new String[cells.length], words = new String[cells.length];
		for (int c = 0; c < cells.length; c++) {
			int colon = cells[c].indexOf(':');
			colours[c] = cells[c].substring(0, colon);
			words[c] = cells[c].substring(colon + 1);
		}
		strip(w[1], i(w[2]), i(w[3]), w[4], w[5], colours, words);
	}

	void button(String[] w) throws IOException {
		Color c = colour(w[4]);
		String[] colours = {w[4], hex(scale(c, 0.7f)), hex(scale(c, 0.5f)), hex(scale(c, 1.35f))};
		String[] words = {w[5], w[5], w[5], w[5]};
		strip(w[1], i(w[2]), i(w[3]), "rect", "centre", colours, words);
	}

	/** One image of cells side by side, and a sprite whose action i shows cell i. */
	void strip(String tag, int w, int h, String shape, String anchor, String[] colours, String[] words) throws IOException {
		BufferedImage image = new BufferedImage(w * colours.length, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = graphics(image);
		List<int[]> models = new ArrayList<>(), frames = new ArrayList<>(), actions = new ArrayList<>();
		int dy = anchor.equals("feet") ? -h : -h / 2;
		for (int c = 0; c < colours.length; c++) {
			Color colour = colour(colours[c]);
			draw(g, shape, c * w, 0, w, h, colour, null);
			if (!words[c].isEmpty()) {
				g.setColor(colour.getRed() + colour.getGreen() + colour.getBlue() > 384 ? Color.BLACK : Color.WHITE);
				word(g, c * w + w / 10, h / 6, w - w / 5, h * 2 / 3, words[c]);
			}
			models.add(new int[] {0, c * w, 0, w, h});
			frames.add(new int[] {c, 0, -w / 2, dy});
			actions.add(new int[] {c});
		}
		save(image, tag + ".png");
		writeSprite(tag, List.of(tag + ".png"), models, frames, actions, List.of());
	}

	void scene(String[] w) throws IOException {
		List<String[]> body = block();
		Set<String> tags = new LinkedHashSet<>();
		for (String[] r : body) {
			if (r[0].equals("sprite")) {
				tags.add(r[1]);
			}
		}
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(this.out, w[1])))) {
			out.writeInt(i(w[2]));
			out.writeInt(i(w[3]));
			out.writeInt(tags.size());
			for (String tag : tags) {
				out.writeUTF(tag);
			}
			out.writeInt(body.size());
			for (String[] r : body) {
				if (r[0].equals("layer")) {
					out.writeUTF("MapLayer");
					out.writeUTF(r[1]);
					out.writeUTF(r.length > 5 ? r[5] : "");
					out.writeInt(i(r[2]));
					out.writeInt(i(r[3]));
					out.writeFloat(r.length > 4 ? Float.parseFloat(r[4]) : 0);
					out.writeInt(0);
				} else if (r[0].equals("sprite")) {
					int id = 0, dir = 0, state = 0, hidden = 0;
					for (int k = 6; k < r.length; k++) {
						if (r[k].equals("hidden")) {
							hidden = 1;
						} else {
							int v = i(r[k].substring(r[k].indexOf('=') + 1));
							switch (r[k].substring(0, r[k].indexOf('='))) {
							case "id": id = v; break;
							case "dir": dir = v; break;
							case "state": state = v; break;
							default: throw new IllegalArgumentException(w[1] + ": unknown " + r[k]);
							}
						}
					}
					out.writeUTF("Sprite");
					out.writeUTF("");
					out.writeInt(id);
					out.writeUTF(r[1]);
					out.writeInt(dir);
					out.writeInt(i(r[2]));
					out.writeInt(i(r[3]));
					out.writeInt(i(r[4]));
					out.writeInt(i(r[5]));
					out.writeInt(0);
					out.writeInt(hidden);
					out.writeInt(state);
				} else {
					throw new IllegalArgumentException(w[1] + ": unknown record " + r[0]);
				}
			}
		}
	}

	private Graphics2D graphics(BufferedImage image) {
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		return g;
	}

	private void save(BufferedImage image, String name) throws IOException {
		String type = name.substring(name.lastIndexOf('.') + 1);
		if (type.equals("jpg")) {
			BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			rgb.createGraphics().drawImage(image, 0, 0, Color.BLACK, null);
			image = rgb;
			type = "jpeg";
		}
		if (!ImageIO.write(image, type, new File(out, name))) {
			throw new IOException("cannot write " + name);
		}
	}

	private static void writeInts(DataOutputStream out, int[] values, int count) throws IOException {
		if (values.length != count) {
			throw new IllegalArgumentException("expected " + count + " numbers, got " + Arrays.toString(values));
		}
		for (int v : values) {
			out.writeInt(v);
		}
	}

	/** The numbers from index from on; F*N stands for N copies of F. */
	private static int[] ints(String[] w, int from) {
		List<Integer> values = new ArrayList<>();
		for (int k = from; k < w.length; k++) {
			int star = w[k].indexOf('*');
			int copies = star < 0 ? 1 : i(w[k].substring(star + 1));
			for (int c = 0; c < copies; c++) {
				values.add(i(star < 0 ? w[k] : w[k].substring(0, star)));
			}
		}
		return values.stream().mapToInt(Integer::intValue).toArray();
	}

	private static int i(String s) {
		return Integer.parseInt(s);
	}

	private static Color colour(String s) {
		if (s.equals("none")) {
			return new Color(0, 0, 0, 0);
		}
		long v = Long.parseLong(s, 16);
		return new Color((int) (s.length() > 6 ? v : 0xff000000L | v), true);
	}

	private static Color scale(Color c, float f) {
		return new Color(Math.min(255, (int) (c.getRed() * f)), Math.min(255, (int) (c.getGreen() * f)),
				Math.min(255, (int) (c.getBlue() * f)));
	}

	private static String hex(Color c) {
		return String.format("%06x", c.getRGB() & 0xffffff);
	}

	private static String[] split(String line) {
		List<String> words = new ArrayList<>();
		StringBuilder word = null;
		boolean quoted = false;
		for (char ch : line.toCharArray()) {
			if (ch == '"') {
				quoted = !quoted;
				if (word == null) {
					word = new StringBuilder();
				}
			} else if (!quoted && ch == '#') {
				break;
			} else if (!quoted && Character.isWhitespace(ch)) {
				if (word != null) {
					words.add(word.toString());
				}
				word = null;
			} else {
				if (word == null) {
					word = new StringBuilder();
				}
				word.append(ch);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words.toArray(new String[0]);
	}
}
