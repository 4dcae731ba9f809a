package res;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class Layouts {
    public static int fragment_caption_style = R.layout.fragment_caption_style;
    public static int fragment_caption_type_size = R.layout.fragment_caption_type_size;
    public static int fragment_capture_beauty = R.layout.fragment_capture_beauty;
    public static int fragment_compile_video = R.layout.fragment_compile_video;
    public static int fragment_dialog_buy_digital_human_time = R.layout.fragment_dialog_buy_digital_human_time;
    public static int fragment_dialog_buy_digital_human_time_hint = R.layout.fragment_dialog_buy_digital_human_time_hint;
    public static int fragment_dialog_fast_pack_preview = R.layout.fragment_dialog_fast_pack_preview;
    public static int fragment_dialog_virtual_bg = R.layout.fragment_dialog_virtual_bg;
}
