package com.midanor.android.unionpay;

public final class R {
	public static final class styleable {
		public static final int[] FontFamily = {
				2130772337, 2130772338, 2130772339, 2130772340,
				2130772341, 2130772342
		};
		public static final int[] FontFamilyFont = {
				16844082, 16844083, 16844095, 2130772343,
				2130772344, 2130772345
		};
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 3;
		public static final int FontFamily_fontProviderFetchStrategy = 4;
		public static final int FontFamily_fontProviderFetchTimeout = 5;
		public static final int FontFamily_fontProviderPackage = 1;
		public static final int FontFamily_fontProviderQuery = 2;
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_font = 4;
		public static final int FontFamilyFont_fontStyle = 3;
		public static final int FontFamilyFont_fontWeight = 5;
	}

	public static final class style {
		public static final int TextAppearance_Compat_Notification = 2131427449;
		public static final int TextAppearance_Compat_Notification_Info = 2131427450;
		public static final int TextAppearance_Compat_Notification_Info_Media = 2131427451;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131427690;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427691;
		public static final int TextAppearance_Compat_Notification_Media = 2131427452;
		public static final int TextAppearance_Compat_Notification_Time = 2131427453;
		public static final int TextAppearance_Compat_Notification_Time_Media = 2131427454;
		public static final int TextAppearance_Compat_Notification_Title = 2131427455;
		public static final int TextAppearance_Compat_Notification_Title_Media = 2131427456;
		public static final int Widget_Compat_NotificationActionContainer = 2131427457;
		public static final int Widget_Compat_NotificationActionText = 2131427458;
	}

	public static final class string {
		public static final int app_name = 2131362356;
		public static final int status_bar_notification_info_overflow = 2131361810;
	}

	public static final class layout {
		public static final int notification_action = 2130969108;
		public static final int notification_action_tombstone = 2130969109;
		public static final int notification_media_action = 2130969111;
		public static final int notification_media_cancel_action = 2130969112;
		public static final int notification_template_big_media = 2130969113;
		public static final int notification_template_big_media_custom = 2130969114;
		public static final int notification_template_big_media_narrow = 2130969115;
		public static final int notification_template_big_media_narrow_custom = 2130969116;
		public static final int notification_template_custom_big = 2130969117;
		public static final int notification_template_icon_group = 2130969118;
		public static final int notification_template_lines_media = 2130969119;
		public static final int notification_template_media = 2130969120;
		public static final int notification_template_media_custom = 2130969121;
		public static final int notification_template_part_chronometer = 2130969122;
		public static final int notification_template_part_time = 2130969123;
	}

	public static final class integer {
		public static final int cancel_button_image_alpha = 2131558406;
		public static final int status_bar_notification_info_maxnum = 2131558410;
	}

	public static final class id {
		public static final int action0 = 2131757039;
		public static final int action_container = 2131757033;
		public static final int action_divider = 2131757042;
		public static final int action_image = 2131757034;
		public static final int action_text = 2131757035;
		public static final int actions = 2131757050;
		public static final int async = 2131755197;
		public static final int blocking = 2131755198;
		public static final int cancel_action = 2131757040;
		public static final int chronometer = 2131757047;
		public static final int end_padder = 2131757052;
		public static final int forever = 2131755199;
		public static final int icon = 2131755275;
		public static final int icon_group = 2131757051;
		public static final int info = 2131757048;
		public static final int italic = 2131755200;
		public static final int line1 = 2131755061;
		public static final int line3 = 2131755062;
		public static final int media_actions = 2131757041;
		public static final int normal = 2131755126;
		public static final int notification_background = 2131757049;
		public static final int notification_main_column = 2131757044;
		public static final int notification_main_column_container = 2131757043;
		public static final int right_icon = 2131756794;
		public static final int right_side = 2131757045;
		public static final int status_bar_latest_event_content = 2131756723;
		public static final int tag_transition_group = 2131755080;
		public static final int text = 2131755082;
		public static final int text2 = 2131755083;
		public static final int time = 2131757046;
		public static final int title = 2131755086;
	}

	public static final class drawable {
		public static final int notification_action_background = 2130838402;
		public static final int notification_bg = 2130838403;
		public static final int notification_bg_low = 2130838404;
		public static final int notification_bg_low_normal = 2130838405;
		public static final int notification_bg_low_pressed = 2130838406;
		public static final int notification_bg_normal = 2130838407;
		public static final int notification_bg_normal_pressed = 2130838408;
		public static final int notification_icon_background = 2130838409;
		public static final int notification_template_icon_bg = 2130838651;
		public static final int notification_template_icon_low_bg = 2130838652;
		public static final int notification_tile_bg = 2130838410;
		public static final int notify_panel_notification_icon_bg = 2130838411;
	}

	public static final class dimen {
		public static final int compat_button_inset_horizontal_material = 2131298522;
		public static final int compat_button_inset_vertical_material = 2131298523;
		public static final int compat_button_padding_horizontal_material = 2131298524;
		public static final int compat_button_padding_vertical_material = 2131298525;
		public static final int compat_control_corner_material = 2131298526;
		public static final int notification_action_icon_size = 2131298708;
		public static final int notification_action_text_size = 2131298709;
		public static final int notification_big_circle_margin = 2131298710;
		public static final int notification_content_margin_start = 2131298366;
		public static final int notification_large_icon_height = 2131298711;
		public static final int notification_large_icon_width = 2131298712;
		public static final int notification_main_column_padding_top = 2131298367;
		public static final int notification_media_narrow_margin = 2131298368;
		public static final int notification_right_icon_size = 2131298713;
		public static final int notification_right_side_padding_top = 2131298364;
		public static final int notification_small_icon_background_padding = 2131298714;
		public static final int notification_small_icon_size_as_large = 2131298715;
		public static final int notification_subtext_size = 2131298716;
		public static final int notification_top_pad = 2131298717;
		public static final int notification_top_pad_large_text = 2131298718;
	}

	public static final class color {
		public static final int notification_action_color_filter = 2131623936;
		public static final int notification_icon_bg_color = 2131624513;
		public static final int notification_material_background_media_default_color = 2131624514;
		public static final int primary_text_default_material_dark = 2131624548;
		public static final int ripple_material_light = 2131624581;
		public static final int secondary_text_default_material_dark = 2131624599;
		public static final int secondary_text_default_material_light = 2131624600;
	}

	public static final class bool {
		public static final int abc_action_bar_embed_tabs = 2131492864;
	}

	public static final class attr {
		public static final int font = 2130772344;
		public static final int fontProviderAuthority = 2130772337;
		public static final int fontProviderCerts = 2130772340;
		public static final int fontProviderFetchStrategy = 2130772341;
		public static final int fontProviderFetchTimeout = 2130772342;
		public static final int fontProviderPackage = 2130772338;
		public static final int fontProviderQuery = 2130772339;
		public static final int fontStyle = 2130772343;
		public static final int fontWeight = 2130772345;
	}
}
