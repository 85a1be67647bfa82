package com.syvitia.app.framework.wl.ui.widget.recyclerview.animator;

import androidx.recyclerview.widget.RecyclerView;

import b.i.i.q;

/**
 * Hooks keyed by view holder; each set method pairs one holder with an animator of type q, so one
 * holder can hold four different animators.
 */
public interface ItemAnimatorInterface {
    void addAnimationCancel(RecyclerView.o holder);

    void addAnimationInit(RecyclerView.o holder);

    void newChangeAnimationEnd(RecyclerView.o holder);

    void newChangeAnimationInit(RecyclerView.o holder);

    void oldChangeAnimationEnd(RecyclerView.o holder);

    void removeAnimationEnd(RecyclerView.o holder);

    void setAddAnimation(RecyclerView.o holder, q animator);

    void setNewChangeAnimation(RecyclerView.o holder, q animator);

    void setOldChangeAnimation(RecyclerView.o holder, q animator);

    void setRemoveAnimation(RecyclerView.o holder, q animator);
}
