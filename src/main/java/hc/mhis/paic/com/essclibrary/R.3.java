package hc.mhis.paic.com.essclibrary;

public final class R {

    public static final class color {
        public static final int white = cn.com.norronix.zjessc.R.color.white;
        public static final int red = cn.com.norronix.zjessc.R.color.red;
        public static final int yellow = cn.com.norronix.zjessc.R.color.yellow;
        public static final int green = cn.com.norronix.zjessc.R.color.green;
        public static final int gray = cn.com.norronix.zjessc.R.color.gray;
        public static final int gray_c = cn.com.norronix.zjessc.R.color.gray_c;
        public static final int green_grad = cn.com.norronix.zjessc.R.color.green_grad;
        public static final int green_grad2 = cn.com.norronix.zjessc.R.color.green_grad2;

        public static final int theme_backgroud = cn.com.norronix.zjessc.R.color.theme_backgroud;
        public static final int transparent_white = cn.com.norronix.zjessc.R.color.transparent_white;
        public static final int moneyColor = cn.com.norronix.zjessc.R.color.moneyColor;
        public static final int insurance_color = cn.com.norronix.zjessc.R.color.insurance_color;
        public static final int edit_hint_color = cn.com.norronix.zjessc.R.color.edit_hint_color;

        /**
         * 顶部title背景颜色
         */
        public static final int titleColor = cn.com.norronix.zjessc.R.color.titleColor;
        public static final int green_light = cn.com.norronix.zjessc.R.color.green_light;
        public static final int light_gray = cn.com.norronix.zjessc.R.color.light_gray;
        public static final int rea_light = cn.com.norronix.zjessc.R.color.rea_light;
        public static final int light_red = cn.com.norronix.zjessc.R.color.light_red;
        public static final int orange_f6 = cn.com.norronix.zjessc.R.color.orange_f6;
        public static final int lineColor = cn.com.norronix.zjessc.R.color.lineColor;
        public static final int mainColor = cn.com.norronix.zjessc.R.color.mainColor;
        public static final int explainColor = cn.com.norronix.zjessc.R.color.explainColor;
        public static final int defaultLebelColor = cn.com.norronix.zjessc.R.color.defaultLebelColor;
        public static final int selectedLebelColor = cn.com.norronix.zjessc.R.color.selectedLebelColor;
        public static final int defaultDotColor = cn.com.norronix.zjessc.R.color.defaultDotColor;
        public static final int selectedDotColor = cn.com.norronix.zjessc.R.color.selectedDotColor;
        //正文颜色
        public static final int mainTextColor = cn.com.norronix.zjessc.R.color.mainTextColor;
        //导入字段颜色
        public static final int importColor = cn.com.norronix.zjessc.R.color.importColor;
        //标签名颜色
        public static final int lableColor = cn.com.norronix.zjessc.R.color.lableColor;
        public static final int rightTitleColor = cn.com.norronix.zjessc.R.color.rightTitleColor;
        public static final int forwardColor = cn.com.norronix.zjessc.R.color.forwardColor;
        public static final int hintColor = cn.com.norronix.zjessc.R.color.hintColor;
        public static final int line_dark_Color = cn.com.norronix.zjessc.R.color.line_dark_Color;
        public static final int halfBlackColor = cn.com.norronix.zjessc.R.color.halfBlackColor;

        public static final int genderselect = cn.com.norronix.zjessc.R.color.genderselect;
        public static final int genderunselect = cn.com.norronix.zjessc.R.color.genderunselect;

        public static final int gray_light = cn.com.norronix.zjessc.R.color.gray_light;
        public static final int question_ensure_pre = cn.com.norronix.zjessc.R.color.question_ensure_pre;
        public static final int question_ensure_nor = cn.com.norronix.zjessc.R.color.question_ensure_nor;

        public static final int purple_82 = cn.com.norronix.zjessc.R.color.purple_82;
        public static final int purple_55 = cn.com.norronix.zjessc.R.color.purple_55;

        public static final int report_state_1 = cn.com.norronix.zjessc.R.color.report_state_1;
        public static final int report_state_2 = cn.com.norronix.zjessc.R.color.report_state_2;
        public static final int report_state_3 = cn.com.norronix.zjessc.R.color.report_state_3;

        public static final int color_ff5757 = cn.com.norronix.zjessc.R.color.color_ff5757;
        public static final int color_fdf9e8 = cn.com.norronix.zjessc.R.color.color_fdf9e8;
        public static final int color_gray = cn.com.norronix.zjessc.R.color.color_gray;
        public static final int color_tint = cn.com.norronix.zjessc.R.color.color_tint;


        public static final int main_btn_pressed = cn.com.norronix.zjessc.R.color.main_btn_pressed;
        public static final int main_btn_default = cn.com.norronix.zjessc.R.color.main_btn_default;
        public static final int main_btn_pressed_yellow = cn.com.norronix.zjessc.R.color.main_btn_pressed_yellow;
        public static final int main_btn_default_yellow = cn.com.norronix.zjessc.R.color.main_btn_default_yellow;
        public static final int style_window_background = cn.com.norronix.zjessc.R.color.style_window_background;

        public static final int dim_foreground_disabled_material_dark = cn.com.norronix.zjessc.R.color.dim_foreground_disabled_material_dark;
        public static final int dim_foreground_disabled_material_light = cn.com.norronix.zjessc.R.color.dim_foreground_disabled_material_light;
        public static final int dim_foreground_material_dark = cn.com.norronix.zjessc.R.color.dim_foreground_material_dark;
        public static final int dim_foreground_material_light = cn.com.norronix.zjessc.R.color.dim_foreground_material_light;
        public static final int foreground_material_dark = cn.com.norronix.zjessc.R.color.foreground_material_dark;
        public static final int foreground_material_light = cn.com.norronix.zjessc.R.color.foreground_material_light;
        public static final int highlighted_text_material_dark = cn.com.norronix.zjessc.R.color.highlighted_text_material_dark;
        public static final int highlighted_text_material_light = cn.com.norronix.zjessc.R.color.highlighted_text_material_light;
        public static final int notification_action_color_filter = cn.com.norronix.zjessc.R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color = cn.com.norronix.zjessc.R.color.notification_icon_bg_color;
        public static final int ripple_material_dark = cn.com.norronix.zjessc.R.color.ripple_material_dark;
        public static final int ripple_material_light = cn.com.norronix.zjessc.R.color.ripple_material_light;
        public static final int secondary_text_default_material_light = cn.com.norronix.zjessc.R.color.secondary_text_default_material_light;
        public static final int secondary_text_default_material_dark = cn.com.norronix.zjessc.R.color.secondary_text_default_material_dark;
        public static final int primary = cn.com.norronix.zjessc.R.color.primary;
        public static final int primary_dark = cn.com.norronix.zjessc.R.color.primary_dark;
        public static final int primary_dark_material_dark = cn.com.norronix.zjessc.R.color.primary_dark_material_dark;
        public static final int primary_dark_material_light = cn.com.norronix.zjessc.R.color.primary_dark_material_light;
        public static final int primary_material_dark = cn.com.norronix.zjessc.R.color.primary_material_dark;
        public static final int primary_material_light = cn.com.norronix.zjessc.R.color.primary_material_light;
        public static final int material_grey_100 = cn.com.norronix.zjessc.R.color.material_grey_100;
        public static final int material_blue_grey_800 = cn.com.norronix.zjessc.R.color.material_blue_grey_800;
        public static final int material_blue_grey_900 = cn.com.norronix.zjessc.R.color.material_blue_grey_900;
        public static final int material_blue_grey_950 = cn.com.norronix.zjessc.R.color.material_blue_grey_950;
        public static final int material_deep_teal_200 = cn.com.norronix.zjessc.R.color.material_deep_teal_200;
        public static final int material_deep_teal_500 = cn.com.norronix.zjessc.R.color.material_deep_teal_500;
        public static final int material_grey_50 = cn.com.norronix.zjessc.R.color.material_grey_50;
        public static final int material_grey_300 = cn.com.norronix.zjessc.R.color.material_grey_300;
        public static final int material_grey_600 = cn.com.norronix.zjessc.R.color.material_grey_600;
        public static final int material_grey_800 = cn.com.norronix.zjessc.R.color.material_grey_800;
        public static final int material_grey_850 = cn.com.norronix.zjessc.R.color.material_grey_850;
        public static final int material_grey_900 = cn.com.norronix.zjessc.R.color.material_grey_900;
        public static final int primary_text_default_material_dark = cn.com.norronix.zjessc.R.color.primary_text_default_material_dark;
        public static final int primary_text_default_material_light = cn.com.norronix.zjessc.R.color.primary_text_default_material_light;
        public static final int primary_text_disabled_material_dark = cn.com.norronix.zjessc.R.color.primary_text_disabled_material_dark;
        public static final int primary_text_disabled_material_light = cn.com.norronix.zjessc.R.color.primary_text_disabled_material_light;
        public static final int secondary_text_disabled_material_light = cn.com.norronix.zjessc.R.color.secondary_text_disabled_material_light;
        public static final int secondary_text_disabled_material_dark = cn.com.norronix.zjessc.R.color.secondary_text_disabled_material_dark;
        public static final int trans = cn.com.norronix.zjessc.R.color.trans;
        public static final int qrscan_blue = cn.com.norronix.zjessc.R.color.qrscan_blue;
        public static final int transparentwhite = cn.com.norronix.zjessc.R.color.transparentwhite;
        public static final int symt_text_color = cn.com.norronix.zjessc.R.color.symt_text_color;

        public static final int transparent = cn.com.norronix.zjessc.R.color.transparent;

        public static final int viewfinder_mask = cn.com.norronix.zjessc.R.color.viewfinder_mask;
        public static final int result_view = cn.com.norronix.zjessc.R.color.result_view;
        public static final int possible_result_points = cn.com.norronix.zjessc.R.color.possible_result_points;

        public static final int color_gray_6 = cn.com.norronix.zjessc.R.color.color_gray_6;

        public static final int expand_list_divider = cn.com.norronix.zjessc.R.color.expand_list_divider;
        public static final int health_chart_bg = cn.com.norronix.zjessc.R.color.health_chart_bg;
        public static final int health_bar_start = cn.com.norronix.zjessc.R.color.health_bar_start;
        public static final int health_chart_unin_bg = cn.com.norronix.zjessc.R.color.health_chart_unin_bg;
        public static final int health_bar_end = cn.com.norronix.zjessc.R.color.health_bar_end;
        public static final int health_target_bg = cn.com.norronix.zjessc.R.color.health_target_bg;
        public static final int light_gray3 = cn.com.norronix.zjessc.R.color.light_gray3;
        public static final int light_gray4 = cn.com.norronix.zjessc.R.color.light_gray4;
        public static final int color_green = cn.com.norronix.zjessc.R.color.color_green;

        public static final int health_point_color = cn.com.norronix.zjessc.R.color.health_point_color;
        public static final int health_target_85 = cn.com.norronix.zjessc.R.color.health_target_85;
        public static final int health_target_color = cn.com.norronix.zjessc.R.color.health_target_color;

        public static final int color_ff662a = cn.com.norronix.zjessc.R.color.color_ff662a;

        public static final int pickerview_timebtn_nor = cn.com.norronix.zjessc.R.color.pickerview_timebtn_nor;
        public static final int pickerview_topbar_title = cn.com.norronix.zjessc.R.color.pickerview_topbar_title;
        public static final int pickerview_bg_topbar = cn.com.norronix.zjessc.R.color.pickerview_bg_topbar;
        public static final int pickerview_timebtn_pre = cn.com.norronix.zjessc.R.color.pickerview_timebtn_pre;
        public static final int pickerview_wheelview_textcolor_divider = cn.com.norronix.zjessc.R.color.pickerview_wheelview_textcolor_divider;
        public static final int pickerview_wheelview_textcolor_out = cn.com.norronix.zjessc.R.color.pickerview_wheelview_textcolor_out;
        public static final int pickerview_wheelview_textcolor_center = cn.com.norronix.zjessc.R.color.pickerview_wheelview_textcolor_center;

        public static final int switch_thumb_disabled_material_dark = cn.com.norronix.zjessc.R.color.switch_thumb_disabled_material_dark;
        public static final int switch_thumb_disabled_material_light = cn.com.norronix.zjessc.R.color.switch_thumb_disabled_material_light;

        public static final int switch_thumb_material_light = cn.com.norronix.zjessc.R.color.switch_thumb_material_light;

        public static final int switch_thumb_material_dark = cn.com.norronix.zjessc.R.color.switch_thumb_material_dark;
        public static final int switch_thumb_normal_material_dark = cn.com.norronix.zjessc.R.color.switch_thumb_normal_material_dark;
        public static final int switch_thumb_normal_material_light = cn.com.norronix.zjessc.R.color.switch_thumb_normal_material_light;
        public static final int tooltip_background_dark = cn.com.norronix.zjessc.R.color.tooltip_background_dark;
        public static final int tooltip_background_light = cn.com.norronix.zjessc.R.color.tooltip_background_light;
    }

    public static final class bool {
        public static final int abc_config_actionMenuItemAllCaps = cn.com.norronix.zjessc.R.bool.abc_config_actionMenuItemAllCaps;
        public static final int abc_action_bar_embed_tabs = cn.com.norronix.zjessc.R.bool.abc_action_bar_embed_tabs;
        public static final int abc_allow_stacked_button_bar = cn.com.norronix.zjessc.R.bool.abc_allow_stacked_button_bar;
    }

    public static final class attr {
        public static final int actionBarDivider = cn.com.norronix.zjessc.R.attr.actionBarDivider;
        public static final int actionBarItemBackground = cn.com.norronix.zjessc.R.attr.actionBarItemBackground;
        public static final int actionBarPopupTheme = cn.com.norronix.zjessc.R.attr.actionBarPopupTheme;
        public static final int actionBarSize = cn.com.norronix.zjessc.R.attr.actionBarSize;
        public static final int actionBarSplitStyle = cn.com.norronix.zjessc.R.attr.actionBarSplitStyle;
        public static final int actionBarStyle = cn.com.norronix.zjessc.R.attr.actionBarStyle;
        public static final int actionBarTabBarStyle = cn.com.norronix.zjessc.R.attr.actionBarTabBarStyle;
        public static final int actionBarTabStyle = cn.com.norronix.zjessc.R.attr.actionBarTabStyle;
        public static final int actionBarTabTextStyle = cn.com.norronix.zjessc.R.attr.actionBarTabTextStyle;
        public static final int actionBarTheme = cn.com.norronix.zjessc.R.attr.actionBarTheme;
        public static final int actionBarWidgetTheme = cn.com.norronix.zjessc.R.attr.actionBarWidgetTheme;
        public static final int actionButtonStyle = cn.com.norronix.zjessc.R.attr.actionButtonStyle;
        public static final int actionDropDownStyle = cn.com.norronix.zjessc.R.attr.actionDropDownStyle;
        public static final int actionLayout = cn.com.norronix.zjessc.R.attr.actionLayout;
        public static final int actionMenuTextAppearance = cn.com.norronix.zjessc.R.attr.actionMenuTextAppearance;
        public static final int actionMenuTextColor = cn.com.norronix.zjessc.R.attr.actionMenuTextColor;
        public static final int actionModeBackground = cn.com.norronix.zjessc.R.attr.actionModeBackground;
        public static final int actionModeCloseButtonStyle = cn.com.norronix.zjessc.R.attr.actionModeCloseButtonStyle;
        public static final int actionModeCloseDrawable = cn.com.norronix.zjessc.R.attr.actionModeCloseDrawable;
        public static final int actionModeCopyDrawable = cn.com.norronix.zjessc.R.attr.actionModeCopyDrawable;
        public static final int actionModeCutDrawable = cn.com.norronix.zjessc.R.attr.actionModeCutDrawable;
        public static final int actionModeFindDrawable = cn.com.norronix.zjessc.R.attr.actionModeFindDrawable;
        public static final int actionModePasteDrawable = cn.com.norronix.zjessc.R.attr.actionModePasteDrawable;
        public static final int actionModePopupWindowStyle = cn.com.norronix.zjessc.R.attr.actionModePopupWindowStyle;
        public static final int actionModeSelectAllDrawable = cn.com.norronix.zjessc.R.attr.actionModeSelectAllDrawable;
        public static final int actionModeShareDrawable = cn.com.norronix.zjessc.R.attr.actionModeShareDrawable;
        public static final int actionModeSplitBackground = cn.com.norronix.zjessc.R.attr.actionModeSplitBackground;
        public static final int actionModeStyle = cn.com.norronix.zjessc.R.attr.actionModeStyle;
        public static final int actionModeWebSearchDrawable = cn.com.norronix.zjessc.R.attr.actionModeWebSearchDrawable;
        public static final int actionOverflowButtonStyle = cn.com.norronix.zjessc.R.attr.actionOverflowButtonStyle;
        public static final int actionOverflowMenuStyle = cn.com.norronix.zjessc.R.attr.actionOverflowMenuStyle;
        public static final int actionProviderClass = cn.com.norronix.zjessc.R.attr.actionProviderClass;
        public static final int actionViewClass = cn.com.norronix.zjessc.R.attr.actionViewClass;
        public static final int activityChooserViewStyle = cn.com.norronix.zjessc.R.attr.activityChooserViewStyle;
        public static final int alertDialogButtonGroupStyle = cn.com.norronix.zjessc.R.attr.alertDialogButtonGroupStyle;
        public static final int alertDialogCenterButtons = cn.com.norronix.zjessc.R.attr.alertDialogCenterButtons;
        public static final int alertDialogStyle = cn.com.norronix.zjessc.R.attr.alertDialogStyle;
        public static final int alertDialogTheme = cn.com.norronix.zjessc.R.attr.alertDialogTheme;
        public static final int allowStacking = cn.com.norronix.zjessc.R.attr.allowStacking;
        public static final int alpha = cn.com.norronix.zjessc.R.attr.alpha;
        public static final int alphabeticModifiers = cn.com.norronix.zjessc.R.attr.alphabeticModifiers;
        public static final int arrowHeadLength = cn.com.norronix.zjessc.R.attr.arrowHeadLength;
        public static final int arrowShaftLength = cn.com.norronix.zjessc.R.attr.arrowShaftLength;
        public static final int autoCompleteTextViewStyle = cn.com.norronix.zjessc.R.attr.autoCompleteTextViewStyle;
        public static final int autoSizeMaxTextSize = cn.com.norronix.zjessc.R.attr.autoSizeMaxTextSize;
        public static final int autoSizeMinTextSize = cn.com.norronix.zjessc.R.attr.autoSizeMinTextSize;
        public static final int autoSizePresetSizes = cn.com.norronix.zjessc.R.attr.autoSizePresetSizes;
        public static final int autoSizeStepGranularity = cn.com.norronix.zjessc.R.attr.autoSizeStepGranularity;
        public static final int autoSizeTextType = cn.com.norronix.zjessc.R.attr.autoSizeTextType;
        public static final int background = cn.com.norronix.zjessc.R.attr.background;
        public static final int backgroundSplit = cn.com.norronix.zjessc.R.attr.backgroundSplit;
        public static final int backgroundStacked = cn.com.norronix.zjessc.R.attr.backgroundStacked;
        public static final int backgroundTint = cn.com.norronix.zjessc.R.attr.backgroundTint;
        public static final int backgroundTintMode = cn.com.norronix.zjessc.R.attr.backgroundTintMode;
        public static final int barLength = cn.com.norronix.zjessc.R.attr.barLength;
        public static final int borderlessButtonStyle = cn.com.norronix.zjessc.R.attr.borderlessButtonStyle;
        public static final int buttonBarButtonStyle = cn.com.norronix.zjessc.R.attr.buttonBarButtonStyle;
        public static final int buttonBarNegativeButtonStyle = cn.com.norronix.zjessc.R.attr.buttonBarNegativeButtonStyle;
        public static final int buttonBarNeutralButtonStyle = cn.com.norronix.zjessc.R.attr.buttonBarNeutralButtonStyle;
        public static final int buttonBarPositiveButtonStyle = cn.com.norronix.zjessc.R.attr.buttonBarPositiveButtonStyle;
        public static final int buttonBarStyle = cn.com.norronix.zjessc.R.attr.buttonBarStyle;
        public static final int buttonGravity = cn.com.norronix.zjessc.R.attr.buttonGravity;
        public static final int buttonIconDimen = cn.com.norronix.zjessc.R.attr.buttonIconDimen;
        public static final int buttonPanelSideLayout = cn.com.norronix.zjessc.R.attr.buttonPanelSideLayout;
        public static final int buttonStyle = cn.com.norronix.zjessc.R.attr.buttonStyle;
        public static final int buttonStyleSmall = cn.com.norronix.zjessc.R.attr.buttonStyleSmall;
        public static final int buttonTint = cn.com.norronix.zjessc.R.attr.buttonTint;
        public static final int buttonTintMode = cn.com.norronix.zjessc.R.attr.buttonTintMode;
        public static final int checkboxStyle = cn.com.norronix.zjessc.R.attr.checkboxStyle;
        public static final int checkedTextViewStyle = cn.com.norronix.zjessc.R.attr.checkedTextViewStyle;
        public static final int closeIcon = cn.com.norronix.zjessc.R.attr.closeIcon;
        public static final int closeItemLayout = cn.com.norronix.zjessc.R.attr.closeItemLayout;
        public static final int collapseContentDescription = cn.com.norronix.zjessc.R.attr.collapseContentDescription;
        public static final int collapseIcon = cn.com.norronix.zjessc.R.attr.collapseIcon;
        public static final int color = cn.com.norronix.zjessc.R.attr.color;
        public static final int colorAccent = cn.com.norronix.zjessc.R.attr.colorAccent;
        public static final int colorBackgroundFloating = cn.com.norronix.zjessc.R.attr.colorBackgroundFloating;
        public static final int colorButtonNormal = cn.com.norronix.zjessc.R.attr.colorButtonNormal;
    }
}
