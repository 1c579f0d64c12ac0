package com.chartboost.heliumsdk.impl

import com.texad.android.adapter.IApplicationInfo
import com.texad.android.adapter.IClock
import com.texad.android.adapter.IFileProvider
import com.texad.android.adapter.IHttpClient
import com.texad.android.adapter.ILocation
import com.texad.android.adapter.IPermission
import com.texad.android.adapter.IStorage
import com.texad.android.adapter.IThread
import com.texad.android.adapter.IThreadPool
import com.texad.android.adapter.IUserAgent

// The Tex SDK's provider slots that TexAdapter fills and that no file of the app implements: nothing shows
// what the SDK asks of them, so each only takes its slot.
class ApplicationInfoProvider : IApplicationInfo
class ClockProvider : IClock
class FileProvider : IFileProvider
class TexHttpClientProvider : IHttpClient
class LocationProvider : ILocation
class ThreadProvider : IThread
class StorageProvider : IStorage
class PermissionProvider : IPermission
class ThreadPoolProvider : IThreadPool
class TexUserAgentProvider : IUserAgent
