package com.alipay.face.verify.ocr;

public final class R {
    public static final class drawable {
        public static int alert_round_shape = com.alipay.fintech.face.verify.R.drawable.alert_round_shape;
        public static int zface_circle_bg = com.alipay.fintech.face.verify.R.drawable.zface_circle_bg;
        public static int text_cursor_shape = com.alipay.fintech.face.verify.R.drawable.text_cursor_shape;
    }

    public static final class color {
        public static int ocr_background_gray = com.alipay.fintech.face.verify.R.color.ocr_background_gray;
        public static int ocr_blue = com.alipay.fintech.face.verify.R.color.ocr_blue;
        public static int ocr_gray_line = com.alipay.fintech.face.verify.R.color.ocr_gray_line;
        public static int ocr_gray_text = com.alipay.fintech.face.verify.R.color.ocr_gray_text;
        public static int ocr_white = com.alipay.fintech.face.verify.R.color.ocr_white;
        public static int ocr_black_text = com.alipay.fintech.face.verify.R.color.ocr_black_text;

    }

    public static final class mipmap {
        public static int comm_backward_icon = com.alipay.fintech.face.verify.R.mipmap.comm_backward_icon;
        public static int comm_stage_finish_icon = com.alipay.fintech.face.verify.R.mipmap.comm_stage_finish_icon;
        public static int comm_stage_gray_icon = com.alipay.fintech.face.verify.R.mipmap.comm_stage_gray_icon;
        public static int comm_stage_icon = com.alipay.fintech.face.verify.R.mipmap.comm_stage_icon;
        public static int comm_ocr_loading = com.alipay.fintech.face.verify.R.mipmap.comm_ocr_loading;
        public static int ocr_do_take_picture = com.alipay.fintech.face.verify.R.mipmap.ocr_do_take_picture;
        public static int ocr_photo_close = com.alipay.fintech.face.verify.R.mipmap.ocr_photo_close;
        public static int ocr_photo_rect = com.alipay.fintech.face.verify.R.mipmap.ocr_photo_rect;
        public static int ocr_take_photo_confirm = com.alipay.fintech.face.verify.R.mipmap.ocr_take_photo_confirm;
        public static int ocr_take_photo_retry = com.alipay.fintech.face.verify.R.mipmap.ocr_take_photo_retry;
        public static int toyger_title_bar_cancel = com.alipay.fintech.face.verify.R.mipmap.toyger_title_bar_cancel;
        public static int comm_ocr_close = com.alipay.fintech.face.verify.R.mipmap.comm_ocr_close;
        public static int ocr_black_close = com.alipay.fintech.face.verify.R.mipmap.ocr_black_close;
        public static int ocr_idcard_front_default = com.alipay.fintech.face.verify.R.mipmap.ocr_idcard_front_default;
        public static int ocr_idcad_back_default = com.alipay.fintech.face.verify.R.mipmap.ocr_idcad_back_default;
        public static int ocr_take_photo_require = com.alipay.fintech.face.verify.R.mipmap.ocr_take_photo_require;
        public static int ocr_open_shark = com.alipay.fintech.face.verify.R.mipmap.ocr_open_shark;
        public static int ocr_close_shark = com.alipay.fintech.face.verify.R.mipmap.ocr_close_shark;
        public static int ocr_guide_face = com.alipay.fintech.face.verify.R.mipmap.ocr_guide_face;
        public static int ocr_take_photo_icon = com.alipay.fintech.face.verify.R.mipmap.ocr_take_photo_icon;

    }

    public static final class id {
        public static int ocr_alert_exit_identity = com.alipay.fintech.face.verify.R.id.ocr_alert_exit_identity;
        public static int ocr_alert_retry_identitiy = com.alipay.fintech.face.verify.R.id.ocr_alert_retry_identitiy;
        public static int ocr_identity_error_retry = com.alipay.fintech.face.verify.R.id.ocr_identity_error_retry;
        public static int ocr_identity_error_page_close = com.alipay.fintech.face.verify.R.id.ocr_identity_error_page_close;
        public static int ocr_identity_info_idcard = com.alipay.fintech.face.verify.R.id.ocr_identity_info_idcard;
        public static int ocr_identity_info_name = com.alipay.fintech.face.verify.R.id.ocr_identity_info_name;
        public static int ocr_taken_picture_img = com.alipay.fintech.face.verify.R.id.ocr_taken_picture_img;
        public static int ocr_take_photo_button_retry_confirm = com.alipay.fintech.face.verify.R.id.ocr_take_photo_button_retry_confirm;
        public static int take_photo_screen_frame = com.alipay.fintech.face.verify.R.id.take_photo_screen_frame;
        public static int ocr_take_photo_confirm = com.alipay.fintech.face.verify.R.id.ocr_take_photo_confirm;
        public static int ocr_take_photo_retry = com.alipay.fintech.face.verify.R.id.ocr_take_photo_retry;
        public static int ocr_take_photo_rect_mask = com.alipay.fintech.face.verify.R.id.ocr_take_photo_rect_mask;
        public static int ocr_take_photo_surface_view = com.alipay.fintech.face.verify.R.id.ocr_take_photo_surface_view;
        public static int ocr_take_photo_take_button = com.alipay.fintech.face.verify.R.id.ocr_take_photo_take_button;
        public static int ocr_take_photo_close = com.alipay.fintech.face.verify.R.id.ocr_take_photo_close;
        public static int ocr_take_photo_require_button = com.alipay.fintech.face.verify.R.id.ocr_take_photo_require_button;
        public static int ocr_take_photo_require_close = com.alipay.fintech.face.verify.R.id.ocr_take_photo_require_close;
        public static int ocr_stage_line_left = com.alipay.fintech.face.verify.R.id.ocr_stage_line_left;
        public static int ocr_stage_line_right = com.alipay.fintech.face.verify.R.id.ocr_stage_line_right;
        public static int ocr_take_photo_top_tips = com.alipay.fintech.face.verify.R.id.ocr_take_photo_top_tips;
        public static int ocr_take_photo_bottom_tips = com.alipay.fintech.face.verify.R.id.ocr_take_photo_bottom_tips;
        public static int img_stage_livness = com.alipay.fintech.face.verify.R.id.img_stage_livness;
        public static int txt_stage_livness = com.alipay.fintech.face.verify.R.id.txt_stage_livness;
        public static int img_stage_idcard_front = com.alipay.fintech.face.verify.R.id.img_stage_idcard_front;
        public static int txt_stage_idcard_front = com.alipay.fintech.face.verify.R.id.txt_stage_idcard_front;
        public static int img_stage_idcard_back = com.alipay.fintech.face.verify.R.id.img_stage_idcard_back;
        public static int txt_stage_idcard_back = com.alipay.fintech.face.verify.R.id.txt_stage_idcard_back;
        public static int ocr_guide_stage_view = com.alipay.fintech.face.verify.R.id.ocr_guide_stage_view;
        public static int ocr_do_take_picture = com.alipay.fintech.face.verify.R.id.ocr_do_take_picture;
        public static int ocr_comm_next_button = com.alipay.fintech.face.verify.R.id.ocr_comm_next_button;
        public static int ocr_comm_back_button = com.alipay.fintech.face.verify.R.id.ocr_comm_back_button;
        public static int comm_alert_cancel = com.alipay.fintech.face.verify.R.id.comm_alert_cancel;
        public static int comm_alert_confirm = com.alipay.fintech.face.verify.R.id.comm_alert_confirm;
        public static int comm_alert_confirm1 = com.alipay.fintech.face.verify.R.id.comm_alert_confirm1;
        public static int comm_alert_title_text = com.alipay.fintech.face.verify.R.id.comm_alert_title_text;
        public static int comm_alert_message_text = com.alipay.fintech.face.verify.R.id.comm_alert_message_text;
        public static int comm_alert_button_1 = com.alipay.fintech.face.verify.R.id.comm_alert_button_1;
        public static int comm_alert_button_2 = com.alipay.fintech.face.verify.R.id.comm_alert_button_2;
        public static int ocr_identity_net_error_overlay = com.alipay.fintech.face.verify.R.id.ocr_identity_net_error_overlay;
        public static int ocr_identity_error_overlay = com.alipay.fintech.face.verify.R.id.ocr_identity_error_overlay;
        public static int ocr_identity_error_page = com.alipay.fintech.face.verify.R.id.ocr_identity_error_page;
        public static int ocr_exit_alert_overlay = com.alipay.fintech.face.verify.R.id.ocr_exit_alert_overlay;
        public static int ocr_take_photo_img_content = com.alipay.fintech.face.verify.R.id.ocr_take_photo_img_content;
        public static int ocr_take_photo_require_overlay = com.alipay.fintech.face.verify.R.id.ocr_take_photo_require_overlay;
        public static int ocr_photo_rect = com.alipay.fintech.face.verify.R.id.ocr_photo_rect;
        public static int ocr_take_photo_rect_frame_tips = com.alipay.fintech.face.verify.R.id.ocr_take_photo_rect_frame_tips;
        public static int ocr_loading_overlay = com.alipay.fintech.face.verify.R.id.ocr_loading_overlay;
        public static int ocr_loading_tips = com.alipay.fintech.face.verify.R.id.ocr_loading_tips;
        public static int img_ocr_loading = com.alipay.fintech.face.verify.R.id.img_ocr_loading;
        public static int ocr_close_shark_img = com.alipay.fintech.face.verify.R.id.ocr_close_shark_img;
        public static int ocr_take_photo_shark = com.alipay.fintech.face.verify.R.id.ocr_take_photo_shark;
        public static int ocr_idcard_infos_page = com.alipay.fintech.face.verify.R.id.ocr_idcard_infos_page;
        public static int ocr_take_photo_require_page = com.alipay.fintech.face.verify.R.id.ocr_take_photo_require_page;
        public static int img_ocr_take_photo_require = com.alipay.fintech.face.verify.R.id.img_ocr_take_photo_require;
        public static int img_ocr_identity_take_photo_require = com.alipay.fintech.face.verify.R.id.img_ocr_identity_take_photo_require;

        public static int ZFACE_FILL = com.alipay.fintech.face.verify.R.id.ZFACE_FILL;
        public static int ZFACE_STROKE = com.alipay.fintech.face.verify.R.id.ZFACE_STROKE;
    }

    public static final class layout {
        public static int comm_alert_layout = com.alipay.fintech.face.verify.R.layout.comm_alert_layout;
        public static int activity_ocr_guide_face = com.alipay.fintech.face.verify.R.layout.activity_ocr_guide_face;
        public static int activity_ocr_guide = com.alipay.fintech.face.verify.R.layout.activity_ocr_guide;
        public static int activity_ocr_take_photo = com.alipay.fintech.face.verify.R.layout.activity_ocr_take_photo;
        public static int ocr_section_layout_action_bar = com.alipay.fintech.face.verify.R.layout.ocr_section_layout_action_bar;
        public static int ocr_section_layout_identity_error = com.alipay.fintech.face.verify.R.layout.ocr_section_layout_identity_error;
        public static int ocr_section_layout_identity_net_error = com.alipay.fintech.face.verify.R.layout.ocr_section_layout_identity_net_error;
        public static int ocr_section_layout_idcard_infos = com.alipay.fintech.face.verify.R.layout.ocr_section_layout_idcard_infos;
        public static int ocr_section_layout_loading = com.alipay.fintech.face.verify.R.layout.ocr_section_layout_loading;
        public static int ocr_section_layout_photo = com.alipay.fintech.face.verify.R.layout.ocr_section_layout_photo;
        public static int ocr_section_layout_stage = com.alipay.fintech.face.verify.R.layout.ocr_section_layout_stage;
        public static int ocr_section_take_photo_require = com.alipay.fintech.face.verify.R.layout.ocr_section_take_photo_require;
    }


    public static final class dimen {
        public static int comm_margin_size_10 = com.alipay.fintech.face.verify.R.dimen.comm_margin_size_10;
        public static int comm_margin_size_20 = com.alipay.fintech.face.verify.R.dimen.comm_margin_size_20;
        public static int comm_margin_size_30 = com.alipay.fintech.face.verify.R.dimen.comm_margin_size_30;
        public static int comm_margin_size_40 = com.alipay.fintech.face.verify.R.dimen.comm_margin_size_40;
        public static int comm_margin_size_60 = com.alipay.fintech.face.verify.R.dimen.comm_margin_size_60;
        public static int comm_margin_size_80 = com.alipay.fintech.face.verify.R.dimen.comm_margin_size_80;
        public static int comm_action_bar_height = com.alipay.fintech.face.verify.R.dimen.comm_action_bar_height;
        public static int comm_ocr_button_large_size = com.alipay.fintech.face.verify.R.dimen.comm_ocr_button_large_size;
        public static int comm_ocr_button_size = com.alipay.fintech.face.verify.R.dimen.comm_ocr_button_size;
        public static int comm_ocr_button_small_size = com.alipay.fintech.face.verify.R.dimen.comm_ocr_button_small_size;
        public static int comm_normal_font_size = com.alipay.fintech.face.verify.R.dimen.comm_normal_font_size;
        public static int comm_normal_mid_font_size = com.alipay.fintech.face.verify.R.dimen.comm_normal_mid_font_size;
        public static int comm_normal_small_font_size = com.alipay.fintech.face.verify.R.dimen.comm_normal_small_font_size;
        public static int comm_title_font_size = com.alipay.fintech.face.verify.R.dimen.comm_title_font_size;

    }

    public static final class string {
        public static int ocr_top_tips_front = com.alipay.fintech.face.verify.R.string.ocr_top_tips_front;
        public static int ocr_bottom_tips_front = com.alipay.fintech.face.verify.R.string.ocr_bottom_tips_front;
        public static int ocr_take_photo_front_tips = com.alipay.fintech.face.verify.R.string.ocr_take_photo_front_tips;
        public static int ocr_top_tips_back = com.alipay.fintech.face.verify.R.string.ocr_top_tips_back;
        public static int ocr_bottom_tips_back = com.alipay.fintech.face.verify.R.string.ocr_bottom_tips_back;
        public static int ocr_take_photo_back_tips = com.alipay.fintech.face.verify.R.string.ocr_take_photo_back_tips;
    }

    public static final class style {
        public static int OcrAppTheme = com.alipay.fintech.face.verify.R.style.OcrAppTheme;
    }


    public static final class attr {
        public static int zface_text_color = com.alipay.fintech.face.verify.R.attr.zface_text_color;
        public static int zface_text_size = com.alipay.fintech.face.verify.R.attr.zface_text_size;
        public static int zface_color_bg_width = com.alipay.fintech.face.verify.R.attr.zface_color_bg_width;
        public static int zface_background_color = com.alipay.fintech.face.verify.R.attr.zface_background_color;
        public static int zface_round_color = com.alipay.fintech.face.verify.R.attr.zface_round_color;
        public static int zface_round_progress_color = com.alipay.fintech.face.verify.R.attr.zface_round_progress_color;
        public static int zface_round_width = com.alipay.fintech.face.verify.R.attr.zface_round_width;
        public static int zface_max = com.alipay.fintech.face.verify.R.attr.zface_max;
        public static int zface_text_is_displayable = com.alipay.fintech.face.verify.R.attr.zface_text_is_displayable;
        public static int zface_style = com.alipay.fintech.face.verify.R.attr.zface_style;
        public static int zface_progress_shader = com.alipay.fintech.face.verify.R.attr.zface_progress_shader;
        public static int zface_gradient_color_start = com.alipay.fintech.face.verify.R.attr.zface_gradient_color_start;
        public static int zface_gradient_color_end = com.alipay.fintech.face.verify.R.attr.zface_gradient_color_end;
        public static int zface_start_angle = com.alipay.fintech.face.verify.R.attr.zface_start_angle;
        public static int zface_end_angle = com.alipay.fintech.face.verify.R.attr.zface_end_angle;

        public static int rectHeight = com.alipay.fintech.face.verify.R.attr.rectHeight;
        public static int rectVCenter = com.alipay.fintech.face.verify.R.attr.rectVCenter;
        public static int rectHCenter = com.alipay.fintech.face.verify.R.attr.rectHCenter;
        public static int rectWidth = com.alipay.fintech.face.verify.R.attr.rectWidth;
        public static int rectLeft = com.alipay.fintech.face.verify.R.attr.rectLeft;
        public static int rectTop = com.alipay.fintech.face.verify.R.attr.rectTop;

        public static int holeHeight = com.alipay.fintech.face.verify.R.attr.holeHeight;
        public static int holeVCenter = com.alipay.fintech.face.verify.R.attr.holeVCenter;
        public static int holeHCenter = com.alipay.fintech.face.verify.R.attr.holeHCenter;
        public static int holeWidth = com.alipay.fintech.face.verify.R.attr.holeWidth;
        public static int holeLeft = com.alipay.fintech.face.verify.R.attr.holeLeft;
        public static int holeTop = com.alipay.fintech.face.verify.R.attr.holeTop;


    }

    public static final class styleable {
        public static int zface_round_progressBar_zface_text_color = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_text_color;
        public static int zface_round_progressBar_zface_text_size = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_text_size;
        public static int zface_round_progressBar_zface_color_bg_width = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_color_bg_width;
        public static int zface_round_progressBar_zface_background_color = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_background_color;
        public static int zface_round_progressBar_zface_round_color = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_round_color;
        public static int zface_round_progressBar_zface_round_progress_color = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_round_progress_color;
        public static int zface_round_progressBar_zface_round_width = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_round_width;
        public static int zface_round_progressBar_zface_max = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_max;
        public static int zface_round_progressBar_zface_text_is_displayable = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_text_is_displayable;
        public static int zface_round_progressBar_zface_style = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_style;
        public static int zface_round_progressBar_zface_progress_shader = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_progress_shader;
        public static int zface_round_progressBar_zface_gradient_color_start = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_gradient_color_start;
        public static int zface_round_progressBar_zface_gradient_color_end = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_gradient_color_end;
        public static int zface_round_progressBar_zface_start_angle = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_start_angle;
        public static int zface_round_progressBar_zface_end_angle = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar_zface_end_angle;

        public static int[] zface_round_progressBar = com.alipay.fintech.face.verify.R.styleable.zface_round_progressBar;

        public static int CircleHoleView_holeHeight = com.alipay.fintech.face.verify.R.styleable.CircleHoleView_holeHeight;
        public static int CircleHoleView_holeVCenter = com.alipay.fintech.face.verify.R.styleable.CircleHoleView_holeVCenter;
        public static int CircleHoleView_holeHCenter = com.alipay.fintech.face.verify.R.styleable.CircleHoleView_holeHCenter;
        public static int CircleHoleView_holeWidth = com.alipay.fintech.face.verify.R.styleable.CircleHoleView_holeWidth;
        public static int CircleHoleView_holeLeft = com.alipay.fintech.face.verify.R.styleable.CircleHoleView_holeLeft;
        public static int CircleHoleView_holeTop = com.alipay.fintech.face.verify.R.styleable.CircleHoleView_holeTop;
        public static int[] CircleHoleView = com.alipay.fintech.face.verify.R.styleable.CircleHoleView;

        public static int RectMaskView_rectHeight = com.alipay.fintech.face.verify.R.styleable.RectMaskView_rectHeight;
        public static int RectMaskView_rectVCenter = com.alipay.fintech.face.verify.R.styleable.RectMaskView_rectVCenter;
        public static int RectMaskView_rectHCenter = com.alipay.fintech.face.verify.R.styleable.RectMaskView_rectHCenter;
        public static int RectMaskView_rectWidth = com.alipay.fintech.face.verify.R.styleable.RectMaskView_rectWidth;
        public static int RectMaskView_rectLeft = com.alipay.fintech.face.verify.R.styleable.RectMaskView_rectLeft;
        public static int RectMaskView_rectTop = com.alipay.fintech.face.verify.R.styleable.RectMaskView_rectTop;
        public static int[] RectMaskView = com.alipay.fintech.face.verify.R.styleable.RectMaskView;

    }
}
