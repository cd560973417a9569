/*
 * Runs the app's validators on sample inputs and checks which failure cause each reports, or that
 * it reports none. The use-case validators return a Result2, which cause() unwraps into its cause
 * enum; because their run is called inside runBlocking, each test body is wrapped in it. The name
 * validators return a Boolean instead and keep their errors in a list that is read after each
 * call.
 */
package app.validation

import app.core.result.Result2
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.datatypes.PasswordConfirm
import com.quadevik.domain.datatypes.PasswordNew
import com.quadevik.domain.datatypes.Passwords
import com.quadevik.domain.error.FailureCause
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.ValidationFailure
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import validation.FirstNameValidator
import validation.LastNameValidator
import validation.ValidationError

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {

    // The cause a failed validation carries, or null for a success.
    private fun cause(result: Result2<IFailure, Unit>): Any? = when (val f = result.failure) {
        null -> null
        is ValidationFailure.WrongEmail -> f.cause
        is ValidationFailure.WrongPassword -> f.cause
        is ValidationFailure.WrongPasswordNew -> f.cause
        is ValidationFailure.WrongPasswordConfirm -> f.cause
        is ValidationFailure.WrongChatTitle -> f.cause
        else -> f
    }

    @Test
    fun emailAndPassword() = runBlocking {
        // A padded address passes and a single space counts as EMPTY, so the input is trimmed
        // before it is checked. An address with no dot after the @ fails FORMAT. The sign-in
        // password only has to be non-empty, so "x" passes.
        assertEquals(null, cause(ValidateEmail().run(Email(" ann@club.nl "))))
        assertEquals(FailureCause.Email.EMPTY, cause(ValidateEmail().run(Email(" "))))
        assertEquals(FailureCause.Email.FORMAT, cause(ValidateEmail().run(Email("ann@club"))))
        assertEquals(null, cause(ValidatePassword().run(Password("x"))))
        assertEquals(FailureCause.Password.EMPTY, cause(ValidatePassword().run(Password(""))))
    }

    @Test
    fun newPasswordReportsTheFirstRuleItBreaks() = runBlocking {
        // Each sample breaks one rule. Its length is 5, so the minimum is above 5 and at most 9,
        // since the 9-character samples get past LENGTH. The blank sample also breaks the length
        // and space rules, yet it reports EMPTY, so emptiness is checked first.
        val expected = mapOf(
            "Good#Pass1" to null,
            "  " to FailureCause.PasswordNew.EMPTY,
            "Go#d1" to FailureCause.PasswordNew.LENGTH,
            "Good #Pass1" to FailureCause.PasswordNew.CONTAIN_SPACE,
            "GOOD#PASS1" to FailureCause.PasswordNew.NEED_LOWER_CASE_CHARACTER,
            "good#pass1" to FailureCause.PasswordNew.NEED_UPPER_CASE_CHARACTER,
            "Good#Pass" to FailureCause.PasswordNew.NEED_DIGIT_CHARACTER,
            "GoodPass1" to FailureCause.PasswordNew.NEED_SPECIAL_CHARACTER,
        )
        for ((password, result) in expected) {
            // The password is the assertion message, so a failure names the sample that broke.
            assertEquals(password, result, cause(ValidateNewPassword().run(PasswordNew(password))))
        }
    }

    @Test
    fun passwordPairAndChatTitle() = runBlocking {
        fun pair(a: String, b: String) = Passwords(PasswordNew(a), PasswordConfirm(b))
        assertEquals(null, cause(ValidatePasswords().run(pair("Good#Pass1", "Good#Pass1"))))
        assertEquals(FailureCause.PasswordConfirm.EMPTY, cause(ValidatePasswords().run(pair("Good#Pass1", ""))))
        // The two passwords differ only in the case of their first letter and still report
        // NOT_EQUAL, so the comparison is case-sensitive. An empty confirmation reports EMPTY
        // instead.
        assertEquals(FailureCause.PasswordConfirm.NOT_EQUAL, cause(ValidatePasswords().run(pair("Good#Pass1", "good#Pass1"))))
        assertEquals(null, cause(ValidateChatTitle().run("Sunday doubles")))
        assertEquals(FailureCause.ChatTitle.EMPTY, cause(ValidateChatTitle().run(" ")))
        // A blank title is EMPTY, while a two-character title is LENGTH, so a title needs at least
        // three characters.
        assertEquals(FailureCause.ChatTitle.LENGTH, cause(ValidateChatTitle().run("ab")))
    }

    @Test
    fun firstAndLastNames() {
        // " Ann " passes and " Al " fails on length, so names are trimmed and three characters
        // pass where two do not. Each validate call replaces errors rather than adding to them, so
        // the list holds only the latest failure.
        val first = FirstNameValidator()
        assertEquals(true, first.validate(" Ann "))
        assertEquals(false, first.validate(" Al "))
        assertEquals(listOf(ValidationError.FIRST_NAME_WRONG_LENGTH), first.errors)
        assertEquals(false, first.validate("   "))
        assertEquals(listOf(ValidationError.FIRST_NAME_EMPTY), first.errors)
        val last = LastNameValidator()
        // A last name passes with two characters after trimming, fails at 31 and reports EMPTY for
        // null.
        assertEquals(true, last.validate("  Li  "))
        assertEquals(false, last.validate("x".repeat(31)))
        assertEquals(listOf(ValidationError.LAST_NAME_WRONG_LENGTH), last.errors)
        assertEquals(false, last.validate(null))
        assertEquals(listOf(ValidationError.LAST_NAME_EMPTY), last.errors)
    }
}
