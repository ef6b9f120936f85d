package com.solsatec.tvapi.common;

interface IInputKeyCodeManager {
    void injectInputKeyCode(int keycode);
}
