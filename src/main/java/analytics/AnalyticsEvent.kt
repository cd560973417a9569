/*
 * Names analytics events as enum constants, each carrying a readable string in value. The
 * constants are grouped by screen or flow: welcome, registration, entries named with facebook or
 * fb, bottom navigation, home, activity filters, find, new game steps, chat, profile settings and
 * competitions. Nothing here logs an event. AnalyticsLogger.logEvent takes a plain String, so each
 * call site decides whether name or value is sent.
 */
package analytics

/**
 * value is not unique. Chat, Competitions, Create new game and View invites each appear under two
 * constants, so mapping a value back to a constant is ambiguous. Only name is guaranteed unique,
 * as Kotlin requires for enum constants.
 */
enum class AnalyticsEvent(val value: String) {

    welcome_screen_open("Welcome screen opens"),
    welcome_create_btn_clicked("Create account"),
    welcome_login_btn_clicked("Login"),
    welcome_fb_clicked("FB"),

    reg_screen_open("Reg screen opens"),
    reg_email_entered("Reg email entered"),
    reg_pwd_entered("Reg pwd entered"),
    reg_pwd_confirm_entered("Reg pwd confirm entered"),
    reg_account_next_clicked("Reg account next "),

    reg_fname_added("Reg first name"),
    reg_lname_added("Reg last name"),
    reg_gender_selected("Reg Gender"),
    reg_dob_selected("Reg dob"),
    reg_personal_next_clicked("Reg personal next"),
    /**
     * From login_signup_facebook to fb_price the values do not follow the sentence-style labels
     * used elsewhere, so check whatever reads them before changing them.
     */
    login_signup_facebook("SCALA"),
    user_id_facebook("user_id"),
    fb_content_type("round"),
    fb_currency("fb_currency"),
    fb_price("fb_price"),

    nav_home("Home"),
    nav_activity("Activity"),
    nav_find("Find"),
    nav_chat("Chat"),
    nav_profile("Profile"),

    /**
     * Some home entries share their text with nav or find entries, such as home_chat and nav_chat,
     * which both use Chat. Reports grouped by value would merge them.
     */
    home_agenda("Agenda"),
    home_newgame("New Game"),
    home_chat("Chat"),
    home_addscore("Add score"),
    home_date("Change date"),
    home_viewinvites("View invites"),
    home_comp("Competitions"),
    home_mycomp("Competitions - My competitions"),
    home_agenda_newgame("Create new game"),
    home_agenda_invites("Invites (tab)"),
    home_agenda_planned("Planned (tab)"),

    activity_fmatches("Filter my matches"),
    activity_fclub("Filter my club"),
    activity_fcity("Filter my city"),
    activity_fglobal("Filter global"),

    find_comp("Competitions"),
    find_sug_citycomp("Suggested city competitions"),
    find_sug_clubcomp("Suggested club competitions"),
    find_comprequest("New competition request"),
    find_suggestplayer("Suggest players"),
    find_games("Games"),
    find_newgame("Create new game"),
    find_viewinvites("View invites"),

    /**
     * The new-game entries follow three invite paths: friends, connections and open invite. Each
     * text carries its step number, so the step order is visible in the logged string.
     */
    newgame_step1_next("Create game (Step 1)"),
    newgame_friends_step2("Invite friends - Step 2"),
    newgame_step3_friends("Invite friends (invite friends) -  Step 3"),
    newgame_step2_connections("Scala connections - Step 2"),
    newgame_step3_connections("Scala connections (next) - Step 3"),
    newgame_confirm_connections("Scala connections (invite friends) - confirm"),
    newgame_step2_open("Open Invite - Step 2"),
    newgame_step3_open("Open Invite (Next) - Step 3"),
    newgame_confirm_open("Open Invite (Invite friends) - Confirm"),

    chat_notif_clear("Clear notification"),
    chat_notif_clearall("Clear all notifications"),
    chat_select("Chat selection"),

    /**
     * Every profile entry's text starts with Settings, except the logout, logout confirm, logout
     * cancel and connections entries.
     */
    profile_settings("Settings"),
    profile_settings_rating_tennis("Settings Tennis Rating"),
    profile_settings_rating_padel("Settings Padel Rating"),
    profile_settings_password("Settings Change Password"),
    profile_settings_tandc("Settings Terms and Condititions"),
    profile_settings_fname("Settings First name"),
    profile_settings_lname("Settings Last Name"),
    profile_settings_email("Settings Email"),
    profile_settings_bio("Settings Bio"),
    profile_settings_gender("Settings Gender"),
    profile_settings_city("Settings City"),
    profile_settings_playstyle("Settings Playing Style"),
    profile_settings_club("Settings Club"),
    profile_logout("Log Out"),
    profile_logout_confirm("Log Out Confirm"),
    profile_logout_cancel("Log Out Cancel"),
    profile_connections("My connections"),

    competitions_search("Search competitions"),
    competitions_my_comp("My competitions"),
    competitions_sug_citycomp("Suggested city comp"),
    competitions_sug_clubcomp("Suggested club comp"),
    competition_join("Join"),
    competition_info("Info icon"),
    competition_withdraw("Withdraw"),
    competition_waitinglist("Waiting list")
}
