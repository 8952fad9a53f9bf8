/*
 * Groups the app's Android resource identifiers by kind into three nested holders, for strings,
 * layouts and view ids, so callers can write AppResources.StringResources.welcome instead of
 * R.string.welcome. Every field is a public static final int whose value is taken from the R field
 * of the same kind and name, so the two always hold the same id. R is used without an import, so
 * it resolves to the R class in this same package. Renaming or deleting a resource makes the
 * matching line here fail to compile, while a newly added resource is simply absent until a line
 * is written for it.
 */
package com.syrato;

/**
 * Acts only as a namespace for its three nested holders and declares no fields or methods of its
 * own. The holders are static nested classes, so code such as
 * AppResources.LayoutResources.about_activity reads a constant without creating any AppResources
 * object. There is no mutable state here and no order of calls to keep: each value is fixed by the
 * R field it copies, and the holders can be read from any thread at any time.
 */
public final class AppResources {
    /**
     * Mirrors entries of R.string, one field per string name. Each value is a string resource id,
     * not the text itself, so it has to be passed to something like Context.getString(int) or
     * TextView.setText(int) to get the words. Several names here also exist in IdResources, for
     * example eula_title, welcome_statement, action_share and action_disable_ads.
     * StringResources.eula_title holds R.string.eula_title while IdResources.eula_title holds
     * R.id.eula_title, which come from separate R fields. Both are plain ints, so using the wrong
     * holder still compiles but looks up a different resource.
     */
    public static final class StringResources {
    /*generated*/public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    /*generated*/public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    /*generated*/public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    /*generated*/public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    /*generated*/public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    /*generated*/public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    /*generated*/public static final int abc_capital_off = R.string.abc_capital_off;
    /*generated*/public static final int abc_capital_on = R.string.abc_capital_on;
    /*generated*/public static final int abc_font_family_body_1_material = R.string.abc_font_family_body_1_material;
    /*generated*/public static final int abc_font_family_body_2_material = R.string.abc_font_family_body_2_material;
    /*generated*/public static final int abc_font_family_button_material = R.string.abc_font_family_button_material;
    /*generated*/public static final int abc_font_family_caption_material = R.string.abc_font_family_caption_material;
    /*generated*/public static final int abc_font_family_display_1_material = R.string.abc_font_family_display_1_material;
    /*generated*/public static final int abc_font_family_display_2_material = R.string.abc_font_family_display_2_material;
    /*generated*/public static final int abc_font_family_display_3_material = R.string.abc_font_family_display_3_material;
    /*generated*/public static final int abc_font_family_display_4_material = R.string.abc_font_family_display_4_material;
    /*generated*/public static final int abc_font_family_headline_material = R.string.abc_font_family_headline_material;
    /*generated*/public static final int abc_font_family_menu_material = R.string.abc_font_family_menu_material;
    /*generated*/public static final int abc_font_family_subhead_material = R.string.abc_font_family_subhead_material;
    /*generated*/public static final int abc_font_family_title_material = R.string.abc_font_family_title_material;
    /*generated*/public static final int abc_search_hint = R.string.abc_search_hint;
    /*generated*/public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    /*generated*/public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    /*generated*/public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    /*generated*/public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    /*generated*/public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    /*generated*/public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    /*generated*/public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    /*generated*/public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /*generated*/public static final int about_contact = R.string.about_contact;
    /*generated*/public static final int about_copyright = R.string.about_copyright;
    /*generated*/public static final int about_third_party_components = R.string.about_third_party_components;
    /*generated*/public static final int action_disable_ads = R.string.action_disable_ads;
    /*generated*/public static final int action_share = R.string.action_share;
    /*generated*/public static final int app_copyright_year = R.string.app_copyright_year;
    /*generated*/public static final int app_copyright_years = R.string.app_copyright_years;
    /*generated*/public static final int app_developer = R.string.app_developer;
    /*generated*/public static final int app_developer_email = R.string.app_developer_email;
    /*generated*/public static final int app_developer_link = R.string.app_developer_link;
    /*generated*/public static final int app_promo_message = R.string.app_promo_message;
    /*generated*/public static final int button_accept = R.string.button_accept;
    /*generated*/public static final int button_cancel = R.string.button_cancel;
    /*generated*/public static final int button_continue = R.string.button_continue;
    /*generated*/public static final int button_not_now = R.string.button_not_now;
    /*generated*/public static final int button_ok = R.string.button_ok;
    /*generated*/public static final int button_show_more = R.string.button_show_more;
    /*generated*/public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
    /*generated*/public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
    /*generated*/public static final int common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
    /*generated*/public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
    /*generated*/public static final int common_google_play_services_install_text = R.string.common_google_play_services_install_text;
    /*generated*/public static final int common_google_play_services_install_title = R.string.common_google_play_services_install_title;
    /*generated*/public static final int common_google_play_services_notification_channel_name = R.string.common_google_play_services_notification_channel_name;
    /*generated*/public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
    /*generated*/public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
    /*generated*/public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
    /*generated*/public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
    /*generated*/public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
    /*generated*/public static final int common_google_play_services_update_title = R.string.common_google_play_services_update_title;
    /*generated*/public static final int common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
    /*generated*/public static final int common_google_play_services_wear_update_text = R.string.common_google_play_services_wear_update_text;
    /*generated*/public static final int common_open_on_phone = R.string.common_open_on_phone;
    /*generated*/public static final int common_signin_button_text = R.string.common_signin_button_text;
    /*generated*/public static final int common_signin_button_text_long = R.string.common_signin_button_text_long;
    /*generated*/public static final int eula_title = R.string.eula_title;
    /*generated*/public static final int link_license_agreement = R.string.link_license_agreement;
    /*generated*/public static final int link_privacy_policy = R.string.link_privacy_policy;
    /*generated*/public static final int link_third_party_components = R.string.link_third_party_components;
    /*generated*/public static final int logo_desc = R.string.logo_desc;
    /*generated*/public static final int navigation_options_close = R.string.navigation_options_close;
    /*generated*/public static final int navigation_options_open = R.string.navigation_options_open;
    /*generated*/public static final int permission_rationale_title = R.string.permission_rationale_title;
    /*generated*/public static final int s1 = R.string.s1;
    /*generated*/public static final int s2 = R.string.s2;
    /*generated*/public static final int s3 = R.string.s3;
    /*generated*/public static final int s4 = R.string.s4;
    /*generated*/public static final int s5 = R.string.s5;
    /*generated*/public static final int s6 = R.string.s6;
    /*generated*/public static final int s7 = R.string.s7;
    /*generated*/public static final int search_menu_title = R.string.search_menu_title;
    /*generated*/public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    /*generated*/public static final int third_party_images = R.string.third_party_images;
    /*generated*/public static final int third_party_images_openclipart = R.string.third_party_images_openclipart;
    /*generated*/public static final int third_party_images_pixabay = R.string.third_party_images_pixabay;
    /*generated*/public static final int third_party_play_services = R.string.third_party_play_services;
    /*generated*/public static final int third_party_thanks_contributors = R.string.third_party_thanks_contributors;
    /*generated*/public static final int welcome = R.string.welcome;
    /*generated*/public static final int welcome_statement = R.string.welcome_statement;
    }

    /**
     * Mirrors entries of R.layout, one field per layout name. A value here names a layout resource
     * and is meant for calls that take a layout id, such as Activity.setContentView(int) or
     * LayoutInflater.inflate(int, ViewGroup, boolean). The id says which layout to inflate and
     * refers to no view by itself. Layout ids and the view ids in IdResources are both plain ints,
     * so passing a layout id where findViewById expects a view id compiles but looks up the wrong
     * thing. Keeping the kinds in separate holders makes that mix-up visible at the call site.
     */
    public static final class LayoutResources {
    /*generated*/public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;
    /*generated*/public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;
    /*generated*/public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
    /*generated*/public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;
    /*generated*/public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;
    /*generated*/public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;
    /*generated*/public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;
    /*generated*/public static final int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;
    /*generated*/public static final int abc_alert_dialog_button_bar_material = R.layout.abc_alert_dialog_button_bar_material;
    /*generated*/public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;
    /*generated*/public static final int abc_alert_dialog_title_material = R.layout.abc_alert_dialog_title_material;
    /*generated*/public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;
    /*generated*/public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
    /*generated*/public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;
    /*generated*/public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;
    /*generated*/public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
    /*generated*/public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;
    /*generated*/public static final int abc_popup_menu_header_item_layout = R.layout.abc_popup_menu_header_item_layout;
    /*generated*/public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
    /*generated*/public static final int abc_screen_content_include = R.layout.abc_screen_content_include;
    /*generated*/public static final int abc_screen_simple = R.layout.abc_screen_simple;
    /*generated*/public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;
    /*generated*/public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;
    /*generated*/public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;
    /*generated*/public static final int abc_search_view = R.layout.abc_search_view;
    /*generated*/public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;
    /*generated*/public static final int abc_tooltip = R.layout.abc_tooltip;
    /*generated*/public static final int about_activity = R.layout.about_activity;
    /*generated*/public static final int about_fragment = R.layout.about_fragment;
    /*generated*/public static final int checkable_message_box = R.layout.checkable_message_box;
    /*generated*/public static final int eula_fragment = R.layout.eula_fragment;
    /*generated*/public static final int long_text_fragment = R.layout.long_text_fragment;
    /*generated*/public static final int notification_action = R.layout.notification_action;
    /*generated*/public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
    /*generated*/public static final int notification_media_action = R.layout.notification_media_action;
    /*generated*/public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
    /*generated*/public static final int notification_template_big_media = R.layout.notification_template_big_media;
    /*generated*/public static final int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;
    /*generated*/public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
    /*generated*/public static final int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;
    /*generated*/public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
    /*generated*/public static final int notification_template_icon_group = R.layout.notification_template_icon_group;
    /*generated*/public static final int notification_template_lines_media = R.layout.notification_template_lines_media;
    /*generated*/public static final int notification_template_media = R.layout.notification_template_media;
    /*generated*/public static final int notification_template_media_custom = R.layout.notification_template_media_custom;
    /*generated*/public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
    /*generated*/public static final int notification_template_part_time = R.layout.notification_template_part_time;
    /*generated*/public static final int select_dialog_item_material = R.layout.select_dialog_item_material;
    /*generated*/public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;
    /*generated*/public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;
    /*generated*/public static final int settings_activity = R.layout.settings_activity;
    /*generated*/public static final int sign_in_fragment = R.layout.sign_in_fragment;
    /*generated*/public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;
    /*generated*/public static final int third_party_fragment = R.layout.third_party_fragment;
    /*generated*/public static final int welcome_activity = R.layout.welcome_activity;
    /*generated*/public static final int welcome_fragment = R.layout.welcome_fragment;
    }

    /**
     * Mirrors entries of R.id, the identifiers given to views and to other id-valued items, as
     * used with View.findViewById(int) or compared with MenuItem.getItemId(). Each name appears
     * once in this holder, so each field maps to exactly one R.id value. A name that also appears
     * in another holder, such as third_party_images_pixabay in both StringResources and
     * IdResources, still comes from a separate R field there. This means the two constants are not
     * interchangeable.
     */
    public static final class IdResources {
    /*generated*/public static final int about_app_name = R.id.about_app_name;
    /*generated*/public static final int about_copyright_years = R.id.about_copyright_years;
    /*generated*/public static final int about_email = R.id.about_email;
    /*generated*/public static final int about_license_agreement = R.id.about_license_agreement;
    /*generated*/public static final int about_link = R.id.about_link;
    /*generated*/public static final int about_privacy_policy = R.id.about_privacy_policy;
    /*generated*/public static final int about_third_party_components = R.id.about_third_party_components;
    /*generated*/public static final int about_version = R.id.about_version;
    /*generated*/public static final int action0 = R.id.action0;
    /*generated*/public static final int action_about = R.id.action_about;
    /*generated*/public static final int action_bar = R.id.action_bar;
    /*generated*/public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    /*generated*/public static final int action_bar_container = R.id.action_bar_container;
    /*generated*/public static final int action_bar_root = R.id.action_bar_root;
    /*generated*/public static final int action_bar_spinner = R.id.action_bar_spinner;
    /*generated*/public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    /*generated*/public static final int action_bar_title = R.id.action_bar_title;
    /*generated*/public static final int action_container = R.id.action_container;
    /*generated*/public static final int action_context_bar = R.id.action_context_bar;
    /*generated*/public static final int action_disable_ads = R.id.action_disable_ads;
    /*generated*/public static final int action_divider = R.id.action_divider;
    /*generated*/public static final int action_image = R.id.action_image;
    /*generated*/public static final int action_menu_divider = R.id.action_menu_divider;
    /*generated*/public static final int action_menu_presenter = R.id.action_menu_presenter;
    /*generated*/public static final int action_mode_bar = R.id.action_mode_bar;
    /*generated*/public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    /*generated*/public static final int action_mode_close_button = R.id.action_mode_close_button;
    /*generated*/public static final int action_other_apps = R.id.action_other_apps;
    /*generated*/public static final int action_rate_app = R.id.action_rate_app;
    /*generated*/public static final int action_settings = R.id.action_settings;
    /*generated*/public static final int action_share = R.id.action_share;
    /*generated*/public static final int action_text = R.id.action_text;
    /*generated*/public static final int actions = R.id.actions;
    /*generated*/public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    /*generated*/public static final int add = R.id.add;
    /*generated*/public static final int adjust_height = R.id.adjust_height;
    /*generated*/public static final int adjust_width = R.id.adjust_width;
    /*generated*/public static final int alertTitle = R.id.alertTitle;
    /*generated*/public static final int async = R.id.async;
    /*generated*/public static final int auto = R.id.auto;
    /*generated*/public static final int blocking = R.id.blocking;
    /*generated*/public static final int bottom = R.id.bottom;
    /*generated*/public static final int buttonPanel = R.id.buttonPanel;
    /*generated*/public static final int cancel_action = R.id.cancel_action;
    /*generated*/public static final int checkable_message_box_check = R.id.checkable_message_box_check;
    /*generated*/public static final int checkable_message_box_message = R.id.checkable_message_box_message;
    /*generated*/public static final int checkbox = R.id.checkbox;
    /*generated*/public static final int chronometer = R.id.chronometer;
    /*generated*/public static final int container = R.id.container;
    /*generated*/public static final int contentPanel = R.id.contentPanel;
    /*generated*/public static final int custom = R.id.custom;
    /*generated*/public static final int customPanel = R.id.customPanel;
    /*generated*/public static final int dark = R.id.dark;
    /*generated*/public static final int decor_content_parent = R.id.decor_content_parent;
    /*generated*/public static final int default_activity_button = R.id.default_activity_button;
    /*generated*/public static final int edit_query = R.id.edit_query;
    /*generated*/public static final int end = R.id.end;
    /*generated*/public static final int end_padder = R.id.end_padder;
    /*generated*/public static final int eula_accept = R.id.eula_accept;
    /*generated*/public static final int eula_title = R.id.eula_title;
    /*generated*/public static final int eula_view = R.id.eula_view;
    /*generated*/public static final int expand_activities_button = R.id.expand_activities_button;
    /*generated*/public static final int expanded_menu = R.id.expanded_menu;
    /*generated*/public static final int forever = R.id.forever;
    /*generated*/public static final int home = R.id.home;
    /*generated*/public static final int icon = R.id.icon;
    /*generated*/public static final int icon_group = R.id.icon_group;
    /*generated*/public static final int icon_only = R.id.icon_only;
    /*generated*/public static final int image = R.id.image;
    /*generated*/public static final int info = R.id.info;
    /*generated*/public static final int italic = R.id.italic;
    /*generated*/public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    /*generated*/public static final int left = R.id.left;
    /*generated*/public static final int light = R.id.light;
    /*generated*/public static final int line1 = R.id.line1;
    /*generated*/public static final int line3 = R.id.line3;
    /*generated*/public static final int listMode = R.id.listMode;
    /*generated*/public static final int list_item = R.id.list_item;
    /*generated*/public static final int media_actions = R.id.media_actions;
    /*generated*/public static final int message = R.id.message;
    /*generated*/public static final int multiply = R.id.multiply;
    /*generated*/public static final int none = R.id.none;
    /*generated*/public static final int normal = R.id.normal;
    /*generated*/public static final int notification_background = R.id.notification_background;
    /*generated*/public static final int notification_main_column = R.id.notification_main_column;
    /*generated*/public static final int notification_main_column_container = R.id.notification_main_column_container;
    /*generated*/public static final int parentPanel = R.id.parentPanel;
    /*generated*/public static final int progress_circular = R.id.progress_circular;
    /*generated*/public static final int progress_horizontal = R.id.progress_horizontal;
    /*generated*/public static final int radio = R.id.radio;
    /*generated*/public static final int right = R.id.right;
    /*generated*/public static final int right_icon = R.id.right_icon;
    /*generated*/public static final int right_side = R.id.right_side;
    /*generated*/public static final int screen = R.id.screen;
    /*generated*/public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    /*generated*/public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    /*generated*/public static final int scrollView = R.id.scrollView;
    /*generated*/public static final int search_badge = R.id.search_badge;
    /*generated*/public static final int search_bar = R.id.search_bar;
    /*generated*/public static final int search_button = R.id.search_button;
    /*generated*/public static final int search_close_btn = R.id.search_close_btn;
    /*generated*/public static final int search_edit_frame = R.id.search_edit_frame;
    /*generated*/public static final int search_go_btn = R.id.search_go_btn;
    /*generated*/public static final int search_mag_icon = R.id.search_mag_icon;
    /*generated*/public static final int search_plate = R.id.search_plate;
    /*generated*/public static final int search_src_text = R.id.search_src_text;
    /*generated*/public static final int search_voice_btn = R.id.search_voice_btn;
    /*generated*/public static final int select_dialog_listview = R.id.select_dialog_listview;
    /*generated*/public static final int shortcut = R.id.shortcut;
    /*generated*/public static final int sign_in_cancel = R.id.sign_in_cancel;
    /*generated*/public static final int sign_in_image = R.id.sign_in_image;
    /*generated*/public static final int sign_in_message = R.id.sign_in_message;
    /*generated*/public static final int sign_in_with_google = R.id.sign_in_with_google;
    /*generated*/public static final int spacer = R.id.spacer;
    /*generated*/public static final int split_action_bar = R.id.split_action_bar;
    /*generated*/public static final int src_atop = R.id.src_atop;
    /*generated*/public static final int src_in = R.id.src_in;
    /*generated*/public static final int src_over = R.id.src_over;
    /*generated*/public static final int standard = R.id.standard;
    /*generated*/public static final int start = R.id.start;
    /*generated*/public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    /*generated*/public static final int submenuarrow = R.id.submenuarrow;
    /*generated*/public static final int submit_area = R.id.submit_area;
    /*generated*/public static final int tabMode = R.id.tabMode;
    /*generated*/public static final int tag_transition_group = R.id.tag_transition_group;
    /*generated*/public static final int text = R.id.text;
    /*generated*/public static final int text2 = R.id.text2;
    /*generated*/public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    /*generated*/public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    /*generated*/public static final int third_party_extra = R.id.third_party_extra;
    /*generated*/public static final int third_party_images_openclipart = R.id.third_party_images_openclipart;
    /*generated*/public static final int third_party_images_pixabay = R.id.third_party_images_pixabay;
    /*generated*/public static final int third_party_info = R.id.third_party_info;
    /*generated*/public static final int third_party_play_services = R.id.third_party_play_services;
    /*generated*/public static final int time = R.id.time;
    /*generated*/public static final int title = R.id.title;
    /*generated*/public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    /*generated*/public static final int title_template = R.id.title_template;
    /*generated*/public static final int top = R.id.top;
    /*generated*/public static final int topPanel = R.id.topPanel;
    /*generated*/public static final int uniform = R.id.uniform;
    /*generated*/public static final int up = R.id.up;
    /*generated*/public static final int welcome_continue = R.id.welcome_continue;
    /*generated*/public static final int welcome_image = R.id.welcome_image;
    /*generated*/public static final int welcome_statement = R.id.welcome_statement;
    /*generated*/public static final int welcome_title = R.id.welcome_title;
    /*generated*/public static final int wide = R.id.wide;
    /*generated*/public static final int wrap_content = R.id.wrap_content;
    }
}
