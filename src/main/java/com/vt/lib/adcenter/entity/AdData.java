/*
 * Carries no behavior: subclasses and callers write both public fields directly.
 */
package com.vt.lib.adcenter.entity;

/** Base of the banner and MREC slots of a native loader list: the place type and whether it has loaded. */
public class AdData {
    public boolean loaded;
    public String type;
}
