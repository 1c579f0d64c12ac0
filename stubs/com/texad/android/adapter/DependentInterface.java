/* Stand-in for the Tex ad SDK (not served): the providers that the app hands the SDK, kept as given. */
package com.texad.android.adapter;

public final class DependentInterface {
    public final IApplicationInfo applicationInfo;
    public final ILogUtils logUtils;
    public final IClock clock;
    public final IFileProvider fileProvider;
    public final IHttpClient httpClient;
    public final IIdentity identity;
    public final INetworkUtils networkUtils;
    public final ILocation location;
    public final IAppUtils appUtils;
    public final IAppActivate appActivate;
    public final IConfigureFactory configureFactory;
    public final ISharePreferenceFactory sharePreferenceFactory;
    public final ITimeUtils timeUtils;
    public final IThread thread;
    public final IStorage storage;
    public final IPermission permission;
    public final IThreadPool threadPool;
    public final IUserAgent userAgent;

    public DependentInterface(IApplicationInfo applicationInfo, ILogUtils logUtils, IClock clock,
            IFileProvider fileProvider, IHttpClient httpClient, IIdentity identity, INetworkUtils networkUtils,
            ILocation location, IAppUtils appUtils, IAppActivate appActivate, IConfigureFactory configureFactory,
            ISharePreferenceFactory sharePreferenceFactory, ITimeUtils timeUtils, IThread thread, IStorage storage,
            IPermission permission, IThreadPool threadPool, IUserAgent userAgent) {
        this.applicationInfo = applicationInfo;
        this.logUtils = logUtils;
        this.clock = clock;
        this.fileProvider = fileProvider;
        this.httpClient = httpClient;
        this.identity = identity;
        this.networkUtils = networkUtils;
        this.location = location;
        this.appUtils = appUtils;
        this.appActivate = appActivate;
        this.configureFactory = configureFactory;
        this.sharePreferenceFactory = sharePreferenceFactory;
        this.timeUtils = timeUtils;
        this.thread = thread;
        this.storage = storage;
        this.permission = permission;
        this.threadPool = threadPool;
        this.userAgent = userAgent;
    }
}
