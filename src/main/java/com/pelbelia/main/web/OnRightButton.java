/*
 * Declares a callback that sets up a right button from two strings.
 */
package com.pelbelia.main.web;

interface OnRightButton {
    void initRigthButton(String rightButton, String buttonText);
}
