/*
 * Declares two date kinds, AD and RC, with no fields or methods.
 */
package io.github.galribex.mingle.utils.enums;

public enum DateType {
    /** 公历 **/
    AD,
    RC,
    ;
}
