package hc.mhis.paic.com.essclibrary;

// Resource ids mirrored from the cn.com.norronix.zjessc package.
public final class R {

    public static final class anim {

        public static final int abc_fade_in = cn.com.norronix.zjessc.R.anim.abc_fade_in;

        public static final int abc_fade_out = cn.com.norronix.zjessc.R.anim.abc_fade_out;

        public static final int abc_grow_fade_in_from_bottom = cn.com.norronix.zjessc.R.anim.abc_grow_fade_in_from_bottom;

        public static final int abc_popup_enter = cn.com.norronix.zjessc.R.anim.abc_popup_enter;

        public static final int abc_popup_exit = cn.com.norronix.zjessc.R.anim.abc_popup_exit;

        public static final int abc_shrink_fade_out_from_bottom = cn.com.norronix.zjessc.R.anim.abc_shrink_fade_out_from_bottom;

        public static final int abc_slide_in_bottom = cn.com.norronix.zjessc.R.anim.abc_slide_in_bottom;

        public static final int abc_slide_in_top = cn.com.norronix.zjessc.R.anim.abc_slide_in_top;

        public static final int abc_slide_out_bottom = cn.com.norronix.zjessc.R.anim.abc_slide_out_bottom;

        public static final int abc_slide_out_top = cn.com.norronix.zjessc.R.anim.abc_slide_out_top;

        public static final int abc_tooltip_enter = cn.com.norronix.zjessc.R.anim.abc_tooltip_enter;

        public static final int abc_tooltip_exit = cn.com.norronix.zjessc.R.anim.abc_tooltip_exit;
    }

    public static final class attr {

        public static final int colorControlActivated = cn.com.norronix.zjessc.R.attr.colorControlActivated;

        public static final int colorControlHighlight = cn.com.norronix.zjessc.R.attr.colorControlHighlight;

        public static final int colorControlNormal = cn.com.norronix.zjessc.R.attr.colorControlNormal;

        public static final int colorError = cn.com.norronix.zjessc.R.attr.colorError;

        public static final int colorPrimary = cn.com.norronix.zjessc.R.attr.colorPrimary;

        public static final int colorPrimaryDark = cn.com.norronix.zjessc.R.attr.colorPrimaryDark;

        public static final int colorSwitchThumbNormal = cn.com.norronix.zjessc.R.attr.colorSwitchThumbNormal;

        public static final int commitIcon = cn.com.norronix.zjessc.R.attr.commitIcon;

        public static final int contentDescription = cn.com.norronix.zjessc.R.attr.contentDescription;

        public static final int contentInsetEnd = cn.com.norronix.zjessc.R.attr.contentInsetEnd;

        public static final int contentInsetEndWithActions = cn.com.norronix.zjessc.R.attr.contentInsetEndWithActions;

        public static final int contentInsetLeft = cn.com.norronix.zjessc.R.attr.contentInsetLeft;

        public static final int contentInsetRight = cn.com.norronix.zjessc.R.attr.contentInsetRight;

        public static final int contentInsetStart = cn.com.norronix.zjessc.R.attr.contentInsetStart;

        public static final int contentInsetStartWithNavigation = cn.com.norronix.zjessc.R.attr.contentInsetStartWithNavigation;

        public static final int controlBackground = cn.com.norronix.zjessc.R.attr.controlBackground;

        public static final int coordinatorLayoutStyle = cn.com.norronix.zjessc.R.attr.coordinatorLayoutStyle;

        public static final int customNavigationLayout = cn.com.norronix.zjessc.R.attr.customNavigationLayout;

        public static final int defaultQueryHint = cn.com.norronix.zjessc.R.attr.defaultQueryHint;

        public static final int dialogPreferredPadding = cn.com.norronix.zjessc.R.attr.dialogPreferredPadding;

        public static final int dialogTheme = cn.com.norronix.zjessc.R.attr.dialogTheme;

        public static final int displayOptions = cn.com.norronix.zjessc.R.attr.displayOptions;

        public static final int divider = cn.com.norronix.zjessc.R.attr.divider;

        public static final int dividerHorizontal = cn.com.norronix.zjessc.R.attr.dividerHorizontal;

        public static final int dividerPadding = cn.com.norronix.zjessc.R.attr.dividerPadding;

        public static final int dividerVertical = cn.com.norronix.zjessc.R.attr.dividerVertical;

        public static final int drawableSize = cn.com.norronix.zjessc.R.attr.drawableSize;

        public static final int drawerArrowStyle = cn.com.norronix.zjessc.R.attr.drawerArrowStyle;

        public static final int dropDownListViewStyle = cn.com.norronix.zjessc.R.attr.dropDownListViewStyle;

        public static final int dropdownListPreferredItemHeight = cn.com.norronix.zjessc.R.attr.dropdownListPreferredItemHeight;

        public static final int editTextBackground = cn.com.norronix.zjessc.R.attr.editTextBackground;

        public static final int editTextColor = cn.com.norronix.zjessc.R.attr.editTextColor;

        public static final int editTextStyle = cn.com.norronix.zjessc.R.attr.editTextStyle;

        public static final int elevation = cn.com.norronix.zjessc.R.attr.elevation;

        public static final int expandActivityOverflowButtonDrawable = cn.com.norronix.zjessc.R.attr.expandActivityOverflowButtonDrawable;

        public static final int font = cn.com.norronix.zjessc.R.attr.font;

        public static final int fontFamily = cn.com.norronix.zjessc.R.attr.fontFamily;

        public static final int fontProviderAuthority = cn.com.norronix.zjessc.R.attr.fontProviderAuthority;

        public static final int fontProviderCerts = cn.com.norronix.zjessc.R.attr.fontProviderCerts;

        public static final int fontProviderFetchStrategy = cn.com.norronix.zjessc.R.attr.fontProviderFetchStrategy;

        public static final int fontProviderFetchTimeout = cn.com.norronix.zjessc.R.attr.fontProviderFetchTimeout;

        public static final int fontProviderPackage = cn.com.norronix.zjessc.R.attr.fontProviderPackage;

        public static final int fontProviderQuery = cn.com.norronix.zjessc.R.attr.fontProviderQuery;

        public static final int fontStyle = cn.com.norronix.zjessc.R.attr.fontStyle;

        public static final int fontWeight = cn.com.norronix.zjessc.R.attr.fontWeight;

        public static final int gapBetweenBars = cn.com.norronix.zjessc.R.attr.gapBetweenBars;

        public static final int goIcon = cn.com.norronix.zjessc.R.attr.goIcon;

        public static final int height = cn.com.norronix.zjessc.R.attr.height;

        public static final int hideOnContentScroll = cn.com.norronix.zjessc.R.attr.hideOnContentScroll;

        public static final int homeAsUpIndicator = cn.com.norronix.zjessc.R.attr.homeAsUpIndicator;

        public static final int homeLayout = cn.com.norronix.zjessc.R.attr.homeLayout;

        public static final int icon = cn.com.norronix.zjessc.R.attr.icon;

        public static final int iconTint = cn.com.norronix.zjessc.R.attr.iconTint;

        public static final int iconTintMode = cn.com.norronix.zjessc.R.attr.iconTintMode;

        public static final int iconifiedByDefault = cn.com.norronix.zjessc.R.attr.iconifiedByDefault;

        public static final int imageButtonStyle = cn.com.norronix.zjessc.R.attr.imageButtonStyle;

        public static final int indeterminateProgressStyle = cn.com.norronix.zjessc.R.attr.indeterminateProgressStyle;

        public static final int initialActivityCount = cn.com.norronix.zjessc.R.attr.initialActivityCount;

        public static final int inner_corner_color = cn.com.norronix.zjessc.R.attr.inner_corner_color;

        public static final int inner_corner_length = cn.com.norronix.zjessc.R.attr.inner_corner_length;

        public static final int inner_corner_width = cn.com.norronix.zjessc.R.attr.inner_corner_width;

        public static final int inner_height = cn.com.norronix.zjessc.R.attr.inner_height;

        public static final int inner_margintop = cn.com.norronix.zjessc.R.attr.inner_margintop;

        public static final int inner_scan_bitmap = cn.com.norronix.zjessc.R.attr.inner_scan_bitmap;

        public static final int inner_scan_iscircle = cn.com.norronix.zjessc.R.attr.inner_scan_iscircle;

        public static final int inner_scan_speed = cn.com.norronix.zjessc.R.attr.inner_scan_speed;

        public static final int inner_width = cn.com.norronix.zjessc.R.attr.inner_width;

        public static final int isLightTheme = cn.com.norronix.zjessc.R.attr.isLightTheme;

        public static final int itemPadding = cn.com.norronix.zjessc.R.attr.itemPadding;

        public static final int keylines = cn.com.norronix.zjessc.R.attr.keylines;

        public static final int layout = cn.com.norronix.zjessc.R.attr.layout;

        public static final int layout_anchor = cn.com.norronix.zjessc.R.attr.layout_anchor;

        public static final int layout_anchorGravity = cn.com.norronix.zjessc.R.attr.layout_anchorGravity;

        public static final int layout_behavior = cn.com.norronix.zjessc.R.attr.layout_behavior;

        public static final int layout_dodgeInsetEdges = cn.com.norronix.zjessc.R.attr.layout_dodgeInsetEdges;

        public static final int layout_insetEdge = cn.com.norronix.zjessc.R.attr.layout_insetEdge;

        public static final int layout_keyline = cn.com.norronix.zjessc.R.attr.layout_keyline;

        public static final int listChoiceBackgroundIndicator = cn.com.norronix.zjessc.R.attr.listChoiceBackgroundIndicator;

        public static final int listDividerAlertDialog = cn.com.norronix.zjessc.R.attr.listDividerAlertDialog;

        public static final int listItemLayout = cn.com.norronix.zjessc.R.attr.listItemLayout;

        public static final int listLayout = cn.com.norronix.zjessc.R.attr.listLayout;

        public static final int listMenuViewStyle = cn.com.norronix.zjessc.R.attr.listMenuViewStyle;

        public static final int listPopupWindowStyle = cn.com.norronix.zjessc.R.attr.listPopupWindowStyle;

        public static final int listPreferredItemHeight = cn.com.norronix.zjessc.R.attr.listPreferredItemHeight;

        public static final int listPreferredItemHeightLarge = cn.com.norronix.zjessc.R.attr.listPreferredItemHeightLarge;

        public static final int listPreferredItemHeightSmall = cn.com.norronix.zjessc.R.attr.listPreferredItemHeightSmall;

        public static final int listPreferredItemPaddingLeft = cn.com.norronix.zjessc.R.attr.listPreferredItemPaddingLeft;

        public static final int listPreferredItemPaddingRight = cn.com.norronix.zjessc.R.attr.listPreferredItemPaddingRight;

        public static final int logo = cn.com.norronix.zjessc.R.attr.logo;

        public static final int logoDescription = cn.com.norronix.zjessc.R.attr.logoDescription;

        public static final int maxButtonHeight = cn.com.norronix.zjessc.R.attr.maxButtonHeight;

        public static final int measureWithLargestChild = cn.com.norronix.zjessc.R.attr.measureWithLargestChild;

        public static final int multiChoiceItemLayout = cn.com.norronix.zjessc.R.attr.multiChoiceItemLayout;

        public static final int navigationContentDescription = cn.com.norronix.zjessc.R.attr.navigationContentDescription;

        public static final int navigationIcon = cn.com.norronix.zjessc.R.attr.navigationIcon;

        public static final int navigationMode = cn.com.norronix.zjessc.R.attr.navigationMode;

        public static final int numericModifiers = cn.com.norronix.zjessc.R.attr.numericModifiers;

        public static final int overlapAnchor = cn.com.norronix.zjessc.R.attr.overlapAnchor;

        public static final int paddingBottomNoButtons = cn.com.norronix.zjessc.R.attr.paddingBottomNoButtons;

        public static final int paddingEnd = cn.com.norronix.zjessc.R.attr.paddingEnd;

        public static final int paddingStart = cn.com.norronix.zjessc.R.attr.paddingStart;

        public static final int paddingTopNoTitle = cn.com.norronix.zjessc.R.attr.paddingTopNoTitle;

        public static final int panelBackground = cn.com.norronix.zjessc.R.attr.panelBackground;

        public static final int panelMenuListTheme = cn.com.norronix.zjessc.R.attr.panelMenuListTheme;

        public static final int panelMenuListWidth = cn.com.norronix.zjessc.R.attr.panelMenuListWidth;

        public static final int popupMenuStyle = cn.com.norronix.zjessc.R.attr.popupMenuStyle;

        public static final int popupTheme = cn.com.norronix.zjessc.R.attr.popupTheme;

        public static final int popupWindowStyle = cn.com.norronix.zjessc.R.attr.popupWindowStyle;

        public static final int preserveIconSpacing = cn.com.norronix.zjessc.R.attr.preserveIconSpacing;

        public static final int progressBarPadding = cn.com.norronix.zjessc.R.attr.progressBarPadding;

        public static final int progressBarStyle = cn.com.norronix.zjessc.R.attr.progressBarStyle;

        public static final int queryBackground = cn.com.norronix.zjessc.R.attr.queryBackground;

        public static final int queryHint = cn.com.norronix.zjessc.R.attr.queryHint;

        public static final int radioButtonStyle = cn.com.norronix.zjessc.R.attr.radioButtonStyle;

        public static final int ratingBarStyle = cn.com.norronix.zjessc.R.attr.ratingBarStyle;

        public static final int ratingBarStyleIndicator = cn.com.norronix.zjessc.R.attr.ratingBarStyleIndicator;

        public static final int ratingBarStyleSmall = cn.com.norronix.zjessc.R.attr.ratingBarStyleSmall;

        public static final int searchHintIcon = cn.com.norronix.zjessc.R.attr.searchHintIcon;

        public static final int searchIcon = cn.com.norronix.zjessc.R.attr.searchIcon;

        public static final int searchViewStyle = cn.com.norronix.zjessc.R.attr.searchViewStyle;

        public static final int seekBarStyle = cn.com.norronix.zjessc.R.attr.seekBarStyle;

        public static final int selectableItemBackground = cn.com.norronix.zjessc.R.attr.selectableItemBackground;

        public static final int selectableItemBackgroundBorderless = cn.com.norronix.zjessc.R.attr.selectableItemBackgroundBorderless;

        public static final int showAsAction = cn.com.norronix.zjessc.R.attr.showAsAction;

        public static final int showDividers = cn.com.norronix.zjessc.R.attr.showDividers;

        public static final int showText = cn.com.norronix.zjessc.R.attr.showText;

        public static final int showTitle = cn.com.norronix.zjessc.R.attr.showTitle;

        public static final int singleChoiceItemLayout = cn.com.norronix.zjessc.R.attr.singleChoiceItemLayout;

        public static final int spinBars = cn.com.norronix.zjessc.R.attr.spinBars;

        public static final int spinnerDropDownItemStyle = cn.com.norronix.zjessc.R.attr.spinnerDropDownItemStyle;

        public static final int spinnerStyle = cn.com.norronix.zjessc.R.attr.spinnerStyle;

        public static final int splitTrack = cn.com.norronix.zjessc.R.attr.splitTrack;

        public static final int srcCompat = cn.com.norronix.zjessc.R.attr.srcCompat;

        public static final int state_above_anchor = cn.com.norronix.zjessc.R.attr.state_above_anchor;

        public static final int statusBarBackground = cn.com.norronix.zjessc.R.attr.statusBarBackground;

        public static final int subMenuArrow = cn.com.norronix.zjessc.R.attr.subMenuArrow;

        public static final int submitBackground = cn.com.norronix.zjessc.R.attr.submitBackground;

        public static final int subtitle = cn.com.norronix.zjessc.R.attr.subtitle;

        public static final int subtitleTextAppearance = cn.com.norronix.zjessc.R.attr.subtitleTextAppearance;

        public static final int subtitleTextColor = cn.com.norronix.zjessc.R.attr.subtitleTextColor;

        public static final int subtitleTextStyle = cn.com.norronix.zjessc.R.attr.subtitleTextStyle;

        public static final int suggestionRowLayout = cn.com.norronix.zjessc.R.attr.suggestionRowLayout;

        public static final int switchMinWidth = cn.com.norronix.zjessc.R.attr.switchMinWidth;

        public static final int switchPadding = cn.com.norronix.zjessc.R.attr.switchPadding;

        public static final int switchStyle = cn.com.norronix.zjessc.R.attr.switchStyle;

        public static final int switchTextAppearance = cn.com.norronix.zjessc.R.attr.switchTextAppearance;

        public static final int textAllCaps = cn.com.norronix.zjessc.R.attr.textAllCaps;

        public static final int textAppearanceLargePopupMenu = cn.com.norronix.zjessc.R.attr.textAppearanceLargePopupMenu;

        public static final int textAppearanceListItem = cn.com.norronix.zjessc.R.attr.textAppearanceListItem;

        public static final int textAppearanceListItemSecondary = cn.com.norronix.zjessc.R.attr.textAppearanceListItemSecondary;

        public static final int textAppearanceListItemSmall = cn.com.norronix.zjessc.R.attr.textAppearanceListItemSmall;

        public static final int textAppearancePopupMenuHeader = cn.com.norronix.zjessc.R.attr.textAppearancePopupMenuHeader;

        public static final int textAppearanceSearchResultSubtitle = cn.com.norronix.zjessc.R.attr.textAppearanceSearchResultSubtitle;

        public static final int textAppearanceSearchResultTitle = cn.com.norronix.zjessc.R.attr.textAppearanceSearchResultTitle;

        public static final int textAppearanceSmallPopupMenu = cn.com.norronix.zjessc.R.attr.textAppearanceSmallPopupMenu;

        public static final int textColorAlertDialogListItem = cn.com.norronix.zjessc.R.attr.textColorAlertDialogListItem;

        public static final int textColorSearchUrl = cn.com.norronix.zjessc.R.attr.textColorSearchUrl;

        public static final int theme = cn.com.norronix.zjessc.R.attr.theme;

        public static final int thickness = cn.com.norronix.zjessc.R.attr.thickness;

        public static final int thumbTextPadding = cn.com.norronix.zjessc.R.attr.thumbTextPadding;

        public static final int thumbTint = cn.com.norronix.zjessc.R.attr.thumbTint;

        public static final int thumbTintMode = cn.com.norronix.zjessc.R.attr.thumbTintMode;

        public static final int tickMark = cn.com.norronix.zjessc.R.attr.tickMark;

        public static final int tickMarkTint = cn.com.norronix.zjessc.R.attr.tickMarkTint;

        public static final int tickMarkTintMode = cn.com.norronix.zjessc.R.attr.tickMarkTintMode;

        public static final int tint = cn.com.norronix.zjessc.R.attr.tint;

        public static final int tintMode = cn.com.norronix.zjessc.R.attr.tintMode;

        public static final int title = cn.com.norronix.zjessc.R.attr.title;

        public static final int titleMargin = cn.com.norronix.zjessc.R.attr.titleMargin;

        public static final int titleMarginBottom = cn.com.norronix.zjessc.R.attr.titleMarginBottom;

        public static final int titleMarginEnd = cn.com.norronix.zjessc.R.attr.titleMarginEnd;

        public static final int titleMarginStart = cn.com.norronix.zjessc.R.attr.titleMarginStart;

        public static final int titleMarginTop = cn.com.norronix.zjessc.R.attr.titleMarginTop;

        public static final int titleMargins = cn.com.norronix.zjessc.R.attr.titleMargins;

        public static final int titleTextAppearance = cn.com.norronix.zjessc.R.attr.titleTextAppearance;

        public static final int titleTextColor = cn.com.norronix.zjessc.R.attr.titleTextColor;

        public static final int titleTextStyle = cn.com.norronix.zjessc.R.attr.titleTextStyle;

        public static final int toolbarNavigationButtonStyle = cn.com.norronix.zjessc.R.attr.toolbarNavigationButtonStyle;

        public static final int toolbarStyle = cn.com.norronix.zjessc.R.attr.toolbarStyle;

        public static final int tooltipForegroundColor = cn.com.norronix.zjessc.R.attr.tooltipForegroundColor;

        public static final int tooltipFrameBackground = cn.com.norronix.zjessc.R.attr.tooltipFrameBackground;

        public static final int tooltipText = cn.com.norronix.zjessc.R.attr.tooltipText;

        public static final int track = cn.com.norronix.zjessc.R.attr.track;

        public static final int trackTint = cn.com.norronix.zjessc.R.attr.trackTint;

        public static final int trackTintMode = cn.com.norronix.zjessc.R.attr.trackTintMode;

        public static final int viewInflaterClass = cn.com.norronix.zjessc.R.attr.viewInflaterClass;

        public static final int voiceIcon = cn.com.norronix.zjessc.R.attr.voiceIcon;

        public static final int windowActionBar = cn.com.norronix.zjessc.R.attr.windowActionBar;

        public static final int windowActionBarOverlay = cn.com.norronix.zjessc.R.attr.windowActionBarOverlay;

        public static final int windowActionModeOverlay = cn.com.norronix.zjessc.R.attr.windowActionModeOverlay;

        public static final int windowFixedHeightMajor = cn.com.norronix.zjessc.R.attr.windowFixedHeightMajor;

        public static final int windowFixedHeightMinor = cn.com.norronix.zjessc.R.attr.windowFixedHeightMinor;

        public static final int windowFixedWidthMajor = cn.com.norronix.zjessc.R.attr.windowFixedWidthMajor;

        public static final int windowFixedWidthMinor = cn.com.norronix.zjessc.R.attr.windowFixedWidthMinor;

        public static final int windowMinWidthMajor = cn.com.norronix.zjessc.R.attr.windowMinWidthMajor;

        public static final int windowMinWidthMinor = cn.com.norronix.zjessc.R.attr.windowMinWidthMinor;

        public static final int windowNoTitle = cn.com.norronix.zjessc.R.attr.windowNoTitle;
    }
}
