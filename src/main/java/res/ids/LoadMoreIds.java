/*
 * Holds one load-more layout resource id as a static field that is not final.
 */
package res.ids;

public abstract class LoadMoreIds {
    public static int quick_view_load_more = 2131493253;
}
