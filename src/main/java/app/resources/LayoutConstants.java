/*
 * Holds layout ids as public static int fields copied from com.cytevia.smartshot.R when the class
 * is loaded. They are not final, so they are not compile-time constants: they cannot be switch
 * case labels, and any assignment changes the id later readers get.
 */
package app.resources;

import com.cytevia.smartshot.R;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class LayoutConstants {
    /**
     * Each name matches its R.layout entry, so renaming or removing a layout means changing the
     * field too, or the build fails.
     */
    public static int activity_cut_music = R.layout.activity_cut_music;
    public static int activity_filtrate_picture = R.layout.activity_filtrate_picture;
    public static int activity_font_mall = R.layout.activity_font_mall;
    public static int activity_font_search = R.layout.activity_font_search;
    public static int activity_local_video = R.layout.activity_local_video;
    public static int activity_mall_music = R.layout.activity_mall_music;
    public static int activity_materials_module_entrance = R.layout.activity_materials_module_entrance;
    public static int activity_music_search = R.layout.activity_music_search;
    public static int activity_picture_search = R.layout.activity_picture_search;
    public static int activity_preview_local_picture = R.layout.activity_preview_local_picture;
    public static int activity_preview_picture = R.layout.activity_preview_picture;
    public static int activity_select_local_audio = R.layout.activity_select_local_audio;
    public static int activity_select_music = R.layout.activity_select_music;
    public static int activity_select_photo = R.layout.activity_select_photo;
    public static int activity_select_picture = R.layout.activity_select_picture;
    public static int activity_select_video_and_picture = R.layout.activity_select_video_and_picture;
    public static int dialog_lyrics_record_bg_music = R.layout.dialog_lyrics_record_bg_music;
    /**
     * Ids are plain ints, so handing one to a call that wants a string, style or drawable id
     * compiles and fails only when the resource is looked up.
     */
    public static int dialog_showphoto = R.layout.dialog_showphoto;
    public static int font_lib_tab_children_text = R.layout.font_lib_tab_children_text;
    public static int font_lib_tab_parent_text = R.layout.font_lib_tab_parent_text;
    public static int fragment_dialog_buy_music = R.layout.fragment_dialog_buy_music;
    public static int fragment_dialog_cut_delete_hint = R.layout.fragment_dialog_cut_delete_hint;
    public static int fragment_font_lib_filter = R.layout.fragment_font_lib_filter;
    public static int fragment_font_lib_my = R.layout.fragment_font_lib_my;
    public static int fragment_local_picture = R.layout.fragment_local_picture;
    public static int fragment_local_video_select = R.layout.fragment_local_video_select;
    /**
     * These are ids, not inflated views; LayoutInflater.inflate or setContentView turns one into a
     * view hierarchy.
     */
    public static int fragment_music_cat = R.layout.fragment_music_cat;
    public static int fragment_music_library = R.layout.fragment_music_library;
    public static int fragment_my_picture_library = R.layout.fragment_my_picture_library;
    public static int fragment_picture_gallery = R.layout.fragment_picture_gallery;
    public static int fragment_select_music = R.layout.fragment_select_music;
    public static int fragment_video_picture_list = R.layout.fragment_video_picture_list;
    public static int header_font_search = R.layout.header_font_search;
    public static int header_picture_search = R.layout.header_picture_search;
    /**
     * Values are read once at class initialisation, so reassigning a field changes only reads made
     * afterwards.
     */
    public static int item_bought_picture = R.layout.item_bought_picture;
    public static int item_cat_music_children = R.layout.item_cat_music_children;
    public static int item_cat_music_parent = R.layout.item_cat_music_parent;
    public static int item_font_lib_filter = R.layout.item_font_lib_filter;
    public static int item_font_lib_my = R.layout.item_font_lib_my;
    public static int item_music = R.layout.item_music;
    public static int item_music_history = R.layout.item_music_history;
    public static int item_music_new = R.layout.item_music_new;
    public static int item_music_photo = R.layout.item_music_photo;
    /**
     * item_photo_path here and in app.resource.LayoutRes read the same R field, so both start with
     * the same id, and reassigning one does not change the other.
     */
    public static int item_photo_path = R.layout.item_photo_path;
    public static int item_preview_local_picture = R.layout.item_preview_local_picture;
    public static int item_preview_picture = R.layout.item_preview_picture;
    public static int item_preview_video = R.layout.item_preview_video;
    /**
     * item_search_history is shared with LayoutRes in the same way, as are item_select_picture and
     * item_select_picture_mall below.
     */
    public static int item_search_history = R.layout.item_search_history;
    public static int item_select_photo = R.layout.item_select_photo;
    public static int item_select_picture = R.layout.item_select_picture;
    public static int item_select_picture_mall = R.layout.item_select_picture_mall;
    public static int item_video_select = R.layout.item_video_select;
    public static int item_video_thubnail = R.layout.item_video_thubnail;
    public static int layout_action_bar_select_pic = R.layout.layout_action_bar_select_pic;
    public static int layout_pic_search_view = R.layout.layout_pic_search_view;
    public static int layout_search_music_history = R.layout.layout_search_music_history;
    /**
     * Fields stay in name order, which keeps a missing or duplicate entry easy to spot against
     * R.layout.
     */
    public static int menu_select_pic_file = R.layout.menu_select_pic_file;
    public static int menu_selected_music1 = R.layout.menu_selected_music1;
    public static int menu_selected_music_history1 = R.layout.menu_selected_music_history1;
    public static int rv_item_tab_picture_folder = R.layout.rv_item_tab_picture_folder;
    /**
     * A duplicate field name here is a compile error, so each layout is listed at most once in
     * this class.
     */
    public static int soundtrack_filter_music_layout = R.layout.soundtrack_filter_music_layout;
}
