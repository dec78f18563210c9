/*
 * Gives each drawable name a fixed int identifier through public static final fields of a class
 * that has no methods and no state. Other code reads a field here instead of writing the number.
 * Each field is a compile-time constant, so javac copies its value into every class that uses it,
 * and those classes must be recompiled whenever a value here changes. Every value shares the upper
 * 16 bits 0x7f02. The low 16 bits count up by one from 0x0000, and the names run in ascending
 * character order.
 */
package com.ellavel.czj.activity;

/**
 * Declared final so it cannot be subclassed. With no instance fields, every use is a static read
 * such as R$drawable.ic_launcher, which yields 0x7f020082.
 */
public final class R$drawable {
    /**
     * The first entry has low bits 0x0000, and each later field adds one. A field's position is
     * therefore its value minus 0x7f020000. For the last field, xlistview_arrow at 0x7f0201d1,
     * that is 0x1d1 = 465, which makes 466 constants in all.
     */
    public static final int add_car_button_shape = 0x7f020000;
    /**
     * add_car_button_shape comes before add_carpic_button_shape because at the first differing
     * character '_' (0x5F) is lower than 'p' (0x70). The order follows raw character codes, not
     * whole words.
     */
    public static final int add_carpic_button_shape = 0x7f020001;
    public static final int add_icon = 0x7f020002;
    /**
     * addr_default_icon follows add_icon because '_' (0x5F) sorts below 'r' (0x72) at the fourth
     * character. address_icon_arrow then follows addr_default_icon because '_' is below 'e' at the
     * fifth.
     */
    public static final int addr_default_icon = 0x7f020003;
    public static final int address_icon_arrow = 0x7f020004;
    public static final int address_icon_defult = 0x7f020005;
    /**
     * A name that is a prefix of another sorts first. Each plain name and its _pre variant
     * therefore sit side by side with values one apart, here 0x7f020006 and 0x7f020007.
     */
    public static final int all_arrow_back = 0x7f020006;
    public static final int all_arrow_back_pre = 0x7f020007;
    public static final int all_arrow_down = 0x7f020008;
    public static final int all_arrow_next_white = 0x7f020009;
    /**
     * all_btn_top and all_btn_top_pre follow the same prefix rule and take 0x7f02000a and
     * 0x7f02000b.
     */
    public static final int all_btn_top = 0x7f02000a;
    public static final int all_btn_top_pre = 0x7f02000b;
    public static final int all_icon_del = 0x7f02000c;
    public static final int all_icon_del_pre = 0x7f02000d;
    public static final int all_icon_refresh = 0x7f02000e;
    public static final int border_select_index_bg = 0x7f02000f;
    /**
     * The btn_ names start a new run after border_select_index_bg because 't' (0x74) is above 'o'
     * (0x6F) at the second character.
     */
    public static final int btn_abc = 0x7f020010;
    public static final int btn_back_gray_selector = 0x7f020011;
    public static final int btn_back_selector = 0x7f020012;
    public static final int btn_lead = 0x7f020013;
    public static final int btn_lingqucopon_selector = 0x7f020014;
    public static final int btn_lingqupacket_selector = 0x7f020015;
    public static final int buy_button_shape = 0x7f020016;
    public static final int buy_xuxian_line = 0x7f020017;
    public static final int cancel_order_exprid_shape = 0x7f020018;
    public static final int cancel_order_shape = 0x7f020019;
    /**
     * Every car_ name comes after every cancel_ name because 'r' is above 'n' at the third
     * character. The car_ run starts at 0x7f02001a.
     */
    public static final int car_default_icon = 0x7f02001a;
    public static final int car_del_bottom_shape = 0x7f02001b;
    public static final int car_del_icon = 0x7f02001c;
    public static final int car_del_title_shape = 0x7f02001d;
    public static final int car_icon_add = 0x7f02001e;
    public static final int car_icon_del = 0x7f02001f;
    public static final int car_icon_imgchange = 0x7f020020;
    /**
     * _sel variants follow the same prefix rule as _pre: car_icon_select is 0x7f020021 and
     * car_icon_select_sel is 0x7f020022.
     */
    public static final int car_icon_select = 0x7f020021;
    public static final int car_icon_select_sel = 0x7f020022;
    public static final int car_nodef_icon = 0x7f020023;
    public static final int car_number_pop_shape = 0x7f020024;
    public static final int car_number_sure_shape = 0x7f020025;
    public static final int car_number_title_shape = 0x7f020026;
    public static final int change_car_button_shape = 0x7f020027;
    public static final int city_bg_shape = 0x7f020028;
    public static final int city_icon_location = 0x7f020029;
    public static final int comment_submit_button_shape = 0x7f02002a;
    public static final int coupon_base = 0x7f02002b;
    /**
     * The two-digit suffixes keep character order equal to numeric order. 01, 02 and 03 take
     * 0x7f02002c, 0x7f02002d and 0x7f02002e in sequence.
     */
    public static final int coupon_bianimg_01 = 0x7f02002c;
    public static final int coupon_bianimg_02 = 0x7f02002d;
    public static final int coupon_bianimg_03 = 0x7f02002e;
    /**
     * coupon_icon_0label comes first among the coupon_icon_ names because the digit '0' (0x30)
     * sorts below every lowercase letter.
     */
    public static final int coupon_icon_0label = 0x7f02002f;
    public static final int coupon_icon_hongbao = 0x7f020030;
    public static final int coupon_icon_label = 0x7f020031;
    public static final int coupon_icon_right = 0x7f020032;
    public static final int coupon_img_label = 0x7f020033;
    public static final int coupon_imgbase_red = 0x7f020034;
    public static final int coupon_imgbase_yellow = 0x7f020035;
    /**
     * A three-letter name takes its slot by character order alone. It sits at index 0x36 = 54,
     * after the coupon_ run and before default_banner_img.
     */
    public static final int ddd = 0x7f020036;
    public static final int default_banner_img = 0x7f020037;
    public static final int default_icon_bigscore = 0x7f020038;
    public static final int default_icon_car = 0x7f020039;
    public static final int default_icon_coupon = 0x7f02003a;
    public static final int default_icon_head = 0x7f02003b;
    public static final int default_icon_none = 0x7f02003c;
    public static final int default_icon_noweb = 0x7f02003d;
    public static final int default_icon_score = 0x7f02003e;
    public static final int default_icon_serve = 0x7f02003f;
    public static final int default_icon_shop = 0x7f020040;
    /**
     * These two names, spelled with a doubled i, sort after every default_icon_ name because 'i'
     * (0x69) beats 'c' (0x63) at the tenth character. Renaming either one to a single-i spelling
     * would move it earlier and shift the values of the names in between.
     */
    public static final int default_iicon_recommend = 0x7f020041;
    public static final int default_iicon_ser = 0x7f020042;
    public static final int del_back_selector = 0x7f020043;
    public static final int dot_icon = 0x7f020044;
    public static final int dot_select_icon = 0x7f020045;
    public static final int edit_arrow_back = 0x7f020046;
    public static final int edit_arrow_back_pre = 0x7f020047;
    public static final int edit_icon_man = 0x7f020048;
    public static final int edit_icon_man_sel = 0x7f020049;
    public static final int edit_icon_woman = 0x7f02004a;
    public static final int edit_icon_woman_sel = 0x7f02004b;
    public static final int edit_img_head = 0x7f02004c;
    public static final int edit_my_bj = 0x7f02004d;
    public static final int evaluate_icon_star = 0x7f02004e;
    public static final int evaluate_icon_star_sel = 0x7f02004f;
    public static final int getcode_button_shape = 0x7f020050;
    public static final int getcodeafter_button_shape = 0x7f020051;
    public static final int gridview_click_false = 0x7f020052;
    public static final int gridview_click_true = 0x7f020053;
    public static final int gridview_onclik_selector = 0x7f020054;
    /**
     * Each home_btn_ name is followed directly by its _sel variant, so a plain value plus one
     * gives its _sel value: 0x7f020055 and 0x7f020056.
     */
    public static final int home_btn_active = 0x7f020055;
    public static final int home_btn_active_sel = 0x7f020056;
    public static final int home_btn_home = 0x7f020057;
    public static final int home_btn_home_sel = 0x7f020058;
    public static final int home_btn_my = 0x7f020059;
    public static final int home_btn_my_sel = 0x7f02005a;
    public static final int home_btn_serve = 0x7f02005b;
    public static final int home_btn_serve_sel = 0x7f02005c;
    public static final int home_btn_shop = 0x7f02005d;
    public static final int home_btn_shop_sel = 0x7f02005e;
    /**
     * home_icon_ names follow home_btn_shop_sel because 'i' is above 'b' at the sixth character.
     */
    public static final int home_icon_banjin = 0x7f02005f;
    public static final int home_icon_changgui = 0x7f020060;
    public static final int home_icon_circle = 0x7f020061;
    public static final int home_icon_city = 0x7f020062;
    public static final int home_icon_city_pre = 0x7f020063;
    public static final int home_icon_current = 0x7f020064;
    public static final int home_icon_dot = 0x7f020065;
    public static final int home_icon_hongbao = 0x7f020066;
    public static final int home_icon_location = 0x7f020067;
    public static final int home_icon_message = 0x7f020068;
    public static final int home_icon_message_pre = 0x7f020069;
    public static final int home_icon_recommend = 0x7f02006a;
    public static final int home_icon_ruler = 0x7f02006b;
    public static final int home_icon_search = 0x7f02006c;
    public static final int home_icon_search_pre = 0x7f02006d;
    public static final int home_icon_zhe = 0x7f02006e;
    public static final int home_img_ziti = 0x7f02006f;
    /**
     * Every homepage_ name comes after every home_ name because '_' sorts below 'p' at the fifth
     * character.
     */
    public static final int homepage_act_checked = 0x7f020070;
    public static final int homepage_act_icon = 0x7f020071;
    public static final int homepage_bisai_checked = 0x7f020072;
    public static final int homepage_bisai_icon = 0x7f020073;
    public static final int homepage_bisai_select_icon = 0x7f020074;
    /**
     * The single-digit suffixes 1 to 8 happen to sort numerically. A name ending _10 would land
     * between _1 and _2 and push _2 through _8, and every later field, up by one.
     */
    public static final int homepage_gridview_1 = 0x7f020075;
    public static final int homepage_gridview_2 = 0x7f020076;
    public static final int homepage_gridview_3 = 0x7f020077;
    public static final int homepage_gridview_4 = 0x7f020078;
    public static final int homepage_gridview_5 = 0x7f020079;
    public static final int homepage_gridview_6 = 0x7f02007a;
    public static final int homepage_gridview_7 = 0x7f02007b;
    public static final int homepage_gridview_8 = 0x7f02007c;
    public static final int homepage_huoban_checked = 0x7f02007d;
    public static final int homepage_message_checked = 0x7f02007e;
    public static final int homepage_news_checked = 0x7f02007f;
    public static final int homepage_news_left_icon = 0x7f020080;
    public static final int homepage_news_left_pressed_icon = 0x7f020081;
    /**
     * ic_launcher sorts after homepage_ because 'i' is above 'h'. Its value 0x7f020082 is index
     * 130.
     */
    public static final int ic_launcher = 0x7f020082;
    public static final int icon = 0x7f020083;
    public static final int icon_scroll = 0x7f020084;
    public static final int icon_ziti = 0x7f020085;
    public static final int into_store_shape = 0x7f020086;
    /**
     * The _dark name precedes the _light name because 'd' sorts below 'l'. The same holds for each
     * holo dark/light pair further on.
     */
    public static final int item_background_holo_dark = 0x7f020087;
    public static final int item_background_holo_light = 0x7f020088;
    public static final int jian_icon = 0x7f020089;
    public static final int jifen_base = 0x7f02008a;
    public static final int lead_btn_enter = 0x7f02008b;
    public static final int lead_btn_nomal = 0x7f02008c;
    public static final int lingqu_one_shape = 0x7f02008d;
    public static final int lingqu_three_shape = 0x7f02008e;
    public static final int lingqu_two_shape = 0x7f02008f;
    public static final int lingquocpon_button_pre_shape = 0x7f020090;
    public static final int lingquocpon_button_shape = 0x7f020091;
    public static final int lingqupacket_button_pre_shape = 0x7f020092;
    public static final int lingqupacket_button_shape = 0x7f020093;
    /**
     * list_focused_holo comes first in the list_ run because 'f' sorts below 'l', 'p' and 's'.
     */
    public static final int list_focused_holo = 0x7f020094;
    public static final int list_longpressed_holo = 0x7f020095;
    public static final int list_pressed_holo_dark = 0x7f020096;
    public static final int list_pressed_holo_light = 0x7f020097;
    public static final int list_selector_background_transition_holo_dark = 0x7f020098;
    public static final int list_selector_background_transition_holo_light = 0x7f020099;
    public static final int list_selector_disabled_holo_dark = 0x7f02009a;
    public static final int list_selector_disabled_holo_light = 0x7f02009b;
    public static final int load_new_pre_shape = 0x7f02009c;
    public static final int load_new_selector = 0x7f02009d;
    public static final int load_new_shape = 0x7f02009e;
    /**
     * The zero-padded suffixes keep the twelve names in numeric order at consecutive values,
     * 0x7f02009f through 0x7f0200aa. loading_01 plus n therefore equals the value of the entry
     * numbered n+1.
     */
    public static final int loading_01 = 0x7f02009f;
    public static final int loading_02 = 0x7f0200a0;
    public static final int loading_03 = 0x7f0200a1;
    public static final int loading_04 = 0x7f0200a2;
    public static final int loading_05 = 0x7f0200a3;
    public static final int loading_06 = 0x7f0200a4;
    public static final int loading_07 = 0x7f0200a5;
    public static final int loading_08 = 0x7f0200a6;
    public static final int loading_09 = 0x7f0200a7;
    public static final int loading_10 = 0x7f0200a8;
    public static final int loading_11 = 0x7f0200a9;
    public static final int loading_12 = 0x7f0200aa;
    /**
     * loading_anim comes after loading_12 because 'a' (0x61) is above every digit.
     */
    public static final int loading_anim = 0x7f0200ab;
    /**
     * These suffixes are not padded, so character order gives 1, 10, 13, 16, 19, 4, 7.
     * loading_big_4 (0x7f0200b1) is greater than loading_big_19 (0x7f0200b0), so the values cannot
     * be stepped through in numeric order.
     */
    public static final int loading_big_1 = 0x7f0200ac;
    public static final int loading_big_10 = 0x7f0200ad;
    public static final int loading_big_13 = 0x7f0200ae;
    public static final int loading_big_16 = 0x7f0200af;
    public static final int loading_big_19 = 0x7f0200b0;
    public static final int loading_big_4 = 0x7f0200b1;
    public static final int loading_big_7 = 0x7f0200b2;
    /**
     * login_btn_selector precedes login_button_pre_shape because 't' is below 'u' at the eighth
     * character.
     */
    public static final int login_btn_selector = 0x7f0200b3;
    public static final int login_button_pre_shape = 0x7f0200b4;
    public static final int login_button_shape = 0x7f0200b5;
    public static final int login_del = 0x7f0200b6;
    public static final int login_icon_arrow = 0x7f0200b7;
    public static final int login_icon_comfirm = 0x7f0200b8;
    public static final int login_icon_comfirm_sel = 0x7f0200b9;
    public static final int login_icon_del = 0x7f0200ba;
    public static final int login_icon_eye = 0x7f0200bb;
    public static final int login_icon_eye_sel = 0x7f0200bc;
    public static final int login_icon_lock = 0x7f0200bd;
    public static final int login_icon_lock_sel = 0x7f0200be;
    public static final int login_icon_logo = 0x7f0200bf;
    public static final int login_icon_phone = 0x7f0200c0;
    public static final int login_icon_phone_sel = 0x7f0200c1;
    public static final int login_icon_prob = 0x7f0200c2;
    /**
     * The map_ run starts at 0x7f0200c3 and ends with map_img_pop at 0x7f0200cd, eleven entries.
     */
    public static final int map_back_selector = 0x7f0200c3;
    public static final int map_btn_back = 0x7f0200c4;
    public static final int map_btn_back_pre = 0x7f0200c5;
    public static final int map_icon_list = 0x7f0200c6;
    public static final int map_icon_list_pre = 0x7f0200c7;
    public static final int map_icon_location = 0x7f0200c8;
    public static final int map_icon_nav = 0x7f0200c9;
    public static final int map_icon_refresh = 0x7f0200ca;
    public static final int map_icon_refreshbase = 0x7f0200cb;
    public static final int map_icon_shop = 0x7f0200cc;
    public static final int map_img_pop = 0x7f0200cd;
    /**
     * msg_icon_dot comes after the map_ names because 's' is above 'a' at the second character.
     */
    public static final int msg_icon_dot = 0x7f0200ce;
    public static final int my_arrow_next = 0x7f0200cf;
    public static final int my_icon_car = 0x7f0200d0;
    public static final int my_icon_dot = 0x7f0200d1;
    public static final int my_icon_fapiao = 0x7f0200d2;
    public static final int my_icon_input = 0x7f0200d3;
    public static final int my_icon_location = 0x7f0200d4;
    public static final int my_icon_message = 0x7f0200d5;
    public static final int my_icon_order = 0x7f0200d6;
    public static final int my_icon_set = 0x7f0200d7;
    public static final int my_icon_share = 0x7f0200d8;
    public static final int my_icon_share_pre = 0x7f0200d9;
    public static final int my_icon_sharecoupon = 0x7f0200da;
    public static final int my_icon_shop = 0x7f0200db;
    public static final int my_icon_time = 0x7f0200dc;
    public static final int my_icon_view = 0x7f0200dd;
    public static final int my_icon_zixun = 0x7f0200de;
    public static final int my_img_bj = 0x7f0200df;
    public static final int my_img_head = 0x7f0200e0;
    public static final int my_img_line = 0x7f0200e1;
    /**
     * myscore_tj_shape follows every my_ name because '_' sorts below 's' at the third character.
     */
    public static final int myscore_tj_shape = 0x7f0200e2;
    public static final int net_low_icon = 0x7f0200e3;
    public static final int np_numberpicker_selection_divider = 0x7f0200e4;
    /**
     * All ocpon_ names come before the ocupon_ names because 'p' is below 'u' at the third
     * character.
     */
    public static final int ocpon_bg_shape = 0x7f0200e5;
    public static final int ocpon_itembg_shape = 0x7f0200e6;
    public static final int ocpon_noselect_shape = 0x7f0200e7;
    public static final int ocpon_select_shape = 0x7f0200e8;
    public static final int ocpon_timeout_gray_shape = 0x7f0200e9;
    public static final int ocpon_timeout_shape = 0x7f0200ea;
    public static final int ocupon_left_red_shape = 0x7f0200eb;
    public static final int ocupon_left_yellow_shape = 0x7f0200ec;
    public static final int ocupon_right_red_shape = 0x7f0200ed;
    public static final int ocupon_right_yellow_shape = 0x7f0200ee;
    /**
     * orange_down_icon and the order_ names follow the oc names because 'r' is above 'c' at the
     * second character.
     */
    public static final int orange_down_icon = 0x7f0200ef;
    public static final int order_add_selector = 0x7f0200f0;
    public static final int order_icon_add = 0x7f0200f1;
    public static final int order_icon_add_pre = 0x7f0200f2;
    public static final int order_icon_cancel = 0x7f0200f3;
    public static final int order_icon_down = 0x7f0200f4;
    public static final int order_icon_down_pre = 0x7f0200f5;
    public static final int order_icon_select = 0x7f0200f6;
    public static final int order_icon_select_sel = 0x7f0200f7;
    /**
     * swich01 and swich02 take adjacent values, 0x7f0200f8 and 0x7f0200f9, because their padded
     * suffixes sort numerically.
     */
    public static final int order_icon_swich01 = 0x7f0200f8;
    public static final int order_icon_swich02 = 0x7f0200f9;
    public static final int order_pre_selector = 0x7f0200fa;
    public static final int order_state_icon_star = 0x7f0200fb;
    public static final int order_state_icon_star_sel = 0x7f0200fc;
    public static final int pass_icon = 0x7f0200fd;
    public static final int pay_icon_weixin = 0x7f0200fe;
    public static final int pay_icon_wselect = 0x7f0200ff;
    public static final int pay_icon_zhifubao = 0x7f020100;
    public static final int pay_icon_zselect = 0x7f020101;
    public static final int payright_icon_gou = 0x7f020102;
    /**
     * _false precedes _true because 'f' sorts below 't'. person_onclik_selector follows both
     * because 'o' is above 'c'.
     */
    public static final int person_click_false = 0x7f020103;
    public static final int person_click_true = 0x7f020104;
    public static final int person_onclik_selector = 0x7f020105;
    public static final int phone_icon = 0x7f020106;
    public static final int refresh = 0x7f020107;
    public static final int reg_icon_code = 0x7f020108;
    public static final int reg_icon_code_sel = 0x7f020109;
    /**
     * register_checkbox_style follows reg_icon_code_sel because '_' sorts below 'i' at the fourth
     * character.
     */
    public static final int register_checkbox_style = 0x7f02010a;
    public static final int reply_edit_bg = 0x7f02010b;
    public static final int score_goods_shape = 0x7f02010c;
    public static final int score_icon_cancel = 0x7f02010d;
    public static final int score_icon_confirm = 0x7f02010e;
    public static final int scroll_top_btn_selector = 0x7f02010f;
    public static final int search_btn_gray_shape = 0x7f020110;
    public static final int search_btn_shape = 0x7f020111;
    public static final int search_edit_shape = 0x7f020112;
    public static final int search_icon_del = 0x7f020113;
    public static final int search_icon_search = 0x7f020114;
    public static final int search_icon_search_up = 0x7f020115;
    public static final int search_icon_time = 0x7f020116;
    public static final int serlist_arrow = 0x7f020117;
    public static final int serlist_current_dot = 0x7f020118;
    public static final int serlist_icon_add = 0x7f020119;
    public static final int serlist_icon_map = 0x7f02011a;
    public static final int serlist_icon_map_pre = 0x7f02011b;
    /**
     * Character order gives star0, star10, star2, star4, star6, star8, star9. Their gap from star0
     * is 1 for star10, 2 for star2 and 3 for star4, so no suffix number maps to a value by simple
     * addition.
     */
    public static final int serlist_icon_star0 = 0x7f02011c;
    public static final int serlist_icon_star10 = 0x7f02011d;
    public static final int serlist_icon_star2 = 0x7f02011e;
    public static final int serlist_icon_star4 = 0x7f02011f;
    public static final int serlist_icon_star6 = 0x7f020120;
    public static final int serlist_icon_star8 = 0x7f020121;
    public static final int serlist_icon_star9 = 0x7f020122;
    /**
     * serlist_line precedes serlist_line_dotted under the prefix rule, at 0x7f020123 and
     * 0x7f020124.
     */
    public static final int serlist_line = 0x7f020123;
    public static final int serlist_line_dotted = 0x7f020124;
    public static final int serlist_pop_shadow = 0x7f020125;
    /**
     * serve_icon_meirong follows serlist_ because 'v' is above 'l' at the fourth character.
     * servelist_icon_star follows it because '_' is below 'l', and service_ comes next because 'i'
     * is above 'e'.
     */
    public static final int serve_icon_meirong = 0x7f020126;
    public static final int servelist_icon_star = 0x7f020127;
    public static final int service_list_selector = 0x7f020128;
    public static final int service_map_selector = 0x7f020129;
    /**
     * _off precedes _on because 'f' sorts below 'n' at the second character of the suffix. The
     * same holds for every off/on pair below.
     */
    public static final int set_btn_switch_off = 0x7f02012a;
    public static final int set_btn_switch_on = 0x7f02012b;
    public static final int shadow = 0x7f02012c;
    public static final int share_btn_selector = 0x7f02012d;
    public static final int sharecode_btn_selector = 0x7f02012e;
    public static final int sharecode_button_pre_shape = 0x7f02012f;
    public static final int sharecode_button_shape = 0x7f020130;
    public static final int show_cartype_arrow_selector = 0x7f020131;
    public static final int show_cartype_arrowdown = 0x7f020132;
    public static final int show_cartype_arrowup = 0x7f020133;
    public static final int show_cartype_shape = 0x7f020134;
    public static final int show_cartype_title_shape = 0x7f020135;
    public static final int skip_btn_shape = 0x7f020136;
    /**
     * start_bg follows skip_btn_shape because 't' is above 'k' at the second character.
     */
    public static final int start_bg = 0x7f020137;
    public static final int submitorder_button_shape = 0x7f020138;
    public static final int to_comment_shape = 0x7f020139;
    public static final int to_pay_gray_shape = 0x7f02013a;
    public static final int to_pay_shape = 0x7f02013b;
    public static final int type_dot_iocn = 0x7f02013c;
    /**
     * The umeng_ run covers 0x7f02013d through 0x7f0201ce, that is 0x1ce - 0x13d + 1 = 146
     * consecutive values. umeng_default_avatar comes first because 'd' is below 'e' and 's'.
     */
    public static final int umeng_default_avatar = 0x7f02013d;
    public static final int umeng_example_shape_gradient_grey_7 = 0x7f02013e;
    public static final int umeng_example_shape_hollow_grey = 0x7f02013f;
    public static final int umeng_example_socialize_action_icon = 0x7f020140;
    public static final int umeng_example_socialize_personal = 0x7f020141;
    /**
     * The base name comes first, then _normal, then _selected, because 'n' sorts below 's'. The
     * three take 0x7f020142, 0x7f020143 and 0x7f020144.
     */
    public static final int umeng_socialize_action_back = 0x7f020142;
    public static final int umeng_socialize_action_back_normal = 0x7f020143;
    public static final int umeng_socialize_action_back_selected = 0x7f020144;
    public static final int umeng_socialize_action_like = 0x7f020145;
    public static final int umeng_socialize_action_personal_icon = 0x7f020146;
    public static final int umeng_socialize_action_personal_normal = 0x7f020147;
    public static final int umeng_socialize_action_personal_selected = 0x7f020148;
    public static final int umeng_socialize_action_share_icon = 0x7f020149;
    public static final int umeng_socialize_action_share_normal = 0x7f02014a;
    public static final int umeng_socialize_action_share_selected = 0x7f02014b;
    public static final int umeng_socialize_action_unlike = 0x7f02014c;
    /**
     * umeng_socialize_actionbar_bg follows every action_ name because '_' sorts below 'b' right
     * after "action".
     */
    public static final int umeng_socialize_actionbar_bg = 0x7f02014d;
    public static final int umeng_socialize_at_button = 0x7f02014e;
    public static final int umeng_socialize_at_normal = 0x7f02014f;
    public static final int umeng_socialize_at_selected = 0x7f020150;
    public static final int umeng_socialize_bind_bg = 0x7f020151;
    public static final int umeng_socialize_button_blue = 0x7f020152;
    public static final int umeng_socialize_button_grey = 0x7f020153;
    public static final int umeng_socialize_button_grey_blue = 0x7f020154;
    public static final int umeng_socialize_button_login = 0x7f020155;
    public static final int umeng_socialize_button_login_normal = 0x7f020156;
    public static final int umeng_socialize_button_login_pressed = 0x7f020157;
    public static final int umeng_socialize_button_red = 0x7f020158;
    public static final int umeng_socialize_button_red_blue = 0x7f020159;
    public static final int umeng_socialize_button_white = 0x7f02015a;
    public static final int umeng_socialize_button_white_blue = 0x7f02015b;
    /**
     * umeng_socialize_checked precedes the comment names because 'h' is below 'o' at the second
     * letter after "socialize_c".
     */
    public static final int umeng_socialize_checked = 0x7f02015c;
    public static final int umeng_socialize_comment_bg = 0x7f02015d;
    public static final int umeng_socialize_comment_icon = 0x7f02015e;
    public static final int umeng_socialize_comment_item_bg_shape = 0x7f02015f;
    public static final int umeng_socialize_comment_normal = 0x7f020160;
    public static final int umeng_socialize_comment_selected = 0x7f020161;
    public static final int umeng_socialize_commnet_header_bg = 0x7f020162;
    public static final int umeng_socialize_default_avatar = 0x7f020163;
    public static final int umeng_socialize_divider_line = 0x7f020164;
    public static final int umeng_socialize_douban_off = 0x7f020165;
    public static final int umeng_socialize_douban_on = 0x7f020166;
    public static final int umeng_socialize_evernote = 0x7f020167;
    public static final int umeng_socialize_evernote_gray = 0x7f020168;
    public static final int umeng_socialize_example_setting = 0x7f020169;
    public static final int umeng_socialize_facebook = 0x7f02016a;
    public static final int umeng_socialize_facebook_close = 0x7f02016b;
    public static final int umeng_socialize_facebook_off = 0x7f02016c;
    public static final int umeng_socialize_fetch_image = 0x7f02016d;
    public static final int umeng_socialize_fetch_location_disabled = 0x7f02016e;
    public static final int umeng_socialize_flickr = 0x7f02016f;
    public static final int umeng_socialize_flickr_gray = 0x7f020170;
    public static final int umeng_socialize_follow_check = 0x7f020171;
    public static final int umeng_socialize_follow_off = 0x7f020172;
    public static final int umeng_socialize_follow_on = 0x7f020173;
    public static final int umeng_socialize_gmail_off = 0x7f020174;
    public static final int umeng_socialize_gmail_on = 0x7f020175;
    public static final int umeng_socialize_google = 0x7f020176;
    public static final int umeng_socialize_instagram_off = 0x7f020177;
    public static final int umeng_socialize_instagram_on = 0x7f020178;
    public static final int umeng_socialize_kakao = 0x7f020179;
    public static final int umeng_socialize_kakao_gray = 0x7f02017a;
    public static final int umeng_socialize_laiwang = 0x7f02017b;
    public static final int umeng_socialize_laiwang_dynamic = 0x7f02017c;
    public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f02017d;
    public static final int umeng_socialize_laiwang_gray = 0x7f02017e;
    /**
     * The _pad variant follows its base name under the prefix rule, so 0x7f02017f and 0x7f020180
     * are adjacent.
     */
    public static final int umeng_socialize_light_bar_bg = 0x7f02017f;
    public static final int umeng_socialize_light_bar_bg_pad = 0x7f020180;
    public static final int umeng_socialize_line = 0x7f020181;
    public static final int umeng_socialize_line_gray = 0x7f020182;
    public static final int umeng_socialize_linkedin = 0x7f020183;
    public static final int umeng_socialize_linkedin_gray = 0x7f020184;
    public static final int umeng_socialize_location_grey = 0x7f020185;
    public static final int umeng_socialize_location_ic = 0x7f020186;
    public static final int umeng_socialize_location_mark = 0x7f020187;
    public static final int umeng_socialize_location_off = 0x7f020188;
    public static final int umeng_socialize_location_on = 0x7f020189;
    public static final int umeng_socialize_nav_bar_bg = 0x7f02018a;
    public static final int umeng_socialize_nav_bar_bg_pad = 0x7f02018b;
    /**
     * The oauth_check name precedes _off and _on under the prefix rule, and _off precedes _on,
     * giving 0x7f02018c, 0x7f02018d and 0x7f02018e.
     */
    public static final int umeng_socialize_oauth_check = 0x7f02018c;
    public static final int umeng_socialize_oauth_check_off = 0x7f02018d;
    public static final int umeng_socialize_oauth_check_on = 0x7f02018e;
    public static final int umeng_socialize_pinterest = 0x7f02018f;
    public static final int umeng_socialize_pinterest_gray = 0x7f020190;
    public static final int umeng_socialize_pocket = 0x7f020191;
    public static final int umeng_socialize_pocket_gray = 0x7f020192;
    public static final int umeng_socialize_pulltorefresh_arrow = 0x7f020193;
    public static final int umeng_socialize_pv = 0x7f020194;
    public static final int umeng_socialize_qq_off = 0x7f020195;
    public static final int umeng_socialize_qq_on = 0x7f020196;
    public static final int umeng_socialize_qzone_off = 0x7f020197;
    public static final int umeng_socialize_qzone_on = 0x7f020198;
    public static final int umeng_socialize_refersh = 0x7f020199;
    public static final int umeng_socialize_renren_off = 0x7f02019a;
    public static final int umeng_socialize_renren_on = 0x7f02019b;
    public static final int umeng_socialize_search_icon = 0x7f02019c;
    public static final int umeng_socialize_shape_solid_black = 0x7f02019d;
    public static final int umeng_socialize_shape_solid_grey = 0x7f02019e;
    public static final int umeng_socialize_share_music = 0x7f02019f;
    public static final int umeng_socialize_share_pic = 0x7f0201a0;
    public static final int umeng_socialize_share_to_button = 0x7f0201a1;
    public static final int umeng_socialize_share_transparent_corner = 0x7f0201a2;
    public static final int umeng_socialize_share_video = 0x7f0201a3;
    public static final int umeng_socialize_shareboard_item_background = 0x7f0201a4;
    public static final int umeng_socialize_sidebar_normal = 0x7f0201a5;
    public static final int umeng_socialize_sidebar_selected = 0x7f0201a6;
    public static final int umeng_socialize_sidebar_selector = 0x7f0201a7;
    public static final int umeng_socialize_sina_off = 0x7f0201a8;
    public static final int umeng_socialize_sina_on = 0x7f0201a9;
    public static final int umeng_socialize_sms_off = 0x7f0201aa;
    public static final int umeng_socialize_sms_on = 0x7f0201ab;
    /**
     * _choose precedes _unchoose because 'c' sorts below 'u'.
     */
    public static final int umeng_socialize_switchimage_choose = 0x7f0201ac;
    public static final int umeng_socialize_switchimage_unchoose = 0x7f0201ad;
    public static final int umeng_socialize_title_back_bt = 0x7f0201ae;
    public static final int umeng_socialize_title_back_bt_normal = 0x7f0201af;
    public static final int umeng_socialize_title_back_bt_selected = 0x7f0201b0;
    public static final int umeng_socialize_title_right_bt = 0x7f0201b1;
    public static final int umeng_socialize_title_right_bt_normal = 0x7f0201b2;
    public static final int umeng_socialize_title_right_bt_selected = 0x7f0201b3;
    /**
     * The two button_ names precede the four left_/right_ state names because 'b' sorts below 'l'
     * and 'r' after "title_tab_".
     */
    public static final int umeng_socialize_title_tab_button_left = 0x7f0201b4;
    public static final int umeng_socialize_title_tab_button_right = 0x7f0201b5;
    public static final int umeng_socialize_title_tab_left_normal = 0x7f0201b6;
    public static final int umeng_socialize_title_tab_left_pressed = 0x7f0201b7;
    public static final int umeng_socialize_title_tab_right_normal = 0x7f0201b8;
    public static final int umeng_socialize_title_tab_right_pressed = 0x7f0201b9;
    public static final int umeng_socialize_tumblr = 0x7f0201ba;
    public static final int umeng_socialize_tumblr_gray = 0x7f0201bb;
    public static final int umeng_socialize_twitter = 0x7f0201bc;
    public static final int umeng_socialize_tx_off = 0x7f0201bd;
    public static final int umeng_socialize_tx_on = 0x7f0201be;
    public static final int umeng_socialize_wechat = 0x7f0201bf;
    public static final int umeng_socialize_wechat_gray = 0x7f0201c0;
    public static final int umeng_socialize_whatsapp = 0x7f0201c1;
    public static final int umeng_socialize_whatsapp_gray = 0x7f0201c2;
    public static final int umeng_socialize_window_shadow_pad = 0x7f0201c3;
    /**
     * wxcircle follows window_shadow_pad because 'x' is above 'i' at the second character.
     */
    public static final int umeng_socialize_wxcircle = 0x7f0201c4;
    public static final int umeng_socialize_wxcircle_gray = 0x7f0201c5;
    public static final int umeng_socialize_x_button = 0x7f0201c6;
    /**
     * Character order places the two circle names before the plain _gray name, because 'c' sorts
     * below 'g' after the shared prefix plus '_'.
     */
    public static final int umeng_socialize_yixin = 0x7f0201c7;
    public static final int umeng_socialize_yixin_circle = 0x7f0201c8;
    public static final int umeng_socialize_yixin_circle_gray = 0x7f0201c9;
    public static final int umeng_socialize_yixin_gray = 0x7f0201ca;
    public static final int umeng_socialize_ynote = 0x7f0201cb;
    public static final int umeng_socialize_ynote_gray = 0x7f0201cc;
    /**
     * umeng_strock_bg_1 follows every umeng_socialize_ name because 't' is above 'o' at the second
     * character after "umeng_s". It ends the umeng_ run together with the next entry.
     */
    public static final int umeng_strock_bg_1 = 0x7f0201cd;
    public static final int umeng_strock_bg_high_light = 0x7f0201ce;
    /**
     * After the umeng_ run, the names continue by character order: 'w' is above 'u'.
     */
    public static final int weixin_icon = 0x7f0201cf;
    /**
     * wxcircel follows weixin_icon because 'x' is above 'e' at the second character.
     */
    public static final int wxcircel = 0x7f0201d0;
    /**
     * As the highest value, 0x7f0201d1, this entry closes the sequence. A new name that sorts
     * after it would take 0x7f0201d2 without shifting any earlier value.
     */
    public static final int xlistview_arrow = 0x7f0201d1;
}
