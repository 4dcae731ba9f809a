/*
 * Gives each layout the code reads a static int field holding its R.layout id, named exactly as
 * the layout file. The values are copied once, when the class is initialised. The fields are
 * public and not final, so a reassignment anywhere changes what every later reader gets. No
 * instance is needed or made, since the class is abstract and has only static members.
 */
package com.cytevia.smartshot;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class LayoutRes {
    /**
     * Activity layouts, one per screen, in alphabetical order like the rest of the list.
     */
    public static int activity_account_security = R.layout.activity_account_security;
    public static int activity_edit_script = R.layout.activity_edit_script;
    public static int activity_generate_copywriting = R.layout.activity_generate_copywriting;
    public static int activity_guide = R.layout.activity_guide;
    public static int activity_hot_library = R.layout.activity_hot_library;
    public static int activity_invitation_gift = R.layout.activity_invitation_gift;
    public static int activity_invitation_record = R.layout.activity_invitation_record;
    public static int activity_main = R.layout.activity_main;
    public static int activity_my_script = R.layout.activity_my_script;
    public static int activity_privilege_manage = R.layout.activity_privilege_manage;
    public static int activity_splash = R.layout.activity_splash;
    public static int activity_text_withdraw = R.layout.activity_text_withdraw;
    public static int activity_web_product = R.layout.activity_web_product;
    public static int activity_withdraw_result = R.layout.activity_withdraw_result;
    /**
     * Dialog and dialog-fragment layouts.
     */
    public static int dialog_bottom_script_cancel = R.layout.dialog_bottom_script_cancel;
    public static int fragment_dialog_user_agreement = R.layout.fragment_dialog_user_agreement;
    public static int fragment_dialog_user_agreement_confirm = R.layout.fragment_dialog_user_agreement_confirm;
    /**
     * The guide pages are sorted by name, so three is listed before two.
     */
    public static int fragment_guide_one = R.layout.fragment_guide_one;
    public static int fragment_guide_three = R.layout.fragment_guide_three;
    public static int fragment_guide_two = R.layout.fragment_guide_two;
    public static int fragment_hot_spot = R.layout.fragment_hot_spot;
    public static int fragment_invitation_code_dialog = R.layout.fragment_invitation_code_dialog;
    /**
     * MinePageFragment.getRootView reads R.layout.fragment_mine_page directly, which is the same
     * id this field starts with.
     */
    public static int fragment_mine_page = R.layout.fragment_mine_page;
    public static int fragment_mouth_word_video = R.layout.fragment_mouth_word_video;
    public static int fragment_my_script = R.layout.fragment_my_script;
    public static int fragment_video_work_record = R.layout.fragment_video_work_record;
    public static int fragment_wipe_account = R.layout.fragment_wipe_account;
    public static int fragment_wipe_account_confirm = R.layout.fragment_wipe_account_confirm;
    /**
     * Row layouts for list items; rv_item_invitation_record is the row that
     * InvitationRecordActivity inflates through its binding.
     */
    public static int item_hot_word = R.layout.item_hot_word;
    public static int item_video_work_record = R.layout.item_video_work_record;
    public static int rv_item_invitation_record = R.layout.rv_item_invitation_record;
    public static int rv_item_my_script = R.layout.rv_item_my_script;
}
