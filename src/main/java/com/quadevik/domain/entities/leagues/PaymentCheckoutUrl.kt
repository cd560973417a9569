/*
 * Wraps a payment checkout URL string in its own type.
 */
package com.quadevik.domain.entities.leagues

data class PaymentCheckoutUrl(val value: String)
