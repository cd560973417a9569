/*
 * A single-line text input that inflates its own layout, reads its XML attributes once during
 * construction, and then exposes text, error, hint and input type to callers. Construction runs
 * inflation, then attribute parsing, then the length filter, and every later method relies on the
 * binding that inflation stores. The `maxLength` cap read from attributes also limits `setText`.
 * Error state is kept both in `mErrorMessage` and in the error TextView's text, and `setError` and
 * `resetError` update the two together.
 */
package com.quadevik.presentation.widgets.input

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.quadevik.presentation.R
import app.binding.InputTextBinding
import app.ui.helpers.disableView
import app.ui.helpers.enableView
import app.ui.helpers.hideView
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showView
import callbacks.Action

class InputWidget
/**
 * The constructor fails with a NullPointerException if `context` is null, because of the `!!` in
 * the superclass call.
 */
@JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context!!, attrs, defStyleAttr) {


    // Called with `Unit` whenever the debounced click listener on the action icon fires; nothing
    // is called while it is null.
    var onActionClick: ((Unit) -> Unit)? = null


    private var inputTextBinding: InputTextBinding? = null
    // The default cap of 1000 characters holds unless `iw_max_length` is set. It feeds both the
    // input filter and the truncation in `setText`.
    private var maxLength = 1000
    private var mErrorMessage: String? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Passing `this` as the parent attaches the inflated views to this layout, so they exist
        // before `initAttributes` sets them up.
        inputTextBinding = InputTextBinding.inflate(layoutInflater, this)
        inputTextBinding!!.actionIv.setDebouncedClickListener {
            onActionClick?.invoke(Unit)
        }
        // This must run after inflation, because every branch writes to views held by the binding.
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputWidget)
        try {
            if (typedArray.hasValue(R.styleable.InputWidget_iw_icon)) {
                inputTextBinding!!.inputIconIv.setImageDrawable(
                    typedArray.getDrawable(
                        R.styleable.InputWidget_iw_icon
                    )
                )
                inputTextBinding!!.inputIconIv.visibility = VISIBLE
            } else {
                inputTextBinding!!.inputIconIv.visibility = GONE
            }
            inputTextBinding!!.inputLayout.hint =
                typedArray.getString(R.styleable.InputWidget_iw_hint)
            if (typedArray.hasValue(R.styleable.InputWidget_iw_max_length)) {
                maxLength = typedArray.getInt(R.styleable.InputWidget_iw_max_length, maxLength)
            }
            val imeActionLabel = typedArray.getString(R.styleable.InputWidget_iw_ime_action_label)
            // The values map as 0 to no action, 1 to Next and 2 to Done; the label is attached
            // only for 1 and 2. Any other value leaves the EditText's IME options unchanged.
            when (typedArray.getInt(R.styleable.InputWidget_iw_ime_options, 0)) {
                0 -> inputTextBinding!!.inputEt.imeOptions = EditorInfo.IME_ACTION_NONE
                1 -> {
                    inputTextBinding!!.inputEt.imeOptions = EditorInfo.IME_ACTION_NEXT
                    inputTextBinding!!.inputEt.setImeActionLabel(
                        imeActionLabel,
                        EditorInfo.IME_ACTION_NEXT
                    )
                }
                2 -> {
                    inputTextBinding!!.inputEt.imeOptions = EditorInfo.IME_ACTION_DONE
                    inputTextBinding!!.inputEt.setImeActionLabel(
                        imeActionLabel,
                        EditorInfo.IME_ACTION_DONE
                    )
                }
            }
            val type = InputValueType.from(
                typedArray.getInt(
                    R.styleable.InputWidget_iw_input_type,
                    0
                )
            )
            setInputType(
                type, typedArray.getBoolean(
                    R.styleable.InputWidget_iw_show_password_toggle,
                    false
                )
            )
            // Mode 0 leaves the field editable with no action icon. Mode 1 disables typing and
            // shows the action icon, and mode 2 disables typing without the icon.
            when (typedArray.getInt(R.styleable.InputWidget_iw_mode, 0)) {
                0 -> {
                    inputTextBinding!!.inputEt.enableView()
                    inputTextBinding!!.actionIv.hideView()
                }
                1 -> {
                    inputTextBinding!!.inputEt.disableView()
                    inputTextBinding!!.actionIv.showView()
                }
                2 -> {
                    inputTextBinding!!.inputEt.disableView()
                    inputTextBinding!!.actionIv.hideView()
                }
            }
            // This reuses the password-toggle attribute; `setLightStyle` always applies its
            // colours and uses the flag only to enable the toggle.
            val lightStyle = typedArray.getBoolean(R.styleable.InputWidget_iw_show_password_toggle, false)
            setLightStyle(lightStyle)
        } finally {
            // Recycling in `finally` releases the TypedArray even if a lookup above throws.
            typedArray.recycle()
        }
        // This is built after the TypedArray is released, so it uses the final `maxLength`. It
        // replaces any filters already on the EditText.
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        inputTextBinding!!.inputEt.filters = filters
    }

    fun setHintAnimationEnabled(enabled: Boolean) {
        inputTextBinding!!.inputLayout.isHintAnimationEnabled = enabled
    }

    // When the field gains focus, the current error is cleared. When it loses focus, the caller's
    // action runs.
    fun setOnFocusChangeListener(action: Action) {
        inputTextBinding!!.inputEt.onFocusChangeListener = OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                resetError()
            } else {
                action.run()
            }
        }
    }

    fun getError(): String? {
        return mErrorMessage
    }

    // A null or empty message hides the error views with INVISIBLE, which keeps their space,
    // whereas `resetError` uses GONE, which collapses it.
    fun setError(error: String?) {
        mErrorMessage = error
        inputTextBinding!!.errorMessageTv.text = error
        if (TextUtils.isEmpty(error)) {
            inputTextBinding!!.errorMessageTv.visibility = INVISIBLE
            inputTextBinding!!.errorIconTv.visibility = INVISIBLE
        } else {
            inputTextBinding!!.errorIconTv.visibility = VISIBLE
            inputTextBinding!!.errorMessageTv.visibility = VISIBLE
        }
    }

    // Text and error are always applied, while hint and input type change only when non-null. A
    // null `text` leaves the field as it is, because `setText` ignores null.
    fun updateUi(value: InputValue) {
        setText(value.text)
        setError(value.error)
        if (value.hint != null) {
            inputTextBinding!!.inputLayout.hint = value.hint
        }
        if (value.inputType != null) {
            setInputType(value.inputType!!, value.showPasswordToggle)
        }
    }

    // The visibility toggle is turned on only for PASSWORD with `showPasswordToggle`; no branch
    // turns it off again.
    private fun setInputType(inputType: InputValueType, showPasswordToggle: Boolean = false) {
        when (inputType) {
            InputValueType.TEXT -> inputTextBinding!!.inputEt.inputType =
                InputType.TYPE_CLASS_TEXT
            InputValueType.EMAIL -> inputTextBinding!!.inputEt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            InputValueType.PASSWORD -> {
                inputTextBinding!!.inputEt.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                if (showPasswordToggle) {
                    inputTextBinding!!.inputLayout.setPasswordVisibilityToggleDrawable(R.drawable.ic_visibility_black)
                    inputTextBinding!!.inputLayout.isPasswordVisibilityToggleEnabled = true
                }
            }
            InputValueType.NUMBER -> inputTextBinding!!.inputEt.inputType =
                InputType.TYPE_CLASS_NUMBER
            InputValueType.TEXT_CAP_SENTENCES -> inputTextBinding!!.inputEt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
    }

    fun getText(): String {
        return inputTextBinding!!.inputEt.text?.toString().orEmpty()
    }

    // Over-long input is cut to `maxLength`; with a cap of 10, a 15-character string keeps its
    // first 10 characters. The EditText is rewritten only when the result differs from its current
    // content, so setting identical text leaves the cursor and attached TextWatchers untouched.
    fun setText(str: String?) {
        var text: String? = str
        if (str != null) {
            if (str.length > maxLength) {
                text = text!!.substring(0, maxLength)
            }
            if (inputTextBinding!!.inputEt.text != null
                && inputTextBinding!!.inputEt.text.toString() != text
            ) {
                // Hint animation is switched off around the update so the floating label moves
                // without animating, then the cursor is placed at the end of the new text.
                inputTextBinding!!.inputLayout.isHintAnimationEnabled = false
                inputTextBinding!!.inputEt.setText(text)
                inputTextBinding!!.inputEt.setSelection(text!!.length)
                inputTextBinding!!.inputLayout.isHintAnimationEnabled = true
            }
        }
    }

    fun addTextChangedListener(watcher: TextWatcher?) {
        inputTextBinding!!.inputEt.addTextChangedListener(watcher)
    }

    // This checks the displayed error text rather than `mErrorMessage`, which is reliable because
    // `setError` and `resetError` write both.
    fun hasError(): Boolean {
        return !TextUtils.isEmpty(inputTextBinding!!.errorMessageTv.text)
    }

    fun resetError() {
        inputTextBinding!!.errorMessageTv.visibility = GONE
        inputTextBinding!!.errorIconTv.visibility = GONE
        mErrorMessage = null
        inputTextBinding!!.errorMessageTv.text = null
    }

    // The inner EditText holds the actual focus, so it is cleared before the container's own
    // focus.
    override fun clearFocus() {
        inputTextBinding!!.inputEt.clearFocus()
        super.clearFocus()
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        inputTextBinding!!.inputEt.setOnEditorActionListener(listener)
    }

    fun setActionIcon(@DrawableRes iconRes: Int) {
        inputTextBinding!!.actionIv.setImageResource(iconRes)
    }

    // Applies black icon, text, hint and label colours, a transparent underline tint and a red
    // error icon and message. The parameter only decides whether the password toggle is enabled.
    private fun setLightStyle(showPassword: Boolean) {
        inputTextBinding!!.inputIconIv.setColorFilter(
            ContextCompat.getColor(context, R.color.black),
            PorterDuff.Mode.MULTIPLY
        )
        inputTextBinding!!.inputEt.backgroundTintList =
            context.resources.getColorStateList(R.color.transparent)
        inputTextBinding!!.inputEt.setTextColor(ContextCompat.getColor(context, R.color.black))
        inputTextBinding!!.inputEt.setHintTextColor(ContextCompat.getColor(context, R.color.black))
        inputTextBinding!!.inputEt.requestLayout()
        inputTextBinding!!.inputLayout.setHintTextAppearance(R.style.InputTextAppearanceLight)
        if (showPassword) {
            inputTextBinding!!.inputLayout.setPasswordVisibilityToggleDrawable(R.drawable.ic_visibility_black)
            inputTextBinding!!.inputLayout.isPasswordVisibilityToggleEnabled = true
        }
        setInputTextLayoutColor(
            inputTextBinding!!.inputLayout,
            ContextCompat.getColor(context, R.color.black)
        )
        inputTextBinding!!.inputLayout.requestLayout()
        inputTextBinding!!.errorIconTv.setColorFilter(
            ContextCompat.getColor(context, R.color.colorAppRed),
            PorterDuff.Mode.MULTIPLY
        )
        inputTextBinding!!.errorMessageTv.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAppRed
            )
        )
    }

    // Sets the label colours through reflection, as TextInputLayout exposes no setter for them
    private fun setInputTextLayoutColor(layout: TextInputLayout, @ColorInt color: Int) {
        // Any exception from the reflective lookups or the invoke is caught and printed, leaving
        // the layout's default label colours in place.
        try {
            val field = layout.javaClass.getDeclaredField("focusedTextColor")
            field.isAccessible = true
            // One empty state set matches every view state, so the resulting ColorStateList
            // returns `color` in all states.
            val colorStates = Array(1) { IntArray(0) }
            val colors = intArrayOf(color)
            val myList = ColorStateList(colorStates, colors)
            field[layout] = myList
            val defaultHintTextColor = TextInputLayout::class.java.getDeclaredField("defaultHintTextColor")
            defaultHintTextColor.isAccessible = true
            defaultHintTextColor[layout] = myList
            // `updateLabelState(true)` redraws the label so the newly written colours take effect
            // at once.
            val updateLabelState = layout.javaClass.getDeclaredMethod(
                "updateLabelState",
                Boolean::class.javaPrimitiveType
            )
            updateLabelState.isAccessible = true
            updateLabelState.invoke(layout, true)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
