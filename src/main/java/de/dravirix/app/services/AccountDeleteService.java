package de.dravirix.app.services;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import io.reactivex.rxjava3.core.Flowable;

/**
 * Deletes the user's account: posts the deletion to the url of the dialog's parameters ("url",
 * with "body" as the posted values), then logs the user out and refreshes the page.
 */
@Singleton
public class AccountDeleteService {

    private final DataLoader dataLoader;
    private final OAuthService oAuthService;
    private final RxBus bus;

    @Inject
    public AccountDeleteService(DataLoader dataLoader, OAuthService oAuthService, RxBus bus) {
        this.dataLoader = dataLoader;
        this.oAuthService = oAuthService;
        this.bus = bus;
    }

    public Flowable<Object> startDeleteFlow(Map<String, Object> params) {
        String url = params == null ? null : Type.asString(params.get("url"));
        if (StringUtil.isEmpty(url)) {
            return Flowable.error(new IllegalArgumentException("account deletion without url"));
        }
        Map<String, Object> body = Type.asMap(params.get("body"));
        return dataLoader.loadDataWithPost(url, body == null ? Collections.emptyMap() : body)
                .doOnComplete(() -> {
                    oAuthService.signOut(true);
                    bus.post(new RefreshPageEvent());
                });
    }
}
