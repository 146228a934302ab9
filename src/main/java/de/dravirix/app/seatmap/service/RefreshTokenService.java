package de.dravirix.app.seatmap.service;

import java.util.Map;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.seatmap.SeatMapContextHandler;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import io.reactivex.rxjava3.core.Completable;

/**
 * Renews the access token of the seat map data: the screen's refresh URL answers with a new
 * "baseUrl" and its "expiryTime", which the screen takes.
 */
public class RefreshTokenService {

    /** Renews the token; with onlyIfExpired a token that is still valid is kept. */
    public Completable refreshToken(SeatMapContextHandler handler, boolean onlyIfExpired) {
        Long expiry = handler.getExpiryTime();
        if (onlyIfExpired && expiry != null && expiry > System.currentTimeMillis()) {
            return Completable.complete();
        }
        String refreshUrl = handler.getRefreshUrl();
        if (StringUtil.isEmpty(refreshUrl)) {
            return Completable.complete();
        }
        return Injector.getApplicationComponent().getDataLoader().loadData(refreshUrl)
            .firstOrError()
            .doOnSuccess(data -> {
                Map<String, Object> map = Type.asMap(data);
                if (map != null) {
                    handler.setRefreshedTokenData(Type.asString(map.get("baseUrl")), Type.asLong(map.get("expiryTime")));
                }
            })
            .ignoreElement();
    }
}
