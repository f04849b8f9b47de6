package com.alibaba.ariver.tools;

public final class R {
    public static final class anim {
        public static final int ariver_fragment_translate_in_left_default = 0x7f050029;
        public static final int ariver_fragment_translate_in_right_default = 0x7f05002a;
        public static final int ariver_fragment_translate_out_left_default = 0x7f05002b;
        public static final int ariver_fragment_translate_out_right_default = 0x7f05002c;
    }
    public static final class raw {
        public static final int rvtools_inject_js = 0x7f08000e;
    }
    public static final class string {
        public static final int api_error_no_storage_permission = 0x7f0a004e;
        public static final int app_name = 0x7f0a0234;
        public static final int ariver_engine_api_authorization_error = 0x7f0a023b;
        public static final int ariver_engine_api_forbidden_error = 0x7f0a023c;
        public static final int ariver_engine_api_user_not_grant = 0x7f0a023d;
        public static final int ariver_websocket_already_connected = 0x7f0a0252;
        public static final int ariver_websocket_cannot_send_until_connection_is_open = 0x7f0a0253;
        public static final int ariver_websocket_connection_timeout = 0x7f0a0254;
        public static final int ariver_websocket_error_writing_to_stream = 0x7f0a0255;
        public static final int ariver_websocket_invalid_sec_ws_accept_resp = 0x7f0a0256;
        public static final int ariver_websocket_not_wss = 0x7f0a0257;
        public static final int ariver_websocket_placeholder = 0x7f0a0258;
        public static final int ariver_websocket_server_spec_sec_ws_proto_not_req = 0x7f0a0259;
        public static final int ariver_websocket_ssl_handshake_error = 0x7f0a025a;
        public static final int ariver_websocket_unable_alloc_mem_to_read = 0x7f0a025b;
        public static final int ariver_websocket_unknow_error = 0x7f0a025c;
        public static final int ariver_websocket_url_empty = 0x7f0a025d;
        public static final int ariver_websocket_url_invalid = 0x7f0a025e;
        public static final int tiny_apologize_for_the_delay = 0x7f0a0454;
        public static final int tiny_being_init_authorization_panel = 0x7f0a0455;
        public static final int tiny_request_bluetooth_permission = 0x7f0a0137;
        public static final int tiny_request_camera_permission = 0x7f0a0138;
        public static final int tiny_request_clipboard_permission = 0x7f0a0456;
        public static final int tiny_request_contact_permission = 0x7f0a0139;
        public static final int tiny_request_location_permission = 0x7f0a013a;
        public static final int tiny_request_maincity_permission = 0x7f0a0457;
        public static final int tiny_request_photo_permission = 0x7f0a013b;
        public static final int tiny_request_record_permission = 0x7f0a013c;
        public static final int tiny_server_busy_error = 0x7f0a0458;
        public static final int tiny_user_cancel_authorization = 0x7f0a0459;
    }
    public static final class dimen {
        public static final int ariver_title_height = 0x7f0908ae;
    }
}
