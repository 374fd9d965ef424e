/*
 * Static helpers for a canvas-based game: random ranges, exact double subtraction, console logging
 * switched by isSysteOut, clipped bitmap drawing (digits, flips and rotations), pixel-array
 * compositing and outline extraction, segment and rectangle tests, outlined text, a shared message
 * dialog, a UI-thread toast, and splitting a speed into x/y parts. Most methods stand alone;
 * drawClipBitmapNum builds on formatNum and drawClipBitmap, and intersect builds on multiply. The
 * only shared state is the Random, the logging flag, and the dialog reference that showMsgDialog
 * sets and its button clears.
 */
package game.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import jjx.game.main.act.jx.GameScreen;

public final class Tools {
	/**
	 * Anchor bits tested by drawRegion; VCENTER wins over BOTTOM and RIGHT wins over HCENTER,
	 * since each pair is checked with if/else.
	 */
	public static final int BOTTOM =0x20;
	public static final int VCENTER =0x01;
	public static final int LEFT = 4;
	public static final int RIGHT = 0x08;
	public static final int HCENTER = 2;
	public static final int TOP = 0x10;
	
	private static Random random = new Random();
	
	/**
	 * Returns a value in min..max inclusive, e.g. min 2, max 5 gives abs(n)%4+2, so 2 to 5; a max
	 * of 0 returns 0 whatever min is.
	 */
	public static int getRan(int min,int max){
		return max==0?0:Math.abs(random.nextInt())%(max-min+1)+min;
	}
	
	
	
	  /**
	   * Gates both Systemoutln and Systemout; set false to silence all logging through them.
	   */
	  public static boolean isSysteOut=true;
	/**
	 * Set by showMsgDialog and cleared by its button, so it is non-null exactly while that dialog
	 * is up.
	 */
	public static AlertDialog dialog;
    /**
     * Each double goes through its decimal string before subtracting, so 0.3 minus 0.1 gives 0.2
     * rather than the binary result 0.19999999999999998.
     */
    public static double doubleSub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
    
	public static void Systemoutln(String strng) {
		
		  if(isSysteOut)System.out.println(strng);
	}
	public static void Systemout(String strng){
		 if(isSysteOut)
		 System.out.print(strng);
	}
	
	/**
	 * Splits num into decimal digits, most significant first, e.g. 407 gives {4,0,7}; negatives
	 * are clamped to 0 and give {0}.
	 */
	public final static byte[] formatNum(long num) {
		if (num < 0) {
			num = 0;
		}
		byte[] over;
		String s_num = String.valueOf(num);
		int len = s_num.length();
		over = new byte[len];

		for (int i = 0; i < len; i++) {
			over[i] = (byte) Integer.parseInt(s_num.substring(i, i+1));
		}
		return over;
	}

	/**
	 * Digit d is cut from the strip at x offset w*d on row x_y, and gap is the extra space between
	 * digits. For 3 digits with w 10 and gap 2, right alignment starts at s_x-36 and centre
	 * alignment at s_x-18.
	 */
	public static void drawClipBitmapNum(Canvas canvas, Bitmap bitmap,
			int num, int gap, int s_x, int s_y, int x_y, int w, int h, int ant, Paint paint) {
		byte digitNum[] = formatNum(num);
		int lenth = 0;
		// Any ant value other than the TYPE_ constants leaves the offset 0, the same as left
		// alignment.
		switch (ant) {
		case TYPE_LEFT:
			lenth = 0;
			break;
		case TYPE_RIGHT:
			lenth = -digitNum.length * (w + gap);
			break;
		case TYPE_CENTER:
			lenth = -digitNum.length * (w + gap) / 2;
			break;
		}
		for (int i = 0; i < digitNum.length; i++) {
			drawClipBitmap(canvas, bitmap, (w + gap) * i + s_x + lenth, s_y,
					w * digitNum[i], x_y, w, h, paint);
		}
	}

	/**
	 * Draws the w by h window whose top-left in bitmap is (i_x,i_y) so it lands at (x,y): the clip
	 * limits output to the window and the bitmap is shifted back by the source offset.
	 * save/restore keep the clip from affecting later draws.
	 */
	public final static void drawClipBitmap(Canvas canvas, Bitmap bitmap,
			int x, int y, int i_x, int i_y, int w, int h, Paint paint) {
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
		canvas.drawBitmap(bitmap, x - i_x, y - i_y, paint);
		canvas.restore();
	}

	/**
	 * Float-position form of the same clipped draw.
	 */
	public final static void drawClipBitmap(Canvas canvas, Bitmap bitmap,
			float x, float y, int i_x, int i_y, int w, int h, Paint paint) {
		canvas.save();
		canvas.clipRect(x, y, w + x, h + y);
		canvas.drawBitmap(bitmap, x - i_x, y - i_y, paint);
		canvas.restore();
	}
	/**
	 * Alignment values for the ant parameter of drawClipBitmapNum.
	 */
	public static final int TYPE_LEFT = 0;
	public static final int TYPE_RIGHT = 1;
	public static final int TYPE_CENTER = 2;
    public static void drawRegion(Canvas canvas, Bitmap src, int x_src, int y_src, 
            int width, int height, int transform, float x_dest, 
            float y_dest, Paint paint,int anchor)
    {
        canvas.save();
        // Anchoring moves the destination before any transform, e.g. HCENTER|VCENTER with a 40x20
        // region at (100,50) puts the top-left at (80,40).
        if ((anchor & VCENTER) != 0) {
			y_dest -= (height / 2);
		} else if ((anchor & BOTTOM) != 0) {
			y_dest -= height;
		}
		if ((anchor & RIGHT) != 0) {
			x_dest -= width;
		} else if ((anchor & HCENTER) != 0) {
			x_dest -= (width / 2);
		}
        int ix = 0, iy = 0;
        
        // Each case mirrors and/or rotates the canvas about the destination point, and ix/iy move
        // the clip and bitmap so the region falls on the transformed area; 0 or any other unlisted
        // value draws untransformed.
        switch (transform)
        {
        case 1:
            canvas.scale(-1, 1, x_dest, y_dest);
            canvas.rotate(180, x_dest, y_dest);
            iy = height;
            break;
        case 2:
            canvas.scale(-1, 1, x_dest, y_dest);
            ix = width;
            break;
        case 3:
            canvas.rotate(180, x_dest, y_dest);
            ix = width;
            iy = height;
            break;
        case 4:
            canvas.scale(-1, 1, x_dest, y_dest);
            canvas.rotate(90, x_dest, y_dest);
            break;
        case 5:
            canvas.rotate(90, x_dest, y_dest);
            iy = height;
            break;
        case 6:
            canvas.rotate(270, x_dest, y_dest);
            ix = width;
            break;
        case 7:
            canvas.scale(-1, 1, x_dest, y_dest);
            canvas.rotate(270, x_dest, y_dest);
            ix = width;
            iy = height;
            break;            
        }
        // Clip and draw use the transformed canvas coordinates, so one expression serves every
        // case; restore undoes transform and clip together.
        canvas.clipRect(x_dest - ix, y_dest - iy, x_dest-ix+ width, y_dest-iy + height);
        canvas.drawBitmap(src, x_dest - ix-x_src, y_dest-iy - y_src, paint);
        canvas.restore();
    }


	 /**
	  * Formats a count of seconds as mm:ss from the minute and second fields of a Calendar in the
	  * default time zone; hours are dropped, so in a whole-hour zone 125 and 3725 both give
	  * "02:05".
	  */
	 public final static String formTime(int time) {
  		Calendar calendar = Calendar.getInstance();
  		calendar.setTimeInMillis(time * 1000);
  		Date date = calendar.getTime();

  		date.getHours();
  		int minite = date.getMinutes();
  		int scode = date.getSeconds();

  		String mm = minite < 10 ? "0" + minite : "" + minite;
  		String ss = scode < 10 ? "0" + scode : "" + scode;
  		return mm + ":" + ss;
  	}
    
    /**
     * Whole minutes in a millisecond count, e.g. 125000 gives 2, while getTimeScond gives the
     * remaining 5 seconds.
     */
    public final static int getTimeMinite(long time) {
    	return (int)(time/1000)/60;
    }
    public final static int getTimeScond(long time) {
    	return (int)(time/1000%60);
    }
    /**
     * Row-major copy of all pixels, with the row stride equal to the bitmap width.
     */
    public final static int[] getPixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /**
     * Pastes comp centred at (x,y) into base, whose origin is (basex,basey). Base pixels that are
     * 0 stay 0, and comp pixels equal to comp_src[0] are skipped. comparex/comparey drop comp
     * columns and rows above or left of base, and the loops stop at base's right and bottom edge.
     */
    public final static void prossBitmapArray(int[] base, int base_w,
            int base_h, int[] comp_src, int comp_w, int comp_h, float x,
            float y, int basex, int basey) {
        int cx = (int) (x - comp_w / 2);
        int cy = (int) (y - comp_h / 2);
        // Comp lying wholly above or left of base draws nothing; the right and bottom sides are
        // bounded by the loop limits instead.
        if (cx + comp_w >= basex && cy + comp_h >= basey) {
            int comparex = 0;
            int comparey = 0;
            // Example: base at (0,0) and a 10-wide comp centred at x=2 gives cx=-3, so comparex=3,
            // startx=0, and base columns 0..6 receive comp columns 3..9.
            if (cx < basex) {
                comparex = (basex - cx);
                cx = basex;
            }
            if (cy < basey) {
                comparey = (basey - cy);
                cy = basey;
            }
            int startx = cx - basex;
            int starty = cy - basey;
            for (int i = starty; i < (starty + comp_h - comparey) && i < base_h; i++) {
                for (int j = startx; j < (startx + comp_w - comparex) && j < base_w; j++) {
                    // Zero base pixels act as a mask, so only non-zero areas of base can be
                    // replaced.
                    if (base[i * base_w + j] == 0) {
                        continue;
                    } else {
                        // The top-left comp pixel serves as the key colour.
                        if (comp_src[(i - starty+comparey) * comp_w
                                + (j - startx+comparex)] == comp_src[0]) {
                            continue;
                        }
                        base[i * base_w + j] = comp_src[(i - starty+comparey) * comp_w
                                + (j - startx+comparex)];
                    }
                }
            }
        }
    }




    /**
     * For each column, left to right, the first non-zero pixel from the top adds its x and y, so
     * the array alternates x,y and skips empty columns, e.g. column 2 first lit at row 5 adds 2,5.
     * Returns null when every pixel is 0.
     */
    public final static float[] getPiexPath(int[] pixels, int w, int h) {
        ArrayList<Float> pathArrayList = new ArrayList<Float>();
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                if (pixels[(j) * w + (i)] != 0) {
                    pathArrayList.add((float) i);
                    pathArrayList.add((float) j);
                    break;
                }
            }
        }
        if (pathArrayList.size() >= 2) {
            float path[] = new float[pathArrayList.size()];
            for (int i = path.length - 1; i >= 0; i--) {
                path[i] = pathArrayList.get(i);
            }
            return path;
        } else {
            return null;
        }
    }

    /**
     * BitmapFactory returns null when the resource cannot be decoded.
     */
    public final static Bitmap creatBitmap(Context context, int ID) {
        return BitmapFactory.decodeResource(context.getResources(), ID);
    }
  /**
   * Intersection of the infinite lines through a,b and c,d by Cramer's rule, deita being the
   * determinant, zero for parallel lines. Example: a(0,0), b(2,2), c(0,2), d(2,0) give deita 8 and
   * x, y numerators 8, so (1,1); results are truncated toward zero.
   */
  public static Point cross(Point a, Point b, Point c, Point d) {
      double deita = (b.x - a.x) * (c.y - d.y) - (d.x - c.x) * (a.y - b.y);
      double x = (c.y * d.x - c.x * d.y) * (b.x - a.x) - (a.y * b.x - a.x * b.y) * (d.x - c.x);
      x /= deita;
      double y = (a.y * b.x - a.x * b.y) * (c.y - d.y) - (c.y * d.x - c.x * d.y) * (a.y - b.y);
      y /= deita;
      return new Point((int) x, (int) y);
  }
  /**
   * A bounding-box check first rejects distant segments, then the cross products from multiply
   * test whether each segment straddles or touches the other's line. Example: (0,0)-(2,2) against
   * (0,2)-(2,0) gives products 4*4 and -4*-4, both at least 0, so true.
   */
  public static boolean intersect(int x1,int y1,int x2,int y2
         ,int x3,int y3,int x4,int y4){
         if((Math.max(x1,x2)>=Math.min(x3,x4))&&
          (Math.max(x3,x4)>=Math.min(x1,x2))&
          (Math.max(y1,y2)>=Math.min(y3,y4))&
          (Math.max(y3,y4)>=Math.min(y1,y2))){
         if(((multiply(x3,y3,x1,y1,x2,y2)*multiply(x1,y1,x4,y4,x2,y2))>=0)&&
          ((multiply(x1,y1,x3,y3,x4,y4)*multiply(x3,y3,x2,y2,x4,y4))>=0))
         return true;
         else
         return false;
         }
         else
         return false;
         } 
  /**
   * Cross product of (x1-x3,y1-y3) and (x2-x3,y2-y3); its sign gives the turn direction and 0
   * means the three points are collinear.
   */
  public static int multiply(int x1,int y1,int x2,int y2
         ,int x3,int y3){
     return (x1-x3)*(y2-y3)-(x2-x3)*(y1-y3);
     } 
   /**
    * Slopes are compared as absolute values, so slopes 1 and -1 count as parallel; two vertical or
    * two horizontal lines are parallel, while one axis-aligned line with one that is not is not.
    */
   public static boolean isParallel(Point p1, Point p2, Point p3, Point p4) {
       boolean isParallel = false;
       if((p1.x - p2.x == 0 && p3.x - p4.x == 0) ||
               (p1.y - p2.y == 0 && p3.y - p4.y == 0)) {
           isParallel = true;
       } else if(p1.x - p2.x == 0 && p3.x - p4.x != 0) {
           isParallel = false;
       } else if(p1.x - p2.x != 0 && p3.x - p4.x == 0) {
           isParallel = false;
       } else if(p1.y - p2.y == 0 && p3.y - p4.y != 0) {
           isParallel = false;
       } else if(p1.y - p2.y != 0 && p3.y - p4.y == 0) {
           isParallel = false;
       } else {
           if((float)Math.abs(p1.y - p2.y) / (float)Math.abs(p1.x - p2.x) !=
                   (float)Math.abs(p3.y - p4.y) / (float)Math.abs(p3.x - p4.x)) {
               isParallel = false;
           } else {
               isParallel = true;
           }
       }
       return isParallel;
   }
   /**
    * Inclusive overlap test, so rectangles that only share an edge collide, e.g. (0,0,10,10) and
    * (10,0,5,5); rectCollide applies the same test.
    */
   public static boolean pointColi(int textx,int texty,int textwidth,int textheight,
           int itemx,int itemy,int itemwidth,int itemheight){
       if(itemy+itemheight>=texty
               &&itemy<=texty+textheight
               &&itemx+itemwidth>=textx
               &&itemx<=textx+textwidth
               ){
           return true;
       }
       return false;
   }
   public  static boolean rectCollide(int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2){
 		if(y2+h2>=y1&&y2<=y1+h1&&x2+w2>=x1
 				&&x2<=x1+w1
 				)return true;
 		return false;
 }
   
   /**
    * Four copies in backColor shifted one pixel left, right, up and down form a one-pixel outline
    * under the foreColor text; paint is left set to foreColor.
    */
   public static void drawString(Canvas canvas, String s, float x, float y,
           int foreColor, int backColor, Paint paint) {
       paint.setColor(backColor);
        
       canvas.drawText(s, x - 1, y, paint);
       canvas.drawText(s, x + 1, y, paint);
       canvas.drawText(s, x, y - 1, paint);
       canvas.drawText(s, x, y + 1, paint);
       paint.setColor(foreColor);
       canvas.drawText(s, x, y, paint);
   }
   /**
    * Shows string with a title and one button that cancels the dialog and clears Tools.dialog so
    * the next call can show again. The key listener consumes every key, so keys such as Back do
    * not close it.
    */
   public static void showMsgDialog(String string, int jiu) {
   		// While a dialog is showing, further messages are dropped, not queued.
   		if(dialog==null){
   			 dialog = new AlertDialog.Builder(GameCanvas.mid)  
   		                .setTitle("提示")  
   		                .setMessage(string)  
  		                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
		    		                        public void onClick(DialogInterface dialog, int whichButton) {
		    		                        	dialog.cancel();
		    		                        	Tools.dialog=null;
		    		                        }
	    		                         }).create();
   			 dialog.show();
   			 dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					return true;
				}
			});
   		}
   		
   		}
   /**
    * Runs on the UI thread through runOnUiThread so the game thread can call it; setDuration
    * replaces the long length from makeText, so the toast is short, shown bottom-centre.
    */
   public static void showMsgToast(final String string, final int jiu) {
   
		   GameScreen.mid.runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		     Toast toast=Toast.makeText(GameScreen.mid, string, Toast.LENGTH_LONG);
		     toast.setDuration(Toast.LENGTH_SHORT);
		     toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		 	 toast.show();
		    }});
	   }
   
   /**
    * Takes the angle between the points, truncated to whole degrees, splits speed into x and y
    * parts, then makes each part negative when the target has the larger coordinate. Example:
    * speed 5, start (0,0), target (3,4) gives 53 degrees and about (-3.009,-3.993); equal x gives
    * 90 degrees, identical points 0.
    */
   public static double[] getXYDiStanceSpeed(float speed, float start_x, float start_y, float target_x, float target_y) {
   	double raget = (int) Math.toDegrees(Math.atan(Math.abs(start_y - target_y) / Math.abs(start_x - target_x)));
   	double[] speedXY = new double[] { speed * Math.cos(Math.toRadians(raget)),
   			speed * Math.sin(Math.toRadians(raget)) };
   	if (start_x < target_x) {
   		speedXY[0] = -Math.abs(speedXY[0]);
   	} else {
   		speedXY[0] = Math.abs(speedXY[0]);
   	}
   	if (start_y < target_y) {
   		speedXY[1] = -Math.abs(speedXY[1]);
   	} else {
   		speedXY[1] = Math.abs(speedXY[1]);
   	}
   	return speedXY;
   }
  
   
   

  
}
