/*
 * Converts between color strings and Android color ints, covering short and long hex forms,
 * rgb()/rgba() notation and the word transparent, and formats ints back to hex. Parsing failures
 * are caught and yield opaque black rather than an exception.
 */
package app.common;

import android.graphics.Color;
import android.text.TextUtils;

public abstract class ColorUtils {
    /**
     * Drops alpha and pads each channel to two lowercase hex digits, so red 10, green 200, blue 5
     * gives 0ac805, with no leading #.
     */
    public static String toHexString(int c){
        String r = Integer.toHexString(Color.red(c));
        String g = Integer.toHexString(Color.green(c));
        String b  = Integer.toHexString(Color.blue(c));
        r = r.length()==1?"0"+r:r;
        g = g.length()==1?"0"+g:g;
        b = b.length()==1?"0"+b:b;
        return r+g+b;
    }

    public static int parseColor(String color){
        try {
            if(!TextUtils.isEmpty(color)){
               // A four-char value is taken as #rgb shorthand and each digit is doubled, so #f0a
               // becomes #ff00aa.
               if(color.length() == 4){
                   String r = color.substring(1,2)+color.substring(1,2);
                   String g = color.substring(2,3)+color.substring(2,3);
                   String b = color.substring(3,4)+color.substring(3,4);
                   String rgb = "#"+r.trim()+g.trim()+b.trim();
                   return Color.parseColor(rgb);
               }else{
                   return Color.parseColor(color);
               }
            }else{
                return Color.parseColor("#000000");
            }
        }catch (Exception e){
            e.printStackTrace();
            return Color.parseColor("#000000");
        }
    }
    public static int parseAnyColor(String c){
        try {
          if(StringUtils.isEmpty(c)){
              return Color.parseColor("#000000");
          }else{
              c = c.trim();
              // This check runs before the '#' check, so any value mentioning rgb goes to
              // parseRgbColor; other text without '#' falls to black.
              if(c.contains("rgba") || c.contains("rgb")){
                  return parseRgbColor(c);
              }else if(c.contains("#")){
                  return parseColor(c);
              }else if("transparent".equals(c.trim())){
                  return Color.TRANSPARENT;
              }else{
                  return Color.parseColor("#000000");
              }
          }
        }catch (Exception e){
            Logger.errorThrowable(e);
            return Color.parseColor("#000000");
        }
    }

    public static int parseRgbColor(String rgb){
        try {
            // Takes the text between the parentheses and splits it on commas; a fourth part is
            // alpha from 0 to 1, clamped above at 1 and scaled to 0-255 by truncation.
            rgb = rgb.substring(rgb.indexOf("(")+1,rgb.indexOf(")"));
            String[] arr = rgb.split(",");
            int r = Integer.parseInt(arr[0].trim());
            int g = Integer.parseInt(arr[1].trim());
            int b = Integer.parseInt(arr[2].trim());
            String rs = Integer.toHexString(r);
            String gs = Integer.toHexString(g);
            String bs  = Integer.toHexString(b);
            rs = rs.length()==1?"0"+Integer.toHexString(r):rs;
            gs = gs.length()==1?"0"+Integer.toHexString(g):gs;
            bs = bs.length()==1?"0"+Integer.toHexString(b):bs;
            // Example: rgba(255, 0, 0, 0.5) gives alpha 127, hex 7f, and is parsed as #7fff0000.
            if(arr.length==4){
                String a = arr[3].trim();
                float af = Float.parseFloat(a);
                af = af > 1.0f?1.0f:af;
                int ai = (int)(af*255);
                String av = Integer.toHexString(ai);
                av = av.length()==1?"0"+Integer.toHexString(ai):av;
                return Color.parseColor("#"+av+rs+gs+bs);
            }else{
                return Color.parseColor("#"+rs+gs+bs);
            }
        } catch (Exception e) {
            Logger.errorThrowable(e);
            return Color.BLACK;
        }
    }
    public static String formatRgb(int rgb){
        // Masks off alpha and prints six uppercase hex digits, so 0xFF00FF00 gives #00FF00.
        return String.format("#%06X", 0xFFFFFF & rgb);
    }
}
