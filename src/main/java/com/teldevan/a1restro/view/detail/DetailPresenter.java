/*
 * Keeps the DetailView handed in at construction as its only state.
 */
package com.teldevan.a1restro.view.detail;

public class DetailPresenter {

    private DetailView view;

    public DetailPresenter(DetailView view) {
        this.view = view;
    }
}
