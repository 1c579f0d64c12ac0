package com.chartboost.heliumsdk.impl;

import java.util.LinkedList;

/**
 * A class representing Dotted Names.
 */
public class DottedName {
    final LinkedList<String> segments = new LinkedList<>();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DottedName.class != obj.getClass()) {
            return false;
        }
        DottedName dottedName = (DottedName) obj;
        return segments.equals(dottedName.segments);
    }

    /**
     * @return Printable form of the Dotted Names, which is simply the dots-joined names in sequential order.
     */
    @Override
    public String toString() {
        boolean isFirst = true;
        StringBuilder builder = new StringBuilder("[ ");
        for (String segment : segments) {
            if (!isFirst) {
                builder.append(".");
            }
            builder.append(segment);
            isFirst = false;
        }
        builder.append(" ]");

        return builder.toString();
    }

    /**
     * Adds a segment to the existing {@link #segments} list.
     *
     * @param name The segment.
     * @return The {@link DottedName} to make this method chainable.
     */
    public DottedName addSegment(String name) {
        segments.add(name);
        return this;
    }

    /**
     * Removes the last segment from the existing {@link #segments} list.
     *
     * @return The last segment String that was removed.
     */
    public String removeLastSegment() {
        return segments.removeLast();
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
