/*
 * Two static screen dimensions that read 0 until some code assigns them.
 */
package app.state;

public abstract class SharedFlags {
    public static int screenWidth = 0;
    public static int screenHeight = 0;
}
