/*
 * Type, height and style are fixed by the constructor, while the source list starts empty and
 * grows only through the list that getList hands out.
 */
package com.vt.lib.adcenter.entity;

import java.util.ArrayList;
import java.util.List;

/** One native placement of the config: its place type, height in dp, style and loader sources in order. */
public class NativeEntity {
    private final String type;
    private final int height;
    private final int styleType;
    private final List<AdEntity> list = new ArrayList<>();

    public NativeEntity(String type, int height, int styleType) {
        this.type = type;
        this.height = height;
        this.styleType = styleType;
    }

    public String getType() {
        return type;
    }

    public int getHeight() {
        return height;
    }

    public int getStyleType() {
        return styleType;
    }

    /**
     * Returns the live field, not a copy, so callers fill it in place.
     */
    public List<AdEntity> getList() {
        return list;
    }
}
