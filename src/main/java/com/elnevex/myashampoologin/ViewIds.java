/*
 * Assigns an int identifier to each named view element through public static final fields; the
 * class has no methods or instance state. Fields with an initializer are compile-time constants
 * that the compiler copies into referring classes. The nineteen fields from btnBack through tvInfo
 * are blank finals set in the static block, so they are read from this class after it initializes.
 * Values run from 2131427335 to 2131427882, are distinct, and ascend in the character-code order
 * of the names.
 */
package com.elnevex.myashampoologin;

public final class ViewIds {

    /**
     * accessibility_action_clickable_span holds the lowest value in the class, 2131427335.
     */
    public static final int accessibility_action_clickable_span = 2131427335;
    /**
     * The 32 accessibility_custom_action_ fields use consecutive values 2131427336 to 2131427367
     * in string order, not numeric order. After _1 at 2131427337, the fields _10 to _19 take
     * 2131427338 to 2131427347, and _2 only comes at 2131427348.
     */
    public static final int accessibility_custom_action_0 = 2131427336;
    public static final int accessibility_custom_action_1 = 2131427337;
    public static final int accessibility_custom_action_10 = 2131427338;
    public static final int accessibility_custom_action_11 = 2131427339;
    public static final int accessibility_custom_action_12 = 2131427340;
    public static final int accessibility_custom_action_13 = 2131427341;
    public static final int accessibility_custom_action_14 = 2131427342;
    public static final int accessibility_custom_action_15 = 2131427343;
    public static final int accessibility_custom_action_16 = 2131427344;
    public static final int accessibility_custom_action_17 = 2131427345;
    public static final int accessibility_custom_action_18 = 2131427346;
    public static final int accessibility_custom_action_19 = 2131427347;
    public static final int accessibility_custom_action_2 = 2131427348;
    public static final int accessibility_custom_action_20 = 2131427349;
    public static final int accessibility_custom_action_21 = 2131427350;
    public static final int accessibility_custom_action_22 = 2131427351;
    public static final int accessibility_custom_action_23 = 2131427352;
    public static final int accessibility_custom_action_24 = 2131427353;
    public static final int accessibility_custom_action_25 = 2131427354;
    public static final int accessibility_custom_action_26 = 2131427355;
    public static final int accessibility_custom_action_27 = 2131427356;
    public static final int accessibility_custom_action_28 = 2131427357;
    public static final int accessibility_custom_action_29 = 2131427358;
    public static final int accessibility_custom_action_3 = 2131427359;
    public static final int accessibility_custom_action_30 = 2131427360;
    public static final int accessibility_custom_action_31 = 2131427361;
    public static final int accessibility_custom_action_4 = 2131427362;
    public static final int accessibility_custom_action_5 = 2131427363;
    public static final int accessibility_custom_action_6 = 2131427364;
    public static final int accessibility_custom_action_7 = 2131427365;
    public static final int accessibility_custom_action_8 = 2131427366;
    public static final int accessibility_custom_action_9 = 2131427367;
    /**
     * action0 (2131427368) precedes action_bar (2131427369) because the digit 0 sorts before the
     * underscore.
     */
    public static final int action0 = 2131427368;
    public static final int action_bar = 2131427369;
    public static final int action_bar_activity_content = 2131427370;
    public static final int action_bar_container = 2131427371;
    public static final int action_bar_root = 2131427372;
    public static final int action_bar_spinner = 2131427373;
    public static final int action_bar_subtitle = 2131427374;
    public static final int action_bar_title = 2131427375;
    public static final int action_container = 2131427376;
    public static final int action_context_bar = 2131427377;
    /**
     * action_context_bar is 2131427377 and action_divider is 2131427379, so no field in this class
     * has 2131427378.
     */
    public static final int action_divider = 2131427379;
    public static final int action_image = 2131427380;
    public static final int action_menu_divider = 2131427381;
    public static final int action_menu_presenter = 2131427382;
    public static final int action_mode_bar = 2131427383;
    public static final int action_mode_bar_stub = 2131427384;
    public static final int action_mode_close_button = 2131427385;
    public static final int action_text = 2131427390;
    public static final int actions = 2131427392;
    public static final int activity_chooser_view_content = 2131427393;
    public static final int add = 2131427394;
    public static final int alertTitle = 2131427397;
    public static final int async = 2131427402;
    public static final int blocking = 2131427412;
    public static final int bottom = 2131427414;
    public static final int btnAccept = 2131427420;
    /**
     * This is a blank final set to 2131427422 in the static block, just before btnBackToLogin
     * (2131427423). Without that assignment the class would not compile.
     */
    public static final int btnBack;
    public static final int btnBackToLogin = 2131427423;
    public static final int btnClose = 2131427428;
    public static final int btnInfo = 2131427435;
    public static final int btnLogin = 2131427436;
    /**
     * btnLogout gets 2131427437 from the static block, next to btnLogin (2131427436).
     */
    public static final int btnLogout;
    public static final int btnRegister = 2131427450;
    public static final int btnRegisterSend = 2131427451;
    public static final int btnSend = 2131427454;
    /**
     * btnShowPassword (2131427456) and btnSkipLogin (2131427457) are adjacent, even though only
     * the first is a blank final.
     */
    public static final int btnShowPassword;
    public static final int btnSkipLogin = 2131427457;
    public static final int buttonPanel = 2131427461;
    public static final int cancel_action = 2131427462;
    public static final int checkbox = 2131427473;
    public static final int checked = 2131427476;
    public static final int chronometer = 2131427477;
    public static final int content = 2131427485;
    public static final int contentPanel = 2131427486;
    public static final int custom = 2131427488;
    public static final int customPanel = 2131427489;
    public static final int decor_content_parent = 2131427491;
    public static final int default_activity_button = 2131427492;
    public static final int dialog_button = 2131427499;
    /**
     * The five ed fields are blank finals with values 2131427505 and 2131427507 to 2131427510.
     * They sort ahead of edit_query (2131427513) because uppercase letters have lower character
     * codes than the lowercase i.
     */
    public static final int edEmail;
    public static final int edPassword;
    public static final int edRegisterEmail;
    public static final int edRegisterPassword;
    public static final int edRegisterPasswordRepeat;
    public static final int edit_query = 2131427513;
    public static final int end = 2131427514;
    public static final int end_padder = 2131427515;
    public static final int expand_activities_button = 2131427519;
    public static final int expanded_menu = 2131427520;
    public static final int forever = 2131427529;
    public static final int group_divider = 2131427534;
    public static final int home = 2131427536;
    public static final int icon = 2131427539;
    public static final int icon_group = 2131427541;
    public static final int image = 2131427544;
    public static final int info = 2131427550;
    public static final int italic = 2131427553;
    /**
     * The static block gives ivLogo 2131427578 and ivLogoApp 2131427579. Both sit between italic
     * (2131427553) and left (2131427588).
     */
    public static final int ivLogo;
    public static final int ivLogoApp;
    public static final int left = 2131427588;
    /**
     * The four liLa fields (2131427593 to 2131427599) come before line1 (2131427602) because
     * uppercase L sorts before the letter n.
     */
    public static final int liLaLoginButtons;
    public static final int liLaLoginInput;
    public static final int liLaRegister;
    public static final int liLaSuccessInfo;
    public static final int line1 = 2131427602;
    public static final int line3 = 2131427603;
    public static final int listMode = 2131427604;
    public static final int list_item = 2131427605;
    public static final int media_actions = 2131427609;
    public static final int message = 2131427610;
    public static final int multiply = 2131427620;
    public static final int none = 2131427625;
    public static final int normal = 2131427626;
    public static final int notification_background = 2131427627;
    public static final int notification_main_column = 2131427628;
    public static final int notification_main_column_container = 2131427629;
    public static final int off = 2131427630;
    public static final int on = 2131427631;
    public static final int parentPanel = 2131427636;
    public static final int progressBar = 2131427645;
    /**
     * progressView (2131427646) lies between progressBar (2131427645) and progress_circular
     * (2131427647), since uppercase V sorts before the underscore.
     */
    public static final int progressView;
    public static final int progress_circular = 2131427647;
    public static final int progress_horizontal = 2131427648;
    public static final int radio = 2131427649;
    public static final int reLaBody = 2131427653;
    public static final int reLaLogin = 2131427667;
    /**
     * reLaProgressView gets 2131427668 from the static block, directly after reLaLogin
     * (2131427667).
     */
    public static final int reLaProgressView;
    public static final int right = 2131427679;
    public static final int right_icon = 2131427680;
    public static final int right_side = 2131427681;
    public static final int screen = 2131427686;
    public static final int scrollIndicatorDown = 2131427688;
    public static final int scrollIndicatorUp = 2131427689;
    public static final int scrollView = 2131427691;
    public static final int scrollViewRegister = 2131427692;
    public static final int search_badge = 2131427695;
    public static final int search_bar = 2131427696;
    public static final int search_button = 2131427697;
    public static final int search_close_btn = 2131427698;
    public static final int search_edit_frame = 2131427699;
    public static final int search_go_btn = 2131427700;
    public static final int search_mag_icon = 2131427701;
    public static final int search_plate = 2131427702;
    public static final int search_src_text = 2131427703;
    public static final int search_voice_btn = 2131427704;
    public static final int select_dialog_listview = 2131427708;
    public static final int shortcut = 2131427711;
    public static final int spacer = 2131427720;
    public static final int split_action_bar = 2131427723;
    public static final int src_atop = 2131427726;
    public static final int src_in = 2131427727;
    public static final int src_over = 2131427728;
    public static final int start = 2131427730;
    public static final int status_bar_latest_event_content = 2131427731;
    public static final int submenuarrow = 2131427733;
    public static final int submit_area = 2131427734;
    public static final int tabMode = 2131427736;
    public static final int tag_accessibility_actions = 2131427737;
    public static final int tag_accessibility_clickable_spans = 2131427738;
    public static final int tag_accessibility_heading = 2131427739;
    public static final int tag_accessibility_pane_title = 2131427740;
    public static final int tag_screen_reader_focusable = 2131427741;
    public static final int tag_transition_group = 2131427743;
    public static final int tag_unhandled_key_event_manager = 2131427744;
    public static final int tag_unhandled_key_listeners = 2131427745;
    public static final int text = 2131427746;
    public static final int text2 = 2131427747;
    public static final int textSpacerNoButtons = 2131427748;
    public static final int textSpacerNoTitle = 2131427749;
    public static final int time = 2131427755;
    public static final int title = 2131427756;
    /**
     * titleDividerNoCustom (2131427757) precedes title_template (2131427758) for the same reason:
     * uppercase sorts before the underscore.
     */
    public static final int titleDividerNoCustom = 2131427757;
    public static final int title_template = 2131427758;
    public static final int top = 2131427760;
    public static final int topPanel = 2131427761;
    /**
     * tvError, tvErrorLogin and tvInfo are the last three blank finals, with values 2131427798,
     * 2131427799 and 2131427807. They come ahead of tvNoInternet (2131427814).
     */
    public static final int tvError;
    public static final int tvErrorLogin;
    public static final int tvInfo;
    public static final int tvNoInternet = 2131427814;
    public static final int tvOpenPolicy = 2131427817;
    public static final int tvRegister = 2131427826;
    public static final int tvWelcome = 2131427844;
    public static final int unchecked = 2131427849;
    public static final int uniform = 2131427850;
    public static final int up = 2131427852;
    public static final int webView = 2131427877;
    /**
     * wrap_content holds the largest value in the class, 2131427882.
     */
    public static final int wrap_content = 2131427882;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // This block executes once, when ViewIds is first actively used. Classes that read only
        // initialized fields get inlined copies and never trigger it. Any of these nineteen values
        // can be changed by recompiling ViewIds alone, while the other values are fixed into each
        // class compiled against them.
        btnBack = 2131427422;
        btnLogout = 2131427437;
        btnShowPassword = 2131427456;
        edEmail = 2131427505;
        edPassword = 2131427507;
        edRegisterEmail = 2131427508;
        edRegisterPassword = 2131427509;
        edRegisterPasswordRepeat = 2131427510;
        ivLogo = 2131427578;
        ivLogoApp = 2131427579;
        liLaLoginButtons = 2131427593;
        liLaLoginInput = 2131427594;
        liLaRegister = 2131427597;
        liLaSuccessInfo = 2131427599;
        progressView = 2131427646;
        reLaProgressView = 2131427668;
        tvError = 2131427798;
        tvErrorLogin = 2131427799;
        tvInfo = 2131427807;
    }
}
