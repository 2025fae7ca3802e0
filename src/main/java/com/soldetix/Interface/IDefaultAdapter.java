/*
 * Callback for a click on the item at a given list position.
 */
package com.soldetix.Interface;

public interface IDefaultAdapter {
    void onClick(int position);
}
