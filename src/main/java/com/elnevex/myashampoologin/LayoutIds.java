/*
 * Maps layout names to fixed int identifiers through public static final fields, with no methods
 * or instance state. Most fields carry their value in an initializer and are therefore
 * compile-time constants that the compiler copies into any class that reads them. The three
 * activity_myashampoo_ fields are blank finals that get their values from the static block, so
 * readers fetch them from this class at run time, after it has initialized. Values are distinct
 * and rise in the same order the names sort.
 */
package com.elnevex.myashampoologin;

public final class LayoutIds {

    /**
     * The abc_ group holds 28 fields with consecutive values 2131623936 to 2131623963, one per
     * field in declaration order.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * These are blank finals. Each must be assigned exactly once in the static block, or the class
     * fails to compile. Because they are not constant expressions, they cannot be used as switch
     * case labels. Changing one of their values needs only this class to be recompiled.
     */
    public static final int activity_myashampoo_login;
    public static final int activity_myashampoo_logout;
    public static final int activity_myashampoo_register;
    /**
     * The numbering is not contiguous. After 2131623974 from the static block comes 2131623976
     * here, followed by custom_dialog at 2131623996 and dialog_privacy_policy at 2131624023.
     */
    public static final int activity_privacy_policy = 2131623976;
    public static final int custom_dialog = 2131623996;
    public static final int dialog_privacy_policy = 2131624023;
    public static final int notification_action = 2131624040;
    public static final int notification_action_tombstone = 2131624041;
    public static final int notification_media_action = 2131624042;
    public static final int notification_media_cancel_action = 2131624043;
    public static final int notification_template_big_media = 2131624044;
    public static final int notification_template_big_media_custom = 2131624045;
    public static final int notification_template_big_media_narrow = 2131624046;
    public static final int notification_template_big_media_narrow_custom = 2131624047;
    public static final int notification_template_custom_big = 2131624048;
    public static final int notification_template_icon_group = 2131624049;
    public static final int notification_template_lines_media = 2131624050;
    public static final int notification_template_media = 2131624051;
    public static final int notification_template_media_custom = 2131624052;
    public static final int notification_template_part_chronometer = 2131624053;
    public static final int notification_template_part_time = 2131624054;
    public static final int select_dialog_item_material = 2131624071;
    public static final int select_dialog_multichoice_material = 2131624072;
    public static final int select_dialog_singlechoice_material = 2131624073;
    public static final int support_simple_spinner_dropdown_item = 2131624075;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // This block runs once, on the first active use of LayoutIds. Its values 2131623972 to
        // 2131623974 fall after abc_tooltip (2131623963) and before activity_privacy_policy
        // (2131623976), which keeps the values in name order.
        activity_myashampoo_login = 2131623972;
        activity_myashampoo_logout = 2131623973;
        activity_myashampoo_register = 2131623974;
    }
}
