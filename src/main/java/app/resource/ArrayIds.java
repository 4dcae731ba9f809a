/*
 * Holds integer identifiers for three array resources as public static fields.
 */
package app.resource;

public abstract class ArrayIds {
    public static int email_sufixs = 0x7f030001;
    public static int entries_private_sms = 0x7f030002;
    public static int sort_condition = 0x7f030003;
}
