/*
 * Gives each of 1701 names a fixed int, as public static final fields. The values run without a
 * gap from 2131361792 (hex 0x7F0A0000) to 2131363492 (hex 0x7F0A06A4), each one greater than the
 * field declared before it. The class has no methods and no mutable state, so the property that
 * matters to any caller is that no two fields share a value. Every initializer is an int literal,
 * so each field is a compile-time constant that the Java compiler copies into any class that uses
 * it. A changed value therefore reaches a caller only after that caller is recompiled.
 */
package com.quadevik.app;

/**
 * Marked final, with a single private constructor, so no other class can subclass or instantiate
 * it and every member is reached as R$id.NAME. It has no static initializer. Under the Java rules
 * a read of a constant field is resolved at compile time, so using these values from another class
 * does not force this class to be initialized.
 */
public final class R$id {
  /**
   * Empty and private, this replaces the implicit public constructor, so new R$id() does not
   * compile in other classes; nothing in this class calls it.
   */
  private R$id() {}

  /**
   * Base of the numbering: 2131361792 is hex 0x7F0A0000, with zero in its low 16 bits. Each later
   * field adds one in declaration order, giving value = 2131361792 + zero-based position. Worked
   * case: SHIFT is the eighth field, position 7, so its value is 2131361792 + 7 = 2131361799, hex
   * 0x7F0A0007.
   */
  public static final int ALT = 2131361792;

  /**
   * The upper-case names open the list in alphabetical order. BOTTOM_END and BOTTOM_START differ
   * only in their suffix but take two numbers, 2131361793 and 2131361794. The underscore-led names
   * come next and the lower-case names last, which is character-code order: 'A' to 'Z' are 65 to
   * 90, '_' is 95, and 'a' to 'z' are 97 to 122.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  public static final int CTRL = 2131361795;

  public static final int FUNCTION = 2131361796;

  public static final int META = 2131361797;

  public static final int NO_DEBUG = 2131361798;

  public static final int SHIFT = 2131361799;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold the consecutive numbers 2131361800, 2131361801 and
   * 2131361802 only because they are declared next to each other. Nothing in the class makes that
   * adjacency a grouping. Any test on these values other than equality, such as a range check from
   * SHOW_ALL to SHOW_PROGRESS, depends on no field ever being declared between them.
   */
  public static final int SHOW_ALL = 2131361800;

  public static final int SHOW_PATH = 2131361801;

  public static final int SHOW_PROGRESS = 2131361802;

  public static final int SYM = 2131361803;

  /**
   * TOP_END and TOP_START sit at positions 12 and 13, with values 2131361804 and 2131361805;
   * BOTTOM_END and BOTTOM_START are at positions 1 and 2. The difference of 11 between TOP_END and
   * BOTTOM_END comes only from the ten names declared between them, so it is not an offset that
   * code can rely on.
   */
  public static final int TOP_END = 2131361804;

  public static final int TOP_START = 2131361805;

  /**
   * The leading underscore is required here and on _double, _float, _long and _short, because
   * byte, double, float, long and short are reserved Java keywords and cannot be bare identifiers.
   * These six underscore names, _integer included, take the consecutive numbers 2131361806 through
   * 2131361811.
   */
  public static final int _byte = 2131361806;

  public static final int _double = 2131361807;

  public static final int _float = 2131361808;

  /**
   * Unlike its neighbours, integer is not a Java keyword, so the language does not force the
   * underscore here. The field must still be written as _integer to reach 2131361809.
   */
  public static final int _integer = 2131361809;

  public static final int _long = 2131361810;

  public static final int _short = 2131361811;

  /**
   * First lower-case name, at position 20: 2131361792 + 20 = 2131361812. Every lower-case field
   * after it follows the same rule of one more than the field before.
   */
  public static final int aboutTitleTxtV = 2131361812;

  public static final int above = 2131361813;

  public static final int accelerate = 2131361814;

  public static final int acceptInboxIv = 2131361815;

  public static final int acceptInviteBtn = 2131361816;

  /**
   * Thirty-two numbered fields start here, laid out in string order of their names rather than
   * numeric order of their suffixes: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to
   * _9. Code that needs the n-th of them cannot add n to this field's value of 2131361818. It has
   * to name each field, for instance by listing all 32 in an int array in the order it wants.
   */
  public static final int accessibility_action_clickable_span = 2131361817;

  public static final int accessibility_custom_action_0 = 2131361818;

  public static final int accessibility_custom_action_1 = 2131361819;

  /**
   * _10 comes directly after _1 because the string "10" sorts before "2". Its value, 2131361820,
   * is _0 plus 2, which follows from the layout and not from its suffix.
   */
  public static final int accessibility_custom_action_10 = 2131361820;

  public static final int accessibility_custom_action_11 = 2131361821;

  public static final int accessibility_custom_action_12 = 2131361822;

  public static final int accessibility_custom_action_13 = 2131361823;

  public static final int accessibility_custom_action_14 = 2131361824;

  public static final int accessibility_custom_action_15 = 2131361825;

  public static final int accessibility_custom_action_16 = 2131361826;

  public static final int accessibility_custom_action_17 = 2131361827;

  public static final int accessibility_custom_action_18 = 2131361828;

  public static final int accessibility_custom_action_19 = 2131361829;

  /**
   * Worked case of the suffix mismatch: _2 holds 2131361830, which is _0 + 12, because the ten
   * names _10 to _19 come between _1 and _2. In the same way _3 is 2131361841, or _0 + 23.
   */
  public static final int accessibility_custom_action_2 = 2131361830;

  public static final int accessibility_custom_action_20 = 2131361831;

  public static final int accessibility_custom_action_21 = 2131361832;

  public static final int accessibility_custom_action_22 = 2131361833;

  public static final int accessibility_custom_action_23 = 2131361834;

  public static final int accessibility_custom_action_24 = 2131361835;

  public static final int accessibility_custom_action_25 = 2131361836;

  public static final int accessibility_custom_action_26 = 2131361837;

  public static final int accessibility_custom_action_27 = 2131361838;

  public static final int accessibility_custom_action_28 = 2131361839;

  public static final int accessibility_custom_action_29 = 2131361840;

  public static final int accessibility_custom_action_3 = 2131361841;

  public static final int accessibility_custom_action_30 = 2131361842;

  /**
   * _31 is 2131361843. The whole block from _0 to _9 fills 2131361818 to 2131361849: 32 numbers
   * for 32 fields, none missing or repeated, so any value inside that range names exactly one of
   * them.
   */
  public static final int accessibility_custom_action_31 = 2131361843;

  /**
   * The single-digit suffixes 4 to 9 come after _31 and take 2131361844 to 2131361849. Only within
   * _4 to _9 does the suffix difference equal the value difference, for example _9 = _4 + 5.
   */
  public static final int accessibility_custom_action_4 = 2131361844;

  public static final int accessibility_custom_action_5 = 2131361845;

  public static final int accessibility_custom_action_6 = 2131361846;

  public static final int accessibility_custom_action_7 = 2131361847;

  public static final int accessibility_custom_action_8 = 2131361848;

  public static final int accessibility_custom_action_9 = 2131361849;

  /**
   * action and action0 are separate fields with values 2131361850 and 2131361851. A name that is a
   * prefix of another sorts first, so here it also takes the lower number.
   */
  public static final int action = 2131361850;

  public static final int action0 = 2131361851;

  public static final int actionBtn = 2131361852;

  public static final int actionBtnsLayout = 2131361853;

  public static final int actionDone = 2131361854;

  public static final int actionDown = 2131361855;

  public static final int actionDownUp = 2131361856;

  public static final int actionIv = 2131361857;

  public static final int actionNext = 2131361858;

  public static final int actionNone = 2131361859;

  public static final int actionTv = 2131361860;

  /**
   * actionUp (2131361861) is followed by action_accept (2131361862). Capital U is code 85 and the
   * underscore is 95, so every camel-case actionX name comes before the underscore-joined action_
   * names.
   */
  public static final int actionUp = 2131361861;

  public static final int action_accept = 2131361862;

  public static final int action_bar = 2131361863;

  public static final int action_bar_activity_content = 2131361864;

  public static final int action_bar_container = 2131361865;

  public static final int action_bar_root = 2131361866;

  public static final int action_bar_spinner = 2131361867;

  public static final int action_bar_subtitle = 2131361868;

  public static final int action_bar_title = 2131361869;

  /**
   * action_btn (2131361870) and actionBtn (2131361852) read alike but are different fields 18
   * apart. Both are plain ints, so the compiler does not catch one being used where the other was
   * meant.
   */
  public static final int action_btn = 2131361870;

  public static final int action_chat = 2131361871;

  public static final int action_container = 2131361872;

  public static final int action_context_bar = 2131361873;

  public static final int action_divider = 2131361874;

  public static final int action_download = 2131361875;

  public static final int action_image = 2131361876;

  public static final int action_menu_divider = 2131361877;

  public static final int action_menu_presenter = 2131361878;

  public static final int action_mode_bar = 2131361879;

  public static final int action_mode_bar_stub = 2131361880;

  public static final int action_mode_close_button = 2131361881;

  public static final int action_moreInfo = 2131361882;

  public static final int action_pending = 2131361883;

  public static final int action_reject = 2131361884;

  public static final int action_teams = 2131361885;

  public static final int action_text = 2131361886;

  public static final int actions = 2131361887;

  public static final int actionsProfile2BtnsLayout = 2131361888;

  public static final int actionsProfileBtnsLayout = 2131361889;

  public static final int activity_chooser_view_content = 2131361890;

  public static final int add = 2131361891;

  public static final int addAssociationTxtV = 2131361892;

  public static final int addPhotoBtn = 2131361893;

  public static final int addPosterIv = 2131361894;

  public static final int addScoreTitleTv = 2131361895;

  public static final int addToScalaBtn = 2131361896;

  public static final int add_scores_layout = 2131361897;

  public static final int addressTitleTv = 2131361898;

  public static final int addressValueTv = 2131361899;

  public static final int adjust_height = 2131361900;

  public static final int adjust_width = 2131361901;

  public static final int adminIv = 2131361902;

  public static final int agendaCreateGame = 2131361903;

  public static final int agendaGameInvitesArrowIv = 2131361904;

  public static final int agendaGameInvitesCountIv = 2131361905;

  public static final int agendaGameInvitesInfoTv = 2131361906;

  public static final int agendaGameInvitesLayout = 2131361907;

  public static final int agendaGameLayout = 2131361908;

  public static final int agendaOpenComp = 2131361909;

  public static final int agendaScheduledComp = 2131361910;

  /**
   * agendaTab1 to agendaTab5 are consecutive, 2131361911 to 2131361915, so for now agendaTab1 + (n
   * − 1) equals agendaTabn for n from 1 to 5. For example, agendaTab4 is 2131361911 + 3 =
   * 2131361914. This holds only while no field is declared among them. agendaTabLayout comes
   * directly after at 2131361916, so n = 6 would land on it.
   */
  public static final int agendaTab1 = 2131361911;

  public static final int agendaTab2 = 2131361912;

  public static final int agendaTab3 = 2131361913;

  public static final int agendaTab4 = 2131361914;

  public static final int agendaTab5 = 2131361915;

  public static final int agendaTabLayout = 2131361916;

  public static final int agendaView = 2131361917;

  public static final int agendaViewPager = 2131361918;

  public static final int agendaWidget = 2131361919;

  public static final int alertTitle = 2131361920;

  public static final int aligned = 2131361921;

  public static final int all = 2131361922;

  public static final int allBtn = 2131361923;

  public static final int allPlayersText = 2131361924;

  public static final int allStates = 2131361925;

  public static final int always = 2131361926;

  public static final int amu_text = 2131361927;

  public static final int animateToEnd = 2131361928;

  public static final int animateToStart = 2131361929;

  public static final int anonymousExplainLayout = 2131361930;

  /**
   * antiClockwise (2131361931), clockwise (2131362099) and counterclockwise (2131362177) are three
   * distinct keys with unrelated numbers. The capital C in antiClockwise is part of the name, and
   * no all-lower-case anticlockwise field exists in this class.
   */
  public static final int antiClockwise = 2131361931;

  public static final int anticipate = 2131361932;

  public static final int any = 2131361933;

  public static final int applyBtn = 2131361934;

  public static final int arc = 2131361935;

  public static final int arrow = 2131361936;

  public static final int arrowIconIv = 2131361937;

  public static final int arrowIv = 2131361938;

  public static final int asConfigured = 2131361939;

  public static final int associationIw = 2131361940;

  public static final int associationUsw = 2131361941;

  public static final int async = 2131361942;

  public static final int attachmentInfoTv = 2131361943;

  public static final int attachmentLayout = 2131361944;

  /**
   * auto (2131361945), autoComplete, autoCompleteToEnd, autoCompleteToStart and automatic
   * (2131361949) sit together because they share the prefix auto. The bare prefix takes the lowest
   * number of the five.
   */
  public static final int auto = 2131361945;

  public static final int autoComplete = 2131361946;

  public static final int autoCompleteToEnd = 2131361947;

  public static final int autoCompleteToStart = 2131361948;

  public static final int automatic = 2131361949;

  public static final int avatar = 2131361950;

  public static final int avatarGroupIv = 2131361951;

  public static final int avatarImageView = 2131361952;

  public static final int avatarIv = 2131361953;

  public static final int avatarLayout = 2131361954;

  public static final int avatarPiv = 2131361955;

  public static final int avatarPlayer1Widget = 2131361956;

  public static final int avatarPlayer2Widget = 2131361957;

  public static final int avatarWidget = 2131361958;

  public static final int axisRelative = 2131361959;

  public static final int backArrowIv = 2131361960;

  public static final int badgeTv = 2131361961;

  /**
   * barrier, barrier1 and barrier2 take 2131361962 to 2131361964. The unnumbered name comes first
   * because it is a prefix of the others, so barrier1 equals barrier + 1 only because of where it
   * is declared.
   */
  public static final int barrier = 2131361962;

  public static final int barrier1 = 2131361963;

  public static final int barrier2 = 2131361964;

  public static final int baseline = 2131361965;

  public static final int beginOnFirstDraw = 2131361966;

  public static final int beginning = 2131361967;

  public static final int below = 2131361968;

  public static final int bestChoice = 2131361969;

  public static final int bioTv = 2131361970;

  public static final int bioUiw = 2131361971;

  public static final int birthDateIw = 2131361972;

  public static final int birthDateTitleTv = 2131361973;

  public static final int birthdayUsw = 2131361974;

  public static final int blocking = 2131361975;

  public static final int bottom = 2131361976;

  public static final int bottomAvatarIv = 2131361977;

  public static final int bottomNameTv = 2131361978;

  public static final int bottomNavigationWidget = 2131361979;

  public static final int bottomPlayerAvatarIv = 2131361980;

  public static final int bottomPlayerNameTv = 2131361981;

  public static final int bottomView = 2131361982;

  public static final int bottom_navigation = 2131361983;

  public static final int bottom_players = 2131361984;

  public static final int bounce = 2131361985;

  public static final int bounceBoth = 2131361986;

  public static final int bounceEnd = 2131361987;

  public static final int bounceStart = 2131361988;

  public static final int box = 2131361989;

  public static final int boxDrawTv = 2131361990;

  /**
   * boxGuideline and boxGuideline1 to boxGuideline5 run from 2131361991 to 2131361996. Two further
   * fields follow, boxGuidelineTbc and boxGuidelinetbc.
   */
  public static final int boxGuideline = 2131361991;

  public static final int boxGuideline1 = 2131361992;

  public static final int boxGuideline2 = 2131361993;

  public static final int boxGuideline3 = 2131361994;

  public static final int boxGuideline4 = 2131361995;

  public static final int boxGuideline5 = 2131361996;

  public static final int boxGuidelineTbc = 2131361997;

  /**
   * boxGuidelinetbc differs from boxGuidelineTbc only in the case of one letter. Java names are
   * case-sensitive, so these are two fields with the numbers 2131361997 and 2131361998. Writing
   * the wrong case compiles without error and yields the other value.
   */
  public static final int boxGuidelinetbc = 2131361998;

  public static final int boxLadderTxtView = 2131361999;

  /**
   * boxLoseTv is the first field to reach 2131362000, at position 208: 2131361792 + 208 =
   * 2131362000. In hex that is 0x7F0A00D0, since 208 is 0xD0.
   */
  public static final int boxLoseTv = 2131362000;

  public static final int boxName = 2131362001;

  public static final int boxNameTv = 2131362002;

  public static final int boxPlayedTv = 2131362003;

  public static final int boxPointsTtv = 2131362004;

  public static final int boxTbcTv = 2131362005;

  public static final int boxWinTv = 2131362006;

  public static final int box_count = 2131362007;

  public static final int box_ladder_recyclerView = 2131362008;

  public static final int browser_actions_header_text = 2131362009;

  public static final int browser_actions_menu_item_icon = 2131362010;

  public static final int browser_actions_menu_item_text = 2131362011;

  public static final int browser_actions_menu_items = 2131362012;

  public static final int browser_actions_menu_view = 2131362013;

  /**
   * btn_0, btn_1 and btn_2 sit at 2131362014, 2131362015 and 2131362016, so here the digit suffix
   * does equal the offset from btn_0. btn_accept follows at 2131362017, so adding a btn_3 in order
   * would push every later value up by one.
   */
  public static final int btn_0 = 2131362014;

  public static final int btn_1 = 2131362015;

  public static final int btn_2 = 2131362016;

  public static final int btn_accept = 2131362017;

  public static final int btn_reject = 2131362018;

  public static final int button = 2131362019;

  public static final int buttonActionIconIv = 2131362020;

  public static final int buttonActionTextTv = 2131362021;

  public static final int buttonIconIv = 2131362022;

  public static final int buttonPanel = 2131362023;

  public static final int buttonSeparator = 2131362024;

  public static final int buttonSeparatorSide1 = 2131362025;

  public static final int buttonSeparatorSide2 = 2131362026;

  public static final int buttonsLayout = 2131362027;

  public static final int cache_measures = 2131362028;

  public static final int calendarIconIv = 2131362029;

  public static final int callMeasure = 2131362030;

  /**
   * Four similar names take four numbers: cancelBtn 2131362031, cancel_action 2131362032,
   * cancel_btn 2131362033 and cancel_button 2131362034. Each is its own key, so a value equal to
   * one of them never equals the other three.
   */
  public static final int cancelBtn = 2131362031;

  public static final int cancel_action = 2131362032;

  public static final int cancel_btn = 2131362033;

  public static final int cancel_button = 2131362034;

  public static final int cardView = 2131362035;

  public static final int card_white_background = 2131362036;

  public static final int carryVelocity = 2131362037;

  /**
   * categories1Layout to categories3Layout are consecutive, 2131362038 to 2131362040. The digit
   * matches the position within the trio only while no field is added among them.
   */
  public static final int categories1Layout = 2131362038;

  public static final int categories2Layout = 2131362039;

  public static final int categories3Layout = 2131362040;

  public static final int center = 2131362041;

  public static final int centerCrop = 2131362042;

  public static final int centerGuideline = 2131362043;

  public static final int centerInside = 2131362044;

  public static final int center_horizontal = 2131362045;

  public static final int center_vertical = 2131362046;

  public static final int chain = 2131362047;

  public static final int chain2 = 2131362048;

  public static final int chains = 2131362049;

  public static final int changeAdminLayout = 2131362050;

  public static final int changePasswordBtn = 2131362051;

  public static final int changePasswordView = 2131362052;

  public static final int change_filter_info = 2131362053;

  public static final int change_general_info = 2131362054;

  public static final int change_invitees = 2131362055;

  public static final int change_scores = 2131362056;

  public static final int chatBtn = 2131362057;

  public static final int chatCompTitleTv = 2131362058;

  public static final int chatExtensionLayout = 2131362059;

  public static final int chatIndicatorIv = 2131362060;

  public static final int chatIv = 2131362061;

  public static final int chatLayout = 2131362062;

  public static final int chatMessageIncomeWidget = 2131362063;

  public static final int chatMessageOutcomeWidget = 2131362064;

  /**
   * chatPlayer1Btn and chatPlayer2Btn are 2131362065 and 2131362066; profilePlayer1Btn and
   * profilePlayer2Btn are 2131362987 and 2131362988. The two pairs are 922 apart, a distance set
   * only by the fields declared between them.
   */
  public static final int chatPlayer1Btn = 2131362065;

  public static final int chatPlayer2Btn = 2131362066;

  public static final int chatSeparator = 2131362067;

  public static final int chatTitleTv = 2131362068;

  public static final int chatTv = 2131362069;

  public static final int checkIv = 2131362070;

  public static final int checkbox = 2131362071;

  public static final int checked = 2131362072;

  /**
   * chooseDateWidget (2131362073) and choseDateWidget (2131362075) differ by one letter and sit
   * two apart, with choose_btn between them. They are separate constants, not aliases.
   */
  public static final int chooseDateWidget = 2131362073;

  public static final int choose_btn = 2131362074;

  public static final int choseDateWidget = 2131362075;

  public static final int chronometer = 2131362076;

  public static final int circle_center = 2131362077;

  public static final int citiesClubsTxtView = 2131362078;

  public static final int citiesRv = 2131362079;

  public static final int cityBtn = 2131362080;

  public static final int cityClubPlayer1Tv = 2131362081;

  public static final int cityClubPlayer2Tv = 2131362082;

  public static final int cityClubTv = 2131362083;

  public static final int cityDdw = 2131362084;

  public static final int cityIw = 2131362085;

  public static final int citySearchCardView = 2131362086;

  public static final int citySearchView = 2131362087;

  public static final int cityTv = 2131362088;

  public static final int cityUsw = 2131362089;

  public static final int city_name = 2131362090;

  public static final int cl_default = 2131362091;

  public static final int clearAllIv = 2131362092;

  public static final int clearAllTv = 2131362093;

  public static final int clearAllTxtV = 2131362094;

  public static final int clearBtn = 2131362095;

  public static final int clear_text = 2131362096;

  public static final int clip_horizontal = 2131362097;

  public static final int clip_vertical = 2131362098;

  public static final int clockwise = 2131362099;

  /**
   * closeBtn, closeIv and close_iv take 2131362100, 2131362101 and 2131362102. The camel-case
   * closeIv and the underscore close_iv are different fields.
   */
  public static final int closeBtn = 2131362100;

  public static final int closeIv = 2131362101;

  public static final int close_iv = 2131362102;

  public static final int closest = 2131362103;

  public static final int clubBtn = 2131362104;

  public static final int clubDdw = 2131362105;

  public static final int clubIw = 2131362106;

  public static final int clubSearchCardView = 2131362107;

  public static final int clubSearchView = 2131362108;

  public static final int clubText = 2131362109;

  public static final int clubTv = 2131362110;

  public static final int clubTxtView = 2131362111;

  public static final int clubUsw = 2131362112;

  public static final int club_name = 2131362113;

  public static final int clubsRv = 2131362114;

  public static final int collapseActionView = 2131362115;

  public static final int com_facebook_body_frame = 2131362116;

  public static final int com_facebook_button_xout = 2131362117;

  public static final int com_facebook_device_auth_instructions = 2131362118;

  public static final int com_facebook_fragment_container = 2131362119;

  public static final int com_facebook_login_fragment_progress_bar = 2131362120;

  public static final int com_facebook_smart_instructions_0 = 2131362121;

  public static final int com_facebook_smart_instructions_or = 2131362122;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362123;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362124;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362125;

  public static final int compChat = 2131362126;

  public static final int compChatGroupMembers = 2131362127;

  public static final int compChatParticipant = 2131362128;

  public static final int compChatParticipantGroup = 2131362129;

  public static final int compMatchDetailsFilter = 2131362130;

  public static final int compMatchDetailsGeneral = 2131362131;

  public static final int compMatchDetailsInvite = 2131362132;

  public static final int compMatchHeader = 2131362133;

  /**
   * compSelbeRenButtons and compSelbeRenPlayers are declared between compMatchHeader and
   * compMatchPlayerDouble, so they get the numbers of those places, 2131362134 and 2131362135. A
   * field's value follows where it is declared, not how its name is spelled, so the position rule
   * still gives 2131362133 + 1 and + 2.
   */
  public static final int compSelbeRenButtons = 2131362134;

  public static final int compSelbeRenPlayers = 2131362135;

  /**
   * Numbering resumes directly: compMatchPlayerDouble is 2131362136, one above
   * compSelbeRenPlayers, with no gap left by the two fields above.
   */
  public static final int compMatchPlayerDouble = 2131362136;

  public static final int compMatchPlayerSingle = 2131362137;

  public static final int compMatchScheduleButtons = 2131362138;

  public static final int compMatchSchedulePlayerSingle = 2131362139;

  public static final int compSchedulePlayerDouble = 2131362140;

  public static final int competitionAddedTxtV = 2131362141;

  public static final int competitionHeading = 2131362142;

  public static final int competitionNameTxtV = 2131362143;

  public static final int competition_name = 2131362144;

  public static final int completeAccountView = 2131362145;

  public static final int completed = 2131362146;

  public static final int completedMatch_textView = 2131362147;

  public static final int componentToolBartitleTv = 2131362148;

  public static final int compress = 2131362149;

  public static final int confirmBtn = 2131362150;

  public static final int confirm_button = 2131362151;

  public static final int confirmation_code = 2131362152;

  public static final int connectionRequestTitleTv = 2131362153;

  public static final int connectionRequestWidget = 2131362154;

  public static final int connection_requests = 2131362155;

  public static final int connections = 2131362156;

  public static final int connectionsFrameLayout = 2131362157;

  public static final int connectionsLayout = 2131362158;

  public static final int connectionsRv = 2131362159;

  public static final int connectionsTitleTv = 2131362160;

  public static final int connectionsTv = 2131362161;

  public static final int connectionsWidget = 2131362162;

  public static final int constraint = 2131362163;

  public static final int container = 2131362164;

  public static final int containerLayout = 2131362165;

  public static final int content = 2131362166;

  public static final int contentInfoTitleTv = 2131362167;

  public static final int contentInfoWidget = 2131362168;

  public static final int contentLayout = 2131362169;

  public static final int contentPanel = 2131362170;

  public static final int content_info_widget = 2131362171;

  public static final int contiguous = 2131362172;

  public static final int continuousVelocity = 2131362173;

  public static final int coordinator = 2131362174;

  public static final int copyLinkIv = 2131362175;

  public static final int cos = 2131362176;

  public static final int counterclockwise = 2131362177;

  public static final int countryTitleTv = 2131362178;

  public static final int countryTv = 2131362179;

  public static final int countryValueTv = 2131362180;

  public static final int cradle = 2131362181;

  public static final int createAccountBtn = 2131362182;

  public static final int createAccountView = 2131362183;

  public static final int createCityTitleTv = 2131362184;

  public static final int createClubTitleTv = 2131362185;

  public static final int createGameBtn = 2131362186;

  public static final int createGameLayout = 2131362187;

  public static final int createGameTv = 2131362188;

  public static final int createKnltbId = 2131362189;

  public static final int createMatchButton = 2131362190;

  public static final int createMatchLayout = 2131362191;

  public static final int currentPasswordIw = 2131362192;

  public static final int currentState = 2131362193;

  public static final int custom = 2131362194;

  public static final int customPanel = 2131362195;

  public static final int cut = 2131362196;

  /**
   * dark (2131362197) and light (2131362613) are 416 apart. Nothing links the two numbers beyond
   * their spelling positions.
   */
  public static final int dark = 2131362197;

  public static final int dataBinding = 2131362198;

  public static final int dataTv = 2131362199;

  public static final int date = 2131362200;

  public static final int dateLabelTv = 2131362201;

  public static final int datePicker = 2131362202;

  public static final int dateRangeTxtView = 2131362203;

  public static final int dateRv = 2131362204;

  public static final int dateTimeTv = 2131362205;

  public static final int dateTv = 2131362206;

  public static final int dateUsw = 2131362207;

  public static final int dateValueTv = 2131362208;

  public static final int date_picker_actions = 2131362209;

  public static final int date_time = 2131362210;

  public static final int day = 2131362211;

  public static final int decelerate = 2131362212;

  public static final int decelerateAndComplete = 2131362213;

  public static final int decor_content_parent = 2131362214;

  public static final int deepLinkLabelTv = 2131362215;

  public static final int deepLinkTv = 2131362216;

  public static final int defaultBtn = 2131362217;

  public static final int default_activity_button = 2131362218;

  public static final int deleteAccountWidget = 2131362219;

  public static final int deleteBtn = 2131362220;

  public static final int delete_account = 2131362221;

  public static final int delete_icon = 2131362222;

  public static final int delete_image = 2131362223;

  public static final int deltaRelative = 2131362224;

  public static final int dependency_ordering = 2131362225;

  public static final int design_bottom_sheet = 2131362226;

  public static final int design_menu_item_action_area = 2131362227;

  public static final int design_menu_item_action_area_stub = 2131362228;

  public static final int design_menu_item_text = 2131362229;

  public static final int design_navigation_view = 2131362230;

  public static final int details = 2131362231;

  public static final int dialogChattitleTv = 2131362232;

  public static final int dialogChooseDateTitleTv = 2131362233;

  public static final int dialogLoadingWidget = 2131362234;

  public static final int dialog_button = 2131362235;

  public static final int dimensions = 2131362236;

  public static final int direct = 2131362237;

  public static final int disable = 2131362238;

  public static final int disableHome = 2131362239;

  public static final int disableIntraAutoTransition = 2131362240;

  public static final int disablePostScroll = 2131362241;

  public static final int disableScroll = 2131362242;

  public static final int disjoint = 2131362243;

  public static final int display_always = 2131362244;

  public static final int divider = 2131362245;

  public static final int done = 2131362246;

  public static final int double_players = 2131362247;

  public static final int doubles_layout = 2131362248;

  public static final int doubles_layout_default_left = 2131362249;

  public static final int doubles_layout_default_right = 2131362250;

  public static final int doubles_match_layout = 2131362251;

  public static final int doubles_player1AvatarIv = 2131362252;

  public static final int doubles_player2AvatarIv = 2131362253;

  public static final int doubles_player3AvatarIv = 2131362254;

  public static final int doubles_player4AvatarIv = 2131362255;

  public static final int doublesplayer1Name = 2131362256;

  public static final int doublesplayer2Name = 2131362257;

  public static final int doublesplayerTeam1Name = 2131362258;

  /**
   * down_next (2131362259) and down_previous (2131362260) are adjacent, next before previous, as
   * are month_navigation_next and month_navigation_previous (2131362735, 2131362736). In both
   * pairs the order comes from spelling.
   */
  public static final int down_next = 2131362259;

  public static final int down_previous = 2131362260;

  /**
   * Eight drag fields run from 2131362261 to 2131362268 in spelling order: Anticlockwise,
   * Clockwise, Down, End, Left, Right, Start, Up. dragLeft + 1 equals dragRight only because of
   * alphabetical order, not because of any directional meaning.
   */
  public static final int dragAnticlockwise = 2131362261;

  public static final int dragClockwise = 2131362262;

  public static final int dragDown = 2131362263;

  public static final int dragEnd = 2131362264;

  public static final int dragLeft = 2131362265;

  public static final int dragRight = 2131362266;

  public static final int dragStart = 2131362267;

  public static final int dragUp = 2131362268;

  public static final int drawTv = 2131362269;

  public static final int dropDownTitleTv = 2131362270;

  public static final int dropdown_menu = 2131362271;

  /**
   * easeIn, easeInOut and easeOut are 2131362272 to 2131362274. easeInOut falls between the other
   * two because it extends easeIn.
   */
  public static final int easeIn = 2131362272;

  public static final int easeInOut = 2131362273;

  public static final int easeOut = 2131362274;

  /**
   * east (2131362275) is far from north (2131362816), south (2131363189) and west (2131363456).
   * Related words are spread out by spelling, so no arithmetic links the four directions.
   */
  public static final int east = 2131362275;

  public static final int edge = 2131362276;

  public static final int editTitleEt = 2131362277;

  public static final int editTitleIv = 2131362278;

  public static final int edit_query = 2131362279;

  public static final int edit_text_id = 2131362280;

  public static final int elastic = 2131362281;

  public static final int email = 2131362282;

  public static final int emailIw = 2131362283;

  public static final int emailUiw = 2131362284;

  public static final int embed = 2131362285;

  public static final int emptyListLayout = 2131362286;

  public static final int emptyMsg = 2131362287;

  /**
   * end sits at position 496, so its value is 2131361792 + 496 = 2131362288, hex 0x7F0A01F0. The
   * low 16 bits of any field give its position in this way, because the largest position, 1700, is
   * well under 65536.
   */
  public static final int end = 2131362288;

  public static final int endTimePicker = 2131362289;

  public static final int endTimeTitleTxtView = 2131362290;

  public static final int endTimeTxtView = 2131362291;

  /**
   * endToStart (2131362292) and startToEnd (2131363219) are 927 apart, and neither can be derived
   * from the other.
   */
  public static final int endToStart = 2131362292;

  public static final int end_padder = 2131362293;

  public static final int enterAlways = 2131362294;

  public static final int enterAlwaysCollapsed = 2131362295;

  public static final int errorIconTv = 2131362296;

  public static final int errorMessageTv = 2131362297;

  public static final int error_content_button_container = 2131362298;

  public static final int exitUntilCollapsed = 2131362299;

  public static final int expand_activities_button = 2131362300;

  public static final int expandable_floating_button_icon_iv = 2131362301;

  public static final int expandable_floating_button_text_tv = 2131362302;

  public static final int expanded_menu = 2131362303;

  public static final int extraLargeIconIv = 2131362304;

  public static final int fade = 2131362305;

  public static final int fadeView1 = 2131362306;

  public static final int fadeView2 = 2131362307;

  /**
   * faq1Layout to faq3Layout take 2131362308 to 2131362310. faqImageView, faqLayout and the other
   * faq names follow, so the numbered ones are contiguous only among themselves.
   */
  public static final int faq1Layout = 2131362308;

  public static final int faq2Layout = 2131362309;

  public static final int faq3Layout = 2131362310;

  public static final int faqImageView = 2131362311;

  public static final int faqLayout = 2131362312;

  public static final int faqSectionTitle = 2131362313;

  public static final int faqs = 2131362314;

  public static final int faqs_widget = 2131362315;

  public static final int fast4Btn = 2131362316;

  public static final int feedTabWidget = 2131362317;

  public static final int feedsTitleTv = 2131362318;

  /**
   * femaleBtn is 2131362319 and maleBtn is 2131362656, 337 apart. A choice between them has to
   * compare against each constant, not test a range.
   */
  public static final int femaleBtn = 2131362319;

  public static final int fill = 2131362320;

  public static final int fill_horizontal = 2131362321;

  public static final int fill_vertical = 2131362322;

  public static final int filled = 2131362323;

  public static final int filterEditIv = 2131362324;

  public static final int filterFab = 2131362325;

  public static final int filterLabel = 2131362326;

  public static final int filterLayout = 2131362327;

  public static final int filterWidget = 2131362328;

  public static final int filter_image = 2131362329;

  public static final int filter_section = 2131362330;

  public static final int filter_text = 2131362331;

  public static final int findGamesSection = 2131362332;

  public static final int findLayout = 2131362333;

  public static final int findLeagueLayout = 2131362334;

  public static final int findLeaguesSection = 2131362335;

  public static final int findPlayersSection = 2131362336;

  public static final int findTabWidget = 2131362337;

  public static final int findTv = 2131362338;

  public static final int find_players_btn = 2131362339;

  /**
   * firstGameScoresGsw (2131362340), secondGameScoresGsw (2131363120) and thirdGameScoresGsw
   * (2131363366) are scattered because the ordinal is spelled out. No fixed step from the first
   * reaches the other two.
   */
  public static final int firstGameScoresGsw = 2131362340;

  public static final int firstNameIw = 2131362341;

  public static final int firstNameUiw = 2131362342;

  public static final int firstPlayerAvatarPiv = 2131362343;

  public static final int firstPlayerLayout = 2131362344;

  public static final int firstPlayerNameTv = 2131362345;

  public static final int firstScoreTiet = 2131362346;

  public static final int firstSetScoreTv = 2131362347;

  public static final int fitCenter = 2131362348;

  public static final int fitEnd = 2131362349;

  public static final int fitStart = 2131362350;

  public static final int fitToContents = 2131362351;

  public static final int fitXY = 2131362352;

  public static final int fixed = 2131362353;

  public static final int fl_avatars = 2131362354;

  public static final int fl_facebook = 2131362355;

  public static final int fl_knltb_ad = 2131362356;

  public static final int fl_left = 2131362357;

  public static final int fl_players = 2131362358;

  public static final int fl_right = 2131362359;

  public static final int flat_app_background = 2131362360;

  public static final int flat_white_background = 2131362361;

  public static final int flexibleDatesSwitch = 2131362362;

  public static final int flip = 2131362363;

  public static final int floating = 2131362364;

  public static final int floating_support = 2131362365;

  public static final int forever = 2131362366;

  public static final int forfeit_won_below = 2131362367;

  public static final int forfeit_won_upper = 2131362368;

  public static final int forgotPasswordBtn = 2131362369;

  public static final int forgotPasswordTxt = 2131362370;

  public static final int fragment_container_view_tag = 2131362371;

  public static final int friendlyCb = 2131362372;

  public static final int friendlyInfoTv = 2131362373;

  public static final int friendlyInfoTv1 = 2131362374;

  public static final int friendlyInfoTv2 = 2131362375;

  public static final int friendly_hit_text = 2131362376;

  public static final int friendly_hit_view = 2131362377;

  public static final int friendsRv = 2131362378;

  public static final int friendsSv = 2131362379;

  public static final int frost = 2131362380;

  public static final int fullInfoLabelTv = 2131362381;

  public static final int fullscreen_header = 2131362382;

  public static final int gameAddScoreTv = 2131362383;

  public static final int gameCancelTv = 2131362384;

  public static final int gameCard = 2131362385;

  public static final int gameCardView = 2131362386;

  public static final int gameChangeDateTv = 2131362387;

  public static final int gameChatTv = 2131362388;

  public static final int gameCreatedShareTv = 2131362389;

  public static final int gameCreatedTv = 2131362390;

  public static final int gameDateTimeTv = 2131362391;

  public static final int gameDateUsw = 2131362392;

  public static final int gameDetailsScrollView = 2131362393;

  public static final int gameDoubleVsTv = 2131362394;

  public static final int gameEditTv = 2131362395;

  public static final int gameFilterCard = 2131362396;

  public static final int gameFilterTv = 2131362397;

  public static final int gameHeaderLayout = 2131362398;

  public static final int gameInfoTv = 2131362399;

  public static final int gameInvitesCard = 2131362400;

  public static final int gameInvitesTv = 2131362401;

  public static final int gameLeagueLayout = 2131362402;

  public static final int gameLeagueNameTv = 2131362403;

  public static final int gameMapView = 2131362404;

  public static final int gameResultTv = 2131362405;

  public static final int gameSingleVsTv = 2131362406;

  public static final int gameSportIv = 2131362407;

  public static final int gameTypeTxtView = 2131362408;

  public static final int gameTypeUsw = 2131362409;

  public static final int gamesResultRefresh = 2131362410;

  public static final int gamesResultRv = 2131362411;

  public static final int genderDdw = 2131362412;

  public static final int genderIw = 2131362413;

  public static final int genderText = 2131362414;

  public static final int genderTitleTv = 2131362415;

  public static final int genderTitleTxt = 2131362416;

  public static final int genderToggle = 2131362417;

  public static final int genderTxtView = 2131362418;

  public static final int genderUsw = 2131362419;

  public static final int generalEditIv = 2131362420;

  public static final int generalLayout = 2131362421;

  public static final int general_info_section = 2131362422;

  public static final int ghost_view = 2131362423;

  public static final int ghost_view_holder = 2131362424;

  public static final int gifAvatar = 2131362425;

  public static final int gl = 2131362426;

  public static final int globalBtn = 2131362427;

  /**
   * gone (2131362428), invisible (2131362524) and visible (2131363447) are three unrelated numbers
   * spread across the class. Nothing here orders them, so only an equality test tells them apart.
   */
  public static final int gone = 2131362428;

  public static final int graph = 2131362429;

  public static final int graph_wrap = 2131362430;

  public static final int groupAvatarIv = 2131362431;

  public static final int group_divider = 2131362432;

  public static final int grouping = 2131362433;

  public static final int groups = 2131362434;

  /**
   * guideline is 2131362435, and guideline1 to guideline5 follow at 2131362436 to 2131362440.
   * guidelineBottom, guidelineTbc and guidelineTop come next at 2131362441 to 2131362443. The
   * lettered suffixes sort after the digits because '1' to '5' are codes 49 to 53 and capitals
   * start at 65.
   */
  public static final int guideline = 2131362435;

  public static final int guideline1 = 2131362436;

  public static final int guideline2 = 2131362437;

  public static final int guideline3 = 2131362438;

  public static final int guideline4 = 2131362439;

  public static final int guideline5 = 2131362440;

  public static final int guidelineBottom = 2131362441;

  public static final int guidelineTbc = 2131362442;

  public static final int guidelineTop = 2131362443;

  public static final int header = 2131362444;

  public static final int header_title = 2131362445;

  public static final int headingClubCompetition = 2131362446;

  public static final int help = 2131362447;

  public static final int helpWidget = 2131362448;

  public static final int hide_ime_id = 2131362449;

  public static final int hideable = 2131362450;

  public static final int highlightView = 2131362451;

  public static final int home = 2131362452;

  public static final int homeAgenda = 2131362453;

  public static final int homeAgendaFooter = 2131362454;

  public static final int homeAgendaSection = 2131362455;

  public static final int homeAsUp = 2131362456;

  public static final int homeAssociationFooter = 2131362457;

  public static final int homeKnltbIdFooter = 2131362458;

  /**
   * homeLeagues1 to homeLeagues3 are 2131362459 to 2131362461, while leagues1 and leagues2 further
   * on are 2131362593 and 2131362594. The same digit under a different prefix is a different key.
   */
  public static final int homeLeagues1 = 2131362459;

  public static final int homeLeagues2 = 2131362460;

  public static final int homeLeagues3 = 2131362461;

  public static final int homeLeaguesSection = 2131362462;

  public static final int homeRefreshLayout = 2131362463;

  public static final int homeTabWidget = 2131362464;

  public static final int homeView = 2131362465;

  public static final int honorRequest = 2131362466;

  public static final int horizontal = 2131362467;

  public static final int horizontalGuideline = 2131362468;

  public static final int horizontal_only = 2131362469;

  public static final int horizontal_view = 2131362470;

  public static final int hybrid = 2131362471;

  public static final int icon = 2131362472;

  public static final int iconIv = 2131362473;

  public static final int icon_group = 2131362474;

  public static final int icon_iv = 2131362475;

  public static final int icon_only = 2131362476;

  public static final int ifRoom = 2131362477;

  public static final int ignore = 2131362478;

  public static final int ignoreRequest = 2131362479;

  public static final int ignoreTxtView = 2131362480;

  public static final int image = 2131362481;

  public static final int img = 2131362482;

  public static final int img_date = 2131362483;

  public static final int immediateStop = 2131362484;

  public static final int inboxCardView = 2131362485;

  public static final int included = 2131362486;

  public static final int income = 2131362487;

  public static final int indeterminate = 2131362488;

  public static final int infAndRuleTV = 2131362489;

  public static final int info = 2131362490;

  public static final int infoCityIw = 2131362491;

  public static final int infoClubIw = 2131362492;

  public static final int infoCostIw = 2131362493;

  public static final int infoGenderIw = 2131362494;

  public static final int infoGetOnWaitingListBtn = 2131362495;

  public static final int infoGetOnWaitingListInfoTv = 2131362496;

  public static final int infoLabel = 2131362497;

  public static final int infoLabelTv = 2131362498;

  public static final int infoLevelIw = 2131362499;

  public static final int infoRoundLabelTv = 2131362500;

  public static final int infoRv = 2131362501;

  public static final int infoShowMoreTv = 2131362502;

  public static final int infoSportIw = 2131362503;

  public static final int infoSportIwMore = 2131362504;

  public static final int infoTv = 2131362505;

  public static final int infoTypeIw = 2131362506;

  public static final int inline = 2131362507;

  public static final int input = 2131362508;

  public static final int inputEt = 2131362509;

  public static final int inputIconIv = 2131362510;

  public static final int inputLayout = 2131362511;

  public static final int input_auto_complete_error_icon_iv = 2131362512;

  public static final int input_auto_complete_error_message_tv = 2131362513;

  public static final int input_auto_complete_et = 2131362514;

  public static final int input_auto_complete_icon_iv = 2131362515;

  public static final int input_auto_complete_layout = 2131362516;

  public static final int instructionText1 = 2131362517;

  public static final int instruction_textView = 2131362518;

  public static final int introDescriptionTv = 2131362519;

  public static final int introFolding = 2131362520;

  public static final int introImageIv = 2131362521;

  public static final int introLayout = 2131362522;

  public static final int introTitleTv = 2131362523;

  public static final int invisible = 2131362524;

  public static final int inviteBtn = 2131362525;

  public static final int inviteConnectionsBtn = 2131362526;

  public static final int inviteConnectionsGuideline = 2131362527;

  public static final int inviteConnectionsInfoTv = 2131362528;

  public static final int inviteFriendsBtn = 2131362529;

  public static final int inviteFriendsGuideline = 2131362530;

  public static final int inviteFriendsInfoTv = 2131362531;

  public static final int inviteYourFriendsTxtV = 2131362532;

  public static final int invited_connections_rv = 2131362533;

  public static final int invitees_section = 2131362534;

  public static final int invites = 2131362535;

  public static final int invitesEditIv = 2131362536;

  public static final int invitesLayout = 2131362537;

  public static final int inward = 2131362538;

  public static final int is_pooling_container_tag = 2131362539;

  public static final int italic = 2131362540;

  public static final int itemChatGroup = 2131362541;

  public static final int itemChatGroupLayout = 2131362542;

  public static final int itemChatInfoTitleTv = 2131362543;

  public static final int itemHomeAgenda = 2131362544;

  public static final int item_touch_helper_previous_elevation = 2131362545;

  public static final int item_tv = 2131362546;

  public static final int joinLeagueFindPartnerLayout = 2131362547;

  public static final int joinWaitingListInfoTv = 2131362548;

  public static final int jumpToEnd = 2131362549;

  public static final int jumpToStart = 2131362550;

  public static final int knltb_ad = 2131362551;

  public static final int labelTv = 2131362552;

  public static final int label_chat = 2131362553;

  public static final int label_tv = 2131362554;

  public static final int labeled = 2131362555;

  public static final int ladderBox = 2131362556;

  public static final int landingContentForgotPassword = 2131362557;

  public static final int landingContentLogin = 2131362558;

  public static final int landingContentStart = 2131362559;

  public static final int landingMainFull = 2131362560;

  public static final int landingMainLogin = 2131362561;

  public static final int landingMainStart = 2131362562;

  public static final int landingView = 2131362563;

  /**
   * large (2131362564), mini (2131362729) and small (2131363183) are ordered by spelling, not
   * size. Comparing these values with < or > says nothing about the words.
   */
  public static final int large = 2131362564;

  public static final int largeIconIv = 2131362565;

  public static final int lastNameIw = 2131362566;

  public static final int lastNameUiw = 2131362567;

  public static final int layout = 2131362568;

  public static final int layout_bubble = 2131362569;

  public static final int leagueCompetitionIconIv = 2131362570;

  public static final int leagueDetailsTitleTv = 2131362571;

  public static final int leagueInfoIv = 2131362572;

  public static final int leagueInfoRv = 2131362573;

  public static final int leagueInfotitleTv = 2131362574;

  public static final int leagueLevelTxt = 2131362575;

  public static final int leagueNameTv = 2131362576;

  public static final int leagueParticipantsCountTv = 2131362577;

  public static final int leagueParticipantsIconIv = 2131362578;

  public static final int leaguePosterIv = 2131362579;

  public static final int leagueRv = 2131362580;

  public static final int leagueSectionLabelTv = 2131362581;

  public static final int leagueSportTv = 2131362582;

  public static final int leagueStatusTv = 2131362583;

  /**
   * leagueStatusTv (2131362583) and leagueStatus_TV (2131362584) are adjacent fields whose names
   * differ only in the underscore and letter case.
   */
  public static final int leagueStatus_TV = 2131362584;

  public static final int leagueTypeLeftIconIv = 2131362585;

  public static final int leagueTypeRightIconIv = 2131362586;

  public static final int leagueTypeVsTv = 2131362587;

  public static final int leagueType_TV = 2131362588;

  public static final int leagueWidget = 2131362589;

  public static final int league_standings_titles_lta_layout = 2131362590;

  public static final int league_standings_titles_others_layout = 2131362591;

  public static final int leagues = 2131362592;

  public static final int leagues1 = 2131362593;

  public static final int leagues2 = 2131362594;

  public static final int leaguesLayout = 2131362595;

  public static final int leaguesRefreshLayout = 2131362596;

  public static final int leaguesRv = 2131362597;

  public static final int leaguesSearchView = 2131362598;

  public static final int leaguesSuggestedCity = 2131362599;

  public static final int leaguesSuggestedClub = 2131362600;

  public static final int leaguesTitleTv = 2131362601;

  public static final int leaveBtn = 2131362602;

  /**
   * left is 2131362603 and right is 2131363039. Like the other opposite pairs here, they are
   * unrelated numbers, in this case 436 apart.
   */
  public static final int left = 2131362603;

  public static final int leftAvatar_ImageView = 2131362604;

  public static final int leftBottomLabelTv = 2131362605;

  public static final int leftToRight = 2131362606;

  public static final int leftTopLabelTv = 2131362607;

  /**
   * left_player, left_player1 and left_player2 take 2131362608 to 2131362610, and right_player,
   * right_player1 and right_player2 later take 2131363047 to 2131363049. Each right field
   * currently equals its left twin + 439, for example 2131362609 + 439 = 2131363048. That offset
   * counts every field declared between the groups, so it changes if any field there is added or
   * removed.
   */
  public static final int left_player = 2131362608;

  public static final int left_player1 = 2131362609;

  public static final int left_player2 = 2131362610;

  public static final int legacy = 2131362611;

  public static final int levelRangeTextView = 2131362612;

  public static final int light = 2131362613;

  /**
   * The line fields follow string order: line00 (2131362614), line000, line001, line002, then
   * line01 (2131362618) to line07 (2131362624). So line00 + 1 is line000, not line01, and line0n
   * is line00 + n + 3 for n from 1 to 7. For example, line05 = 2131362614 + 8 = 2131362622.
   */
  public static final int line00 = 2131362614;

  public static final int line000 = 2131362615;

  public static final int line001 = 2131362616;

  public static final int line002 = 2131362617;

  public static final int line01 = 2131362618;

  public static final int line02 = 2131362619;

  public static final int line03 = 2131362620;

  public static final int line04 = 2131362621;

  public static final int line05 = 2131362622;

  public static final int line06 = 2131362623;

  public static final int line07 = 2131362624;

  /**
   * line1, line2 and line3 are separate from line01 to line03. line1 is 2131362625, one above
   * line07, so a leading zero changes both the field and its number.
   */
  public static final int line1 = 2131362625;

  public static final int line2 = 2131362626;

  public static final int line3 = 2131362627;

  public static final int linear = 2131362628;

  public static final int linearLayout = 2131362629;

  public static final int listMode = 2131362630;

  public static final int listRv = 2131362631;

  public static final int list_item = 2131362632;

  public static final int ll_actions = 2131362633;

  public static final int ll_dates = 2131362634;

  public static final int ll_friendly = 2131362635;

  public static final int ll_names = 2131362636;

  public static final int loadProgressBar = 2131362637;

  public static final int loadingIndicator = 2131362638;

  public static final int loadingWidget = 2131362639;

  public static final int locationTitle = 2131362640;

  public static final int loginBtn = 2131362641;

  public static final int loginWithFacebookBtn = 2131362642;

  public static final int loginWithKNLTBIdBtn = 2131362643;

  public static final int loginWithLTAButton = 2131362644;

  public static final int loginWithUSTAButton = 2131362645;

  public static final int loginWithWebButton = 2131362646;

  public static final int logo = 2131362647;

  public static final int logoIv = 2131362648;

  public static final int logoLargeIv = 2131362649;

  public static final int logoutIv = 2131362650;

  public static final int loseTv = 2131362651;

  public static final int m3_side_sheet = 2131362652;

  public static final int mainContentLayout = 2131362653;

  public static final int mainHistoryFeedtitleTv = 2131362654;

  public static final int mainlayout = 2131362655;

  public static final int maleBtn = 2131362656;

  public static final int mapView = 2131362657;

  public static final int marquee = 2131362658;

  public static final int masked = 2131362659;

  public static final int matchAcceptTv = 2131362660;

  public static final int matchChatTv = 2131362661;

  public static final int matchFilterTitleTv = 2131362662;

  public static final int matchFormatToggle = 2131362663;

  public static final int matchHeaderGray = 2131362664;

  public static final int matchHeaderWComp = 2131362665;

  public static final int matchHeaderWidget = 2131362666;

  public static final int matchHistoryWidget = 2131362667;

  public static final int matchInfoTitleTv = 2131362668;

  public static final int matchInviteButtons = 2131362669;

  public static final int matchInvitePlayers = 2131362670;

  public static final int matchLeagueComp = 2131362671;

  public static final int matchRecyclerView = 2131362672;

  public static final int matchRejectTv = 2131362673;

  public static final int matchStatusChips = 2131362674;

  public static final int matchStatus_group = 2131362675;

  public static final int match_card_view = 2131362676;

  public static final int match_constraint = 2131362677;

  public static final int match_history = 2131362678;

  public static final int match_invites = 2131362679;

  /**
   * match_parent (2131362680) and wrap_content (2131363485) are ordinary keys in this sequence and
   * share no value with each other or with any other field.
   */
  public static final int match_parent = 2131362680;

  public static final int matchesRv = 2131362681;

  public static final int matchesView = 2131362682;

  public static final int matchesWillbeTxtV = 2131362683;

  public static final int material_clock_display = 2131362684;

  public static final int material_clock_display_and_toggle = 2131362685;

  public static final int material_clock_face = 2131362686;

  public static final int material_clock_hand = 2131362687;

  public static final int material_clock_level = 2131362688;

  /**
   * The am and pm buttons are 2131362689 and 2131362690, am first by spelling, with the toggle
   * next at 2131362691.
   */
  public static final int material_clock_period_am_button = 2131362689;

  public static final int material_clock_period_pm_button = 2131362690;

  public static final int material_clock_period_toggle = 2131362691;

  public static final int material_hour_text_input = 2131362692;

  public static final int material_hour_tv = 2131362693;

  public static final int material_label = 2131362694;

  public static final int material_minute_text_input = 2131362695;

  public static final int material_minute_tv = 2131362696;

  public static final int material_textinput_timepicker = 2131362697;

  public static final int material_timepicker_cancel_button = 2131362698;

  public static final int material_timepicker_container = 2131362699;

  public static final int material_timepicker_mode_button = 2131362700;

  public static final int material_timepicker_ok_button = 2131362701;

  public static final int material_timepicker_view = 2131362702;

  public static final int material_value_index = 2131362703;

  public static final int matrix = 2131362704;

  public static final int media_actions = 2131362705;

  public static final int media_controller_compat_view_tag = 2131362706;

  /**
   * The member fields mix two suffixes. member1AvatarIv (2131362707) has no Background partner,
   * while member2 and member3 each have a Background field just before their AvatarIv. So
   * member2AvatarIv is 2131362709 and member3AvatarIv is 2131362711, two apart rather than one.
   */
  public static final int member1AvatarIv = 2131362707;

  public static final int member2AvatarBackground = 2131362708;

  public static final int member2AvatarIv = 2131362709;

  public static final int member3AvatarBackground = 2131362710;

  public static final int member3AvatarIv = 2131362711;

  public static final int membersLayoutIv = 2131362712;

  public static final int membersTv = 2131362713;

  public static final int membershipCardWidget = 2131362714;

  public static final int menu = 2131362715;

  public static final int message = 2131362716;

  public static final int messageEt = 2131362717;

  public static final int messageLayout = 2131362718;

  public static final int messageRv = 2131362719;

  /**
   * messageTv (2131362720) and message_tv (2131362721) are adjacent, distinct fields. The
   * underscore form sorts after the capital T, so it takes the higher number.
   */
  public static final int messageTv = 2131362720;

  public static final int message_tv = 2131362721;

  public static final int messagesRv = 2131362722;

  public static final int messagesTabLayout = 2131362723;

  public static final int messagesTabViewPager = 2131362724;

  public static final int messagesTabWidget = 2131362725;

  public static final int messenger_send_button = 2131362726;

  public static final int midPointtv = 2131362727;

  public static final int middle = 2131362728;

  public static final int mini = 2131362729;

  public static final int month = 2131362730;

  public static final int monthDayTv = 2131362731;

  public static final int month_grid = 2131362732;

  public static final int month_navigation_bar = 2131362733;

  public static final int month_navigation_fragment_toggle = 2131362734;

  public static final int month_navigation_next = 2131362735;

  public static final int month_navigation_previous = 2131362736;

  public static final int month_title = 2131362737;

  public static final int moreButton = 2131362738;

  public static final int moreImageView = 2131362739;

  public static final int moreInfoTextView = 2131362740;

  public static final int moreIv = 2131362741;

  public static final int more_invitees = 2131362742;

  public static final int more_invitees_count = 2131362743;

  public static final int motionLayoutContent = 2131362744;

  public static final int motionLayoutRoot = 2131362745;

  public static final int motion_base = 2131362746;

  public static final int msgNotificationtitleTv = 2131362747;

  public static final int mtrl_anchor_parent = 2131362748;

  public static final int mtrl_calendar_day_selector_frame = 2131362749;

  public static final int mtrl_calendar_days_of_week = 2131362750;

  public static final int mtrl_calendar_frame = 2131362751;

  public static final int mtrl_calendar_main_pane = 2131362752;

  public static final int mtrl_calendar_months = 2131362753;

  public static final int mtrl_calendar_selection_frame = 2131362754;

  public static final int mtrl_calendar_text_input_frame = 2131362755;

  public static final int mtrl_calendar_year_selector_frame = 2131362756;

  public static final int mtrl_card_checked_layer_id = 2131362757;

  public static final int mtrl_child_content_container = 2131362758;

  public static final int mtrl_internal_children_alpha_tag = 2131362759;

  public static final int mtrl_motion_snapshot_view = 2131362760;

  public static final int mtrl_picker_fullscreen = 2131362761;

  public static final int mtrl_picker_header = 2131362762;

  public static final int mtrl_picker_header_selection_text = 2131362763;

  public static final int mtrl_picker_header_title_and_selection = 2131362764;

  public static final int mtrl_picker_header_toggle = 2131362765;

  public static final int mtrl_picker_text_input_date = 2131362766;

  /**
   * range_end (2131362767) comes before range_start (2131362768) because e sorts before s. The end
   * field therefore has the lower number, the reverse of what the words suggest.
   */
  public static final int mtrl_picker_text_input_range_end = 2131362767;

  public static final int mtrl_picker_text_input_range_start = 2131362768;

  public static final int mtrl_picker_title_text = 2131362769;

  public static final int mtrl_view_tag_bottom_padding = 2131362770;

  public static final int multiply = 2131362771;

  public static final int muteBtn = 2131362772;

  public static final int muteIv = 2131362773;

  public static final int mutualConnectionsTv = 2131362774;

  public static final int myBtn = 2131362775;

  /**
   * name, name1 and name2 are 2131362776 to 2131362778, and namePlayer1Tv and namePlayer2Tv follow
   * at 2131362779 and 2131362780. So name1 and namePlayer1Tv are different keys.
   */
  public static final int name = 2131362776;

  public static final int name1 = 2131362777;

  public static final int name2 = 2131362778;

  public static final int namePlayer1Tv = 2131362779;

  public static final int namePlayer2Tv = 2131362780;

  public static final int nameTitleTv = 2131362781;

  public static final int nameTv = 2131362782;

  public static final int nameValueTv = 2131362783;

  public static final int namesGuideline = 2131362784;

  /**
   * names_guideline (2131362785) and namesGuideline (2131362784) differ only by the underscore and
   * a capital letter. They are two constants one apart.
   */
  public static final int names_guideline = 2131362785;

  public static final int navTabtitleTv = 2131362786;

  public static final int navigation_bar_item_active_indicator_view = 2131362787;

  public static final int navigation_bar_item_icon_container = 2131362788;

  public static final int navigation_bar_item_icon_view = 2131362789;

  public static final int navigation_bar_item_labels_group = 2131362790;

  public static final int navigation_bar_item_large_label_view = 2131362791;

  public static final int navigation_bar_item_small_label_view = 2131362792;

  public static final int navigation_header_container = 2131362793;

  /**
   * negative_btn is 2131362794, negatsive_btn is 2131362795 and neutral_btn is 2131362796, while
   * positive_btn sits far off at 2131362975. A name that differs by one letter is a separate field
   * with its own value.
   */
  public static final int negative_btn = 2131362794;

  public static final int negatsive_btn = 2131362795;

  public static final int neutral_btn = 2131362796;

  public static final int never = 2131362797;

  public static final int neverCompleteToEnd = 2131362798;

  public static final int neverCompleteToStart = 2131362799;

  public static final int never_display = 2131362800;

  public static final int newPasswordConfirmIw = 2131362801;

  public static final int newPasswordIw = 2131362802;

  public static final int next = 2131362803;

  public static final int nextBtn = 2131362804;

  public static final int nextSaveBtn_layout = 2131362805;

  public static final int noScroll = 2131362806;

  public static final int noState = 2131362807;

  public static final int no_connection = 2131362808;

  public static final int no_game_invite = 2131362809;

  public static final int no_game_results = 2131362810;

  public static final int no_game_scheduled = 2131362811;

  public static final int no_messages = 2131362812;

  public static final int no_notifications = 2131362813;

  public static final int none = 2131362814;

  public static final int normal = 2131362815;

  public static final int north = 2131362816;

  public static final int notFoundTv = 2131362817;

  public static final int not_completed = 2131362818;

  public static final int not_joined_league = 2131362819;

  public static final int notificationTitleTv = 2131362820;

  public static final int notification_background = 2131362821;

  public static final int notification_main_column = 2131362822;

  public static final int notification_main_column_container = 2131362823;

  public static final int notificationsCountTv = 2131362824;

  public static final int notificationsHeaderLayout = 2131362825;

  public static final int notificationsRV = 2131362826;

  /**
   * off (2131362827) and on (2131362829) are not adjacent: okBtn takes 2131362828 because "ok"
   * sorts between "off" and "on". So on − off = 2, and neither value is 0 or 1.
   */
  public static final int off = 2131362827;

  public static final int okBtn = 2131362828;

  public static final int on = 2131362829;

  public static final int onAttachStateChangeListener = 2131362830;

  public static final int onDateChanged = 2131362831;

  public static final int onInterceptTouchReturnSwipe = 2131362832;

  public static final int openButton = 2131362833;

  public static final int openButtonSeparatorSide1 = 2131362834;

  public static final int openInviteBtn = 2131362835;

  public static final int openInviteGuideline = 2131362836;

  public static final int openInviteRatingTitleTv = 2131362837;

  public static final int openInviteTitleTv = 2131362838;

  public static final int open_graph = 2131362839;

  public static final int open_invite_info_tv = 2131362840;

  public static final int open_search_bar_text_view = 2131362841;

  public static final int open_search_view_background = 2131362842;

  public static final int open_search_view_clear_button = 2131362843;

  public static final int open_search_view_content_container = 2131362844;

  public static final int open_search_view_divider = 2131362845;

  public static final int open_search_view_dummy_toolbar = 2131362846;

  public static final int open_search_view_edit_text = 2131362847;

  public static final int open_search_view_header_container = 2131362848;

  public static final int open_search_view_root = 2131362849;

  public static final int open_search_view_scrim = 2131362850;

  public static final int open_search_view_search_prefix = 2131362851;

  public static final int open_search_view_status_bar_spacer = 2131362852;

  public static final int open_search_view_toolbar = 2131362853;

  public static final int open_search_view_toolbar_container = 2131362854;

  public static final int opponentInfoLayout = 2131362855;

  public static final int opponentTitleTv = 2131362856;

  public static final int otherBtn = 2131362857;

  public static final int outboxCardView = 2131362858;

  public static final int outcome = 2131362859;

  public static final int outline = 2131362860;

  public static final int outward = 2131362861;

  public static final int overshoot = 2131362862;

  public static final int packed = 2131362863;

  /**
   * paddleRatingTv (2131362864), padel (2131362865) and padelRatingTv (2131362866) are three
   * separate keys. paddleRatingTv and padelRatingTv differ in spelling and are two apart.
   */
  public static final int paddleRatingTv = 2131362864;

  public static final int padel = 2131362865;

  public static final int padelRatingTv = 2131362866;

  public static final int padelUspw = 2131362867;

  public static final int page = 2131362868;

  public static final int pageIndicator = 2131362869;

  public static final int pairsLayout = 2131362870;

  public static final int parallax = 2131362871;

  public static final int parent = 2131362872;

  public static final int parentPanel = 2131362873;

  public static final int parentRelative = 2131362874;

  public static final int parent_layout = 2131362875;

  public static final int parent_matrix = 2131362876;

  public static final int participantsCountTv = 2131362877;

  public static final int password = 2131362878;

  public static final int passwordConfirmIw = 2131362879;

  public static final int passwordIw = 2131362880;

  public static final int password_toggle = 2131362881;

  public static final int path = 2131362882;

  public static final int pathRelative = 2131362883;

  public static final int peekHeight = 2131362884;

  public static final int percent = 2131362885;

  public static final int performanceTitleTxtV = 2131362886;

  public static final int personalDetailsWidget = 2131362887;

  public static final int personalInfoLabelTv = 2131362888;

  public static final int phone = 2131362889;

  public static final int pick = 2131362890;

  public static final int pickCityView = 2131362891;

  /**
   * galtaVanView is declared between pickCityView and pin, so it takes 2131362892: one above
   * pickCityView's 2131362891 and one below pin's 2131362893. As elsewhere, the value comes from
   * where the field is declared, not from its name.
   */
  public static final int galtaVanView = 2131362892;

  public static final int pin = 2131362893;

  public static final int pinBtn = 2131362894;

  public static final int pinIv = 2131362895;

  public static final int places_autocomplete_back_button = 2131362896;

  public static final int places_autocomplete_clear_button = 2131362897;

  public static final int places_autocomplete_content = 2131362898;

  public static final int places_autocomplete_error_message = 2131362899;

  public static final int places_autocomplete_list = 2131362900;

  public static final int places_autocomplete_powered_by_google = 2131362901;

  public static final int places_autocomplete_powered_by_google_separator = 2131362902;

  public static final int places_autocomplete_prediction_primary_text = 2131362903;

  public static final int places_autocomplete_prediction_secondary_text = 2131362904;

  public static final int places_autocomplete_progress = 2131362905;

  public static final int places_autocomplete_sad_cloud = 2131362906;

  public static final int places_autocomplete_search_bar = 2131362907;

  public static final int places_autocomplete_search_bar_container = 2131362908;

  public static final int places_autocomplete_search_bar_separator = 2131362909;

  public static final int places_autocomplete_search_button = 2131362910;

  public static final int places_autocomplete_search_input = 2131362911;

  public static final int places_autocomplete_try_again = 2131362912;

  public static final int places_autocomplete_try_again_progress = 2131362913;

  public static final int plannedMatchesRefreshLayout = 2131362914;

  public static final int plannedMatchesRv = 2131362915;

  public static final int playedTv = 2131362916;

  /**
   * The player fields do not use a single stride. player1 and player2 each have four fields ending
   * in Prw, so player2AvatarBackgroundView is 2131362917 + 4 = 2131362921. player3 and player4
   * have only three each, so player4AvatarBackgroundView is 2131362925 + 3 = 2131362928. No single
   * formula in the player number covers all four.
   */
  public static final int player1AvatarBackgroundView = 2131362917;

  public static final int player1AvatarIv = 2131362918;

  public static final int player1NameTv = 2131362919;

  public static final int player1Prw = 2131362920;

  public static final int player2AvatarBackgroundView = 2131362921;

  public static final int player2AvatarIv = 2131362922;

  public static final int player2NameTv = 2131362923;

  public static final int player2Prw = 2131362924;

  public static final int player3AvatarBackgroundView = 2131362925;

  public static final int player3AvatarIv = 2131362926;

  public static final int player3NameTv = 2131362927;

  public static final int player4AvatarBackgroundView = 2131362928;

  public static final int player4AvatarIv = 2131362929;

  public static final int player4NameTv = 2131362930;

  public static final int playerAvatarIv = 2131362931;

  public static final int playerAvatarPiv = 2131362932;

  public static final int playerDirectionIv = 2131362933;

  public static final int playerDrawTv = 2131362934;

  public static final int playerInviteFriendsTV = 2131362935;

  public static final int playerLoseTv = 2131362936;

  public static final int playerName = 2131362937;

  public static final int playerNameTv = 2131362938;

  /**
   * playerOnePw (2131362939), playerThreePw (2131362944) and playerTwoPw (2131362945) are ordered
   * by the spelled word. Three comes before Two, so the numbers do not rise with one, two, three.
   */
  public static final int playerOnePw = 2131362939;

  public static final int playerPlayedTv = 2131362940;

  public static final int playerPositionTv = 2131362941;

  public static final int playerRankTv = 2131362942;

  public static final int playerTbcTv = 2131362943;

  public static final int playerThreePw = 2131362944;

  public static final int playerTwoPw = 2131362945;

  public static final int playerTypeUsw = 2131362946;

  public static final int playerWidget = 2131362947;

  public static final int playerWinTv = 2131362948;

  public static final int player_avatar = 2131362949;

  public static final int player_results_guideline = 2131362950;

  public static final int player_results_guideline1 = 2131362951;

  public static final int player_results_guideline2 = 2131362952;

  public static final int player_results_guideline3 = 2131362953;

  public static final int player_results_guideline4 = 2131362954;

  public static final int player_results_guidelinetbc = 2131362955;

  public static final int playersDoubleLayout = 2131362956;

  public static final int playersFilterWidget = 2131362957;

  public static final int playersLabel = 2131362958;

  public static final int playersRatingTxtView = 2131362959;

  public static final int playersRv = 2131362960;

  public static final int playersSingleLayout = 2131362961;

  public static final int players_filter_city_header = 2131362962;

  public static final int players_filter_club_header = 2131362963;

  public static final int players_filter_gender_header = 2131362964;

  public static final int players_filter_rating_header = 2131362965;

  public static final int players_section = 2131362966;

  public static final int playingStyleUsw = 2131362967;

  public static final int playing_in_leagues = 2131362968;

  public static final int pointsTv = 2131362969;

  public static final int pooling_container_listener_holder_tag = 2131362970;

  public static final int position = 2131362971;

  public static final int positionDown_textView = 2131362972;

  public static final int positionEqual_textView = 2131362973;

  public static final int positionUp_textView = 2131362974;

  public static final int positive_btn = 2131362975;

  public static final int postLayout = 2131362976;

  public static final int posterIv = 2131362977;

  public static final int pressed = 2131362978;

  public static final int privacyPolicyTxtV = 2131362979;

  public static final int privacyStatementWidget = 2131362980;

  public static final int privacy_statement = 2131362981;

  public static final int privateButton = 2131362982;

  public static final int profTitleTv = 2131362983;

  public static final int profileBtn = 2131362984;

  public static final int profileInfoLayout = 2131362985;

  public static final int profileInfoTextView = 2131362986;

  public static final int profilePlayer1Btn = 2131362987;

  public static final int profilePlayer2Btn = 2131362988;

  public static final int profileRv = 2131362989;

  public static final int profileTabWidget = 2131362990;

  public static final int profileTitleTv = 2131362991;

  public static final int profileTitleTxtV = 2131362992;

  public static final int profile_card = 2131362993;

  public static final int progressBar = 2131362994;

  public static final int progress_bar = 2131362995;

  public static final int progress_circular = 2131362996;

  public static final int progress_horizontal = 2131362997;

  public static final int promoteAdminBtn = 2131362998;

  public static final int promotionBannerImg = 2131362999;

  /**
   * radio reaches 2131363000 at position 1208: 2131361792 + 1208 = 2131363000. In hex that is
   * 0x7F0A04B8, since 1208 is 0x4B8.
   */
  public static final int radio = 2131363000;

  public static final int radio_group = 2131363001;

  public static final int range = 2131363002;

  public static final int ratingBadgeTv = 2131363003;

  public static final int ratingDescriptionTv = 2131363004;

  public static final int ratingExplainTv = 2131363005;

  public static final int ratingHyphenView = 2131363006;

  public static final int ratingIconIv = 2131363007;

  public static final int ratingRangeSeekbar = 2131363008;

  public static final int ratingRangeTv = 2131363009;

  public static final int ratingRangeUsw = 2131363010;

  public static final int ratingSeekBar = 2131363011;

  public static final int ratingTitleTv = 2131363012;

  public static final int ratingTxt = 2131363013;

  public static final int ratio = 2131363014;

  public static final int readOnlyTitle = 2131363015;

  public static final int rectangles = 2131363016;

  public static final int redDotTxtView = 2131363017;

  public static final int refreshLayout = 2131363018;

  public static final int regionTitleTv = 2131363019;

  public static final int regionValueTv = 2131363020;

  public static final int registrationDeadlineTxtV = 2131363021;

  public static final int rejectInboxIv = 2131363022;

  public static final int rejectInviteBtn = 2131363023;

  public static final int rejectOutboxIv = 2131363024;

  public static final int removeFromGroupBtn = 2131363025;

  public static final int removeIv = 2131363026;

  public static final int report_drawn = 2131363027;

  public static final int resetPasswordBtn = 2131363028;

  public static final int resetPasswordEmailIw = 2131363029;

  public static final int resultStatusTxtView = 2131363030;

  public static final int resultsIv = 2131363031;

  public static final int resultsRefresh = 2131363032;

  public static final int resultsRv = 2131363033;

  public static final int resultsTabLayout = 2131363034;

  public static final int resultsTabViewPager = 2131363035;

  public static final int resultsTv = 2131363036;

  public static final int retired = 2131363037;

  public static final int reverseSawtooth = 2131363038;

  public static final int right = 2131363039;

  public static final int rightArrowImageView = 2131363040;

  public static final int rightArrowLocationImageView = 2131363041;

  public static final int rightAvatar_ImageView = 2131363042;

  public static final int rightBottomLabelTv = 2131363043;

  public static final int rightToLeft = 2131363044;

  public static final int rightTopLabelTv = 2131363045;

  public static final int right_icon = 2131363046;

  /**
   * right_player, right_player1 and right_player2 continue the pattern noted at left_player, at
   * 2131363047 to 2131363049, each being its left twin + 439 while the fields between the groups
   * stay unchanged.
   */
  public static final int right_player = 2131363047;

  public static final int right_player1 = 2131363048;

  public static final int right_player2 = 2131363049;

  public static final int right_side = 2131363050;

  public static final int rl_main = 2131363051;

  public static final int rl_won_images = 2131363052;

  public static final int rootLayout = 2131363053;

  /**
   * rootLayout (2131363053) and rootLayoutt (2131363054) are two fields. The doubled final letter
   * makes a different name with its own number.
   */
  public static final int rootLayoutt = 2131363054;

  public static final int roundDetailsTitleTv = 2131363055;

  public static final int roundInfoRw = 2131363056;

  public static final int roundTitleTv = 2131363057;

  public static final int rounded = 2131363058;

  public static final int roundsDateTv = 2131363059;

  public static final int roundsInfoTv = 2131363060;

  public static final int roundsRecyclerView = 2131363061;

  public static final int roundsRegistrationCloseDateTv = 2131363062;

  public static final int row_index_key = 2131363063;

  public static final int ruleTv = 2131363064;

  public static final int rulesRv = 2131363065;

  public static final int rules_and_regulation_widget = 2131363066;

  public static final int rules_and_regulations = 2131363067;

  /**
   * The six set scores are consecutive and grouped by set first, so sN_scoreM = 2131363068 + 2(N −
   * 1) + (M − 1) for N from 1 to 3 and M of 1 or 2. Worked cases: s2_score1 is 2131363068 + 2 + 0
   * = 2131363070, and s3_score2 is 2131363068 + 4 + 1 = 2131363073. The formula holds only while
   * nothing is declared inside the block.
   */
  public static final int s1_score1 = 2131363068;

  public static final int s1_score2 = 2131363069;

  public static final int s2_score1 = 2131363070;

  public static final int s2_score2 = 2131363071;

  public static final int s3_score1 = 2131363072;

  public static final int s3_score2 = 2131363073;

  public static final int satellite = 2131363074;

  /**
   * saveBtn (2131363075) and save_btn (2131363078) are three apart, with saveIv and saveResultsBtn
   * between them. They are distinct keys.
   */
  public static final int saveBtn = 2131363075;

  public static final int saveIv = 2131363076;

  public static final int saveResultsBtn = 2131363077;

  public static final int save_btn = 2131363078;

  public static final int save_non_transition_alpha = 2131363079;

  public static final int save_overlay_view = 2131363080;

  public static final int sawtooth = 2131363081;

  public static final int scalaTv = 2131363082;

  public static final int scalaUserWidget = 2131363083;

  public static final int scala_user_avatar_layout = 2131363084;

  public static final int scale = 2131363085;

  public static final int schedulePlayerDoubleComp = 2131363086;

  public static final int schedulePlayerSingleComp = 2131363087;

  public static final int scheduleRefresh = 2131363088;

  public static final int scheduleRv = 2131363089;

  public static final int scheduledButtonSeparatorSide1 = 2131363090;

  public static final int scheduledButtonSeparatorSide2 = 2131363091;

  public static final int score_section = 2131363092;

  public static final int score_title = 2131363093;

  public static final int scores = 2131363094;

  public static final int scoresGuideline = 2131363095;

  public static final int scoresLayout = 2131363096;

  public static final int scoresTitleTv = 2131363097;

  public static final int scoring_format = 2131363098;

  public static final int scoring_format_widget = 2131363099;

  public static final int screen = 2131363100;

  public static final int scroll = 2131363101;

  public static final int scrollIndicatorDown = 2131363102;

  public static final int scrollIndicatorUp = 2131363103;

  public static final int scrollView = 2131363104;

  public static final int scrollable = 2131363105;

  public static final int searchIcon = 2131363106;

  public static final int searchTabLayout = 2131363107;

  public static final int searchTabViewPager = 2131363108;

  public static final int searchTextView = 2131363109;

  public static final int search_badge = 2131363110;

  public static final int search_bar = 2131363111;

  public static final int search_button = 2131363112;

  public static final int search_close_btn = 2131363113;

  public static final int search_edit_frame = 2131363114;

  public static final int search_go_btn = 2131363115;

  public static final int search_mag_icon = 2131363116;

  public static final int search_plate = 2131363117;

  public static final int search_src_text = 2131363118;

  public static final int search_voice_btn = 2131363119;

  public static final int secondGameScoresGsw = 2131363120;

  public static final int secondPlayerAvatarPiv = 2131363121;

  public static final int secondPlayerLayout = 2131363122;

  public static final int secondPlayerNameTv = 2131363123;

  public static final int secondScoreTiet = 2131363124;

  public static final int secondSetScoreTv = 2131363125;

  public static final int sectiobMyMatchesMsgTxt = 2131363126;

  public static final int sectionDescriptionTv = 2131363127;

  public static final int sectionHeaderLayout = 2131363128;

  public static final int sectionHomeTitleTv = 2131363129;

  public static final int sectionTitleTv = 2131363130;

  public static final int selectDateImageView = 2131363131;

  public static final int selectDateTextView = 2131363132;

  public static final int selectDateTimeTitleTv = 2131363133;

  public static final int selectDateTitle = 2131363134;

  public static final int selectLocationImageView = 2131363135;

  public static final int selectLocationTextView = 2131363136;

  public static final int selectPartnerTxtV = 2131363137;

  public static final int selectPartner_buttons = 2131363138;

  public static final int selectPlayersTitleTv = 2131363139;

  public static final int selectSportsSpinner = 2131363140;

  public static final int selectWinnerTv = 2131363141;

  public static final int selectYourPairTv = 2131363142;

  public static final int select_dialog_listview = 2131363143;

  public static final int selected = 2131363144;

  public static final int selection_type = 2131363145;

  public static final int sendBtn = 2131363146;

  public static final int sendMessageLayout = 2131363147;

  /**
   * separator and separator1 are 2131363148 and 2131363149, and spacer, spacing1 and spacing2
   * later take 2131363191 to 2131363193. The numbered name sits one step after its base only
   * because the two are declared back to back.
   */
  public static final int separator = 2131363148;

  public static final int separator1 = 2131363149;

  public static final int setDateBtn = 2131363150;

  public static final int setFilterTv = 2131363151;

  public static final int sets2MtbBtn = 2131363152;

  public static final int sets3Btn = 2131363153;

  public static final int settingTitleTv = 2131363154;

  public static final int settingsIv = 2131363155;

  public static final int shareBtn = 2131363156;

  /**
   * sharedValueSet (2131363157) and sharedValueUnset (2131363158) are consecutive, Set before
   * Unset by spelling. Unset is not zero or a negated Set; it is another positive number.
   */
  public static final int sharedValueSet = 2131363157;

  public static final int sharedValueUnset = 2131363158;

  public static final int shortcut = 2131363159;

  public static final int showCustom = 2131363160;

  public static final int showHome = 2131363161;

  public static final int showMoreLayout = 2131363162;

  public static final int showTitle = 2131363163;

  public static final int show_more_less = 2131363164;

  public static final int signOutWidget = 2131363165;

  public static final int sign_out = 2131363166;

  /**
   * sin is 2131363167 and cos is 2131362176. Both numbers are just positions in this list and bear
   * no relation to each other.
   */
  public static final int sin = 2131363167;

  public static final int singleDoubleToggle = 2131363168;

  public static final int singles_layout = 2131363169;

  public static final int singles_layout_default_left = 2131363170;

  public static final int singles_layout_default_right = 2131363171;

  public static final int singles_match_layout = 2131363172;

  /**
   * Among the singles player fields, numbered names come before unnumbered ones because digits
   * (codes 48 to 57) sort before capital letters. singlesplayer1AvatarIv is 2131363173,
   * singlesplayer2Name is 2131363176, and singlesplayerAvatarIv comes only at 2131363177.
   */
  public static final int singlesplayer1AvatarIv = 2131363173;

  public static final int singlesplayer1Name = 2131363174;

  public static final int singlesplayer2AvatarIv = 2131363175;

  public static final int singlesplayer2Name = 2131363176;

  public static final int singlesplayerAvatarIv = 2131363177;

  public static final int singlesplayerName = 2131363178;

  public static final int skipBtn = 2131363179;

  public static final int skipCollapsed = 2131363180;

  public static final int skipped = 2131363181;

  public static final int slide = 2131363182;

  public static final int small = 2131363183;

  public static final int smallIconIv = 2131363184;

  public static final int snackbar_action = 2131363185;

  public static final int snackbar_text = 2131363186;

  public static final int snap = 2131363187;

  public static final int snapMargins = 2131363188;

  public static final int south = 2131363189;

  public static final int space = 2131363190;

  public static final int spacer = 2131363191;

  public static final int spacing1 = 2131363192;

  public static final int spacing2 = 2131363193;

  public static final int special_effects_controller_view_tag = 2131363194;

  public static final int spline = 2131363195;

  public static final int split_action_bar = 2131363196;

  public static final int sportAllBtn = 2131363197;

  public static final int sportHeader = 2131363198;

  public static final int sportPadelBtn = 2131363199;

  public static final int sportPadelUssw = 2131363200;

  public static final int sportTennisBtn = 2131363201;

  public static final int sportToggleButton = 2131363202;

  public static final int spread = 2131363203;

  public static final int spread_inside = 2131363204;

  public static final int spring = 2131363205;

  public static final int square = 2131363206;

  public static final int src_atop = 2131363207;

  public static final int src_in = 2131363208;

  public static final int src_over = 2131363209;

  public static final int standard = 2131363210;

  public static final int standing_titles_lta = 2131363211;

  public static final int standing_titles_others = 2131363212;

  /**
   * start (2131363213) and end (2131362288) are 925 apart. The upper-case TOP_START and
   * BOTTOM_START are different fields again, so the case of the name decides which number it
   * reaches.
   */
  public static final int start = 2131363213;

  public static final int startHorizontal = 2131363214;

  public static final int startNewLeagueBtn = 2131363215;

  public static final int startTimePicker = 2131363216;

  public static final int startTimeTitleTxtView = 2131363217;

  public static final int startTimeTxtView = 2131363218;

  public static final int startToEnd = 2131363219;

  public static final int startVertical = 2131363220;

  public static final int stateTv = 2131363221;

  public static final int staticLayout = 2131363222;

  public static final int staticPostLayout = 2131363223;

  public static final int status_bar_latest_event_content = 2131363224;

  public static final int status_image = 2131363225;

  public static final int step_button = 2131363226;

  public static final int step_cancel_button = 2131363227;

  public static final int step_content = 2131363228;

  public static final int step_content_and_button = 2131363229;

  public static final int step_done_icon = 2131363230;

  public static final int step_error_container = 2131363231;

  public static final int step_error_icon = 2131363232;

  public static final int step_error_message = 2131363233;

  public static final int step_header = 2131363234;

  public static final int step_number = 2131363235;

  public static final int step_number_circle = 2131363236;

  public static final int step_subtitle = 2131363237;

  public static final int step_title = 2131363238;

  public static final int stepperView = 2131363239;

  public static final int steps_scroll = 2131363240;

  public static final int stop = 2131363241;

  public static final int stretch = 2131363242;

  public static final int style_left_rb = 2131363243;

  public static final int style_right_rb = 2131363244;

  public static final int style_unknown_rb = 2131363245;

  public static final int subTitle_textView = 2131363246;

  public static final int submenuarrow = 2131363247;

  public static final int submit_area = 2131363248;

  public static final int successfullRegisteredTV = 2131363249;

  public static final int suggestedLeaguesIconIv = 2131363250;

  public static final int suggestedLeaguesLayout = 2131363251;

  public static final int suggestedLeaguesTextTv = 2131363252;

  public static final int suggestedPlayerAvatarIv = 2131363253;

  public static final int suggestedPlayerCityClubTv = 2131363254;

  public static final int suggestedPlayerConnectBtn = 2131363255;

  public static final int suggestedPlayerNameTv = 2131363256;

  public static final int suggestedPlayersRv = 2131363257;

  public static final int suggestedPlayersSectionTitleTv = 2131363258;

  public static final int suggestedPlayersWidget = 2131363259;

  public static final int supportScrollUp = 2131363260;

  public static final int systemMessageTv = 2131363261;

  /**
   * tabGuideline1 to tabGuideline4 are consecutive, 2131363262 to 2131363265, so tabGuidelineN =
   * 2131363261 + N for N from 1 to 4.
   */
  public static final int tabGuideline1 = 2131363262;

  public static final int tabGuideline2 = 2131363263;

  public static final int tabGuideline3 = 2131363264;

  public static final int tabGuideline4 = 2131363265;

  public static final int tabMessagesTitleTv = 2131363266;

  public static final int tabMode = 2131363267;

  public static final int tabSearchTitleTv = 2131363268;

  /**
   * Thirteen tag_ fields fill 2131363269 to 2131363281 with no gap. A value in that range matches
   * exactly one of them, as long as their order here stays the same.
   */
  public static final int tag_accessibility_actions = 2131363269;

  public static final int tag_accessibility_clickable_spans = 2131363270;

  public static final int tag_accessibility_heading = 2131363271;

  public static final int tag_accessibility_pane_title = 2131363272;

  public static final int tag_on_apply_window_listener = 2131363273;

  public static final int tag_on_receive_content_listener = 2131363274;

  public static final int tag_on_receive_content_mime_types = 2131363275;

  public static final int tag_screen_reader_focusable = 2131363276;

  public static final int tag_state_description = 2131363277;

  public static final int tag_transition_group = 2131363278;

  public static final int tag_unhandled_key_event_manager = 2131363279;

  public static final int tag_unhandled_key_listeners = 2131363280;

  public static final int tag_window_insets_animation_callback = 2131363281;

  public static final int take_btn = 2131363282;

  public static final int tbcTv = 2131363283;

  public static final int tbcTxt = 2131363284;

  /**
   * team1Trw (2131363285) opens the team 1 block, and team2Trw (2131363292) opens team 2, seven
   * apart.
   */
  public static final int team1Trw = 2131363285;

  /**
   * Within team 1 the player fields go AvatarBackgroundView, AvatarIv, NameTv, first for player 1
   * and then for player 2. So team1playerP field k (k = 0, 1, 2) is 2131363286 + 3(P − 1) + k; for
   * example, team1player2NameTv is 2131363286 + 3 + 2 = 2131363291.
   */
  public static final int team1player1AvatarBackgroundView = 2131363286;

  public static final int team1player1AvatarIv = 2131363287;

  public static final int team1player1NameTv = 2131363288;

  public static final int team1player2AvatarBackgroundView = 2131363289;

  public static final int team1player2AvatarIv = 2131363290;

  public static final int team1player2NameTv = 2131363291;

  /**
   * team2Trw sits between the two teams' player fields, so team 2 uses the same layout but starts
   * at 2131363293. For example, team2player2AvatarIv is 2131363293 + 3 + 1 = 2131363297. Because
   * of this field, the step between matching fields of the two teams is 7, not 6.
   */
  public static final int team2Trw = 2131363292;

  public static final int team2player1AvatarBackgroundView = 2131363293;

  public static final int team2player1AvatarIv = 2131363294;

  public static final int team2player1NameTv = 2131363295;

  public static final int team2player2AvatarBackgroundView = 2131363296;

  public static final int team2player2AvatarIv = 2131363297;

  public static final int team2player2NameTv = 2131363298;

  public static final int teamA_label = 2131363299;

  public static final int teamB_label = 2131363300;

  public static final int teamDirectionIv = 2131363301;

  public static final int teamDrawTv = 2131363302;

  public static final int teamLoseTv = 2131363303;

  public static final int teamPlayedTv = 2131363304;

  public static final int teamPlayer1AvatarIv = 2131363305;

  public static final int teamPlayer1Nametv = 2131363306;

  public static final int teamPlayer2AvatarIv = 2131363307;

  public static final int teamPlayer2Nametv = 2131363308;

  public static final int teamPositionTv = 2131363309;

  public static final int teamRankTv = 2131363310;

  public static final int teamTbcTv = 2131363311;

  public static final int teamWinTv = 2131363312;

  /**
   * The seven team_first_participant_ fields take 2131363313 to 2131363319. The seven
   * team_second_participant_ fields with the same suffixes take 2131363320 to 2131363326, in the
   * same suffix order. So each second field equals its first twin + 7; for avatar_iv, 2131363314 +
   * 7 = 2131363321.
   */
  public static final int team_first_participant_action_btn = 2131363313;

  public static final int team_first_participant_avatar_iv = 2131363314;

  public static final int team_first_participant_avatar_layout = 2131363315;

  public static final int team_first_participant_city_club_tv = 2131363316;

  public static final int team_first_participant_name_tv = 2131363317;

  public static final int team_first_participant_padel_rating_tv = 2131363318;

  public static final int team_first_participant_tennis_rating_tv = 2131363319;

  public static final int team_second_participant_action_btn = 2131363320;

  public static final int team_second_participant_avatar_iv = 2131363321;

  public static final int team_second_participant_avatar_layout = 2131363322;

  public static final int team_second_participant_city_club_tv = 2131363323;

  public static final int team_second_participant_name_tv = 2131363324;

  public static final int team_second_participant_padel_rating_tv = 2131363325;

  public static final int team_second_participant_tennis_rating_tv = 2131363326;

  public static final int tennis = 2131363327;

  /**
   * tennisDoubleRating (2131363328), tennisDoubleRatingTv (2131363329) and tennisDoublesRatingTv
   * (2131363330) differ by one suffix or one letter and hold three numbers. The extra s makes a
   * different field.
   */
  public static final int tennisDoubleRating = 2131363328;

  public static final int tennisDoubleRatingTv = 2131363329;

  public static final int tennisDoublesRatingTv = 2131363330;

  public static final int tennisDoublesUspw = 2131363331;

  public static final int tennisRatingTv = 2131363332;

  public static final int tennisSingleRating = 2131363333;

  public static final int tennisSinglesRatingTv = 2131363334;

  public static final int tennisSinglesUspw = 2131363335;

  public static final int tennis_etiquette = 2131363336;

  public static final int tennis_etiquette_widget = 2131363337;

  public static final int tennisdouble = 2131363338;

  public static final int termsServicesWidget = 2131363339;

  public static final int terms_service = 2131363340;

  public static final int terrain = 2131363341;

  /**
   * text and text2 are 2131363342 and 2131363343, while textView and textView2 are 2131363352 and
   * 2131363353. In both pairs the 2 suffix adds one only because each pair is declared back to
   * back.
   */
  public static final int text = 2131363342;

  public static final int text2 = 2131363343;

  public static final int textEnd = 2131363344;

  public static final int textInputEditText = 2131363345;

  public static final int textInputLayout = 2131363346;

  public static final int textMultiLine = 2131363347;

  public static final int textSpacerNoButtons = 2131363348;

  public static final int textSpacerNoTitle = 2131363349;

  public static final int textStart = 2131363350;

  public static final int textTop = 2131363351;

  public static final int textView = 2131363352;

  public static final int textView2 = 2131363353;

  public static final int textWatcher = 2131363354;

  public static final int text_cap_sentences = 2131363355;

  public static final int text_default = 2131363356;

  public static final int text_input_end_icon = 2131363357;

  public static final int text_input_error_icon = 2131363358;

  public static final int text_input_start_icon = 2131363359;

  public static final int textinput_counter = 2131363360;

  public static final int textinput_error = 2131363361;

  public static final int textinput_helper_text = 2131363362;

  public static final int textinput_placeholder = 2131363363;

  public static final int textinput_prefix_text = 2131363364;

  public static final int textinput_suffix_text = 2131363365;

  public static final int thirdGameScoresGsw = 2131363366;

  public static final int thirdSetScoreTv = 2131363367;

  public static final int time = 2131363368;

  public static final int timeLabel = 2131363369;

  public static final int timeRangeSeekbar = 2131363370;

  public static final int timeValueTv = 2131363371;

  public static final int title = 2131363372;

  public static final int titleDividerNoCustom = 2131363373;

  public static final int titleIv = 2131363374;

  public static final int titleTxt = 2131363375;

  public static final int titleTxtView = 2131363376;

  public static final int titleView = 2131363377;

  public static final int title_subtitle_container = 2131363378;

  public static final int title_template = 2131363379;

  public static final int title_tv = 2131363380;

  public static final int todayTv = 2131363381;

  public static final int toggle = 2131363382;

  public static final int toggleFoldingView = 2131363383;

  public static final int toolbarActionIv = 2131363384;

  public static final int toolbarBackArrowIv = 2131363385;

  public static final int toolbarLayout = 2131363386;

  public static final int toolbarTitleTv = 2131363387;

  public static final int toolbarView = 2131363388;

  /**
   * top (2131363389) and bottom (2131361976) are 1413 apart, and they are distinct from the
   * upper-case TOP_ and BOTTOM_ fields near the start of the class.
   */
  public static final int top = 2131363389;

  public static final int topAvatarIv = 2131363390;

  public static final int topLayout = 2131363391;

  public static final int topNameTv = 2131363392;

  public static final int topPanel = 2131363393;

  public static final int topPlayerAvatarIv = 2131363394;

  public static final int topPlayerNameTv = 2131363395;

  public static final int top_players = 2131363396;

  public static final int touch_outside = 2131363397;

  public static final int transitionToEnd = 2131363398;

  public static final int transitionToStart = 2131363399;

  public static final int transition_current_scene = 2131363400;

  public static final int transition_layout_save = 2131363401;

  public static final int transition_position = 2131363402;

  public static final int transition_scene_layoutid_cache = 2131363403;

  public static final int transition_transform = 2131363404;

  public static final int triangle = 2131363405;

  public static final int typeHeader = 2131363406;

  public static final int typeText = 2131363407;

  public static final int typeToggleButton = 2131363408;

  public static final int unchecked = 2131363409;

  public static final int uniform = 2131363410;

  public static final int unknown = 2131363411;

  public static final int unlabeled = 2131363412;

  public static final int unreadCountIv = 2131363413;

  public static final int up = 2131363414;

  public static final int updateGameBtn = 2131363415;

  public static final int updateGameFilterBtn = 2131363416;

  public static final int updateGameInviteBtn = 2131363417;

  public static final int useLogo = 2131363418;

  public static final int userReviewBannerImg = 2131363419;

  public static final int userSettingPickerTitleTv = 2131363420;

  public static final int ustaCheckMarkImgView = 2131363421;

  public static final int ustaLandingTitleTv = 2131363422;

  public static final int ustaLogoImageView = 2131363423;

  public static final int valueTv = 2131363424;

  public static final int vertical = 2131363425;

  public static final int verticalGuideline = 2131363426;

  public static final int vertical_only = 2131363427;

  public static final int vertical_view = 2131363428;

  public static final int view = 2131363429;

  public static final int viewAllRoundsTv = 2131363430;

  public static final int viewLessRoundsTv = 2131363431;

  public static final int viewLine = 2131363432;

  public static final int viewLowerSide = 2131363433;

  /**
   * viewOne (2131363434), viewThree (2131363435), viewTwo (2131363437) and viewZero (2131363439)
   * follow spelling order, with viewToolbarTitleTv and viewUpperSide mixed in. The numbers neither
   * count up from Zero nor sit next to each other.
   */
  public static final int viewOne = 2131363434;

  public static final int viewThree = 2131363435;

  public static final int viewToolbarTitleTv = 2131363436;

  public static final int viewTwo = 2131363437;

  public static final int viewUpperSide = 2131363438;

  public static final int viewZero = 2131363439;

  public static final int view_offset_helper = 2131363440;

  public static final int view_text = 2131363441;

  public static final int view_transition = 2131363442;

  /**
   * Four view_tree_ fields run from 2131363443 to 2131363446, ordered by spelling: lifecycle,
   * on_back_pressed, saved_state, view_model.
   */
  public static final int view_tree_lifecycle_owner = 2131363443;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363444;

  public static final int view_tree_saved_state_registry_owner = 2131363445;

  public static final int view_tree_view_model_store_owner = 2131363446;

  public static final int visible = 2131363447;

  public static final int visible_removing_fragment_view_tag = 2131363448;

  public static final int vsTextView = 2131363449;

  public static final int vs_label = 2131363450;

  public static final int walkover = 2131363451;

  public static final int wantToPlayTitle = 2131363452;

  /**
   * webView (2131363453) and webview (2131363454) differ only in the case of the v. In
   * case-sensitive Java both are legal, separate fields, so the compiler accepts either spelling
   * and each gives its own number.
   */
  public static final int webView = 2131363453;

  public static final int webview = 2131363454;

  public static final int weekDayTv = 2131363455;

  public static final int west = 2131363456;

  public static final int whoPlayingTxtV = 2131363457;

  public static final int wide = 2131363458;

  public static final int widgetProfileTitleTv = 2131363459;

  public static final int widgetRoundTitleTv = 2131363460;

  public static final int widgetSectionTitleTv = 2131363461;

  public static final int winTv = 2131363462;

  public static final int window = 2131363463;

  /**
   * The winnerFirst fields run from 2131363464 to 2131363468, and the winnerSecond fields with the
   * same five suffixes run from 2131363471 to 2131363475, with winnerIv and winnerLayout between
   * them. Each second field is therefore its first twin + 7; for example, winnerFirstNameTv
   * 2131363468 + 7 = 2131363475.
   */
  public static final int winnerFirstGroupFirstPlayerCiv = 2131363464;

  public static final int winnerFirstGroupLayout = 2131363465;

  public static final int winnerFirstGroupSecondPlayerCiv = 2131363466;

  public static final int winnerFirstIv = 2131363467;

  public static final int winnerFirstNameTv = 2131363468;

  public static final int winnerIv = 2131363469;

  public static final int winnerLayout = 2131363470;

  public static final int winnerSecondGroupFirstPlayerCiv = 2131363471;

  public static final int winnerSecondGroupLayout = 2131363472;

  public static final int winnerSecondGroupSecondPlayerCiv = 2131363473;

  public static final int winnerSecondIv = 2131363474;

  public static final int winnerSecondNameTv = 2131363475;

  public static final int withText = 2131363476;

  public static final int with_icon = 2131363477;

  public static final int withinBounds = 2131363478;

  /**
   * wo_below and wo_upper (2131363479, 2131363480) are separate from forfeit_won_below and
   * forfeit_won_upper (2131362367, 2131362368). Each pair is adjacent, below before upper, but the
   * pairs share no value.
   */
  public static final int wo_below = 2131363479;

  public static final int wo_upper = 2131363480;

  /**
   * won_bottom, won_status and won_top take 2131363481 to 2131363483. So won_status, not won_top,
   * directly follows won_bottom.
   */
  public static final int won_bottom = 2131363481;

  public static final int won_status = 2131363482;

  public static final int won_top = 2131363483;

  /**
   * wrap, wrap_content and wrap_content_constrained run from 2131363484 to 2131363486, each name
   * being a prefix of the next.
   */
  public static final int wrap = 2131363484;

  public static final int wrap_content = 2131363485;

  public static final int wrap_content_constrained = 2131363486;

  /**
   * Four wtn fields hold 2131363487 to 2131363490. The camel-case wtnDoubleRating and
   * wtnSingleRating come before the underscore forms wtn_doubles and wtn_single, so the two Double
   * fields are not adjacent, and neither are the two Single fields.
   */
  public static final int wtnDoubleRating = 2131363487;

  public static final int wtnSingleRating = 2131363488;

  public static final int wtn_doubles = 2131363489;

  public static final int wtn_single = 2131363490;

  /**
   * x_left, at 2131363491, is the second-to-last field; x_right below it closes the sequence.
   */
  public static final int x_left = 2131363491;

  /**
   * Last field: 2131363492 = 2131361792 + 1700, hex 0x7F0A06A4, so 1701 fields occupy 1701
   * numbers. The top 16 bits of every value are 0x7F0A (32522), and the largest value is 16120155
   * below Integer.MAX_VALUE (2147483647), so no value is negative and appending fields at the end
   * stays well within int range. Inserting a name earlier instead raises every later value by one,
   * and callers see that only once they are recompiled.
   */
  public static final int x_right = 2131363492;
}
