/*
 * Builds a horizontal row of an icon and a Material text field, configured from XML attributes and
 * then driven through setters and getters that reach into the inflated binding. Construction runs
 * initView first, which inflates the children, gives them fresh ids and forwards text changes to
 * listener. It then runs initAttributes, which copies the styled attributes onto those children.
 * Text changes reach listener only once it is assigned, so text set from XML during construction
 * is never reported.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.quadevik.presentation.R
import app.binding.WidgetUserInputBinding
import app.ui.support.AppUtils

@Suppress("unused")
class UserInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Customizable attributes
    //  Icon source
    //  Hint
    //  Input hint
    //  Max lines
    //  Input Text Type


    // The binding used for views
    private var userInputBinding: WidgetUserInputBinding? = null

    /**
     * The listener that is called when the input text is changed
     */
    var listener: UserInputListener? = null

    /**
     * The order matters: initAttributes writes into the binding's views, so if it ran first every
     * null-safe call would silently do nothing.
     */
    init {
        initView()
        initAttributes(attrs)
    }


    /**
     * Sets attributes set in the xml for this view
     */
    private fun initAttributes(attrs: AttributeSet?) {
        // With no AttributeSet, as when built from code, nothing is read and the inflated layout's
        // hint stays as it is.
        attrs?.let { attributes ->
            val typedArray = context.obtainStyledAttributes(
                attributes,
                R.styleable.UserInputWidget,
                0,
                0
            )
            try {
                // Icon attr
                if (typedArray.hasValue(R.styleable.UserInputWidget_uiw_icon)) {
                    val icon = typedArray.getDrawable(R.styleable.UserInputWidget_uiw_icon)
                    userInputBinding?.icon?.setImageDrawable(icon)
                    // SRC_IN paints the icon's visible pixels in the secondary icon colour. The
                    // filter stays on the ImageView, so icons set later through setIcon are tinted
                    // only if this branch ran.
                    userInputBinding?.icon?.setColorFilter(ContextCompat.getColor(context, R.color.colorIconSecondaryColor), PorterDuff.Mode.SRC_IN)
                }
                // Default background attr
                if (typedArray.hasValue(R.styleable.UserInputWidget_uiw_background)) {
                    // This background goes on the whole row, while the next attribute styles only
                    // the text field.
                    background = typedArray.getDrawable(R.styleable.UserInputWidget_uiw_background)
                }
                if (typedArray.hasValue(R.styleable.UserInputWidget_uiw_input_text_background)) {
                    val background =
                        typedArray.getDrawable(R.styleable.UserInputWidget_uiw_input_text_background)
                    userInputBinding?.textInput?.background = background
                }
                // Hint attr
                var hint: String? = ""
                // Hint starts as an empty string, so a widget declared without uiw_hint ends up
                // with a blank hint rather than the layout's own.
                if (typedArray.hasValue(R.styleable.UserInputWidget_uiw_hint)) {
                    hint = typedArray.getString(R.styleable.UserInputWidget_uiw_hint)
                }
                userInputBinding?.textInputLayout?.hint = hint

                if (typedArray.hasValue(R.styleable.UserInputWidget_uiw_text)) {
                    // Goes through the no-animation path, so the hint already sits in its raised
                    // position when the view first shows.
                    setText(typedArray.getString(R.styleable.UserInputWidget_uiw_text))
                }

                if (typedArray.hasValue(R.styleable.UserInputWidget_uiw_max_lines)) {
                    val maxLines = typedArray.getInt(R.styleable.UserInputWidget_uiw_max_lines, 1)
                    userInputBinding?.textInput?.maxLines = maxLines
                }

                if (typedArray.hasValue(R.styleable.UserInputWidget_uiw_max_length)) {
                    val maxLength =
                        typedArray.getInt(R.styleable.UserInputWidget_uiw_max_length, 100)
                    // This replaces the whole filter array, so any filters the field already had
                    // are dropped. For example, uiw_max_length=20 stops input at 20 characters.
                    userInputBinding?.textInput?.filters = arrayOf(
                        InputFilter.LengthFilter(maxLength)
                    )
                }

                if (typedArray.hasValue(R.styleable.UserInputWidget_uiw_single_line)) {
                    val singleLine =
                        typedArray.getBoolean(R.styleable.UserInputWidget_uiw_single_line, false)
                    // This runs whenever the attribute is present, so an explicit false still
                    // calls setSingleLine(false).
                    userInputBinding?.textInput?.setSingleLine(singleLine)
                }

                if (typedArray.hasValue(R.styleable.UserInputWidget_uiw_ime_options)) {
                    // Values 1, 2 and 3 select the none, next and done actions, each combined with
                    // IME_FLAG_NO_EXTRACT_UI. Any other value leaves imeOptions unchanged.
                    when (typedArray.getInt(R.styleable.UserInputWidget_uiw_ime_options, 0)) {
                        1 -> {
                            userInputBinding?.textInput?.imeOptions =
                                EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NONE
                        }
                        2 -> {
                            userInputBinding?.textInput?.imeOptions =
                                EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NEXT
                        }
                        3 -> {
                            userInputBinding?.textInput?.imeOptions =
                                EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
                        }
                    }
                }

                if (typedArray.hasValue(R.styleable.UserInputWidget_uiw_input_type)) {
                    // Values 1 to 5 select plain text, email, masked password, phone and
                    // multi-line text. Any other value leaves the layout's input type unchanged.
                    when (typedArray.getInt(R.styleable.UserInputWidget_uiw_input_type, 0)) {
                        1 -> {
                            userInputBinding?.textInput?.inputType = InputType.TYPE_CLASS_TEXT
                        }
                        2 -> {
                            userInputBinding?.textInput?.inputType =
                                (InputType.TYPE_CLASS_TEXT
                                        or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                        }
                        3 -> {
                            userInputBinding?.textInput?.inputType =
                                (InputType.TYPE_CLASS_TEXT
                                        or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        }
                        4 -> {
                            userInputBinding?.textInput?.inputType = InputType.TYPE_CLASS_PHONE
                        }
                        5 -> {
                            userInputBinding?.textInput?.inputType = (InputType.TYPE_CLASS_TEXT
                                    or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                        }
                    }
                }
            } finally {
                // Recycling sits in finally so the TypedArray is released even if a getter throws.
                typedArray.recycle()
            }
        }
    }

    /**
     * Set up the views for later customization
     */
    private fun initView() {
        // Passing this as the parent adds the layout's views as children of this widget.
        userInputBinding = WidgetUserInputBinding
            .inflate(LayoutInflater.from(context), this)

        // Horizontal orientation places the icon and the input side by side.
        orientation = HORIZONTAL

        // Each instance gets new ids, so several widgets on one screen do not share the layout's
        // fixed ids.
        userInputBinding?.icon?.id = View.generateViewId()
        userInputBinding?.textInputLayout?.id = View.generateViewId()
        userInputBinding?.textInput?.id = View.generateViewId()


        // Only onTextChanged is forwarded. The listener is read on every change, so it can be
        // replaced or cleared at any time.
        userInputBinding?.textInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                listener?.onTextChanged(s = s, start = start, before = before, count = count)
            }
        })
    }

    fun setIcon(iconResId: Int) {
        userInputBinding?.icon?.setImageResource(iconResId)
    }

    fun getHint(): String {
        // This reads the edit text's hint, not the TextInputLayout hint that initAttributes sets.
        // A null hint or binding gives the string "null".
        return userInputBinding?.textInput?.hint.toString()
    }

    fun getText(): String {
        // A null binding gives the string "null" instead of an empty string.
        return userInputBinding?.textInput?.text.toString()
    }

    fun getInputText(): TextInputEditText? {
        // Gives callers the field itself for settings that have no setter here.
        return userInputBinding?.textInput
    }

    fun setText(text: String?) {
        // Plain setText never animates the hint.
        setText(text, false)
    }

    fun setText(text: String?, allowAnimation: Boolean) {
        if (allowAnimation) {
            userInputBinding?.textInput?.setText(text)
        } else {
            // Hint animation is switched off only for this one setText and then back on, so the
            // hint jumps into place now but still animates when the user types.
            userInputBinding?.textInputLayout?.isHintAnimationEnabled = false
            userInputBinding?.textInput?.setText(text)
            userInputBinding?.textInputLayout?.isHintAnimationEnabled = true
        }
    }

    fun setOnEditorActionListener(l: TextView.OnEditorActionListener?) {
        userInputBinding?.textInput?.setOnEditorActionListener(l)
    }

    fun dissableEditFieldForLTA(hintText: String?) {
        // In production builds the field is enabled only when its hint equals hintText, ignoring
        // case. For example, hint "Email" with hintText "email" enables it, and a null hintText
        // disables it. In other builds it is always enabled.
        if(AppUtils.isProduction()) {
            if (userInputBinding?.textInput?.hint.toString().equals(hintText,true)) {
                userInputBinding?.textInput?.setEnabled(true);
            } else {
                userInputBinding?.textInput?.setEnabled(false);
            }
        } else {
            userInputBinding?.textInput?.setEnabled(true);
        }
    }

    /**
     * The arguments match TextWatcher.onTextChanged: within s, count new characters starting at
     * start replaced before old ones.
     */
    interface UserInputListener {
        fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
    }
}
