package com.nortalor.qdtngas.view;

/**
 * 提醒弹窗，绑定页只声明了它
 */
public class RemindDialog {
}
