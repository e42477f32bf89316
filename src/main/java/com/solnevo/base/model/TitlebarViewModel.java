/*
 * Wraps a TitlebarView, exposed through the public field v.
 */
package com.solnevo.base.model;

import com.solnevo.base.view.TitlebarView;

public class TitlebarViewModel {
    public TitlebarViewModel(TitlebarView view){
        this.v=view;
    }
    public TitlebarView v;
}
