/*
 * Holds the app's fixed colors as packed Compose Color longs, each computed once when the class
 * loads, and exposes them through getters on the single INSTANCE. Every getter returns its stored
 * long, so repeated calls give equal values; ColorKt reads several of them to build its shared
 * Colors set.
 */
package com.cyvevel.oww.sudoku.theme;

import static androidx.compose.ui.graphics.ColorKt.Color;

public final class WatchColorPalette {
    public static final int $stable = 0;

    /**
     * The constructor is private, so this is the only instance and every color is reached through
     * it.
     */
    public static final WatchColorPalette INSTANCE = new WatchColorPalette();

    /**
     * Literals with a 0xFF top byte go to Color(long) as long literals. As an int they would be
     * negative, e.g. 0xFF000000 is -16777216.
     */
    private static final long PureBlack = Color(0xFF000000L);

    private static final long CardBackground = Color(0xFF1C1C1EL);

    private static final long CardBackgroundElevated = Color(0xFF2C2C2EL);

    private static final long CardPressed = Color(0xFF3A3A3CL);

    private static final long OppoGreen = Color(0xFF00C777L);

    private static final long OppoGreenLight = Color(0xFF33D68FL);

    private static final long OppoGreenDark = Color(0xFF00965AL);

    private static final long AccentCyan = Color(0xFF00D2FFL);

    private static final long AccentBlue = Color(0xFF0A84FFL);

    private static final long AccentOrange = Color(0xFFFF9F0AL);

    private static final long AccentPurple = Color(0xFFBF5AF2L);

    private static final long AccentRed = Color(0xFFFF453AL);

    private static final long AccentGold = Color(0xFFFFD60AL);

    private static final long BoardBg = Color(0xFF161C24L);

    private static final long CellBg = Color(0xFF1E2633L);

    /**
     * Uses the same 0xFF00C777 literal as OppoGreen, so the two are equal; editing one leaves the
     * other unchanged.
     */
    private static final long CellSelected = Color(0xFF00C777L);

    private static final long CellRelated = Color(0xFF253446L);

    /**
     * Same literal as AccentRed, 0xFFFF453A; they are separate fields, so each must be edited on
     * its own.
     */
    private static final long CellConflict = Color(0xFFFF453AL);

    private static final long GridNormal = Color(0xFF2E3D52L);

    private static final long GridThick = Color(0xFF4A607EL);

    /**
     * Opaque white: the top byte 0xFF is alpha 255. The text, divider and stroke colors below are
     * white with a smaller top byte as alpha.
     */
    private static final long TextPrimary = Color(0xFFFFFFFFL);

    /**
     * Its top byte 0x99 is above 0x7F, so as an int it would be negative. It stays a long literal
     * passed to Color(long).
     */
    private static final long TextSecondary = Color(0x99FFFFFFL);

    /**
     * These four pass int literals to Color(int) instead. Each top byte is below 0x80, so the int
     * stays positive, e.g. 0x60FFFFFF.
     */
    private static final long TextTertiary = Color(0x60FFFFFF);

    /**
     * Alpha 0x38 is 56 of 255, about 22%, below TextTertiary's 0x60, which is 96 of 255, about
     * 38%; TextSecondary's 0x99 is 153, about 60%.
     */
    private static final long TextDisabled = Color(0x38FFFFFF);

    /**
     * Alpha 0x1F is 31 of 255, about 12%, the faintest white here.
     */
    private static final long DividerColor = Color(0x1FFFFFFF);

    /**
     * Alpha 0x2A is 42 of 255, about 16%, between DividerColor and TextDisabled.
     */
    private static final long GlassStroke = Color(0x2AFFFFFF);

    private WatchColorPalette() {
    }

    /**
     * ColorKt passes this value into four Colors slots, so changing PureBlack recolors all of
     * them.
     */
    public final long getPureBlack() {
        return PureBlack;
    }

    public final long getCardBackground() {
        return CardBackground;
    }

    public final long getCardBackgroundElevated() {
        return CardBackgroundElevated;
    }

    public final long getCardPressed() {
        return CardPressed;
    }

    /**
     * ColorKt uses this as the first Colors argument and getOppoGreenLight as the second.
     */
    public final long getOppoGreen() {
        return OppoGreen;
    }

    public final long getOppoGreenLight() {
        return OppoGreenLight;
    }

    public final long getOppoGreenDark() {
        return OppoGreenDark;
    }

    public final long getAccentCyan() {
        return AccentCyan;
    }

    public final long getAccentBlue() {
        return AccentBlue;
    }

    public final long getAccentOrange() {
        return AccentOrange;
    }

    public final long getAccentPurple() {
        return AccentPurple;
    }

    public final long getAccentRed() {
        return AccentRed;
    }

    public final long getAccentGold() {
        return AccentGold;
    }

    public final long getBoardBg() {
        return BoardBg;
    }

    public final long getCellBg() {
        return CellBg;
    }

    public final long getCellSelected() {
        return CellSelected;
    }

    public final long getCellRelated() {
        return CellRelated;
    }

    public final long getCellConflict() {
        return CellConflict;
    }

    public final long getGridNormal() {
        return GridNormal;
    }

    public final long getGridThick() {
        return GridThick;
    }

    public final long getTextPrimary() {
        return TextPrimary;
    }

    public final long getTextSecondary() {
        return TextSecondary;
    }

    public final long getTextTertiary() {
        return TextTertiary;
    }

    public final long getTextDisabled() {
        return TextDisabled;
    }

    public final long getDividerColor() {
        return DividerColor;
    }

    public final long getGlassStroke() {
        return GlassStroke;
    }
}
