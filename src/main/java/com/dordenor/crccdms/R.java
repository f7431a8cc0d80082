package com.dordenor.crccdms;

public final class R {
    private R() {
    }

    public static final class anim {

        public static final int inuptodown = 2130771999;

        public static final int outdowntoup = 2130772007;

        public static final int slide_in_left = 2130772010;

        public static final int slide_in_right = 2130772011;

        public static final int slide_out_left = 2130772012;

        public static final int slide_out_right = 2130772013;

        private anim() {
        }
    }

    public static final class attr {

        public static final int color = 2130903239;

        public static final int corner_color = 2130903317;

        public static final int dptextsize = 2130903363;

        public static final int fill_mode = 2130903442;

        public static final int frame_color = 2130903489;

        public static final int label_text = 2130903577;

        public static final int label_text_color = 2130903578;

        public static final int label_text_size = 2130903579;

        public static final int laser_color = 2130903580;

        public static final int mask_color = 2130903677;

        public static final int omega = 2130903779;

        public static final int phi = 2130903811;

        public static final int radius = 2130903849;

        public static final int result_color = 2130903864;

        public static final int result_point_color = 2130903865;

        public static final int speed = 2130903917;

        public static final int type = 2130904171;

        private attr() {
        }
    }

    public static final class color {

        public static final int black = 2131034145;

        public static final int black_dd = 2131034146;

        public static final int blue = 2131034148;

        public static final int colorAccent = 2131034162;

        public static final int colorBlue = 2131034163;

        public static final int colorBlue_90 = 2131034164;

        public static final int colorPrimary = 2131034165;

        public static final int colorPrimaryDark = 2131034166;

        public static final int corner_color = 2131034167;

        public static final int deeoBlack = 2131034168;

        public static final int deepGray = 2131034169;

        public static final int e5Gray = 2131034212;

        public static final int gold = 2131034219;

        public static final int ic_launcher_background = 2131034223;

        public static final int laser_color = 2131034224;

        public static final int lightGray = 2131034225;

        public static final int mask = 2131034541;

        public static final int red = 2131034705;

        public static final int result_point_color = 2131034707;

        public static final int result_view = 2131034708;

        public static final int viewfinder_frame = 2131034731;

        public static final int viewfinder_mask = 2131034732;

        public static final int white = 2131034733;

        private color() {
        }
    }

    public static final class drawable {

        public static final int answer_search = 2131165270;

        public static final int bg_btn_w_round = 2131165273;

        public static final int bg_custom_update_dialog = 2131165274;

        public static final int bg_rl_round = 2131165275;

        public static final int bg_rl_w_round = 2131165276;

        public static final int flash_off = 2131165331;

        public static final int flash_on = 2131165332;

        public static final int ic_launcher_background = 2131165336;

        public static final int ic_launcher_foreground = 2131165337;

        public static final int ic_v_about = 2131165347;

        public static final int ic_v_agreement = 2131165348;

        public static final int ic_v_answer = 2131165349;

        public static final int ic_v_arrow = 2131165350;

        public static final int ic_v_back = 2131165351;

        public static final int ic_v_back_arrow = 2131165352;

        public static final int ic_v_catalog = 2131165353;

        public static final int ic_v_clear = 2131165354;

        public static final int ic_v_close = 2131165355;

        public static final int ic_v_delete = 2131165356;

        public static final int ic_v_down = 2131165357;

        public static final int ic_v_down_g = 2131165358;

        public static final int ic_v_download = 2131165359;

        public static final int ic_v_error = 2131165360;

        public static final int ic_v_fa = 2131165361;

        public static final int ic_v_fav = 2131165362;

        public static final int ic_v_fav_g = 2131165363;

        public static final int ic_v_fav_y = 2131165364;

        public static final int ic_v_file_n = 2131165365;

        public static final int ic_v_file_p = 2131165366;

        public static final int ic_v_folder = 2131165367;

        public static final int ic_v_gf = 2131165368;

        public static final int ic_v_jd = 2131165369;

        public static final int ic_v_jd_new = 2131165370;

        public static final int ic_v_login_n = 2131165371;

        public static final int ic_v_login_p = 2131165372;

        public static final int ic_v_mac = 2131165373;

        public static final int ic_v_mac_n = 2131165374;

        public static final int ic_v_mac_p = 2131165375;

        public static final int ic_v_more = 2131165376;

        public static final int ic_v_office = 2131165377;

        public static final int ic_v_pc = 2131165378;

        public static final int ic_v_privacy = 2131165379;

        public static final int ic_v_right = 2131165380;

        public static final int ic_v_scan = 2131165381;

        public static final int ic_v_screen = 2131165382;

        public static final int ic_v_search = 2131165383;

        public static final int ic_v_search_w = 2131165384;

        public static final int ic_v_setting_n = 2131165385;

        public static final int ic_v_setting_p = 2131165386;

        public static final int ic_v_share = 2131165387;

        public static final int ic_v_tag = 2131165388;

        public static final int ic_v_up = 2131165389;

        public static final int ic_v_up_g = 2131165390;

        public static final int ic_v_user = 2131165391;

        public static final int ic_v_version = 2131165392;

        public static final int ic_v_video = 2131165393;

        public static final int ic_v_video_new = 2131165394;

        public static final int ic_v_video_tt_n = 2131165395;

        public static final int ic_v_video_tt_p = 2131165396;

        public static final int ic_v_weixin = 2131165397;

        public static final int ic_v_word = 2131165398;

        public static final int ic_v_zz = 2131165399;

        public static final int iv_bg_login = 2131165400;

        public static final int round_radius_bg = 2131165489;

        public static final int round_radius_bg_1dp = 2131165490;

        public static final int round_radius_bg_blue = 2131165491;

        public static final int round_radius_bg_gray = 2131165492;

        public static final int round_radius_bg_red = 2131165493;

        public static final int w_bg = 2131165498;

        private drawable() {
        }
    }

    public static final class id {

        public static final int X5TbsView = 2131230739;

        public static final int about_content = 2131230740;

        public static final int about_iv_back = 2131230741;

        public static final int agm_iv_back = 2131230797;

        public static final int agm_webview = 2131230798;

        public static final int answer_relativelayout = 2131230805;

        public static final int auto_focus = 2131230813;

        public static final int bottom = 2131230823;

        public static final int btn_album = 2131230828;

        public static final int btn_back = 2131230829;

        public static final int btn_clear_log = 2131230830;

        public static final int btn_feedback = 2131230831;

        public static final int btn_flash = 2131230832;

        public static final int btn_log = 2131230833;

        public static final int btn_start_app = 2131230834;

        public static final int btn_voice = 2131230837;

        public static final int bug_btn_cancel = 2131230838;

        public static final int bug_btn_submit = 2131230839;

        public static final int bug_et_content = 2131230840;

        public static final int bug_iv_back = 2131230841;

        public static final int bug_tv_content_title = 2131230842;

        public static final int bug_tv_file_title = 2131230843;

        public static final int cat_tv_line = 2131230848;

        public static final int cat_tv_name = 2131230849;

        public static final int catalog_tv_name = 2131230850;

        public static final int chat_word = 2131230856;

        public static final int circle = 2131230865;

        public static final int ck_privary = 2131230867;

        public static final int clear_all_records = 2131230869;

        public static final int decode = 2131230891;

        public static final int decode_failed = 2131230892;

        public static final int decode_succeeded = 2131230893;

        public static final int down_btn_del = 2131230910;

        public static final int down_btn_open = 2131230911;

        public static final int down_btn_pause = 2131230912;

        public static final int down_btn_resume = 2131230913;

        public static final int down_iv_back = 2131230914;

        public static final int down_iv_folder = 2131230915;

        public static final int down_progressBar = 2131230916;

        public static final int down_size = 2131230917;

        public static final int down_speed = 2131230918;

        public static final int down_tv_c_name = 2131230919;

        public static final int down_tv_folder = 2131230920;

        public static final int down_tv_r_name = 2131230921;

        public static final int down_tv_title = 2131230922;

        public static final int encode_failed = 2131230937;

        public static final int encode_succeeded = 2131230938;

        public static final int et_login_id = 2131230944;

        public static final int et_login_user = 2131230945;

        public static final int fav_file_refresh = 2131230974;

        public static final int fav_iv_back = 2131230975;

        public static final int feedback_edit_text = 2131230976;

        public static final int file_btn_catalog = 2131230977;

        public static final int file_btn_search = 2131230978;

        public static final int file_item_ll = 2131230979;

        public static final int file_iv_back = 2131230980;

        public static final int file_iv_calalog = 2131230981;

        public static final int file_iv_more = 2131230982;

        public static final int file_iv_search = 2131230983;

        public static final int file_refresh = 2131230984;

        public static final int file_tv_dv = 2131230985;

        public static final int file_tv_fav = 2131230986;

        public static final int file_tv_name = 2131230987;

        public static final int file_tv_pav = 2131230988;

        public static final int file_tv_sn = 2131230989;

        public static final int file_tv_title = 2131230990;

        public static final int file_webview = 2131230991;

        public static final int fl_search_records = 2131231002;

        public static final int imageView = 2131231030;

        public static final int iv_arrow = 2131231040;

        public static final int iv_bg = 2131231041;

        public static final int iv_login = 2131231042;

        public static final int iv_mac = 2131231043;

        public static final int iv_record = 2131231044;

        public static final int iv_setting = 2131231045;

        public static final int iv_web_find_close = 2131231047;

        public static final int iv_web_find_down = 2131231048;

        public static final int iv_web_find_up = 2131231049;

        public static final int launch_product_query = 2131231053;

        public static final int linearLayout = 2131231063;

        public static final int ll_catalog_item = 2131231066;

        public static final int ll_down_compl = 2131231067;

        public static final int ll_down_runnig = 2131231068;

        public static final int ll_first = 2131231069;

        public static final int ll_histroy = 2131231070;

        public static final int ll_login = 2131231071;

        public static final int ll_web_find = 2131231072;

        public static final int login_btn = 2131231077;

        public static final int login_iv_back = 2131231078;

        public static final int login_webview = 2131231079;

        public static final int message = 2131231101;

        public static final int more_iv_fav = 2131231110;

        public static final int more_tv_fav = 2131231111;

        public static final int office_iv_back = 2131231154;

        public static final int pri_iv_back = 2131231174;

        public static final int pri_webview = 2131231175;

        public static final int pw_btn_cancel = 2131231178;

        public static final int pw_ll_down = 2131231179;

        public static final int pw_ll_error = 2131231180;

        public static final int pw_ll_fav = 2131231181;

        public static final int pw_ll_weixin = 2131231182;

        public static final int quit = 2131231183;

        public static final int relativeLayout3 = 2131231188;

        public static final int restart_preview = 2131231190;

        public static final int return_scan_result = 2131231193;

        public static final int rl_answer = 2131231199;

        public static final int rl_fa = 2131231200;

        public static final int rl_gf = 2131231201;

        public static final int rl_jd = 2131231202;

        public static final int rl_m_search = 2131231203;

        public static final int rl_menu = 2131231204;

        public static final int rl_pc = 2131231205;

        public static final int rl_search_start = 2131231206;

        public static final int rl_start_wav = 2131231207;

        public static final int rl_user = 2131231208;

        public static final int rl_user_login = 2131231209;

        public static final int rl_user_pc = 2131231210;

        public static final int rl_video = 2131231211;

        public static final int rl_zz = 2131231212;

        public static final int round = 2131231213;

        public static final int rv_cat = 2131231216;

        public static final int rv_catalog_list = 2131231217;

        public static final int rv_chat_list = 2131231218;

        public static final int rv_down_list = 2131231219;

        public static final int rv_fav_list = 2131231220;

        public static final int rv_file_list = 2131231221;

        public static final int rv_sum = 2131231222;

        public static final int rv_tag = 2131231223;

        public static final int rv_video_list = 2131231224;

        public static final int scanner_view = 2131231229;

        public static final int screen_iv_back = 2131231231;

        public static final int screen_iv_search = 2131231232;

        public static final int screen_ll_search = 2131231233;

        public static final int screen_refresh = 2131231234;

        public static final int screen_rv_file_list = 2131231235;

        public static final int search_back = 2131231242;

        public static final int search_book_contents_failed = 2131231245;

        public static final int search_book_contents_succeeded = 2131231246;

        public static final int search_content = 2131231249;

        public static final int search_keyword = 2131231252;

        public static final int search_list = 2131231253;

        public static final int search_ll_base = 2131231254;

        public static final int statusbarutil_fake_status_bar_view = 2131231299;

        public static final int statusbarutil_translucent_view = 2131231300;

        public static final int submit_button = 2131231305;

        public static final int tb_frameLayout = 2131231322;

        public static final int toolbar = 2131231350;

        public static final int top = 2131231351;

        public static final int tt_frame = 2131231363;

        public static final int tt_iv_ic_file = 2131231364;

        public static final int tt_iv_ic_video = 2131231365;

        public static final int tt_iv_mac = 2131231366;

        public static final int tt_iv_screen = 2131231367;

        public static final int tt_ll_bottom = 2131231368;

        public static final int tt_ll_file = 2131231369;

        public static final int tt_ll_video = 2131231370;

        public static final int tt_rl_search = 2131231371;

        public static final int tt_tv_ic_file = 2131231372;

        public static final int tt_tv_ic_video = 2131231373;

        public static final int tt_tv_line = 2131231374;

        public static final int tv_history_hint = 2131231378;

        public static final int tv_logo = 2131231379;

        public static final int tv_question = 2131231380;

        public static final int tv_start_agreement = 2131231381;

        public static final int tv_start_and = 2131231382;

        public static final int tv_start_privary = 2131231383;

        public static final int tv_user_icon = 2131231386;

        public static final int txt_title = 2131231389;

        public static final int user_back = 2131231395;

        public static final int user_btn_pc_cancel = 2131231396;

        public static final int user_btn_pc_login = 2131231397;

        public static final int user_rl_about = 2131231398;

        public static final int user_rl_about_we = 2131231399;

        public static final int user_rl_agm = 2131231400;

        public static final int user_rl_clear = 2131231401;

        public static final int user_rl_down = 2131231402;

        public static final int user_rl_fav = 2131231403;

        public static final int user_rl_logout = 2131231404;

        public static final int user_rl_office = 2131231405;

        public static final int user_rl_scan = 2131231406;

        public static final int user_rl_unresister = 2131231407;

        public static final int user_rl_version = 2131231408;

        public static final int user_tv_icon = 2131231409;

        public static final int user_tv_name = 2131231410;

        public static final int user_tv_version = 2131231411;

        public static final int video_back = 2131231412;

        public static final int video_introduce = 2131231415;

        public static final int video_item_ll = 2131231417;

        public static final int video_iv_image = 2131231418;

        public static final int video_ll = 2131231419;

        public static final int video_player = 2131231420;

        public static final int video_refresh = 2131231422;

        public static final int video_title = 2131231423;

        public static final int video_tv_name = 2131231424;

        public static final int viewfinder_content = 2131231430;

        public static final int voice_line = 2131231433;

        public static final int web_search_et = 2131231436;

        public static final int web_search_info = 2131231437;

        public static final int x5_iv_back = 2131231443;

        public static final int x5_tv_title = 2131231444;

        private id() {
        }
    }

    public static final class layout {

        public static final int activity_about = 2131427356;

        public static final int activity_agreement = 2131427357;

        public static final int activity_answer = 2131427358;

        public static final int activity_bug = 2131427360;

        public static final int activity_down = 2131427361;

        public static final int activity_fav = 2131427362;

        public static final int activity_file = 2131427363;

        public static final int activity_file_x5 = 2131427364;

        public static final int activity_lanuch = 2131427365;

        public static final int activity_login = 2131427366;

        public static final int activity_main = 2131427367;

        public static final int activity_office = 2131427368;

        public static final int activity_privacy = 2131427369;

        public static final int activity_scanner = 2131427370;

        public static final int activity_screen = 2131427371;

        public static final int activity_search = 2131427372;

        public static final int activity_total = 2131427373;

        public static final int activity_tts = 2131427374;

        public static final int activity_user = 2131427375;

        public static final int activity_video = 2131427376;

        public static final int activity_x5_file_page = 2131427377;

        public static final int chat_history_item = 2131427378;

        public static final int dialog_feedback = 2131427395;

        public static final int fragment_file = 2131427402;

        public static final int fragment_video = 2131427403;

        public static final int item_cat = 2131427404;

        public static final int item_catalog = 2131427405;

        public static final int item_down = 2131427406;

        public static final int item_file = 2131427407;

        public static final int item_histroy = 2131427408;

        public static final int item_keyword = 2131427409;

        public static final int item_video = 2131427410;

        public static final int layout_common_toast = 2131427418;

        public static final int popupwindow_catalog = 2131427480;

        public static final int popupwindow_chat_history = 2131427481;

        public static final int popupwindow_web = 2131427482;

        public static final int toolbar_scanner = 2131427504;

        public static final int voice_layout = 2131427507;

        private layout() {
        }
    }

    public static final class mipmap {

        public static final int ic_launcher = 2131558400;

        public static final int ic_launcher_128 = 2131558401;

        public static final int ic_launcher_16 = 2131558402;

        public static final int ic_launcher_28 = 2131558403;

        public static final int ic_launcher_512 = 2131558404;

        public static final int ic_launcher_foreground = 2131558405;

        public static final int ic_launcher_round = 2131558406;

        public static final int logo = 2131558407;

        public static final int office = 2131558408;

        public static final int splash = 2131558409;

        public static final int w_bg = 2131558410;

        private mipmap() {
        }
    }

    public static final class raw {

        public static final int beep = 2131689472;

        private raw() {
        }
    }

    public static final class string {

        public static final int SpeechAppid = 2131755008;

        public static final int app_name = 2131755037;

        public static final int tv_about_content = 2131755245;

        public static final int tv_add_fav = 2131755246;

        public static final int tv_agreement = 2131755247;

        public static final int tv_answer = 2131755248;

        public static final int tv_bug = 2131755249;

        public static final int tv_bug_content = 2131755250;

        public static final int tv_bug_content_hint = 2131755251;

        public static final int tv_bug_title = 2131755252;

        public static final int tv_cancel = 2131755253;

        public static final int tv_cancel_fav = 2131755254;

        public static final int tv_del = 2131755255;

        public static final int tv_download = 2131755256;

        public static final int tv_error = 2131755257;

        public static final int tv_fa = 2131755258;

        public static final int tv_file = 2131755259;

        public static final int tv_file_catalog = 2131755260;

        public static final int tv_file_test_namae = 2131755261;

        public static final int tv_gf = 2131755262;

        public static final int tv_introduce = 2131755263;

        public static final int tv_jd = 2131755264;

        public static final int tv_label = 2131755265;

        public static final int tv_login = 2131755266;

        public static final int tv_login_title = 2131755267;

        public static final int tv_logo = 2131755268;

        public static final int tv_logout = 2131755269;

        public static final int tv_open = 2131755270;

        public static final int tv_pause = 2131755271;

        public static final int tv_pc_cancel = 2131755272;

        public static final int tv_pc_submit = 2131755273;

        public static final int tv_pc_title = 2131755274;

        public static final int tv_privacy = 2131755275;

        public static final int tv_privacy_check_no = 2131755276;

        public static final int tv_privacy_check_yes = 2131755277;

        public static final int tv_resume = 2131755278;

        public static final int tv_screen = 2131755279;

        public static final int tv_screen_tag = 2131755280;

        public static final int tv_search = 2131755281;

        public static final int tv_search_hint = 2131755282;

        public static final int tv_search_start = 2131755283;

        public static final int tv_search_title = 2131755284;

        public static final int tv_share = 2131755285;

        public static final int tv_share_weixin = 2131755286;

        public static final int tv_sp = 2131755287;

        public static final int tv_start_agreement = 2131755288;

        public static final int tv_start_app = 2131755289;

        public static final int tv_start_privacy = 2131755290;

        public static final int tv_submit = 2131755291;

        public static final int tv_unregister = 2131755292;

        public static final int tv_user_about = 2131755293;

        public static final int tv_user_clear = 2131755294;

        public static final int tv_user_down = 2131755295;

        public static final int tv_user_fav = 2131755296;

        public static final int tv_user_find_version = 2131755297;

        public static final int tv_user_new_version = 2131755298;

        public static final int tv_user_office = 2131755299;

        public static final int tv_user_scan = 2131755300;

        public static final int tv_user_version = 2131755301;

        public static final int tv_zz = 2131755302;

        public static final int video_test = 2131755308;

        private string() {
        }
    }

    public static final class style {

        public static final int AnimBottom = 2131820548;

        public static final int AnimLeft = 2131820549;

        public static final int AnimationActivity = 2131820555;

        public static final int AppBaseTheme = 2131820556;

        public static final int AppTheme = 2131820557;

        public static final int MyCheckBox = 2131820858;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] RoundImageView = {2130903849, 2130904171};

        public static final int RoundImageView_radius = 0;

        public static final int RoundImageView_type = 1;

        public static final int[] ViewfinderView = {2130903317, 2130903489, 2130903577, 2130903578, 2130903579, 2130903580, 2130903677, 2130903864, 2130903865};

        public static final int ViewfinderView_corner_color = 0;

        public static final int ViewfinderView_frame_color = 1;

        public static final int ViewfinderView_label_text = 2;

        public static final int ViewfinderView_label_text_color = 3;

        public static final int ViewfinderView_label_text_size = 4;

        public static final int ViewfinderView_laser_color = 5;

        public static final int ViewfinderView_mask_color = 6;

        public static final int ViewfinderView_result_color = 7;

        public static final int ViewfinderView_result_point_color = 8;

        public static final int[] downloadProgressBar = {2130903363};

        public static final int downloadProgressBar_dptextsize = 0;

        public static final int[] wave = {2130903239, 2130903442, 2130903779, 2130903811, 2130903917};

        public static final int wave_color = 0;

        public static final int wave_fill_mode = 1;

        public static final int wave_omega = 2;

        public static final int wave_phi = 3;

        public static final int wave_speed = 4;

        private styleable() {
        }
    }

    public static final class xml {

        public static final int x5webview_file_paths = 2131951625;

        private xml() {
        }
    }
}
