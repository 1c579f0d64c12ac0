// Stand-ins for what DivKit's DI graph (its dagger factories, AppComponent, SdkComponent) names and no
// file declares (DivKit is not served): types, the constructors the factories call (which keep nothing),
// the configurations' getters, and the modules' providers, which build the plain object named.
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.view.ContextThemeWrapper
import com.yandex.div.core.player.DivPlayerFactory
import com.yandex.div.core.view2.divs.DivPagerBinder
import com.yandex.div.core.view2.divs.gallery.DivGalleryBinder
import java.util.concurrent.ExecutorService

interface Config {
    fun isEnabled(): Boolean
    fun getEntries(): List<ConfigEntry>
    fun getAnalytics(): Analytics
    fun getPlayerFactory(): DivPlayerFactory
    fun getExtensionHandler(): DivExtensionHandler
    fun getClient(): Client
    fun getViewVisibilityListener(): ViewVisibilityListener
    fun getActionListener(): DivActionListener
}

interface Configuration2 {
    fun getDelayedKeyRunner(): DelayedKeyRunner
    fun getExecutorService(): ExecutorService
    fun getValue(): ConfigurationValue?
}

interface Value
interface ConfigurationValue : Value
interface ConfigSource
interface ViewPool
interface DivDataStorage
interface MediaCache
interface DivContextFactory
interface HistogramReporter
interface DivImageLoader
interface ErrorCollector
interface ImageDecoder
interface DivActionListener
interface Analytics
interface ComponentConfig
interface Settings2
interface Networking
interface DeviceInfo {
    fun createView(div: Div, resolver: Resolver): android.view.View
}
interface NetworkSource
interface DivPagerBinder2
interface ConfigEntry
interface ServiceContext
interface Client
interface ServiceOptions
interface ServiceHolder
interface ActivityAttachExceptionHandler
interface DivActionHandler
interface DivTooltipBinder {
    fun observe(observer: (Any) -> Unit) {}
}
interface DivCustomContainerAdapter
interface TimeSource
interface PreloadContext
interface PreloadSettings
interface TextStyleProvider
interface Clock4
interface Storage
interface Store
interface NetworkClient
interface ClockSource
interface DataSource
interface SdkService
interface ChildComponent {
    interface Factory
}
interface DivStateChangeListener
interface DivViewCreator
interface ConfigBundle
interface DivVariableController
interface DivExtensionHandler3
interface DivCustomBinder2
interface StyleBinding
interface ColorBinding
interface ActionBinding
interface ImageBinding
interface TextBinding
interface GestureBinding
interface TooltipBinding
interface ReleaseBinding
interface DivisionBinding
interface LayoutBinding
interface StateBinding
interface BindingLogger

class Storage2(enabled: Boolean)
class ConfigStore(settings: Settings2, logger: Logger4, clock: Clock3, networking: Networking, storage: Storage2)
class ComponentBundle(
    configStore: ConfigStore, deviceInfo: DeviceInfo, clockProvider: Provider<ClockSource2>, holder: ContextHolder2,
    appInfo: AppInfo, storageSource: StorageSource, networkSource: NetworkSource, sessionSource: SessionSource,
    registry: TagHandlerRegistry, listener: DivActionListener, crashSource: CrashSource, binder: DivPagerBinder2,
    prefsSource: PrefsSource,
)
class ConfigStoreHolder(configStore: ConfigStore)
class CoreService(context: ServiceContext, client: Client, binder: DivPagerBinder2, listener: DivActionListener, options: ServiceOptions)
class PrefsSource(binder: DivPagerBinder2, handler: ActivityAttachExceptionHandler)
class DivActionBinder(
    configStore: ConfigStore, listener: DivActionListener, fontFamily: FontFamily2, handler: DivActionHandler,
    binder: DivPagerBinder2, enabled: Boolean,
)
class DivCustomBinder(
    configStore: ConfigStore, extensionHandler: DivExtensionHandler, viewAdapter: DivCustomViewAdapter,
    containerAdapter: DivCustomContainerAdapter, clock: Clock3,
)
class Clock3(sources: List<TimeSource>)
class ClockSource2 internal constructor(
    validator: TrackValidator, style: StyleBinding, color: ColorBinding, action: ActionBinding, image: ImageBinding,
    engine: Engine, text: TextBinding, gallery: DivGalleryBinder, pager: DivPagerBinder, gesture: GestureBinding,
    bundle: ComponentBundle, custom: DivCustomBinder, tooltip: TooltipBinding, release: ReleaseBinding,
    division: DivisionBinding, layout: LayoutBinding, state: StateBinding, clock: Clock3, logger: BindingLogger,
) {
    fun bindView(view: android.view.View, div: Div, divView: com.yandex.div.core.view2.Div2View, path: DivPath) {}
}
class Session(client: Client, binder: DivPagerBinder2)
internal class SdkEnvironment(
    configStore: ConfigStore, deviceInfo: DeviceInfo, viewPool: TaggedViewPool, textStyleProvider: TextStyleProvider,
    storageSource: StorageSource, listener: DivActionListener, crashSource: CrashSource, registry: TagHandlerRegistry,
    context: Context,
)
class Engine(configStore: ConfigStore, storage: Storage, clock: Clock4, binder: DivPagerBinder2)
class CrashSource(client: NetworkClient, clock: ClockSource)
class Logger4(
    configSource: Provider<ConfigSource>, extensionHandler: DivExtensionHandler2, crashSource: CrashSource,
    preload: DivPreload, binder: DivPagerBinder2,
)
class SessionSource(registry: TagHandlerRegistry, configSource: Provider<ConfigSource>)
class Repository(dataSource: DataSource)
class StorageSource(client: Client, listener: DivActionListener, networkSource: NetworkSource, first: Boolean, second: Boolean, third: Boolean)
class SessionStore(view: com.yandex.div.core.view2.Div2View, binder: ClockSource2)
class Service
class DivPreload
class ServiceInstance

/** A context themed with the style; the resource cache flag changes nothing here. */
object ThemedContexts {
    @JvmStatic
    fun createContext(wrapper: ContextThemeWrapper, resId: Int, flag: Boolean): Context = ContextThemeWrapper(wrapper, resId)
}

enum class ServiceModule {
    SERVICE_PROVIDER;

    fun create(config: RequestConfig, store: Provider<Store>, executor: Provider<ExecutorService>) = Service()
}

object DivPreloadModule {
    @JvmStatic
    fun provideDivPreload(context: PreloadContext, adapter: DivCustomViewAdapter, settings: PreloadSettings, clock: Clock3) = DivPreload()
}

/** DivKit's second `ServiceFactory.create(Context, Value)`. */
object ServiceFactory5 {
    @JvmStatic
    fun create(context: Context, value: Value?) = ServiceInstance()
}
