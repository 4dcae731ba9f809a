/*
 * Holds public static int ids for four array resources, in consecutive literal values.
 */
package app.res2;

/** array Ids */
public abstract class ArrayIds {

  public static int beauty_type = 2130903040;

  public static int email_sufixs = 2130903041;

  public static int entries_private_sms = 2130903042;

  public static int sort_condition = 2130903043;
}
