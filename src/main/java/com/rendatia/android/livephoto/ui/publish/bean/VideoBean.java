/*
 * Plain mutable holder for one local video: every field is public and each setter only assigns, so
 * nothing here checks or derives values. The numeric length and the "m:ss" text are stored apart,
 * and a caller must set both to keep them in step.
 */
package com.rendatia.android.livephoto.ui.publish.bean;

/**
 * A local video the pickers list: its file, size, length in seconds and the length as "m:ss".
 * The editors pass it on as JSON.
 */
public class VideoBean {
    public int id;
    public String name;
    public String title;
    public String path;
    public long size;
    /**
     * Nothing here computes duration from this value, so the two disagree if only one of them is
     * set.
     */
    public int length;
    public String duration;
    public String type;
    public String description;
    public boolean selected;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /** The length as "m:ss". */
    public String getDuration() {
        return duration;
    }

    /**
     * This and setLengthText both write the same duration field, so whichever runs later wins.
     */
    public void setDurationText(String duration) {
        this.duration = duration;
    }

    public void setLengthText(String duration) {
        this.duration = duration;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
