/*
 * Payment status of a league, each constant giving its text through value(). from() maps text back
 * to a constant.
 */
package com.quadevik.scala.data.entities.app_new.leagues

import android.text.TextUtils

/**
 * open, expired ...
 */
enum class LeaguePaymentStatus {

    NONE {
        override fun value(): String = ""
    },
    OPEN {
        override fun value():String = OPEN_STRING
    },
    EXPIRED {
        override fun value():String = EXPIRED_STRING
    };

    companion object {

        private const val OPEN_STRING = "open"
        private const val EXPIRED_STRING = "expired"

        /**
         * Matching is exact and case-sensitive, so "Open", any unknown text, or empty text yields
         * NONE.
         */
        fun from(status:String) : LeaguePaymentStatus{
            if(TextUtils.isEmpty(status)){
                return NONE
            }else{
                if(status == OPEN_STRING){
                    return OPEN
                }else if(status == EXPIRED_STRING){
                    return EXPIRED
                }
            }
            return NONE
        }
    }

    abstract fun value():String

}
