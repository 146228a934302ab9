/*
 * Assigns the two fields of a QueueItContinuesWaitingRoomService. appContext receives its
 * provider's object at injection time. lazyDataLoader gets a DoubleCheck.lazy wrapper that calls
 * its provider only on the first get() and returns the same loader on later calls. create stores
 * the two providers, and the public static setters write each field directly.
 */
package de.dravirix.app.services;

import android.content.Context;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import de.dravirix.app.loader.DataLoader;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QueueItContinuesWaitingRoomService_MembersInjector implements MembersInjector<QueueItContinuesWaitingRoomService> {
  private final Provider<DataLoader> lazyDataLoaderProvider;

  private final Provider<Context> appContextProvider;

  private QueueItContinuesWaitingRoomService_MembersInjector(Provider<DataLoader> lazyDataLoaderProvider, Provider<Context> appContextProvider) {
    this.lazyDataLoaderProvider = lazyDataLoaderProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public void injectMembers(QueueItContinuesWaitingRoomService instance) {
    // The Lazy is set first, but it does no work until get(), so the order of these two lines does
    // not change when anything is created; only appContextProvider.get() runs now.
    injectLazyDataLoader(instance, DoubleCheck.lazy(lazyDataLoaderProvider));
    injectAppContext(instance, appContextProvider.get());
  }

  public static MembersInjector<QueueItContinuesWaitingRoomService> create(Provider<DataLoader> lazyDataLoaderProvider, Provider<Context> appContextProvider) {
    return new QueueItContinuesWaitingRoomService_MembersInjector(lazyDataLoaderProvider, appContextProvider);
  }

  @InjectedFieldSignature("de.dravirix.app.services.QueueItContinuesWaitingRoomService.lazyDataLoader")
  public static void injectLazyDataLoader(QueueItContinuesWaitingRoomService instance, Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }

  @InjectedFieldSignature("de.dravirix.app.services.QueueItContinuesWaitingRoomService.appContext")
  public static void injectAppContext(QueueItContinuesWaitingRoomService instance, Context appContext) {
    instance.appContext = appContext;
  }
}
