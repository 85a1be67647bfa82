package com.syvitia.app.framework.wl.ui.widget.recyclerview.animator;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Hooks keyed by view holder; each set method pairs one holder with a ViewPropertyAnimatorCompat, so one
 * holder can hold four different animators.
 */
public interface ItemAnimatorInterface {
    void addAnimationCancel(RecyclerView.ViewHolder holder);

    void addAnimationInit(RecyclerView.ViewHolder holder);

    void newChangeAnimationEnd(RecyclerView.ViewHolder holder);

    void newChangeAnimationInit(RecyclerView.ViewHolder holder);

    void oldChangeAnimationEnd(RecyclerView.ViewHolder holder);

    void removeAnimationEnd(RecyclerView.ViewHolder holder);

    void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);
}
