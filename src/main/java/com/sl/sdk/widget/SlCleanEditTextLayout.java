/*
 * Builds a RelativeLayout that holds an EditText filling it and a small clear icon on its right,
 * both created in code rather than inflated. The constructor reads the SlCleanEditTextLayout
 * styleable attributes and applies them to the EditText. It then wires CleanTextWatcher and
 * CleanClickListener, which reach back into the package-private mEditText and cleanImageView
 * fields. The watcher shows the icon only while the trimmed text is not empty, and a click on the
 * icon empties the field. Public methods let callers add watchers, toggle editing, move focus, and
 * read or set the text.
 */
package com.sl.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.utils.DensityUtils;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

/**
 * 可清除的EditText布局文件
 */
public class SlCleanEditTextLayout extends RelativeLayout implements LogCallback {

    /**
     * Package-private so CleanTextWatcher and CleanClickListener can read and change these two
     * views.
     */
    EditText mEditText;
    ImageView cleanImageView;

    /**
     * Kept after construction so setEditEnabled(true) can put the custom background back; null
     * means the sl_edt_bg_corners drawable is used instead.
     */
    private Drawable edtBgDrawable;

    public SlCleanEditTextLayout(Context context) {
        this(context, null);
    }

    public SlCleanEditTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlCleanEditTextLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute arrays and indexes are found by name at run time through ResourceUtil, not
        // through generated R fields.
        final TypedArray array = context.obtainStyledAttributes(attrs, ResourceUtil.getStyleableIntArray(context, "SlCleanEditTextLayout"));
        edtBgDrawable = array.getDrawable(ResourceUtil.getStyleableFieldId(context, "SlCleanEditTextLayout", "edit_bg"));
        final String hint = array.getString(ResourceUtil.getStyleableFieldId(context, "SlCleanEditTextLayout", "edit_hint"));
        // The int attribute is used as an index into ImeOption, so it must be 0 (Done) or 1
        // (Next); when absent it is Next.
        final ImeOption imeOption = ImeOption.values()[array.getInt(ResourceUtil.getStyleableFieldId(context, "SlCleanEditTextLayout", "edt_imeOption"), ImeOption.Next.ordinal())];
        // Same index scheme over InputType: 0 Number, 1 NumberPassword, 2 Text, 3
        // TextEmailAddress, 4 TextPassword; when absent it is Number.
        final InputType inputType = InputType.values()[array.getInt(ResourceUtil.getStyleableFieldId(context, "SlCleanEditTextLayout", "edit_inputType"), InputType.Number.ordinal())];
        // 0, the default, means no length limit; only a positive value adds a filter.
        final int maxLength = array.getInt(ResourceUtil.getStyleableFieldId(context, "SlCleanEditTextLayout", "edit_maxLength"), 0);
        final boolean singleLine = array.getBoolean(ResourceUtil.getStyleableFieldId(context, "SlCleanEditTextLayout", "edit_singleLine"), false);
        final int textColor = array.getInt(ResourceUtil.getStyleableFieldId(context, "SlCleanEditTextLayout", "edit_textColor"), Color.parseColor("#333333"));
        final int textColorHint = array.getInt(ResourceUtil.getStyleableFieldId(context, "SlCleanEditTextLayout", "edit_textColorHint"), Color.parseColor("#999999"));
        // getDimension returns pixels, and the fallbacks 40 and 36 are used as raw pixels, not dp
        // or sp.
        final float paddingLeft = array.getDimension(ResourceUtil.getStyleableFieldId(context, "SlCleanEditTextLayout", "edit_paddingLeft"), 40);
        final float textSize = array.getDimension(ResourceUtil.getStyleableFieldId(context, "SlCleanEditTextLayout", "edit_textSize"), 36);
        // Every attribute read must come before recycle, since the TypedArray may be reused
        // afterwards.
        array.recycle();

        mEditText = new EditText(context);
        cleanImageView = new ImageView(context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        /**
         * 设置edittext的属性
         */
        mEditText.setLayoutParams(layoutParams);
        // Default background drawable
        if (edtBgDrawable != null) {
            mEditText.setBackground(edtBgDrawable);
        } else {
            mEditText.setBackgroundResource(ResourceUtil.getResourceId(context, ResourceTypes.drawableType, "sl_edt_bg_corners"));
        }
        if (!TextUtils.isEmpty(hint)) mEditText.setHint(hint);
        // With maxLength 10, an eleventh typed or pasted character is cut off; setFilters replaces
        // the whole filter array.
        if (maxLength > 0) mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Only the left padding is set, in the pixels getDimension gave. Top, right and bottom
        // padding are reset to 0.
        mEditText.setPadding((int) paddingLeft, 0, 0, 0);
        mEditText.setSingleLine(singleLine);
        mEditText.setTextColor(textColor);
        mEditText.setHintTextColor(textColorHint);
        // The size is applied as pixels so the value from getDimension is not scaled a second
        // time; 18sp at a scaled density of 2.0 arrives as 36px and stays 36px.
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Set imeOptions(Enter或者完成类型)
        switch (imeOption) {
            case Next:
                log("ActionType", "Next");
                // The two flags keep the keyboard from switching to a fullscreen extract editor,
                // for example in landscape; only the action part differs between the cases.
                mEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
                break;
            case Done:
                log("ActionType", "Done");
                mEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_DONE);
                break;
            default:
                log("ActionType", "default");
                mEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
                break;
        }
        // Set inputTypes
        switch (inputType) {
            case Text:
                log("InputType", "Text");
                mEditText.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                break;
            case TextEmailAddress:
                log("InputType", "TextEmailAddress");
                mEditText.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case TextPassword:
                log("InputType", "TextPassword");
                // The password variation masks the typed text, and TYPE_CLASS_TEXT supplies the
                // class bits it needs.
                mEditText.setInputType(android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD | android.text.InputType.TYPE_CLASS_TEXT);
                break;
            case Number:
                log("InputType", "Number");
                mEditText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                break;
            case NumberPassword:
                log("InputType", "NumberPassword");
                // Digits only, shown masked, built the same way from a variation plus its class.
                mEditText.setInputType(android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD | android.text.InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                log("InputType", "default");
                mEditText.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
                break;
        }

        /**
         * 设置ImageView的属性
         */
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15));
        // The icon is 15dp square, pinned to the right edge, centered vertically and inset 15dp
        // from the right, so it sits over the right end of the EditText.
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageLayoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 15), 0);
        cleanImageView.setLayoutParams(imageLayoutParams);
        cleanImageView.setImageResource(ResourceUtil.getResourceId(context, ResourceTypes.drawableType, "sl_clean_empty"));
        cleanImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Starts hidden; CleanTextWatcher shows it once non-blank text is entered.
        cleanImageView.setVisibility(GONE);
        /**
         * 监听editText内容变化
         */
        mEditText.addTextChangedListener(new CleanTextWatcher(this));
        /**
         * 图标删除输入框内容
         */
        cleanImageView.setOnClickListener(new CleanClickListener(this));
        // The icon is added after the EditText so it is drawn on top and gets touches where the
        // two overlap.
        addView(mEditText);
        addView(cleanImageView);
    }

    /**
     * 添加文本监听器
     *
     * @param textWatcher 监听器
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        // Extra watchers run alongside CleanTextWatcher, which stays attached.
        if (mEditText != null) mEditText.addTextChangedListener(textWatcher);
    }

    /**
     * 设置EditText的可编辑状态
     *
     * @param enabled 是否可编辑
     */
    public void setEditEnabled(boolean enabled) {
        // Enabling always shows the clear icon, even when the field is empty, until the next text
        // change re-evaluates it.
        mEditText.setEnabled(enabled);
        if (enabled) {
            cleanImageView.setVisibility(VISIBLE);
            // The background is applied again only when enabling; disabling leaves it as it is.
            if (edtBgDrawable != null) {
                mEditText.setBackground(edtBgDrawable);
            } else {
                mEditText.setBackgroundResource(ResourceUtil.getResourceId(getContext(), ResourceTypes.drawableType, "sl_edt_bg_corners"));
            }
        } else {
            cleanImageView.setVisibility(GONE);
        }
    }

    /**
     * 获取焦点
     */
    public void getFocus() {
        if (mEditText != null) mEditText.requestFocus();
    }

    /**
     * 获取输入框去除首尾空白后的内容
     */
    public String getText() {
        // Leading and trailing whitespace are removed, so "  abc " comes back as "abc".
        if (mEditText != null) {
            return mEditText.getText().toString().trim();
        }
        return "";
    }

    /**
     * 设置输入框的字符串
     *
     * @param text 文本
     */
    public void setText(String text) {
        // Setting text fires the attached watchers, so the clear icon follows the new value.
        if (mEditText != null) mEditText.setText(text);
    }

    /**
     * Both log methods send output to a LogManager logger named after this class; the constructor
     * calls log to record the chosen action and input types.
     */
    @Override
    public void error(Throwable throwable, String desc) {
        LogManager.getInstance().getLogger(SlCleanEditTextLayout.class.getSimpleName()).logError(throwable, desc);
    }

    @Override
    public void log(String tag, Object msg) {
        LogManager.getInstance().getLogger(SlCleanEditTextLayout.class.getSimpleName()).log(tag, msg);
    }
}
