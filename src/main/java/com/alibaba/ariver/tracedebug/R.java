package com.alibaba.ariver.tracedebug;

public final class R {
    public static final class string {
        public static final int api_error_no_storage_permission = 2131361870;
        public static final int app_name = 2131362356;
        public static final int ariver_engine_api_authorization_error = 2131362363;
        public static final int ariver_engine_api_forbidden_error = 2131362364;
        public static final int ariver_engine_api_user_not_grant = 2131362365;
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

        public static final int tiny_trace_debug_connect_interrupt;
        public static final int tiny_trace_debug_connected;
        public static final int tiny_trace_debug_connecting;
        public static final int tiny_trace_debug_disconnected;
        public static final int tiny_trace_debug_experience_connect_interrupt;
        public static final int tiny_trace_debug_experience_connected;
        public static final int tiny_trace_debug_experience_disconnected;
        public static final int tiny_trace_debug_network_connect_interrupt;
        public static final int tiny_trace_debug_network_connected;
        public static final int tiny_trace_debug_network_disconnected;
        public static final int trace_debug_exit;

        public static final int tiny_apologize_for_the_delay = 2131362900;
        public static final int tiny_being_init_authorization_panel = 2131362901;

        public static final int tiny_request_clipboard_permission = 2131362902;
        public static final int tiny_request_maincity_permission = 2131362903;
        public static final int tiny_server_busy_error = 2131362904;
        public static final int tiny_user_cancel_authorization = 2131362905;
        public static final int tiny_request_bluetooth_permission = 2131362103;
        public static final int tiny_request_camera_permission = 2131362104;
        public static final int tiny_request_contact_permission = 2131362105;
        public static final int tiny_request_location_permission = 2131362106;
        public static final int tiny_request_photo_permission = 2131362107;
        public static final int tiny_request_record_permission = 2131362108;

        static {
            tiny_trace_debug_connect_interrupt = 2131362037;
            tiny_trace_debug_connected = 2131362038;
            tiny_trace_debug_connecting = 2131362039;
            tiny_trace_debug_disconnected = 2131362040;
            tiny_trace_debug_experience_connect_interrupt = 2131362041;
            tiny_trace_debug_experience_connected = 2131362042;
            tiny_trace_debug_experience_disconnected = 2131362043;
            tiny_trace_debug_network_connect_interrupt = 2131362044;
            tiny_trace_debug_network_connected = 2131362045;
            tiny_trace_debug_network_disconnected = 2131362046;
            trace_debug_exit = 2131362062;
        }
    }

    public static final class raw {
        public static final int dom_size = 2131230723;
        public static final int dom_structure = 2131230724;
        public static final int images = 2131230731;
        public static final int single_image = 2131230735;
    }

    public static final class layout {
        public static final int trace_debug_modal = 2130969209;
    }

    public static final class id {
        public static final int remote_debug_exit = 2131757120;
        public static final int remote_debug_text = 2131757119;
    }

    public static final class drawable {
        public static final int trace_debug_exit_btn_bg = 2130838529;
    }

    public static final class dimen {
        public static final int ariver_title_height = 2131298478;
    }

    public static final class color {
        public static final int console_container_background = 2131624198;
        public static final int console_toggle_button_background = 2131624199;
        public static final int default_trace_debug_modal_bg_color;
        public static final int trace_debug_state_exit_button_color = 2131624654;

        static {
            default_trace_debug_modal_bg_color = 2131624248;
        }
    }

    public static final class anim {
        public static final int ariver_fragment_translate_in_left_default = 2131034153;
        public static final int ariver_fragment_translate_in_right_default = 2131034154;
        public static final int ariver_fragment_translate_out_left_default = 2131034155;
        public static final int ariver_fragment_translate_out_right_default = 2131034156;
    }
}
