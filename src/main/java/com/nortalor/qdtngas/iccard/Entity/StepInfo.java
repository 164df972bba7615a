/*
 * Immutable report of one read step, sent by TNCpu through onStepComplete with the text to show
 * and whether the step succeeded.
 */
package com.nortalor.qdtngas.iccard.Entity;

/**
 * 读卡的一步：提示和是否成功
 */
public class StepInfo {

    private final String message;
    private final boolean success;

    public StepInfo(String message, boolean success) {
        this.message = message;
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
