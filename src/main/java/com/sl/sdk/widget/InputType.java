package com.sl.sdk.widget;

/**
 * EditText的InputType
 */
enum InputType {
    /**
     * The order of these constants must match the integer values of edit_inputType.
     */
    Number, // 数字键盘
    NumberPassword, // 数字+密文
    Text,  // 文字键盘
    TextEmailAddress, // 邮箱
    TextPassword; // 文字+密文
}
