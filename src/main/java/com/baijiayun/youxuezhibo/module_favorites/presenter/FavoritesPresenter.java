/*
 * Presenter for the favorites container view; it only wires the view to a new FavoritesModel and
 * issues no requests.
 */
package com.baijiayun.youxuezhibo.module_favorites.presenter;

import com.baijiayun.youxuezhibo.module_favorites.contact.FavoritesContact;
import com.baijiayun.youxuezhibo.module_favorites.model.FavoritesModel;

public class FavoritesPresenter extends FavoritesContact.IFavoritesPresenter {

    public FavoritesPresenter(FavoritesContact.IFavoritesView mView) {
        this.mView = mView;
        mModel = new FavoritesModel();
    }
}
