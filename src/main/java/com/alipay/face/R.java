package com.alipay.face;

public final class R {

    public static final class attr {

        public static int holeLeft = com.alipay.fintech.face.verify.R.attr.holeLeft;
        public static int holeTop = com.alipay.fintech.face.verify.R.attr.holeTop;
        public static int holeWidth = com.alipay.fintech.face.verify.R.attr.holeWidth;
        public static int holeHeight = com.alipay.fintech.face.verify.R.attr.holeHeight;
        public static int holeHCenter = com.alipay.fintech.face.verify.R.attr.holeHCenter;
        public static int holeVCenter = com.alipay.fintech.face.verify.R.attr.holeVCenter;
        public static int rectLeft = com.alipay.fintech.face.verify.R.attr.rectLeft;
        public static int rectTop = com.alipay.fintech.face.verify.R.attr.rectTop;
        public static int rectWidth = com.alipay.fintech.face.verify.R.attr.rectWidth;
        public static int rectHeight = com.alipay.fintech.face.verify.R.attr.rectHeight;
        public static int rectHCenter = com.alipay.fintech.face.verify.R.attr.rectHCenter;
        public static int rectVCenter = com.alipay.fintech.face.verify.R.attr.rectVCenter;
        public static int zface_round_width = com.alipay.fintech.face.verify.R.attr.zface_round_width;
        public static int zface_round_color = com.alipay.fintech.face.verify.R.attr.zface_round_color;
        public static int zface_round_progress_color = com.alipay.fintech.face.verify.R.attr.zface_round_progress_color;
        public static int zface_text_size = com.alipay.fintech.face.verify.R.attr.zface_text_size;
        public static int zface_text_color = com.alipay.fintech.face.verify.R.attr.zface_text_color;
        public static int zface_progress_shader = com.alipay.fintech.face.verify.R.attr.zface_progress_shader;
        public static int zface_max = com.alipay.fintech.face.verify.R.attr.zface_max;
        public static int zface_text_is_displayable = com.alipay.fintech.face.verify.R.attr.zface_text_is_displayable;
        public static int zface_start_angle = com.alipay.fintech.face.verify.R.attr.zface_start_angle;
        public static int zface_end_angle = com.alipay.fintech.face.verify.R.attr.zface_end_angle;
        public static int zface_background_color = com.alipay.fintech.face.verify.R.attr.zface_background_color;
        public static int zface_style = com.alipay.fintech.face.verify.R.attr.zface_style;
        public static int zface_color_bg_width = com.alipay.fintech.face.verify.R.attr.zface_color_bg_width;
        public static int zface_gradient_color_start = com.alipay.fintech.face.verify.R.attr.zface_gradient_color_start;
        public static int zface_gradient_color_end = com.alipay.fintech.face.verify.R.attr.zface_gradient_color_end;
    }

    public static final class drawable {

        public static int alert_round_shape = com.alipay.fintech.face.verify.R.drawable.alert_round_shape;
        public static int zface_circle_bg = com.alipay.fintech.face.verify.R.drawable.zface_circle_bg;
        public static int text_cursor_shape = com.alipay.fintech.face.verify.R.drawable.text_cursor_shape;
    }

    public static final class color {

        public static int toyger_circle_pattern_border = com.alipay.fintech.face.verify.R.color.toyger_circle_pattern_border;
        public static int toyger_circle_background = com.alipay.fintech.face.verify.R.color.toyger_circle_background;
        public static int toyger_circle_progress_background = com.alipay.fintech.face.verify.R.color.toyger_circle_progress_background;
        public static int toyger_circle_progress_foreground = com.alipay.fintech.face.verify.R.color.toyger_circle_progress_foreground;
        public static int toyger_circle_top_tip = com.alipay.fintech.face.verify.R.color.toyger_circle_top_tip;
        public static int colorPrimary = com.alipay.fintech.face.verify.R.color.colorPrimary;
        public static int colorPrimaryDark = com.alipay.fintech.face.verify.R.color.colorPrimaryDark;
        public static int colorAccent = com.alipay.fintech.face.verify.R.color.colorAccent;
        public static int toyger_circle_gradient_color_start = com.alipay.fintech.face.verify.R.color.toyger_circle_gradient_color_start;
        public static int toyger_circle_gradient_color_end = com.alipay.fintech.face.verify.R.color.toyger_circle_gradient_color_end;
        public static int toyger_message_box_color_black = com.alipay.fintech.face.verify.R.color.toyger_message_box_color_black;
        public static int toyger_message_box_color_blue = com.alipay.fintech.face.verify.R.color.toyger_message_box_color_blue;
    }

    public static final class dimen {

        public static int margin_size_60 = com.alipay.fintech.face.verify.R.dimen.margin_size_60;
        public static int toyger_circle_tips_margin_top = com.alipay.fintech.face.verify.R.dimen.toyger_circle_tips_margin_top;
        public static int toyger_circle_surfaceview_width = com.alipay.fintech.face.verify.R.dimen.toyger_circle_surfaceview_width;
        public static int toyger_circle_surfaceview_height = com.alipay.fintech.face.verify.R.dimen.toyger_circle_surfaceview_height;
        public static int fab_margin = com.alipay.fintech.face.verify.R.dimen.fab_margin;
        public static int fab_width = com.alipay.fintech.face.verify.R.dimen.fab_width;
        public static int fab_height = com.alipay.fintech.face.verify.R.dimen.fab_height;
        public static int comm_action_bar_height = com.alipay.fintech.face.verify.R.dimen.comm_action_bar_height;
        public static int comm_title_font_size = com.alipay.fintech.face.verify.R.dimen.comm_title_font_size;
        public static int comm_normal_mid_font_size = com.alipay.fintech.face.verify.R.dimen.comm_normal_mid_font_size;
        public static int comm_normal_small_font_size = com.alipay.fintech.face.verify.R.dimen.comm_normal_small_font_size;
        public static int comm_normal_font_size = com.alipay.fintech.face.verify.R.dimen.comm_normal_font_size;
        public static int zoloz_container_width = com.alipay.fintech.face.verify.R.dimen.zoloz_container_width;
        public static int zoloz_container_height = com.alipay.fintech.face.verify.R.dimen.zoloz_container_height;
        public static int zoloz_back_progress_width = com.alipay.fintech.face.verify.R.dimen.zoloz_back_progress_width;
        public static int zoloz_back_progress_height = com.alipay.fintech.face.verify.R.dimen.zoloz_back_progress_height;
        public static int zoloz_container_margin_top = com.alipay.fintech.face.verify.R.dimen.zoloz_container_margin_top;
    }

    public static final class id {

        public static int cameraSurfaceView = com.alipay.fintech.face.verify.R.id.cameraSurfaceView;
        public static int iOSLoadingView = com.alipay.fintech.face.verify.R.id.iOSLoadingView;
        public static int toger_main_scan_frame = com.alipay.fintech.face.verify.R.id.toger_main_scan_frame;
        public static int comm_alert_cancel = com.alipay.fintech.face.verify.R.id.comm_alert_cancel;
        public static int comm_alert_title_text = com.alipay.fintech.face.verify.R.id.comm_alert_title_text;
        public static int comm_alert_message_text = com.alipay.fintech.face.verify.R.id.comm_alert_message_text;
        public static int comm_alert_confirm1 = com.alipay.fintech.face.verify.R.id.comm_alert_confirm1;
        public static int comm_alert_confirm = com.alipay.fintech.face.verify.R.id.comm_alert_confirm;
        public static int comm_alert_button_1 = com.alipay.fintech.face.verify.R.id.comm_alert_button_1;
        public static int comm_alert_button_2 = com.alipay.fintech.face.verify.R.id.comm_alert_button_2;
        public static int ocr_take_photo_require_page = com.alipay.fintech.face.verify.R.id.ocr_take_photo_require_page;
        public static int toyger_face_eye_loading_page = com.alipay.fintech.face.verify.R.id.toyger_face_eye_loading_page;
        public static int toyger_face_circle_hole_view = com.alipay.fintech.face.verify.R.id.toyger_face_circle_hole_view;
        public static int toyger_main_page = com.alipay.fintech.face.verify.R.id.toyger_main_page;
        public static int scan_progress = com.alipay.fintech.face.verify.R.id.scan_progress;
        public static int messageCode = com.alipay.fintech.face.verify.R.id.messageCode;
        public static int close_toyger_btn = com.alipay.fintech.face.verify.R.id.close_toyger_btn;
        public static int faceAvatar = com.alipay.fintech.face.verify.R.id.faceAvatar;
        public static int guid_web_page = com.alipay.fintech.face.verify.R.id.guid_web_page;
        public static int screen_main_frame = com.alipay.fintech.face.verify.R.id.screen_main_frame;
        public static int simple_process_text = com.alipay.fintech.face.verify.R.id.simple_process_text;
        public static int ZFACE_FILL = com.alipay.fintech.face.verify.R.id.ZFACE_FILL;
        public static int ZFACE_STROKE = com.alipay.fintech.face.verify.R.id.ZFACE_STROKE;
        public static int message_box_overlay = com.alipay.fintech.face.verify.R.id.message_box_overlay;
    }

    public static final class layout {

        public static int activity_toyger = com.alipay.fintech.face.verify.R.layout.activity_toyger;
        public static int activity_face_loading = com.alipay.fintech.face.verify.R.layout.activity_face_loading;
        public static int layout_loading = com.alipay.fintech.face.verify.R.layout.layout_loading;
        public static int comm_alert_layout = com.alipay.fintech.face.verify.R.layout.comm_alert_layout;
    }

    public static final class mipmap {

        public static int face_black_close = com.alipay.fintech.face.verify.R.mipmap.face_black_close;
    }

    public static final class string {

        public static int distance_too_close = com.alipay.fintech.face.verify.R.string.distance_too_close;
        public static int distance_too_far = com.alipay.fintech.face.verify.R.string.distance_too_far;
        public static int face_not_in_center = com.alipay.fintech.face.verify.R.string.face_not_in_center;
        public static int no_face = com.alipay.fintech.face.verify.R.string.no_face;
        public static int is_blur = com.alipay.fintech.face.verify.R.string.is_blur;
        public static int bad_yaw = com.alipay.fintech.face.verify.R.string.bad_yaw;
        public static int bad_pitch = com.alipay.fintech.face.verify.R.string.bad_pitch;
        public static int bad_brightness = com.alipay.fintech.face.verify.R.string.bad_brightness;
        public static int bad_eye_openness = com.alipay.fintech.face.verify.R.string.bad_eye_openness;
        public static int bad_quality = com.alipay.fintech.face.verify.R.string.bad_quality;
        public static int face_init_text = com.alipay.fintech.face.verify.R.string.face_init_text;
        public static int blink_openness = com.alipay.fintech.face.verify.R.string.blink_openness;
        public static int is_moving = com.alipay.fintech.face.verify.R.string.is_moving;
        public static int face_comm_tips_text = com.alipay.fintech.face.verify.R.string.face_comm_tips_text;
        public static int zface_processing = com.alipay.fintech.face.verify.R.string.zface_processing;
        public static int stack_time = com.alipay.fintech.face.verify.R.string.stack_time;
        public static int topText_do_photinus = com.alipay.fintech.face.verify.R.string.topText_do_photinus;
        public static int message_box_title_network = com.alipay.fintech.face.verify.R.string.message_box_title_network;
        public static int message_box_message_network = com.alipay.fintech.face.verify.R.string.message_box_message_network;
        public static int message_box_btn_cancel_tip = com.alipay.fintech.face.verify.R.string.message_box_btn_cancel_tip;
        public static int message_box_btn_exit = com.alipay.fintech.face.verify.R.string.message_box_btn_exit;
        public static int message_box_btn_retry_exit = com.alipay.fintech.face.verify.R.string.message_box_btn_retry_exit;
        public static int message_box_title_verify = com.alipay.fintech.face.verify.R.string.message_box_title_verify;
        public static int message_box_message_verify = com.alipay.fintech.face.verify.R.string.message_box_message_verify;
        public static int message_box_btn_confirm = com.alipay.fintech.face.verify.R.string.message_box_btn_confirm;
        public static int message_box_title_not_support = com.alipay.fintech.face.verify.R.string.message_box_title_not_support;
        public static int message_box_message_not_support = com.alipay.fintech.face.verify.R.string.message_box_message_not_support;
        public static int message_box_title_exit_tip = com.alipay.fintech.face.verify.R.string.message_box_title_exit_tip;
        public static int message_box_message_exit_tip = com.alipay.fintech.face.verify.R.string.message_box_message_exit_tip;
        public static int message_box_btn_ok_tip = com.alipay.fintech.face.verify.R.string.message_box_btn_ok_tip;
        public static int message_box_title_retry_face_scan_time_out = com.alipay.fintech.face.verify.R.string.message_box_title_retry_face_scan_time_out;
        public static int message_box_message_retry_face_scan_time_out = com.alipay.fintech.face.verify.R.string.message_box_message_retry_face_scan_time_out;
        public static int message_box_message_btn_retry_ok_time_out = com.alipay.fintech.face.verify.R.string.message_box_message_btn_retry_ok_time_out;
        public static int message_box_title_retry_face_scan = com.alipay.fintech.face.verify.R.string.message_box_title_retry_face_scan;
        public static int message_box_message_retry_face_scan = com.alipay.fintech.face.verify.R.string.message_box_message_retry_face_scan;
        public static int message_box_btn_retry_ok = com.alipay.fintech.face.verify.R.string.message_box_btn_retry_ok;
        public static int message_box_btn_i_know = com.alipay.fintech.face.verify.R.string.message_box_btn_i_know;
        public static int message_box_title_sys_error = com.alipay.fintech.face.verify.R.string.message_box_title_sys_error;
        public static int message_box_message_sys_error = com.alipay.fintech.face.verify.R.string.message_box_message_sys_error;
        public static int message_box_title_operation_time_out = com.alipay.fintech.face.verify.R.string.message_box_title_operation_time_out;
        public static int message_box_message_operation_time_out = com.alipay.fintech.face.verify.R.string.message_box_message_operation_time_out;
        public static int message_box_title_operation_fail = com.alipay.fintech.face.verify.R.string.message_box_title_operation_fail;
        public static int message_box_message_operation_fail = com.alipay.fintech.face.verify.R.string.message_box_message_operation_fail;
    }

    public static final class style {

        public static int ToygerAppTheme = com.alipay.fintech.face.verify.R.style.ToygerAppTheme;
        public static int ToygerLoadingAppTheme = com.alipay.fintech.face.verify.R.style.ToygerLoadingAppTheme;
    }

    public static final class styleable {

        public static int[] CircleHoleView = com.alipay.fintech.face.verify.R.styleable.CircleHoleView;
        public static int CircleHoleView_holeLeft = com.alipay.fintech.face.verify.R.styleable.CircleHoleView_holeLeft;
        public static int CircleHoleView_holeTop = com.alipay.fintech.face.verify.R.styleable.CircleHoleView_holeTop;
        public static int CircleHoleView_holeWidth = com.alipay.fintech.face.verify.R.styleable.CircleHoleView_holeWidth;
        public static int CircleHoleView_holeHeight = com.alipay.fintech.face.verify.R.styleable.CircleHoleView_holeHeight;
        public static int CircleHoleView_holeHCenter = com.alipay.fintech.face.verify.R.styleable.CircleHoleView_holeHCenter;
        public static int CircleHoleView_holeVCenter = com.alipay.fintech.face.verify.R.styleable.CircleHoleView_holeVCenter;
        public static int[] RectMaskView = com.alipay.fintech.face.verify.R.styleable.RectMaskView;
        public static int RectMaskView_rectLeft = com.alipay.fintech.face.verify.R.styleable.RectMaskView_rectLeft;
        public static int RectMaskView_rectTop = com.alipay.fintech.face.verify.R.styleable.RectMaskView_rectTop;
        public static int RectMaskView_rectWidth = com.alipay.fintech.face.verify.R.styleable.RectMaskView_rectWidth;
        public static int RectMaskView_rectHeight = com.alipay.fintech.face.verify.R.styleable.RectMaskView_rectHeight;
        public static int RectMaskView_rectHCenter = com.alipay.fintech.face.verify.R.styleable.RectMaskView_rectHCenter;
        public static int RectMaskView_rectVCenter = com.alipay.fintech.face.verify.R.styleable.RectMaskView_rectVCenter;
        public static int[] zface_round_progressBar = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar;
        public static int zface_round_progressBar_zface_round_width = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_round_width;
        public static int zface_round_progressBar_zface_round_color = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_round_color;
        public static int zface_round_progressBar_zface_round_progress_color = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_round_progress_color;
        public static int zface_round_progressBar_zface_text_size = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_text_size;
        public static int zface_round_progressBar_zface_text_color = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_text_color;
        public static int zface_round_progressBar_zface_progress_shader = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_progress_shader;
        public static int zface_round_progressBar_zface_max = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_max;
        public static int zface_round_progressBar_zface_text_is_displayable = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_text_is_displayable;
        public static int zface_round_progressBar_zface_start_angle = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_start_angle;
        public static int zface_round_progressBar_zface_end_angle = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_end_angle;
        public static int zface_round_progressBar_zface_background_color = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_background_color;
        public static int zface_round_progressBar_zface_style = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_style;
        public static int zface_round_progressBar_zface_color_bg_width = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_color_bg_width;
        public static int zface_round_progressBar_zface_gradient_color_start = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_gradient_color_start;
        public static int zface_round_progressBar_zface_gradient_color_end = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_gradient_color_end;
    }
}
