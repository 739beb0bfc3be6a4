package jp.obdelor.a12018471.lite;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int mobage_back=0x7f020001;
        public static final int mobage_back_disable=0x7f020002;
        public static final int mobage_back_normal=0x7f020003;
        public static final int mobage_back_pressed=0x7f020004;
        public static final int mobage_back_to_game_icon=0x7f020005;
        public static final int mobage_back_to_game_icon_normal=0x7f020006;
        public static final int mobage_back_to_game_icon_pressed=0x7f020007;
        public static final int mobage_close=0x7f020008;
        public static final int mobage_close_circle=0x7f020009;
        public static final int mobage_coin_blue=0x7f02000a;
        public static final int mobage_coin_white=0x7f02000b;
        public static final int mobage_community_basic=0x7f02000c;
        public static final int mobage_community_basic_normal=0x7f02000d;
        public static final int mobage_community_blue=0x7f02000e;
        public static final int mobage_community_dark=0x7f02000f;
        public static final int mobage_community_gray=0x7f020010;
        public static final int mobage_custom_button_game_start=0x7f020011;
        public static final int mobage_custom_button_game_start_tablet=0x7f020012;
        public static final int mobage_custom_login_img=0x7f020013;
        public static final int mobage_custom_login_img_tablet=0x7f020014;
        public static final int mobage_custom_nickname_img=0x7f020015;
        public static final int mobage_custom_nickname_img_tablet=0x7f020016;
        public static final int mobage_custom_splash=0x7f020017;
        public static final int mobage_custom_splash_landscape=0x7f020018;
        public static final int mobage_header_gradient=0x7f020019;
        public static final int mobage_notification_badge_n_community=0x7f02001a;
        public static final int mobage_partialview_close=0x7f02001b;
        public static final int mobage_reload=0x7f02001c;
        public static final int mobage_reload_normal=0x7f02001d;
        public static final int mobage_reload_pressed=0x7f02001e;
        public static final int mobage_spinner_background=0x7f02001f;
    }
    public static final class id {
        public static final int frame_splash=0x7f070007;
        public static final int image_view=0x7f070008;
        public static final int mobage_dashboard_footer=0x7f070000;
        public static final int mobage_dashboard_progress_view=0x7f070006;
        public static final int mobage_dashboard_webview_holder=0x7f070005;
        public static final int mobage_footer_back=0x7f070001;
        public static final int mobage_footer_back_to_game=0x7f070004;
        public static final int mobage_footer_back_to_game_icon=0x7f070003;
        public static final int mobage_footer_reload=0x7f070002;
    }
    public static final class integer {
        public static final int ga_sessionTimeout=0x7f060000;
    }
    public static final class layout {
        public static final int mobage_dashboard=0x7f030000;
        public static final int mobage_splash=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int ga_trackingId=0x7f040000;
    }
}
