package com.facebook.ads;

public final class R {

    public static final class style {
        public static final int Theme_IAPTheme = 2131689761;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131623973;
        public static final int common_google_play_services_enable_text = 2131623974;
        public static final int common_google_play_services_enable_title = 2131623975;
        public static final int common_google_play_services_install_button = 2131623976;
        public static final int common_google_play_services_install_text = 2131623977;
        public static final int common_google_play_services_install_title = 2131623978;
        public static final int common_google_play_services_notification_ticker = 2131623980;
        public static final int common_google_play_services_unknown_issue = 2131623981;
        public static final int common_google_play_services_unsupported_text = 2131623982;
        public static final int common_google_play_services_update_button = 2131623983;
        public static final int common_google_play_services_update_text = 2131623984;
        public static final int common_google_play_services_update_title = 2131623985;
        public static final int common_google_play_services_updating_text = 2131623986;
        public static final int common_google_play_services_wear_update_text = 2131623987;
        public static final int common_open_on_phone = 2131623988;
        public static final int common_signin_button_text = 2131623989;
        public static final int common_signin_button_text_long = 2131623990;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130968610, 2130968611, 2130968612};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = new int[]{2130968687, 2130968811, 2130968812};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968826, 2130968966, 2130969007, 2130969013};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] SignInButton = new int[]{2130968667, 2130968705, 2130968985};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361799;
    }

    public static final class id {
        public static final int ad_container = 2131296296;
        public static final int adjust_height = 2131296298;
        public static final int adjust_width = 2131296299;
        public static final int auto = 2131296316;
        public static final int button = 2131296325;
        public static final int center = 2131296331;
        public static final int dark = 2131296356;
        public static final int icon_only = 2131296417;
        public static final int item_touch_helper_previous_elevation = 2131296429;
        public static final int light = 2131296444;
        public static final int none = 2131296488;
        public static final int normal = 2131296489;
        public static final int progressBar = 2131296513;
        public static final int radio = 2131296516;
        public static final int standard = 2131296587;
        public static final int text = 2131296599;
        public static final int text2 = 2131296600;
        public static final int wide = 2131296653;
        public static final int wrap_content = 2131296657;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230859;
        public static final int common_google_signin_btn_icon_dark = 2131230860;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230861;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230862;
        public static final int common_google_signin_btn_icon_light = 2131230865;
        public static final int common_google_signin_btn_icon_light_focused = 2131230866;
        public static final int common_google_signin_btn_icon_light_normal = 2131230867;
        public static final int common_google_signin_btn_text_dark = 2131230869;
        public static final int common_google_signin_btn_text_dark_focused = 2131230870;
        public static final int common_google_signin_btn_text_dark_normal = 2131230871;
        public static final int common_google_signin_btn_text_light = 2131230874;
        public static final int common_google_signin_btn_text_light_focused = 2131230875;
        public static final int common_google_signin_btn_text_light_normal = 2131230876;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165319;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165320;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165321;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099701;
        public static final int common_google_signin_btn_text_dark_default = 2131099702;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099703;
        public static final int common_google_signin_btn_text_dark_focused = 2131099704;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099705;
        public static final int common_google_signin_btn_text_light = 2131099706;
        public static final int common_google_signin_btn_text_light_default = 2131099707;
        public static final int common_google_signin_btn_text_light_disabled = 2131099708;
        public static final int common_google_signin_btn_text_light_focused = 2131099709;
        public static final int common_google_signin_btn_text_light_pressed = 2131099710;
    }

    public static final class attr {
        public static final int adSize = 2130968610;
        public static final int adSizes = 2130968611;
        public static final int adUnitId = 2130968612;
        public static final int buttonSize = 2130968667;
        public static final int circleCrop = 2130968687;
        public static final int colorScheme = 2130968705;
        public static final int imageAspectRatio = 2130968811;
        public static final int imageAspectRatioAdjust = 2130968812;
        public static final int layoutManager = 2130968826;
        public static final int reverseLayout = 2130968966;
        public static final int scopeUris = 2130968985;
        public static final int spanCount = 2130969007;
        public static final int stackFromEnd = 2130969013;
    }
}
