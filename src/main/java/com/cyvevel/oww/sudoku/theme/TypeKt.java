/*
 * Builds one Wear Compose Typography when the class loads, and getWatchTypography returns that
 * same instance on every call. Ten constructor arguments are new t objects and the others are null
 * or literals. In each t the sixth argument is h_2.x of a number four above the second, e.g. 32
 * and 36, except 12 with 15 and 11 with 14.
 */
package com.cyvevel.oww.sudoku.theme;

import androidx.wear.compose.material.Typography;

import e1.t;

import j1.l_2;

import p1.h_2;

public final class TypeKt {
    private static final Typography WatchTypography = new Typography(
        null,
        new t(0L, h_2.x(32), l_2.j, h_2.x(0), 0L, h_2.x(36), 16613209),
        new t(0L, h_2.x(26), l_2.j, h_2.x(0), 0L, h_2.x(30), 16613209),
        null,
        new t(0L, h_2.x(18), l_2.i, h_2.x(0), 0L, h_2.x(22), 16613209),
        new t(0L, h_2.x(16), l_2.h, h_2.x(0), 0L, h_2.x(20), 16645977),
        new t(0L, h_2.x(14), l_2.h, 0L, 0L, h_2.x(18), 16646105),
        new t(0L, h_2.x(15), l_2.g, 0L, 0L, h_2.x(19), 16646105),
        new t(0L, h_2.x(13), l_2.g, 0L, 0L, h_2.x(17), 16646105),
        new t(0L, h_2.x(15), l_2.i, 0L, 0L, h_2.x(19), 16613337),
        new t(0L, h_2.x(12), l_2.g, 0L, 0L, h_2.x(15), 16646105),
        new t(0L, h_2.x(11), l_2.f, 0L, 0L, h_2.x(14), 16646105),
        null,
        4105,
        null
    );

    public static final Typography getWatchTypography() {
        return WatchTypography;
    }
}
