/*
 * Gathers 1048 named int constants into one class that cannot be instantiated, so other code can
 * use a name in place of writing each number out. Names are made of parts joined by underscores,
 * and many longer names extend shorter ones, as BannerTextView, BannerTextView_h,
 * BannerTextView_h_Title and BannerTextView_h_Title_50 do. Every field is a constant variable set
 * from a literal, so the Java compiler copies the number into each class that reads it, and
 * nothing is computed when the class loads. Declaration order often differs from value order, and
 * Java gives that order no meaning here.
 */
package com.rentania.mpuzzle.android;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside, and every use goes through a static reference such as
 * R$style.ActButton. The dollar sign is an ordinary identifier character in Java, so the name must
 * be written exactly as R$style wherever it is imported or qualified. Each field is a constant
 * variable, so it can serve as a case label in a switch; two fields with equal values used as
 * labels in the same switch would not compile.
 */
public final class R$style {

    /**
     * Holds 2131886080. ActButton_50 and ActButton_90 on the next two declarations hold 2131886081
     * and 2131886082, so this three-field group takes three consecutive numbers. Because the value
     * is a compile-time constant, code that uses ActButton keeps 2131886080 in its own compiled
     * form. If this literal is ever changed, every class that reads it must be recompiled, or it
     * will go on using the old number.
     */
    public static final int ActButton = 2131886080;

    public static final int ActButton_50 = 2131886081;

    public static final int ActButton_90 = 2131886082;

    /**
     * This field and the eight after it, through AppBaseTheme, hold 2131886083 to 2131886091, each
     * one above the field declared before it. Value order and declaration order therefore agree
     * all the way from ActButton down to AppBaseTheme, twelve fields in all.
     */
    public static final int AlertDialog_AppCompat = 2131886083;

    public static final int AlertDialog_AppCompat_Light = 2131886084;

    public static final int AndroidThemeColorAccentYellow = 2131886085;

    public static final int Animation_AppCompat_Dialog = 2131886086;

    public static final int Animation_AppCompat_DropDownUp = 2131886087;

    public static final int Animation_AppCompat_Tooltip = 2131886088;

    public static final int Animation_Design_BottomSheetDialog = 2131886089;

    public static final int Animation_MaterialComponents_BottomSheetDialog = 2131886090;

    public static final int AppBaseTheme = 2131886091;

    /**
     * BannerTextView and the fourteen fields after it hold 2131886092 to 2131886106 in declaration
     * order. The _h and _v branches have seven fields each, with the same suffixes in the same
     * order, so matching fields sit seven apart. For example, BannerTextView_h_Title_50 is
     * 2131886098 and BannerTextView_v_Title_50 is 2131886105, and 2131886105 − 2131886098 = 7.
     */
    public static final int BannerTextView = 2131886092;

    public static final int BannerTextView_h = 2131886093;

    public static final int BannerTextView_h_Text = 2131886094;

    public static final int BannerTextView_h_Text_50 = 2131886095;

    public static final int BannerTextView_h_Text_90 = 2131886096;

    public static final int BannerTextView_h_Title = 2131886097;

    public static final int BannerTextView_h_Title_50 = 2131886098;

    public static final int BannerTextView_h_Title_90 = 2131886099;

    public static final int BannerTextView_v = 2131886100;

    public static final int BannerTextView_v_Text = 2131886101;

    public static final int BannerTextView_v_Text_50 = 2131886102;

    public static final int BannerTextView_v_Text_90 = 2131886103;

    public static final int BannerTextView_v_Title = 2131886104;

    public static final int BannerTextView_v_Title_50 = 2131886105;

    public static final int BannerTextView_v_Title_90 = 2131886106;

    /**
     * This field, BaseDialogFragmentNoDim and BaseDialogFragmentWithEnterExitAnimation hold
     * 2131886323 to 2131886325, far from their neighbours in the declarations:
     * BannerTextView_v_Title_90 above holds 2131886106 and Base_AlertDialog_AppCompat below holds
     * 2131886107. By value the three come right after Base_Widget_MaterialComponents_TextView
     * (2131886322) and right before CardView (2131886326). A field's numeric neighbours must
     * therefore be found by value, not by reading the declarations around it.
     */
    public static final int BaseDialogFragment = 2131886323;

    public static final int BaseDialogFragmentNoDim = 2131886324;

    public static final int BaseDialogFragmentWithEnterExitAnimation = 2131886325;

    /**
     * Base_AlertDialog_AppCompat opens a run of 216 fields whose names begin with Base_, ending at
     * Base_Widget_MaterialComponents_TextView. The first holds 2131886107 and the last 2131886322,
     * and 2131886322 − 2131886107 + 1 = 216, the same as the field count. Within the run several
     * sub-groups are declared in a different order from their values, as traced below.
     */
    public static final int Base_AlertDialog_AppCompat = 2131886107;

    public static final int Base_AlertDialog_AppCompat_Light = 2131886108;

    public static final int Base_Animation_AppCompat_Dialog = 2131886109;

    public static final int Base_Animation_AppCompat_DropDownUp = 2131886110;

    public static final int Base_Animation_AppCompat_Tooltip = 2131886111;

    /**
     * Base_CardView holds 2131886112, while CardView, declared much further down, holds
     * 2131886326, which is 214 higher. Similar names here do not imply nearby values.
     */
    public static final int Base_CardView = 2131886112;

    /**
     * Holds 2131886114, even though Base_DialogWindowTitle_AppCompat, declared just below with the
     * shorter name, holds 2131886113. The two swap places between declaration order and value
     * order.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131886114;

    public static final int Base_DialogWindowTitle_AppCompat = 2131886113;

    /**
     * This field and the next two hold 2131886115, 2131886116 and 2131886117, continuing straight
     * on from the pair of window-title values above.
     */
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131886115;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131886116;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131886117;

    /**
     * Opens 52 Base_TextAppearance_ fields that end with
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title and hold 2131886118 through 2131886169.
     * Value and position agree through this run: a field n places below this one holds 2131886118
     * + n. For example, Base_TextAppearance_AppCompat_Tooltip is 27 places down and holds
     * 2131886145.
     */
    public static final int Base_TextAppearance_AppCompat = 2131886118;

    public static final int Base_TextAppearance_AppCompat_Body1 = 2131886119;

    public static final int Base_TextAppearance_AppCompat_Body2 = 2131886120;

    public static final int Base_TextAppearance_AppCompat_Button = 2131886121;

    public static final int Base_TextAppearance_AppCompat_Caption = 2131886122;

    public static final int Base_TextAppearance_AppCompat_Display1 = 2131886123;

    public static final int Base_TextAppearance_AppCompat_Display2 = 2131886124;

    public static final int Base_TextAppearance_AppCompat_Display3 = 2131886125;

    public static final int Base_TextAppearance_AppCompat_Display4 = 2131886126;

    public static final int Base_TextAppearance_AppCompat_Headline = 2131886127;

    public static final int Base_TextAppearance_AppCompat_Inverse = 2131886128;

    public static final int Base_TextAppearance_AppCompat_Large = 2131886129;

    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131886130;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131886131;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131886132;

    public static final int Base_TextAppearance_AppCompat_Medium = 2131886133;

    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131886134;

    public static final int Base_TextAppearance_AppCompat_Menu = 2131886135;

    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131886136;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131886137;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131886138;

    public static final int Base_TextAppearance_AppCompat_Small = 2131886139;

    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131886140;

    public static final int Base_TextAppearance_AppCompat_Subhead = 2131886141;

    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131886142;

    public static final int Base_TextAppearance_AppCompat_Title = 2131886143;

    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131886144;

    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131886145;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131886146;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131886147;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131886148;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131886149;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131886150;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131886151;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131886152;

    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131886153;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131886154;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131886155;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131886156;

    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131886157;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131886158;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131886159;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131886160;

    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131886161;

    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131886162;

    public static final int Base_TextAppearance_MaterialComponents_Badge = 2131886163;

    public static final int Base_TextAppearance_MaterialComponents_Button = 2131886164;

    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2131886165;

    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131886166;

    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131886167;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131886168;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886169;

    /**
     * Base_ThemeOverlay_AppCompat is declared ahead of Base_Theme_AppCompat but holds the larger
     * number, 2131886203 against 2131886170. The twelve Base_ThemeOverlay_ fields, through
     * Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog, take 2131886203 to 2131886214 in
     * declaration order. By value they follow the 33 Base_Theme_ fields declared after them, which
     * hold 2131886170 to 2131886202.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131886203;

    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131886204;

    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131886205;

    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131886206;

    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131886207;

    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131886208;

    public static final int Base_ThemeOverlay_AppCompat_Light = 2131886209;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131886210;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886211;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131886212;

    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131886213;

    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131886214;

    /**
     * Starts the 33 Base_Theme_ fields. Their values fill 2131886170 to 2131886202, but not in
     * declaration order: each DialogWhenLarge field is declared before the Dialog_ fields of its
     * group, which hold smaller numbers.
     */
    public static final int Base_Theme_AppCompat = 2131886170;

    public static final int Base_Theme_AppCompat_CompactMenu = 2131886171;

    public static final int Base_Theme_AppCompat_Dialog = 2131886172;

    /**
     * Holds 2131886176, while the three Base_Theme_AppCompat_Dialog_ fields declared after it hold
     * 2131886173 to 2131886175. By value the order is Dialog (2131886172), Dialog_Alert,
     * Dialog_FixedSize, Dialog_MinWidth, then this field. The Light, MaterialComponents and
     * MaterialComponents_Light groups below are laid out the same way.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131886176;

    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131886173;

    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131886174;

    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131886175;

    public static final int Base_Theme_AppCompat_Light = 2131886177;

    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131886178;

    public static final int Base_Theme_AppCompat_Light_Dialog = 2131886179;

    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131886183;

    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131886180;

    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131886181;

    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131886182;

    /**
     * The MaterialComponents themes continue directly from the AppCompat ones.
     * Base_Theme_AppCompat_Light_DialogWhenLarge holds 2131886183, and this field holds the next
     * number, 2131886184.
     */
    public static final int Base_Theme_MaterialComponents = 2131886184;

    public static final int Base_Theme_MaterialComponents_Bridge = 2131886185;

    public static final int Base_Theme_MaterialComponents_CompactMenu = 2131886186;

    public static final int Base_Theme_MaterialComponents_Dialog = 2131886187;

    /**
     * Holds 2131886192, one above Base_Theme_MaterialComponents_Dialog_MinWidth (2131886191),
     * which is declared four fields further down. Its four Dialog_ siblings take 2131886188 to
     * 2131886191.
     */
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131886192;

    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131886188;

    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2131886189;

    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131886190;

    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131886191;

    public static final int Base_Theme_MaterialComponents_Light = 2131886193;

    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131886194;

    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131886195;

    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886196;

    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131886197;

    /**
     * Holds 2131886202, the largest of the 33 Base_Theme_ values. Even so, it is not the last
     * Base_Theme_ field declared: that one, Base_Theme_MaterialComponents_Light_Dialog_MinWidth,
     * holds 2131886201.
     */
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131886202;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131886198;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131886199;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131886200;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131886201;

    /**
     * The three Base_V14_ThemeOverlay_ fields hold 2131886224 to 2131886226. They sit above, by
     * value, the nine Base_V14_Theme_ fields declared after them, which hold 2131886215 to
     * 2131886223. This is the same overlay-before-theme layout that the unversioned Base_ groups
     * use.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131886224;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886225;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131886226;

    /**
     * Holds 2131886215, one above Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog's
     * 2131886214. The versioned groups therefore pick up the numbering where the unversioned
     * overlays stop.
     */
    public static final int Base_V14_Theme_MaterialComponents = 2131886215;

    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131886216;

    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131886217;

    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131886218;

    public static final int Base_V14_Theme_MaterialComponents_Light = 2131886219;

    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131886220;

    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886221;

    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131886222;

    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131886223;

    /**
     * Holds 2131886235, one above Base_V21_Theme_MaterialComponents_Light_Dialog (2131886234), the
     * last of the eight Base_V21_Theme_ fields declared after it. Those eight take 2131886227 to
     * 2131886234.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131886235;

    public static final int Base_V21_Theme_AppCompat = 2131886227;

    public static final int Base_V21_Theme_AppCompat_Dialog = 2131886228;

    public static final int Base_V21_Theme_AppCompat_Light = 2131886229;

    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131886230;

    public static final int Base_V21_Theme_MaterialComponents = 2131886231;

    public static final int Base_V21_Theme_MaterialComponents_Dialog = 2131886232;

    public static final int Base_V21_Theme_MaterialComponents_Light = 2131886233;

    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131886234;

    /**
     * The Base_V22, Base_V23, Base_V26 and Base_V28 fields hold 2131886236 through 2131886244 in
     * declaration order. Each version has two fields except V26, which adds
     * Base_V26_Widget_AppCompat_Toolbar as 2131886242.
     */
    public static final int Base_V22_Theme_AppCompat = 2131886236;

    public static final int Base_V22_Theme_AppCompat_Light = 2131886237;

    public static final int Base_V23_Theme_AppCompat = 2131886238;

    public static final int Base_V23_Theme_AppCompat_Light = 2131886239;

    public static final int Base_V26_Theme_AppCompat = 2131886240;

    public static final int Base_V26_Theme_AppCompat_Light = 2131886241;

    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131886242;

    public static final int Base_V28_Theme_AppCompat = 2131886243;

    public static final int Base_V28_Theme_AppCompat_Light = 2131886244;

    /**
     * The Base_V7_ fields are declared after the Base_V28_ ones even though 7 is smaller than 28,
     * and their values continue from there. This overlay holds 2131886249, the four Base_V7_Theme_
     * fields after it hold 2131886245 to 2131886248, and the three Base_V7_Widget_ fields hold
     * 2131886250 to 2131886252.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131886249;

    public static final int Base_V7_Theme_AppCompat = 2131886245;

    public static final int Base_V7_Theme_AppCompat_Dialog = 2131886246;

    public static final int Base_V7_Theme_AppCompat_Light = 2131886247;

    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131886248;

    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131886250;

    public static final int Base_V7_Widget_AppCompat_EditText = 2131886251;

    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131886252;

    /**
     * Begins 58 Base_Widget_AppCompat_ fields. They run from 2131886253 here up to 2131886310 at
     * Base_Widget_AppCompat_Toolbar_Button_Navigation, and 2131886310 − 2131886253 + 1 = 58.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131886253;

    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131886254;

    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131886255;

    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131886256;

    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131886257;

    public static final int Base_Widget_AppCompat_ActionButton = 2131886258;

    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131886259;

    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131886260;

    public static final int Base_Widget_AppCompat_ActionMode = 2131886261;

    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131886262;

    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131886263;

    public static final int Base_Widget_AppCompat_Button = 2131886264;

    /**
     * Base_Widget_AppCompat_ButtonBar holds 2131886270 and its AlertDialog form holds 2131886271.
     * The five Base_Widget_AppCompat_Button_ fields declared after them hold the smaller
     * 2131886265 to 2131886269. By value the order is Button (2131886264), then the five Button_
     * fields, then the two ButtonBar fields.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131886270;

    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131886271;

    public static final int Base_Widget_AppCompat_Button_Borderless = 2131886265;

    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131886266;

    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131886267;

    public static final int Base_Widget_AppCompat_Button_Colored = 2131886268;

    public static final int Base_Widget_AppCompat_Button_Small = 2131886269;

    /**
     * Resumes numbering in declaration order at 2131886272, one past ButtonBar_AlertDialog's
     * 2131886271, and stays in step up to Base_Widget_AppCompat_Toolbar_Button_Navigation. That
     * field is 38 places down and holds 2131886272 + 38 = 2131886310.
     */
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131886272;

    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131886273;

    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131886274;

    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131886275;

    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131886276;

    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131886277;

    public static final int Base_Widget_AppCompat_EditText = 2131886278;

    public static final int Base_Widget_AppCompat_ImageButton = 2131886279;

    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131886280;

    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131886281;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131886282;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131886283;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131886284;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131886285;

    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131886286;

    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131886287;

    public static final int Base_Widget_AppCompat_ListMenuView = 2131886288;

    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131886289;

    public static final int Base_Widget_AppCompat_ListView = 2131886290;

    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131886291;

    public static final int Base_Widget_AppCompat_ListView_Menu = 2131886292;

    public static final int Base_Widget_AppCompat_PopupMenu = 2131886293;

    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131886294;

    public static final int Base_Widget_AppCompat_PopupWindow = 2131886295;

    public static final int Base_Widget_AppCompat_ProgressBar = 2131886296;

    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131886297;

    public static final int Base_Widget_AppCompat_RatingBar = 2131886298;

    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131886299;

    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131886300;

    public static final int Base_Widget_AppCompat_SearchView = 2131886301;

    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131886302;

    public static final int Base_Widget_AppCompat_SeekBar = 2131886303;

    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131886304;

    public static final int Base_Widget_AppCompat_Spinner = 2131886305;

    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131886306;

    public static final int Base_Widget_AppCompat_TextView = 2131886307;

    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131886308;

    public static final int Base_Widget_AppCompat_Toolbar = 2131886309;

    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131886310;

    /**
     * Holds 2131886311, between the AppCompat widget run, which ends at 2131886310, and the eleven
     * Base_Widget_MaterialComponents_ fields after it, which take 2131886312 to 2131886322.
     */
    public static final int Base_Widget_Design_TabLayout = 2131886311;

    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131886312;

    public static final int Base_Widget_MaterialComponents_CheckedTextView = 2131886313;

    public static final int Base_Widget_MaterialComponents_Chip = 2131886314;

    public static final int Base_Widget_MaterialComponents_PopupMenu = 2131886315;

    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131886316;

    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131886317;

    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131886318;

    public static final int Base_Widget_MaterialComponents_Slider = 2131886319;

    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131886320;

    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131886321;

    public static final int Base_Widget_MaterialComponents_TextView = 2131886322;

    /**
     * CardView, CardView_Dark and CardView_Light hold 2131886326 to 2131886328. This resumes right
     * after the three BaseDialogFragment values, which end at 2131886325 and are declared far
     * above.
     */
    public static final int CardView = 2131886326;

    public static final int CardView_Dark = 2131886327;

    public static final int CardView_Light = 2131886328;

    /**
     * From here the numbering runs in declaration order again. This field is 2131886329, and
     * EmptyTheme, six fields down, is 2131886335.
     */
    public static final int DialogConfirmDeleteAnimation_Window = 2131886329;

    public static final int DialogConfirmDeleteTheme = 2131886330;

    public static final int DialogFragmentTheme = 2131886331;

    public static final int DifficultySelectionButton = 2131886332;

    public static final int DifficultySelectionTitle = 2131886333;

    public static final int EditTextStyle = 2131886334;

    public static final int EmptyTheme = 2131886335;

    /**
     * ExoMediaButton and its seven suffixed variants hold 2131886336 to 2131886343, and
     * ExoStyledControls follows at 2131886344, with ExoStyledControls_Button at 2131886345.
     */
    public static final int ExoMediaButton = 2131886336;

    public static final int ExoMediaButton_FastForward = 2131886337;

    public static final int ExoMediaButton_Next = 2131886338;

    public static final int ExoMediaButton_Pause = 2131886339;

    public static final int ExoMediaButton_Play = 2131886340;

    public static final int ExoMediaButton_Previous = 2131886341;

    public static final int ExoMediaButton_Rewind = 2131886342;

    public static final int ExoMediaButton_VR = 2131886343;

    public static final int ExoStyledControls = 2131886344;

    public static final int ExoStyledControls_Button = 2131886345;

    /**
     * Holds 2131886363, although it is declared before the seventeen Button_Bottom and
     * Button_Center fields, which hold 2131886346 to 2131886362. By value it comes after
     * ExoStyledControls_Button_Center_RewWithAmount and before ExoStyledControls_TimeBar
     * (2131886364).
     */
    public static final int ExoStyledControls_ButtonText = 2131886363;

    /**
     * Holds 2131886346, one above ExoStyledControls_Button (2131886345). The ten Button_Bottom_
     * variants after it count up one each to 2131886356 at ExoStyledControls_Button_Bottom_VR.
     */
    public static final int ExoStyledControls_Button_Bottom = 2131886346;

    public static final int ExoStyledControls_Button_Bottom_AudioTrack = 2131886347;

    public static final int ExoStyledControls_Button_Bottom_CC = 2131886348;

    public static final int ExoStyledControls_Button_Bottom_FullScreen = 2131886349;

    public static final int ExoStyledControls_Button_Bottom_OverflowHide = 2131886350;

    public static final int ExoStyledControls_Button_Bottom_OverflowShow = 2131886351;

    public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 2131886352;

    public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 2131886353;

    public static final int ExoStyledControls_Button_Bottom_Settings = 2131886354;

    public static final int ExoStyledControls_Button_Bottom_Shuffle = 2131886355;

    public static final int ExoStyledControls_Button_Bottom_VR = 2131886356;

    /**
     * ExoStyledControls_Button_Center and its five variants hold 2131886357 to 2131886362,
     * directly after the last bottom variant's 2131886356.
     */
    public static final int ExoStyledControls_Button_Center = 2131886357;

    public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 2131886358;

    public static final int ExoStyledControls_Button_Center_Next = 2131886359;

    public static final int ExoStyledControls_Button_Center_PlayPause = 2131886360;

    public static final int ExoStyledControls_Button_Center_Previous = 2131886361;

    public static final int ExoStyledControls_Button_Center_RewWithAmount = 2131886362;

    /**
     * TimeBar (2131886364) and the four TimeText fields (2131886365 to 2131886368) close the
     * ExoStyledControls group by value. They come after ButtonText's 2131886363, not after the
     * declarations just above them.
     */
    public static final int ExoStyledControls_TimeBar = 2131886364;

    public static final int ExoStyledControls_TimeText = 2131886365;

    public static final int ExoStyledControls_TimeText_Duration = 2131886366;

    public static final int ExoStyledControls_TimeText_Position = 2131886367;

    public static final int ExoStyledControls_TimeText_Separator = 2131886368;

    /**
     * This field and the four after it, through List, hold 2131886369 to 2131886373 in declaration
     * order.
     */
    public static final int FeedRecyclerView = 2131886369;

    public static final int InneractiveAppTheme_Home = 2131886370;

    public static final int JadSplashTheme = 2131886371;

    public static final int LevelUpDialogFragment = 2131886372;

    public static final int List = 2131886373;

    public static final int MBridgeAppTheme = 2131886374;

    /**
     * The ten MaterialAlertDialog_MaterialComponents fields hold 2131886375 to 2131886384 in
     * declaration order. Each CenterStacked variant is one above the field it extends; for
     * example, Title_Text is 2131886383 and Title_Text_CenterStacked is 2131886384.
     */
    public static final int MaterialAlertDialog_MaterialComponents = 2131886375;

    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2131886376;

    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131886377;

    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131886378;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131886379;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131886380;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131886381;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131886382;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2131886383;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131886384;

    /**
     * The 26 Media2_Widget_ fields hold 2131886385 to 2131886410 in declaration order. For
     * example, Media2_Widget_TimeText is 2131886404, and its three suffixed forms follow at
     * 2131886405 to 2131886407.
     */
    public static final int Media2_Widget_BottomBarButton = 2131886385;

    public static final int Media2_Widget_BottomBarButton_CC = 2131886386;

    public static final int Media2_Widget_BottomBarButton_FullScreen = 2131886387;

    public static final int Media2_Widget_BottomBarButton_OverflowHide = 2131886388;

    public static final int Media2_Widget_BottomBarButton_OverflowShow = 2131886389;

    public static final int Media2_Widget_BottomBarButton_Settings = 2131886390;

    public static final int Media2_Widget_EmbeddedTransportControlsButton = 2131886391;

    public static final int Media2_Widget_EmbeddedTransportControlsButton_Ffwd = 2131886392;

    public static final int Media2_Widget_EmbeddedTransportControlsButton_Next = 2131886393;

    public static final int Media2_Widget_EmbeddedTransportControlsButton_Pause = 2131886394;

    public static final int Media2_Widget_EmbeddedTransportControlsButton_Previous = 2131886395;

    public static final int Media2_Widget_EmbeddedTransportControlsButton_Rew = 2131886396;

    public static final int Media2_Widget_FullTransportControlsButton = 2131886397;

    public static final int Media2_Widget_FullTransportControlsButton_Ffwd = 2131886398;

    public static final int Media2_Widget_FullTransportControlsButton_Next = 2131886399;

    public static final int Media2_Widget_FullTransportControlsButton_Pause = 2131886400;

    public static final int Media2_Widget_FullTransportControlsButton_Previous = 2131886401;

    public static final int Media2_Widget_FullTransportControlsButton_Rew = 2131886402;

    public static final int Media2_Widget_MinimalTransportControlsButton = 2131886403;

    public static final int Media2_Widget_TimeText = 2131886404;

    public static final int Media2_Widget_TimeText_Current = 2131886405;

    public static final int Media2_Widget_TimeText_End = 2131886406;

    public static final int Media2_Widget_TimeText_Interpunct = 2131886407;

    public static final int Media2_Widget_TitleBar = 2131886408;

    public static final int Media2_Widget_TitleBarButton = 2131886409;

    public static final int Media2_Widget_TitleBarButton_Launch = 2131886410;

    public static final int MessengerButton = 2131886411;

    /**
     * This field and the six after it hold 2131886418 to 2131886424. The six _Blue and _White
     * button fields declared after them hold the smaller 2131886412 to 2131886417. By value the
     * plain button field (2131886411) comes first, then those six, then this text group. In both
     * groups a _Large form is one above its base and a _Small form two above it.
     */
    public static final int MessengerButtonText = 2131886418;

    public static final int MessengerButtonText_Blue = 2131886419;

    public static final int MessengerButtonText_Blue_Large = 2131886420;

    public static final int MessengerButtonText_Blue_Small = 2131886421;

    public static final int MessengerButtonText_White = 2131886422;

    public static final int MessengerButtonText_White_Large = 2131886423;

    public static final int MessengerButtonText_White_Small = 2131886424;

    public static final int MessengerButton_Blue = 2131886412;

    public static final int MessengerButton_Blue_Large = 2131886413;

    public static final int MessengerButton_Blue_Small = 2131886414;

    public static final int MessengerButton_White = 2131886415;

    public static final int MessengerButton_White_Large = 2131886416;

    public static final int MessengerButton_White_Small = 2131886417;

    /**
     * The numbering resumes in declaration order here at 2131886425, continuing past the text
     * group's 2131886424.
     */
    public static final int MissionsTutorialDialogFragmentTheme = 2131886425;

    public static final int MoPubFullscreenTheme = 2131886426;

    public static final int NotificationsDialogFragmentTheme = 2131886427;

    /**
     * The fourteen Platform_ fields hold 2131886428 to 2131886441 in declaration order, starting
     * one above NotificationsDialogFragmentTheme (2131886427).
     */
    public static final int Platform_AppCompat = 2131886428;

    public static final int Platform_AppCompat_Light = 2131886429;

    public static final int Platform_MaterialComponents = 2131886430;

    public static final int Platform_MaterialComponents_Dialog = 2131886431;

    public static final int Platform_MaterialComponents_Light = 2131886432;

    public static final int Platform_MaterialComponents_Light_Dialog = 2131886433;

    public static final int Platform_ThemeOverlay_AppCompat = 2131886434;

    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131886435;

    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131886436;

    public static final int Platform_V21_AppCompat = 2131886437;

    public static final int Platform_V21_AppCompat_Light = 2131886438;

    public static final int Platform_V25_AppCompat = 2131886439;

    public static final int Platform_V25_AppCompat_Light = 2131886440;

    public static final int Platform_Widget_AppCompat_Spinner = 2131886441;

    /**
     * The two popup animation fields hold 2131886442 and 2131886443, and the RtlOverlay_ fields
     * start at 2131886444, directly after them.
     */
    public static final int PopupEnterExitAnimation_Window = 2131886442;

    public static final int PopupExitAnimation_Window = 2131886443;

    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131886444;

    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131886445;

    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131886446;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131886447;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131886448;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131886449;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131886450;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131886451;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131886452;

    /**
     * Holds 2131886458, the largest of the fifteen RtlOverlay_ values (2131886444 to 2131886458).
     * Even so, it is declared before the five Search_DropDown fields, which hold 2131886453 to
     * 2131886457.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131886458;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131886453;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131886454;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131886455;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131886456;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131886457;

    /**
     * The two RtlUnderlay_ fields hold 2131886459 and 2131886460, one past the magnifier overlay's
     * 2131886458, and SeekBarDialogDifficulty follows at 2131886461.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131886459;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131886460;

    public static final int SeekBarDialogDifficulty = 2131886461;

    /**
     * The fifteen ShapeAppearanceOverlay fields, from this one to
     * ShapeAppearanceOverlay_TopRightDifferentCornerSize, hold 2131886468 to 2131886482. Yet they
     * are declared before the six ShapeAppearance_MaterialComponents fields, which hold the
     * smaller 2131886462 to 2131886467.
     */
    public static final int ShapeAppearanceOverlay = 2131886468;

    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2131886469;

    public static final int ShapeAppearanceOverlay_BottomRightCut = 2131886470;

    public static final int ShapeAppearanceOverlay_Cut = 2131886471;

    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 2131886472;

    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131886473;

    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131886474;

    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131886475;

    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131886476;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131886477;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131886478;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131886479;

    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131886480;

    public static final int ShapeAppearanceOverlay_TopLeftCut = 2131886481;

    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2131886482;

    /**
     * Holds 2131886462, one above SeekBarDialogDifficulty's 2131886461, so by value the six
     * ShapeAppearance_ fields come before the overlay group declared above them.
     */
    public static final int ShapeAppearance_MaterialComponents = 2131886462;

    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2131886463;

    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2131886464;

    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2131886465;

    public static final int ShapeAppearance_MaterialComponents_Test = 2131886466;

    public static final int ShapeAppearance_MaterialComponents_Tooltip = 2131886467;

    /**
     * The six TestStyle and TestTheme fields hold 2131886488 to 2131886493. They sit above the
     * five Test_ fields declared after them (2131886483 to 2131886487), which by value come right
     * after the last ShapeAppearanceOverlay field (2131886482).
     */
    public static final int TestStyleWithLineHeight = 2131886488;

    public static final int TestStyleWithLineHeightAppearance = 2131886489;

    public static final int TestStyleWithThemeLineHeightAttribute = 2131886490;

    public static final int TestStyleWithoutLineHeight = 2131886491;

    public static final int TestThemeWithLineHeight = 2131886492;

    public static final int TestThemeWithLineHeightDisabled = 2131886493;

    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131886483;

    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 2131886484;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 2131886485;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2131886486;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131886487;

    /**
     * The 88 TextAppearance_ fields, from this one to
     * TextAppearance_Widget_AppCompat_Toolbar_Title, hold 2131886494 to 2131886581 in declaration
     * order. A field n places below this one therefore holds 2131886494 + n; for example,
     * TextAppearance_Compat_Notification is 48 places down and holds 2131886542.
     */
    public static final int TextAppearance_AppCompat = 2131886494;

    public static final int TextAppearance_AppCompat_Body1 = 2131886495;

    public static final int TextAppearance_AppCompat_Body2 = 2131886496;

    public static final int TextAppearance_AppCompat_Button = 2131886497;

    public static final int TextAppearance_AppCompat_Caption = 2131886498;

    public static final int TextAppearance_AppCompat_Display1 = 2131886499;

    public static final int TextAppearance_AppCompat_Display2 = 2131886500;

    public static final int TextAppearance_AppCompat_Display3 = 2131886501;

    public static final int TextAppearance_AppCompat_Display4 = 2131886502;

    public static final int TextAppearance_AppCompat_Headline = 2131886503;

    public static final int TextAppearance_AppCompat_Inverse = 2131886504;

    public static final int TextAppearance_AppCompat_Large = 2131886505;

    public static final int TextAppearance_AppCompat_Large_Inverse = 2131886506;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131886507;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131886508;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131886509;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131886510;

    public static final int TextAppearance_AppCompat_Medium = 2131886511;

    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131886512;

    public static final int TextAppearance_AppCompat_Menu = 2131886513;

    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131886514;

    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131886515;

    public static final int TextAppearance_AppCompat_Small = 2131886516;

    public static final int TextAppearance_AppCompat_Small_Inverse = 2131886517;

    public static final int TextAppearance_AppCompat_Subhead = 2131886518;

    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131886519;

    public static final int TextAppearance_AppCompat_Title = 2131886520;

    public static final int TextAppearance_AppCompat_Title_Inverse = 2131886521;

    public static final int TextAppearance_AppCompat_Tooltip = 2131886522;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131886523;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131886524;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131886525;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131886526;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131886527;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131886528;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131886529;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131886530;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131886531;

    public static final int TextAppearance_AppCompat_Widget_Button = 2131886532;

    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131886533;

    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131886534;

    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131886535;

    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131886536;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131886537;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131886538;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131886539;

    public static final int TextAppearance_AppCompat_Widget_Switch = 2131886540;

    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131886541;

    public static final int TextAppearance_Compat_Notification = 2131886542;

    public static final int TextAppearance_Compat_Notification_Info = 2131886543;

    public static final int TextAppearance_Compat_Notification_Info_Media = 2131886544;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131886545;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886546;

    public static final int TextAppearance_Compat_Notification_Media = 2131886547;

    public static final int TextAppearance_Compat_Notification_Time = 2131886548;

    public static final int TextAppearance_Compat_Notification_Time_Media = 2131886549;

    public static final int TextAppearance_Compat_Notification_Title = 2131886550;

    public static final int TextAppearance_Compat_Notification_Title_Media = 2131886551;

    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131886552;

    public static final int TextAppearance_Design_Counter = 2131886553;

    public static final int TextAppearance_Design_Counter_Overflow = 2131886554;

    public static final int TextAppearance_Design_Error = 2131886555;

    public static final int TextAppearance_Design_HelperText = 2131886556;

    public static final int TextAppearance_Design_Hint = 2131886557;

    public static final int TextAppearance_Design_Placeholder = 2131886558;

    public static final int TextAppearance_Design_Prefix = 2131886559;

    public static final int TextAppearance_Design_Snackbar_Message = 2131886560;

    public static final int TextAppearance_Design_Suffix = 2131886561;

    public static final int TextAppearance_Design_Tab = 2131886562;

    public static final int TextAppearance_MaterialComponents_Badge = 2131886563;

    public static final int TextAppearance_MaterialComponents_Body1 = 2131886564;

    public static final int TextAppearance_MaterialComponents_Body2 = 2131886565;

    public static final int TextAppearance_MaterialComponents_Button = 2131886566;

    public static final int TextAppearance_MaterialComponents_Caption = 2131886567;

    public static final int TextAppearance_MaterialComponents_Chip = 2131886568;

    public static final int TextAppearance_MaterialComponents_Headline1 = 2131886569;

    public static final int TextAppearance_MaterialComponents_Headline2 = 2131886570;

    public static final int TextAppearance_MaterialComponents_Headline3 = 2131886571;

    public static final int TextAppearance_MaterialComponents_Headline4 = 2131886572;

    public static final int TextAppearance_MaterialComponents_Headline5 = 2131886573;

    public static final int TextAppearance_MaterialComponents_Headline6 = 2131886574;

    public static final int TextAppearance_MaterialComponents_Overline = 2131886575;

    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131886576;

    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131886577;

    public static final int TextAppearance_MaterialComponents_Tooltip = 2131886578;

    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131886579;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131886580;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886581;

    /**
     * The 81 Theme_ fields, ending with Theme_Popup, hold 2131886582 to 2131886662. Here too each
     * DialogWhenLarge field is declared ahead of Dialog_ fields with smaller numbers. For example,
     * Theme_AppCompat_DayNight_DialogWhenLarge (2131886589) comes before
     * Theme_AppCompat_DayNight_Dialog_Alert (2131886587).
     */
    public static final int Theme_AppCompat = 2131886582;

    public static final int Theme_AppCompat_CompactMenu = 2131886583;

    public static final int Theme_AppCompat_DayNight = 2131886584;

    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131886585;

    public static final int Theme_AppCompat_DayNight_Dialog = 2131886586;

    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131886589;

    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131886587;

    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131886588;

    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131886590;

    public static final int Theme_AppCompat_Dialog = 2131886591;

    /**
     * Holds 2131886594, above the two Theme_AppCompat_Dialog_ fields declared after it,
     * Dialog_Alert (2131886592) and Dialog_MinWidth (2131886593).
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131886594;

    public static final int Theme_AppCompat_Dialog_Alert = 2131886592;

    public static final int Theme_AppCompat_Dialog_MinWidth = 2131886593;

    public static final int Theme_AppCompat_Empty = 2131886595;

    public static final int Theme_AppCompat_Light = 2131886596;

    public static final int Theme_AppCompat_Light_DarkActionBar = 2131886597;

    public static final int Theme_AppCompat_Light_Dialog = 2131886598;

    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131886601;

    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131886599;

    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131886600;

    public static final int Theme_AppCompat_Light_NoActionBar = 2131886602;

    public static final int Theme_AppCompat_NoActionBar = 2131886603;

    public static final int Theme_Design = 2131886604;

    public static final int Theme_Design_BottomSheetDialog = 2131886605;

    public static final int Theme_Design_Light = 2131886606;

    public static final int Theme_Design_Light_BottomSheetDialog = 2131886607;

    public static final int Theme_Design_Light_NoActionBar = 2131886608;

    public static final int Theme_Design_NoActionBar = 2131886609;

    public static final int Theme_Dialog_TTDownload = 2131886610;

    public static final int Theme_Dialog_TTDownloadOld = 2131886611;

    public static final int Theme_MaterialComponents = 2131886612;

    public static final int Theme_MaterialComponents_BottomSheetDialog = 2131886613;

    public static final int Theme_MaterialComponents_Bridge = 2131886614;

    public static final int Theme_MaterialComponents_CompactMenu = 2131886615;

    public static final int Theme_MaterialComponents_DayNight = 2131886616;

    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131886617;

    public static final int Theme_MaterialComponents_DayNight_Bridge = 2131886618;

    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2131886619;

    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131886620;

    public static final int Theme_MaterialComponents_DayNight_Dialog = 2131886621;

    /**
     * Holds 2131886629, above all seven Theme_MaterialComponents_DayNight_Dialog_ fields declared
     * after it, which take 2131886622 to 2131886628.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131886629;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131886622;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131886623;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131886624;

    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131886625;

    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131886626;

    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131886627;

    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131886628;

    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2131886630;

    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131886631;

    public static final int Theme_MaterialComponents_Dialog = 2131886632;

    /**
     * Holds 2131886640, above the seven Theme_MaterialComponents_Dialog_ fields declared after it,
     * which take 2131886633 to 2131886639.
     */
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2131886640;

    public static final int Theme_MaterialComponents_Dialog_Alert = 2131886633;

    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131886634;

    public static final int Theme_MaterialComponents_Dialog_Bridge = 2131886635;

    public static final int Theme_MaterialComponents_Dialog_FixedSize = 2131886636;

    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131886637;

    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131886638;

    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131886639;

    public static final int Theme_MaterialComponents_Light = 2131886641;

    public static final int Theme_MaterialComponents_Light_BarSize = 2131886642;

    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131886643;

    public static final int Theme_MaterialComponents_Light_Bridge = 2131886644;

    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131886645;

    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886646;

    public static final int Theme_MaterialComponents_Light_Dialog = 2131886647;

    /**
     * Holds 2131886655, above the seven Theme_MaterialComponents_Light_Dialog_ fields declared
     * after it, which take 2131886648 to 2131886654.
     */
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131886655;

    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131886648;

    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131886649;

    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2131886650;

    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131886651;

    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131886652;

    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131886653;

    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131886654;

    public static final int Theme_MaterialComponents_Light_LargeTouch = 2131886656;

    public static final int Theme_MaterialComponents_Light_NoActionBar = 2131886657;

    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131886658;

    public static final int Theme_MaterialComponents_NoActionBar = 2131886659;

    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131886660;

    public static final int Theme_NoSound = 2131886661;

    public static final int Theme_Popup = 2131886662;

    /**
     * Holds 2131886710, larger than every one of the 47 ThemeOverlay_ fields declared after it
     * (2131886663 to 2131886709), and one below Widget_AppCompat_ActionBar (2131886711). By value
     * it sits between the overlay run and the widget run.
     */
    public static final int ThemeOverlayColorAccentRed = 2131886710;

    /**
     * Holds 2131886663, one above Theme_Popup's 2131886662. The 47 ThemeOverlay_ fields count up
     * one per declaration to 2131886709 at ThemeOverlay_MaterialComponents_Toolbar_Surface.
     */
    public static final int ThemeOverlay_AppCompat = 2131886663;

    public static final int ThemeOverlay_AppCompat_ActionBar = 2131886664;

    public static final int ThemeOverlay_AppCompat_Dark = 2131886665;

    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131886666;

    public static final int ThemeOverlay_AppCompat_DayNight = 2131886667;

    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131886668;

    public static final int ThemeOverlay_AppCompat_Dialog = 2131886669;

    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131886670;

    public static final int ThemeOverlay_AppCompat_Light = 2131886671;

    public static final int ThemeOverlay_Design_TextInputEditText = 2131886672;

    public static final int ThemeOverlay_MaterialComponents = 2131886673;

    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131886674;

    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131886675;

    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131886676;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131886677;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131886678;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131886679;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131886680;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131886681;

    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131886682;

    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131886683;

    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131886684;

    public static final int ThemeOverlay_MaterialComponents_Dark = 2131886685;

    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131886686;

    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131886687;

    public static final int ThemeOverlay_MaterialComponents_Dialog = 2131886688;

    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886689;

    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131886690;

    public static final int ThemeOverlay_MaterialComponents_Light = 2131886691;

    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 2131886692;

    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131886693;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131886694;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131886695;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131886696;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131886697;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131886698;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131886699;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131886700;

    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131886701;

    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131886702;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131886703;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131886704;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131886705;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131886706;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131886707;

    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131886708;

    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131886709;

    /**
     * The 183 Widget_ fields run from here to Widget_Support_CoordinatorLayout and hold 2131886711
     * to 2131886893, where 2131886893 − 2131886711 + 1 = 183. A few sub-groups inside are declared
     * out of value order, as noted below.
     */
    public static final int Widget_AppCompat_ActionBar = 2131886711;

    public static final int Widget_AppCompat_ActionBar_Solid = 2131886712;

    public static final int Widget_AppCompat_ActionBar_TabBar = 2131886713;

    public static final int Widget_AppCompat_ActionBar_TabText = 2131886714;

    public static final int Widget_AppCompat_ActionBar_TabView = 2131886715;

    public static final int Widget_AppCompat_ActionButton = 2131886716;

    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131886717;

    public static final int Widget_AppCompat_ActionButton_Overflow = 2131886718;

    public static final int Widget_AppCompat_ActionMode = 2131886719;

    public static final int Widget_AppCompat_ActivityChooserView = 2131886720;

    public static final int Widget_AppCompat_AutoCompleteTextView = 2131886721;

    public static final int Widget_AppCompat_Button = 2131886722;

    /**
     * Widget_AppCompat_ButtonBar (2131886728) and its AlertDialog form (2131886729) are declared
     * before the five Widget_AppCompat_Button_ fields, which hold 2131886723 to 2131886727. This
     * matches the layout of the Base_Widget_AppCompat button group.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131886728;

    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131886729;

    public static final int Widget_AppCompat_Button_Borderless = 2131886723;

    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131886724;

    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131886725;

    public static final int Widget_AppCompat_Button_Colored = 2131886726;

    public static final int Widget_AppCompat_Button_Small = 2131886727;

    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131886730;

    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131886731;

    public static final int Widget_AppCompat_CompoundButton_Switch = 2131886732;

    public static final int Widget_AppCompat_DrawerArrowToggle = 2131886733;

    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131886734;

    public static final int Widget_AppCompat_EditText = 2131886735;

    public static final int Widget_AppCompat_ImageButton = 2131886736;

    public static final int Widget_AppCompat_Light_ActionBar = 2131886737;

    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131886738;

    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131886739;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131886740;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131886741;

    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131886742;

    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131886743;

    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131886744;

    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131886745;

    public static final int Widget_AppCompat_Light_ActionButton = 2131886746;

    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131886747;

    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131886748;

    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131886749;

    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131886750;

    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131886751;

    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131886752;

    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131886753;

    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131886754;

    public static final int Widget_AppCompat_Light_PopupMenu = 2131886755;

    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131886756;

    public static final int Widget_AppCompat_Light_SearchView = 2131886757;

    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131886758;

    public static final int Widget_AppCompat_ListMenuView = 2131886759;

    public static final int Widget_AppCompat_ListPopupWindow = 2131886760;

    public static final int Widget_AppCompat_ListView = 2131886761;

    public static final int Widget_AppCompat_ListView_DropDown = 2131886762;

    public static final int Widget_AppCompat_ListView_Menu = 2131886763;

    public static final int Widget_AppCompat_PopupMenu = 2131886764;

    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131886765;

    public static final int Widget_AppCompat_PopupWindow = 2131886766;

    public static final int Widget_AppCompat_ProgressBar = 2131886767;

    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131886768;

    public static final int Widget_AppCompat_RatingBar = 2131886769;

    public static final int Widget_AppCompat_RatingBar_Indicator = 2131886770;

    public static final int Widget_AppCompat_RatingBar_Small = 2131886771;

    public static final int Widget_AppCompat_SearchView = 2131886772;

    public static final int Widget_AppCompat_SearchView_ActionBar = 2131886773;

    public static final int Widget_AppCompat_SeekBar = 2131886774;

    public static final int Widget_AppCompat_SeekBar_Discrete = 2131886775;

    public static final int Widget_AppCompat_Spinner = 2131886776;

    public static final int Widget_AppCompat_Spinner_DropDown = 2131886777;

    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131886778;

    public static final int Widget_AppCompat_Spinner_Underlined = 2131886779;

    public static final int Widget_AppCompat_TextView = 2131886780;

    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131886781;

    public static final int Widget_AppCompat_Toolbar = 2131886782;

    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131886783;

    public static final int Widget_Compat_NotificationActionContainer = 2131886784;

    public static final int Widget_Compat_NotificationActionText = 2131886785;

    public static final int Widget_Design_AppBarLayout = 2131886786;

    public static final int Widget_Design_BottomNavigationView = 2131886787;

    public static final int Widget_Design_BottomSheet_Modal = 2131886788;

    public static final int Widget_Design_CollapsingToolbar = 2131886789;

    public static final int Widget_Design_FloatingActionButton = 2131886790;

    public static final int Widget_Design_NavigationView = 2131886791;

    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131886792;

    public static final int Widget_Design_Snackbar = 2131886793;

    public static final int Widget_Design_TabLayout = 2131886794;

    public static final int Widget_Design_TextInputEditText = 2131886795;

    public static final int Widget_Design_TextInputLayout = 2131886796;

    public static final int Widget_MaterialComponents_ActionBar_Primary = 2131886797;

    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131886798;

    public static final int Widget_MaterialComponents_ActionBar_Solid = 2131886799;

    public static final int Widget_MaterialComponents_ActionBar_Surface = 2131886800;

    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2131886801;

    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131886802;

    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2131886803;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131886804;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131886805;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131886806;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131886807;

    public static final int Widget_MaterialComponents_Badge = 2131886808;

    public static final int Widget_MaterialComponents_BottomAppBar = 2131886809;

    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131886810;

    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131886811;

    public static final int Widget_MaterialComponents_BottomNavigationView = 2131886812;

    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131886813;

    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131886814;

    public static final int Widget_MaterialComponents_BottomSheet = 2131886815;

    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131886816;

    public static final int Widget_MaterialComponents_Button = 2131886817;

    public static final int Widget_MaterialComponents_Button_Icon = 2131886818;

    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131886819;

    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131886820;

    public static final int Widget_MaterialComponents_Button_TextButton = 2131886821;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131886822;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131886823;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131886824;

    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131886825;

    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131886826;

    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131886827;

    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131886828;

    public static final int Widget_MaterialComponents_CardView = 2131886829;

    public static final int Widget_MaterialComponents_CheckedTextView = 2131886830;

    /**
     * Holds 2131886835, yet it is declared before the four Widget_MaterialComponents_Chip_ fields,
     * which hold 2131886831 to 2131886834.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 2131886835;

    public static final int Widget_MaterialComponents_Chip_Action = 2131886831;

    public static final int Widget_MaterialComponents_Chip_Choice = 2131886832;

    public static final int Widget_MaterialComponents_Chip_Entry = 2131886833;

    public static final int Widget_MaterialComponents_Chip_Filter = 2131886834;

    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2131886836;

    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2131886837;

    public static final int Widget_MaterialComponents_CompoundButton_Switch = 2131886838;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131886839;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131886840;

    public static final int Widget_MaterialComponents_FloatingActionButton = 2131886841;

    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2131886842;

    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131886843;

    public static final int Widget_MaterialComponents_MaterialCalendar = 2131886844;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2131886845;

    /**
     * Holds 2131886849, above the three MaterialCalendar_Day_ fields declared after it, Invalid,
     * Selected and Today, which take 2131886846 to 2131886848.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131886849;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131886846;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131886847;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131886848;

    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131886850;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131886851;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131886852;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131886853;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131886854;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131886855;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131886856;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131886857;

    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2131886858;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2131886859;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131886860;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131886861;

    public static final int Widget_MaterialComponents_NavigationView = 2131886862;

    public static final int Widget_MaterialComponents_PopupMenu = 2131886863;

    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131886864;

    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131886865;

    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2131886866;

    public static final int Widget_MaterialComponents_ShapeableImageView = 2131886867;

    public static final int Widget_MaterialComponents_Slider = 2131886868;

    public static final int Widget_MaterialComponents_Snackbar = 2131886869;

    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131886870;

    public static final int Widget_MaterialComponents_Snackbar_TextView = 2131886871;

    public static final int Widget_MaterialComponents_TabLayout = 2131886872;

    public static final int Widget_MaterialComponents_TabLayout_Colored = 2131886873;

    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131886874;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131886875;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131886876;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131886877;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131886878;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131886879;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131886880;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131886881;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131886882;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131886883;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131886884;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131886885;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131886886;

    public static final int Widget_MaterialComponents_TextView = 2131886887;

    public static final int Widget_MaterialComponents_Toolbar = 2131886888;

    public static final int Widget_MaterialComponents_Toolbar_Primary = 2131886889;

    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131886890;

    public static final int Widget_MaterialComponents_Toolbar_Surface = 2131886891;

    public static final int Widget_MaterialComponents_Tooltip = 2131886892;

    public static final int Widget_Support_CoordinatorLayout = 2131886893;

    /**
     * The 234 fields from here to the end all have names starting in lower case and hold
     * 2131886894 to 2131887127 in declaration order. This first one is one above
     * Widget_Support_CoordinatorLayout's 2131886893. A field n places below this one holds
     * 2131886894 + n; for example, feedback_description_text is 106 places down and holds
     * 2131887000.
     */
    public static final int about_facebook_btn = 2131886894;

    public static final int about_support_btn = 2131886895;

    public static final int anti_addiction_info_field_name = 2131886896;

    public static final int anti_addiction_info_id_input = 2131886897;

    public static final int anti_addiction_info_input = 2131886898;

    public static final int anti_addiction_info_input_theme = 2131886899;

    public static final int anti_addiction_info_name_input = 2131886900;

    public static final int anti_addiction_info_phone_input = 2131886901;

    public static final int anti_addiction_info_submit = 2131886902;

    public static final int anti_addiction_registration_description_text = 2131886903;

    public static final int ap_ad_activity_to_dialog_anim = 2131886904;

    public static final int ap_ad_activity_to_dialog_style = 2131886905;

    public static final int ap_ad_close_btn_style = 2131886906;

    public static final int ap_ad_confirmDialog_fullScreen = 2131886907;

    public static final int ap_ad_confirmDialog_withBar = 2131886908;

    public static final int ap_ad_video_countdown_view_style = 2131886909;

    public static final int ap_ad_video_skip_btn_style = 2131886910;

    public static final int ap_ad_volume_btn_style = 2131886911;

    public static final int ap_interstitial = 2131886912;

    public static final int ap_pb = 2131886913;

    public static final int base_nav_tab_text = 2131886914;

    public static final int base_ribbon_title = 2131886915;

    public static final int button_facebook = 2131886916;

    public static final int button_facebook_oval = 2131886917;

    public static final int category_empty_search = 2131886918;

    public static final int category_title = 2131886919;

    public static final int checkpoint_continue = 2131886920;

    /**
     * The 22 collect_event_boost_ fields hold 2131886921 to 2131886942. The _big, _min and _x
     * forms follow their base name: collect_event_boost_value (2131886937) is followed by
     * _value_big (2131886938), _value_min (2131886939) and _value_x (2131886940).
     */
    public static final int collect_event_boost_description = 2131886921;

    public static final int collect_event_boost_locked_description = 2131886922;

    public static final int collect_event_boost_sale = 2131886923;

    public static final int collect_event_boost_sale_shadow = 2131886924;

    public static final int collect_event_boost_shadow = 2131886925;

    public static final int collect_event_boost_shadow_big = 2131886926;

    public static final int collect_event_boost_shadow_min = 2131886927;

    public static final int collect_event_boost_shadow_x = 2131886928;

    public static final int collect_event_boost_shadow_x_big = 2131886929;

    public static final int collect_event_boost_shadow_x_min = 2131886930;

    public static final int collect_event_boost_title = 2131886931;

    public static final int collect_event_boost_unlocked_description = 2131886932;

    public static final int collect_event_boost_unlocked_scaler = 2131886933;

    public static final int collect_event_boost_unlocked_scaler_shadow = 2131886934;

    public static final int collect_event_boost_unlocked_value = 2131886935;

    public static final int collect_event_boost_unlocked_value_shadow = 2131886936;

    public static final int collect_event_boost_value = 2131886937;

    public static final int collect_event_boost_value_big = 2131886938;

    public static final int collect_event_boost_value_min = 2131886939;

    public static final int collect_event_boost_value_x = 2131886940;

    public static final int collect_event_boost_value_x_big = 2131886941;

    public static final int collect_event_boost_value_x_min = 2131886942;

    public static final int collect_event_description = 2131886943;

    public static final int collect_event_hint = 2131886944;

    public static final int collect_event_hint_text = 2131886945;

    public static final int collect_event_timer = 2131886946;

    public static final int collect_event_timer_description = 2131886947;

    public static final int collect_event_timer_progress_description = 2131886948;

    public static final int collect_event_title = 2131886949;

    /**
     * The four collection_discount_dialog_ fields hold 2131886950 to 2131886953, directly after
     * collect_event_title's 2131886949.
     */
    public static final int collection_discount_dialog_price = 2131886950;

    public static final int collection_discount_dialog_time = 2131886951;

    public static final int collection_discount_dialog_title_first_line = 2131886952;

    public static final int collection_discount_dialog_title_second_line = 2131886953;

    public static final int com_facebook_activity_theme = 2131886954;

    public static final int com_facebook_auth_dialog = 2131886955;

    public static final int com_facebook_auth_dialog_instructions_textview = 2131886956;

    public static final int com_facebook_button = 2131886957;

    public static final int com_facebook_button_like = 2131886958;

    public static final int com_facebook_button_send = 2131886959;

    public static final int com_facebook_button_share = 2131886960;

    public static final int com_facebook_loginview_default_style = 2131886961;

    /**
     * The nine fields from common_button to common_popup_title_text hold 2131886962 to 2131886970.
     */
    public static final int common_button = 2131886962;

    public static final int common_button_blue = 2131886963;

    public static final int common_button_green = 2131886964;

    public static final int common_oval_button_blue = 2131886965;

    public static final int common_oval_button_green = 2131886966;

    public static final int common_oval_button_orange = 2131886967;

    public static final int common_oval_button_red = 2131886968;

    public static final int common_popup_description_text = 2131886969;

    public static final int common_popup_title_text = 2131886970;

    public static final int confirm_popup_description_text = 2131886971;

    public static final int content_container = 2131886972;

    public static final int conversion_offer_card_text = 2131886973;

    public static final int conversion_offer_nav_tab_bg = 2131886974;

    public static final int conversion_offer_old_price = 2131886975;

    public static final int conversion_offer_second_dialog_subtitle = 2131886976;

    public static final int conversion_offer_second_dialog_title = 2131886977;

    public static final int cross_bonus_dialog_description = 2131886978;

    public static final int cross_bonus_dialog_description_bold = 2131886979;

    public static final int cross_bonus_dialog_title = 2131886980;

    public static final int cross_bonus_game_item_divider = 2131886981;

    public static final int daily_card_btn_description = 2131886982;

    public static final int daily_oval_button_green = 2131886983;

    public static final int daily_text_style = 2131886984;

    public static final int description_close = 2131886985;

    public static final int description_game_dialog_animation = 2131886986;

    public static final int event_nav_timer_text = 2131886987;

    public static final int event_prizes_title = 2131886988;

    public static final int facebook_connect_description_text = 2131886989;

    public static final int feed_big_hint_text = 2131886990;

    public static final int feed_confirm_delete_btn_cancel = 2131886991;

    public static final int feed_confirm_delete_btn_delete = 2131886992;

    public static final int feed_detail_item_corners = 2131886993;

    public static final int feed_image_picker_buttons_title = 2131886994;

    public static final int feed_image_picker_center_buttons_camera_btn = 2131886995;

    public static final int feed_image_picker_center_buttons_gallery_btn = 2131886996;

    public static final int feed_image_picker_item_title = 2131886997;

    public static final int feed_item_corners = 2131886998;

    public static final int feed_share_popup_description = 2131886999;

    public static final int feedback_description_text = 2131887000;

    public static final int finish_puzzle_name = 2131887001;

    public static final int focus_dialog_animation_style = 2131887002;

    public static final int focus_dialog_fragment_theme = 2131887003;

    public static final int fps_text_style = 2131887004;

    public static final int game_checkpoint_caption = 2131887005;

    public static final int game_checkpoint_subtitle = 2131887006;

    public static final int game_menu_btn_text = 2131887007;

    public static final int game_menu_player_btn_text = 2131887008;

    public static final int game_menu_player_music_description = 2131887009;

    public static final int game_menu_player_now_playing_text = 2131887010;

    public static final int gift_button = 2131887011;

    public static final int gift_description = 2131887012;

    public static final int gift_puzzles_amount = 2131887013;

    public static final int gift_title = 2131887014;

    public static final int ia_bottom_left_overlay = 2131887015;

    public static final int ia_bottom_right_overlay = 2131887016;

    public static final int ia_expand_collapse_button_style = 2131887017;

    public static final int ia_mute_button_style = 2131887018;

    public static final int ia_play_button_style = 2131887019;

    public static final int ia_top_left_overlay = 2131887020;

    public static final int ia_top_right_overlay = 2131887021;

    public static final int ia_tv_call_to_action_style = 2131887022;

    public static final int ia_tv_remaining_time_style = 2131887023;

    public static final int ia_tv_skip_style = 2131887024;

    public static final int ia_video_overlay_text_view = 2131887025;

    public static final int ia_video_progressbar_style = 2131887026;

    public static final int jad_native_insert_dialog = 2131887027;

    public static final int loading_panel_text = 2131887028;

    public static final int main_logo_text = 2131887029;

    public static final int mbridge_common_activity_style = 2131887030;

    public static final int mbridge_reward_theme = 2131887031;

    public static final int mbridge_transparent_common_activity_style = 2131887032;

    public static final int mbridge_transparent_theme = 2131887033;

    public static final int menu_container = 2131887034;

    public static final int menu_icon = 2131887035;

    public static final int menu_text = 2131887036;

    public static final int mission_item_title = 2131887037;

    public static final int mission_tutorial_dialog_animation_style = 2131887038;

    public static final int missions_difficulty = 2131887039;

    public static final int missions_list_dialog_animation_style = 2131887040;

    public static final int missions_list_dialog_fragment_theme = 2131887041;

    public static final int missions_super_mission_title = 2131887042;

    public static final int missions_title = 2131887043;

    public static final int missions_title_tutorial = 2131887044;

    public static final int missions_tutorial_description = 2131887045;

    public static final int missions_value = 2131887046;

    /**
     * Holds 2131887047. Its position, 153 places below the first lower-case field, gives
     * 2131886894 + 153, the same value.
     */
    public static final int monthly_subscribe_text = 2131887047;

    public static final int myDialog = 2131887048;

    public static final int navigation_tabs_bg = 2131887049;

    public static final int navigation_tag_name = 2131887050;

    public static final int next_puzzle_title = 2131887051;

    public static final int notification_card = 2131887052;

    public static final int notification_close_button = 2131887053;

    public static final int notification_description_text = 2131887054;

    public static final int notification_link_text = 2131887055;

    public static final int notification_title_text = 2131887056;

    public static final int notifications_dialog_animation = 2131887057;

    public static final int notifications_title = 2131887058;

    public static final int pack_name = 2131887059;

    public static final int pack_price = 2131887060;

    public static final int pack_selector_folder_title = 2131887061;

    public static final int package_selector_dialog_required_level = 2131887062;

    public static final int package_selector_dialog_required_level_message = 2131887063;

    public static final int package_selector_dialog_required_level_title = 2131887064;

    public static final int package_selector_item_edit_text = 2131887065;

    public static final int package_selector_item_progress_text = 2131887066;

    public static final int package_selector_item_text = 2131887067;

    public static final int package_selector_my_collection = 2131887068;

    /**
     * The three popup_buy_coins_badge_ fields hold 2131887069 to 2131887071, and the _base form
     * comes last by both position and value.
     */
    public static final int popup_buy_coins_badge_text_1 = 2131887069;

    public static final int popup_buy_coins_badge_text_2 = 2131887070;

    public static final int popup_buy_coins_badge_text_base = 2131887071;

    public static final int popup_continue_text = 2131887072;

    public static final int popup_message_text = 2131887073;

    public static final int product_button = 2131887074;

    public static final int product_header_text = 2131887075;

    public static final int product_money_purchase_button = 2131887076;

    public static final int product_sub_header_text = 2131887077;

    public static final int push_text = 2131887078;

    public static final int push_title = 2131887079;

    public static final int puzzle_selector_border_title_text = 2131887080;

    public static final int puzzle_selector_text = 2131887081;

    public static final int puzzles_dialog_container = 2131887082;

    public static final int puzzleselector_subtitle = 2131887083;

    public static final int puzzleselector_title = 2131887084;

    public static final int qa_edit_text = 2131887085;

    public static final int quick_option_dialog = 2131887086;

    public static final int randombox_ad_tutorial_text = 2131887087;

    public static final int rate_it_description_text = 2131887088;

    public static final int small_oval_button_blue = 2131887089;

    public static final int small_oval_button_green = 2131887090;

    public static final int small_oval_button_orange = 2131887091;

    public static final int small_oval_button_red = 2131887092;

    public static final int solve_button = 2131887093;

    public static final int statistic_title = 2131887094;

    public static final int statistic_value = 2131887095;

    public static final int statistic_value_num = 2131887096;

    /**
     * The six subscribe_ fields hold 2131887097 to 2131887102, and the timer_view_ fields continue
     * from 2131887103.
     */
    public static final int subscribe_description = 2131887097;

    public static final int subscribe_price = 2131887098;

    public static final int subscribe_price_description = 2131887099;

    public static final int subscribe_subtitle = 2131887100;

    public static final int subscribe_time = 2131887101;

    public static final int subscribe_title = 2131887102;

    public static final int timer_view_numbers_container = 2131887103;

    public static final int timer_view_numbers_container_right = 2131887104;

    public static final int timer_view_numeric_text = 2131887105;

    public static final int timer_view_text = 2131887106;

    public static final int tooltip_bubble_text = 2131887107;

    /**
     * The seven top_bar_ fields hold 2131887108 to 2131887114.
     */
    public static final int top_bar_container = 2131887108;

    public static final int top_bar_currency_text = 2131887109;

    public static final int top_bar_missions_flag = 2131887110;

    public static final int top_bar_notifications_flag = 2131887111;

    public static final int top_bar_search = 2131887112;

    public static final int top_bar_search_container = 2131887113;

    public static final int top_bar_text = 2131887114;

    public static final int tt_Widget_ProgressBar_Horizontal = 2131887115;

    public static final int tt_back_view = 2131887116;

    public static final int tt_custom_dialog = 2131887117;

    public static final int tt_dislikeDialog = 2131887118;

    public static final int tt_dislikeDialogAnimation = 2131887119;

    public static final int tt_dislikeDialog_new = 2131887120;

    public static final int tt_full_screen = 2131887121;

    public static final int tt_full_screen_interaction = 2131887122;

    public static final int tt_landing_page = 2131887123;

    public static final int tt_privacy_dialogTheme = 2131887124;

    public static final int tt_ss_popup_toast_anim = 2131887125;

    public static final int tt_wg_insert_dialog = 2131887126;

    /**
     * Holds 2131887127, 1047 above ActButton's 2131886080, so the span from the first declared
     * value to this last one covers 1048 numbers, the same as the number of fields. Every literal
     * here has no sign and is below Integer.MAX_VALUE (2147483647), so each value is a positive
     * int, and the difference between any two of them cannot overflow.
     */
    public static final int tt_widget_gifView = 2131887127;

    /**
     * Empty and private, so no code outside the class can create an instance. Together with the
     * final class, this leaves static access to the constants as the only use.
     */
    private R$style() {
    }
}
