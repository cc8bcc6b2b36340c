/*
 * Lets a fragment take back presses; true means it handled the press itself.
 */
package com.draravo.chuanqi2m.ui;

public interface IFragment {
    boolean onBackPressed();
}
