package com.alibaba.ariver.test.api;

public final class R {
    public static final class attr {
        public static final int dotColor = 2130772425;
        public static final int tabBackground = 2130772350;
        public static final int tabIndicatorColor = 2130772347;
        public static final int tabIndicatorHeight = 2130772348;
        public static final int tabIndicatorScrollable = 2130772349;
        public static final int tabMaxWidth = 2130772352;
        public static final int tabMinWidth = 2130772351;
        public static final int tabPadding = 2130772356;
        public static final int tabSelectedTextColor = 2130772355;
        public static final int tabTextAppearance = 2130772353;
        public static final int tabTextColor = 2130772354;
    }

    public static final class anim {
        public static final int ariver_fragment_translate_in_left_default = 2131034153;
        public static final int ariver_fragment_translate_in_right_default = 2131034154;
        public static final int ariver_fragment_translate_out_left_default = 2131034155;
        public static final int ariver_fragment_translate_out_right_default = 2131034156;
    }

    public static final class color {
        public static final int console_container_background = 2131624198;
        public static final int console_toggle_button_background = 2131624199;
        public static final int default_remote_debug_modal_bg_color = 2131624247;
        public static final int default_trace_debug_modal_bg_color = 2131624248;
        public static final int remote_debug_state_exit_button_color = 2131624570;
        public static final int trace_debug_state_exit_button_color = 2131624654;
    }

    public static final class dimen {
        public static final int ariver_tabbar_height = 2131298475;
        public static final int ariver_tabbar_tab_icon = 2131298476;
        public static final int ariver_tabbar_tab_large_icon = 2131298477;
        public static final int ariver_title_height = 2131298478;
    }

    public static final class drawable {
        public static final int ariver_tabbar_badge = 2130837833;
        public static final int ariver_tabbar_default_img = 2130837834;
        public static final int remote_debug_exit_btn_bg = 2130838425;
        public static final int trace_debug_exit_btn_bg = 2130838529;
    }

    public static final class id {
        public static final int ariver_tabbar_item_badge = 2131756111;
        public static final int ariver_tabbar_item_dot_view = 2131756112;
        public static final int ariver_tabbar_item_text = 2131756110;
        public static final int remote_debug_exit = 2131757120;
        public static final int remote_debug_text = 2131757119;
    }

    public static final class layout {
        public static final int ariver_tabbar_item = 2130968783;
        public static final int remote_debug_modal = 2130969146;
        public static final int trace_debug_modal = 2130969209;
    }

    public static final class raw {
        public static final int dom_size = 2131230723;
        public static final int dom_structure = 2131230724;
        public static final int images = 2131230731;
        public static final int rvtools_inject_js = 2131230734;
        public static final int single_image = 2131230735;
    }

    public static final class string {
        public static final int api_error_no_storage_permission = 2131361870;
        public static final int app_name = 2131362356;
        public static final int ariver_engine_api_authorization_error = 2131362363;
        public static final int ariver_engine_api_forbidden_error = 2131362364;
        public static final int ariver_engine_api_user_not_grant = 2131362365;
        public static final int ariver_jsapi_appinfo_mepty = 2131362366;
        public static final int ariver_jsapi_cancel = 2131362367;
        public static final int ariver_jsapi_choosedate = 2131362368;
        public static final int ariver_jsapi_choosetime = 2131362369;
        public static final int ariver_jsapi_date_longterm = 2131362370;
        public static final int ariver_jsapi_datecancel = 2131362371;
        public static final int ariver_jsapi_datevalid = 2131362372;
        public static final int ariver_jsapi_download_fail = 2131362373;
        public static final int ariver_jsapi_install_fail = 2131362374;
        public static final int ariver_jsapi_invalid_api_params = 2131362375;
        public static final int ariver_jsapi_ok = 2131362376;
        public static final int ariver_jsapi_page_exited = 2131362377;
        public static final int ariver_jsapi_page_exited_render_is_empty = 2131362378;
        public static final int ariver_jsapi_push_window_in_trans_window = 2131362379;
        public static final int ariver_jsapi_unauthorized_user_info = 2131362380;
        public static final int ariver_jsapi_websocket_already_exist = 2131362381;
        public static final int ariver_resource_download_error = 2131362382;
        public static final int ariver_resource_network_is_dismatch = 2131362383;
        public static final int ariver_resource_none_subpackage_mode = 2131362384;
        public static final int ariver_resource_parse_error = 2131362385;
        public static final int ariver_websocket_already_connected = 2131362386;
        public static final int ariver_websocket_cannot_send_until_connection_is_open = 2131362387;
        public static final int ariver_websocket_connection_timeout = 2131362388;
        public static final int ariver_websocket_error_writing_to_stream = 2131362389;
        public static final int ariver_websocket_invalid_sec_ws_accept_resp = 2131362390;
        public static final int ariver_websocket_not_wss = 2131362391;
        public static final int ariver_websocket_placeholder = 2131362392;
        public static final int ariver_websocket_server_spec_sec_ws_proto_not_req = 2131362393;
        public static final int ariver_websocket_ssl_handshake_error = 2131362394;
        public static final int ariver_websocket_unable_alloc_mem_to_read = 2131362395;
        public static final int ariver_websocket_unknow_error = 2131362396;
        public static final int ariver_websocket_url_empty = 2131362397;
        public static final int ariver_websocket_url_invalid = 2131362398;
        public static final int console_toggle_button_text = 2131362092;
        public static final int remote_debug_exit = 2131362093;
        public static final int tiny_apologize_for_the_delay = 2131362900;
        public static final int tiny_being_init_authorization_panel = 2131362901;
        public static final int tiny_remote_debug_connect_interrupt = 2131362094;
        public static final int tiny_remote_debug_connected = 2131362095;
        public static final int tiny_remote_debug_connecting = 2131362096;
        public static final int tiny_remote_debug_disconnected = 2131362097;
        public static final int tiny_remote_debug_exit_cancel = 2131362098;
        public static final int tiny_remote_debug_exit_confirm = 2131362099;
        public static final int tiny_remote_debug_exit_dialog_title = 2131362100;
        public static final int tiny_remote_debug_hit_break_point = 2131362101;
        public static final int tiny_remote_debug_no_network = 2131362102;
        public static final int tiny_request_bluetooth_permission = 2131362103;
        public static final int tiny_request_camera_permission = 2131362104;
        public static final int tiny_request_clipboard_permission = 2131362902;
        public static final int tiny_request_contact_permission = 2131362105;
        public static final int tiny_request_location_permission = 2131362106;
        public static final int tiny_request_maincity_permission = 2131362903;
        public static final int tiny_request_photo_permission = 2131362107;
        public static final int tiny_request_record_permission = 2131362108;
        public static final int tiny_server_busy_error = 2131362904;
        public static final int tiny_trace_debug_connect_interrupt = 2131362037;
        public static final int tiny_trace_debug_connected = 2131362038;
        public static final int tiny_trace_debug_connecting = 2131362039;
        public static final int tiny_trace_debug_disconnected = 2131362040;
        public static final int tiny_trace_debug_experience_connect_interrupt = 2131362041;
        public static final int tiny_trace_debug_experience_connected = 2131362042;
        public static final int tiny_trace_debug_experience_disconnected = 2131362043;
        public static final int tiny_trace_debug_network_connect_interrupt = 2131362044;
        public static final int tiny_trace_debug_network_connected = 2131362045;
        public static final int tiny_trace_debug_network_disconnected = 2131362046;
        public static final int tiny_user_cancel_authorization = 2131362905;
        public static final int trace_debug_exit = 2131362062;
    }

    public static final class styleable {
        public static final int[] H5TabLayout = {2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 2130772352,
                2130772353, 2130772354, 2130772355, 2130772356};
        public static final int H5TabLayout_tabBackground = 3;
        public static final int H5TabLayout_tabIndicatorColor = 0;
        public static final int H5TabLayout_tabIndicatorHeight = 1;
        public static final int H5TabLayout_tabIndicatorScrollable = 2;
        public static final int H5TabLayout_tabMaxWidth = 5;
        public static final int H5TabLayout_tabMinWidth = 4;
        public static final int H5TabLayout_tabPadding = 9;
        public static final int H5TabLayout_tabSelectedTextColor = 8;
        public static final int H5TabLayout_tabTextAppearance = 6;
        public static final int H5TabLayout_tabTextColor = 7;
        public static final int[] RVTabDotView = {2130772425};
        public static final int RVTabDotView_dotColor = 0;
    }
}
