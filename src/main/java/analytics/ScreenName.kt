/*
 * Lists screen modules by a moduleName string, which equals the constant's name for the screen
 * entries and differs from it for the last five.
 */
package analytics

enum class ScreenName(val moduleName: String) {
    Welcome("Welcome"),
    Registration("Registration"),
    Navigation_bar("Navigation_bar"),
    Home("Home"),
    Home_Agenda("Home_Agenda"),
    Activity("Activity"),
    Find("Find"),
    Create_new_game("Create_new_game"),
    Chats("Chats"),
    Profile("Profile"),

    Competitions("Competitions"),
    Competition_screen("Competition_screen"),


    FB_MOBILE_SIGNUP("_mobile_signup_android"),
    FB_MOBILE_PURCHASE("_mobile_purchase_android"),
    FB_NEW_REGISTRATION_FIRST("fb_mobile_signup_android"),
    /**
     * Shares its moduleName with FB_MOBILE_SIGNUP, so moduleName alone cannot tell these two
     * apart.
     */
    NEW_REGISTRATION_FIRST("_mobile_signup_android"),
    NEW_INSTALLATION("_app_install_android")
}
