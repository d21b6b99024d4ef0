/*
 * Holds one int identifier per named text entry as public static final fields, with no methods.
 * Most fields are compile-time constants, whose values are copied into referring classes when
 * those classes are compiled. Eight message fields, such as error and offline, are blank finals
 * assigned in the static block, so reading one triggers initialization of this class and then
 * returns the value stored here. Values are distinct and increase along the character-code order
 * of the names, from 2131820544 to 2131820861.
 */
package com.elnevex.myashampoologin;

public final class StringIds {

    /**
     * The abc_ group fills 27 consecutive values, 2131820544 to 2131820570, with no gaps.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    /**
     * Names sort by character code. So abc_activity_chooser_view_see_all (2131820548) comes before
     * this field (2131820549), because the underscore after "activity" sorts ahead of the letter
     * c.
     */
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    public static final int about = 2131820571;
    /**
     * From here on the values are sparse. For example, about is 2131820571, accept_and_continue is
     * 2131820574 and activate_account is 2131820578, so neighbouring fields often differ by more
     * than one.
     */
    public static final int accept_and_continue = 2131820574;
    public static final int activate_account = 2131820578;
    public static final int app_name = 2131820584;
    public static final int back = 2131820590;
    public static final int button_close = 2131820595;
    /**
     * The config_ group takes 37 consecutive values, 2131820632 to 2131820668. Within it,
     * config_defaultNetworkScorerPackageName (2131820640) precedes config_default_dns_server
     * (2131820641) because an uppercase letter sorts before the underscore.
     */
    public static final int config_activityRecognitionHardwarePackageName = 2131820632;
    public static final int config_appsAuthorizedForSharedAccounts = 2131820633;
    public static final int config_chooseAccountActivity = 2131820634;
    public static final int config_chooseTypeAndAccountActivity = 2131820635;
    public static final int config_customAdbPublicKeyConfirmationComponent = 2131820636;
    public static final int config_customResolverActivity = 2131820637;
    public static final int config_customVpnConfirmDialogComponent = 2131820638;
    public static final int config_datause_iface = 2131820639;
    public static final int config_defaultNetworkScorerPackageName = 2131820640;
    public static final int config_default_dns_server = 2131820641;
    public static final int config_dozeComponent = 2131820642;
    public static final int config_dreamsDefaultComponent = 2131820643;
    public static final int config_ethernet_iface_regex = 2131820644;
    public static final int config_ethernet_tcp_buffers = 2131820645;
    public static final int config_fusedLocationProviderPackageName = 2131820646;
    public static final int config_geocoderProviderPackageName = 2131820647;
    public static final int config_geofenceProviderPackageName = 2131820648;
    public static final int config_hardwareFlpPackageName = 2131820649;
    public static final int config_isoImagePath = 2131820650;
    public static final int config_mms_user_agent = 2131820651;
    public static final int config_mms_user_agent_profile_url = 2131820652;
    public static final int config_mobile_hotspot_provision_app_no_ui = 2131820653;
    public static final int config_mobile_hotspot_provision_response = 2131820654;
    public static final int config_networkLocationProviderPackageName = 2131820655;
    public static final int config_ntpServer = 2131820656;
    public static final int config_persistentDataPackageName = 2131820657;
    public static final int config_useragentprofile_url = 2131820658;
    public static final int config_webViewPackageName = 2131820659;
    public static final int config_wifi_p2p_device_type = 2131820660;
    public static final int config_wifi_random_mac_oui = 2131820661;
    public static final int config_wifi_tcp_buffers = 2131820662;
    public static final int config_wifi_tether_enable = 2131820663;
    public static final int config_wimaxManagerClassname = 2131820664;
    public static final int config_wimaxNativeLibLocation = 2131820665;
    public static final int config_wimaxServiceClassname = 2131820666;
    public static final int config_wimaxServiceJarLocation = 2131820667;
    public static final int config_wimaxStateTrackerClassname = 2131820668;
    public static final int confirm_age = 2131820669;
    /**
     * This is a blank final with no initializer. The static block gives it 2131820670, right after
     * confirm_age (2131820669). Code that reads it reads this class's field instead of an inlined
     * copy, and it cannot serve as a switch case label.
     */
    public static final int confirm_email;
    public static final int create_account = 2131820678;
    public static final int db_default_journal_mode = 2131820684;
    public static final int db_default_sync_mode = 2131820685;
    public static final int db_wal_sync_mode = 2131820686;
    public static final int default_sms_application = 2131820688;
    public static final int default_wallpaper_component = 2131820689;
    public static final int do_login = 2131820700;
    public static final int email = 2131820707;
    public static final int email_address = 2131820708;
    /**
     * The same blank-final rule covers error, invalid_email_address, invalid_password, offline,
     * password_do_not_match, registered_already and wrong_email_password_combination. Each must be
     * assigned exactly once in the static block, or compilation fails.
     */
    public static final int error;
    public static final int gsm_alphabet_default_charset = 2131820737;
    public static final int image_wallpaper_component = 2131820742;
    public static final int invalid_email_address;
    public static final int invalid_password;
    public static final int login = 2131820750;
    public static final int logout = 2131820751;
    public static final int mobile_provisioning_apn = 2131820754;
    public static final int mobile_provisioning_url = 2131820755;
    public static final int mobile_redirected_provisioning_url = 2131820756;
    public static final int no_login_ads = 2131820765;
    public static final int no_match = 2131820766;
    public static final int not_confirmed_age = 2131820770;
    public static final int offline;
    public static final int open_privacy_policy = 2131820780;
    public static final int password = 2131820785;
    /**
     * password_do_not_match gets 2131820786 from the static block. That places it between password
     * (2131820785) and password_repeat (2131820787), so the three values are consecutive.
     */
    public static final int password_do_not_match;
    public static final int password_repeat = 2131820787;
    public static final int privacy_policy = 2131820801;
    public static final int prohibit_manual_network_selection_in_gobal_mode = 2131820802;
    public static final int read_our_privacy_policy = 2131820805;
    public static final int read_the_policy = 2131820806;
    public static final int register = 2131820810;
    public static final int registered_already;
    public static final int search_menu_title = 2131820820;
    public static final int status_bar_notification_info_overflow = 2131820835;
    public static final int title_activity_register = 2131820842;
    public static final int welcome = 2131820856;
    public static final int widget_default_class_name = 2131820858;
    public static final int widget_default_package_name = 2131820859;
    public static final int wrong_email_password_combination;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // This block runs once, on the first active use of StringIds. Reading a field that has an
        // initializer from another class does not trigger it, because that value was already
        // copied in at compile time. Each of the eight values here fits the sorted position of its
        // field. For example, wrong_email_password_combination gets 2131820861, the largest value
        // in the class.
        confirm_email = 2131820670;
        error = 2131820711;
        invalid_email_address = 2131820745;
        invalid_password = 2131820746;
        offline = 2131820777;
        password_do_not_match = 2131820786;
        registered_already = 2131820811;
        wrong_email_password_combination = 2131820861;
    }
}
