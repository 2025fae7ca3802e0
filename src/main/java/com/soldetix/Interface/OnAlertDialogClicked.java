/*
 * Receives which button of showYesNoAlert's two-button dialog was pressed.
 */
package com.soldetix.Interface;

public interface OnAlertDialogClicked {
    void onPositiveClicked();

    void onNegativeClicked();
}
