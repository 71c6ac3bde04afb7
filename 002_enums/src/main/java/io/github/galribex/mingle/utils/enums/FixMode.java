/*
 * Names the two fill directions a caller can pick; the constants carry no data.
 */
package io.github.galribex.mingle.utils.enums;

public enum FixMode {
    /** 向右填充 **/
    AddRight,
    /** 向左填充 **/
    AddLeft,
    ;
}
