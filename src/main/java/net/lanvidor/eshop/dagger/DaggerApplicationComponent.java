/*
 * Implements the application injector by wiring every factory into a graph of cached providers,
 * then copying values from them into the fields of each screen type. The Builder collects the five
 * modules, insists on an ApplicationModule and default-constructs the rest. The private
 * constructor calls initialize once to assign all providers in dependency order. Each inject
 * overload forwards to a private helper that calls the matching MembersInjector with a provider's
 * get(). Objects are therefore created lazily on first injection and then reused by every later
 * target.
 */
package net.lanvidor.eshop.dagger;

import android.view.inputmethod.InputMethodManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.navigation.IntentManager;
import net.lanvidor.eshop.retrofit.EshopRestApi;
import net.lanvidor.eshop.room.AppDatabase;
import net.lanvidor.eshop.service.EshopService;
import net.lanvidor.eshop.service.SettingsService;
import net.lanvidor.eshop.ui.details.DetailsActivity;
import net.lanvidor.eshop.ui.details.DetailsActivity_MembersInjector;
import net.lanvidor.eshop.ui.details.DetailsViewModel;
import net.lanvidor.eshop.ui.details.DetailsViewModel_MembersInjector;
import net.lanvidor.eshop.ui.details.GameFragment;
import net.lanvidor.eshop.ui.details.GameFragment_MembersInjector;
import net.lanvidor.eshop.ui.main.GamesFragment;
import net.lanvidor.eshop.ui.main.GamesFragment_MembersInjector;
import net.lanvidor.eshop.ui.main.HomeFragment;
import net.lanvidor.eshop.ui.main.HomeFragment_MembersInjector;
import net.lanvidor.eshop.ui.main.MainActivity;
import net.lanvidor.eshop.ui.main.MainActivity_MembersInjector;
import net.lanvidor.eshop.ui.main.MainViewModel;
import net.lanvidor.eshop.ui.main.MainViewModel_MembersInjector;
import net.lanvidor.eshop.ui.settings.SettingsFragment;
import net.lanvidor.eshop.ui.settings.SettingsFragment_MembersInjector;
import net.lanvidor.eshop.ui.settings.SettingsViewModel;
import net.lanvidor.eshop.ui.settings.SettingsViewModel_MembersInjector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * All provider fields are assigned once, in initialize, and each one is wrapped in DoubleCheck,
   * so each yields one shared instance for the component's lifetime.
   */
  private Provider<IntentManager> providesIntentManagerProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<SettingsService> settingsServiceProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<ObjectMapper> providesObjectMapperProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<EshopRestApi> providesEshopRestApiProvider;

  private Provider<AppDatabase> providesAppDatabaseProvider;

  private Provider<EshopService> providesEshopServiceProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<InputMethodManager> inputMethodManagerProvider;

  /**
   * Only reachable through Builder.build(), which has already filled in every module, so
   * initialize never receives a null module.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      PicassoModule picassoModuleParam, RetrofitModule retrofitModuleParam,
      ServiceModule serviceModuleParam, DatabaseModule databaseModuleParam) {

    initialize(applicationModuleParam, picassoModuleParam, retrofitModuleParam, serviceModuleParam, databaseModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because a factory captures the provider field's current value. Each
   * provider must therefore be set before any factory that takes it. Moving the
   * settingsServiceProvider assignment above the providesApplicationProvider assignment would hand
   * null to the SettingsService factory.
   */
  private void initialize(final ApplicationModule applicationModuleParam,
      final PicassoModule picassoModuleParam, final RetrofitModule retrofitModuleParam,
      final ServiceModule serviceModuleParam, final DatabaseModule databaseModuleParam) {

    // DoubleCheck caches the first value the factory returns and uses locking, so concurrent first
    // calls still create only one instance.
    this.providesIntentManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesIntentManagerFactory.create(applicationModuleParam));
    // The Application provider feeds SettingsService, AppDatabase, Picasso and InputMethodManager,
    // so it is set before all of them.
    this.providesApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory.create(applicationModuleParam));
    this.settingsServiceProvider = DoubleCheck.provider(ApplicationModule_SettingsServiceFactory.create(applicationModuleParam, providesApplicationProvider));
    this.providesOkHttpClientProvider = DoubleCheck.provider(RetrofitModule_ProvidesOkHttpClientFactory.create(retrofitModuleParam));
    this.providesObjectMapperProvider = DoubleCheck.provider(RetrofitModule_ProvidesObjectMapperFactory.create(retrofitModuleParam));
    // Retrofit depends on both the OkHttpClient and ObjectMapper providers, so both are assigned
    // first. Nothing else here consumes the client or the mapper.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory.create(retrofitModuleParam, providesOkHttpClientProvider, providesObjectMapperProvider));
    this.providesEshopRestApiProvider = DoubleCheck.provider(RetrofitModule_ProvidesEshopRestApiFactory.create(retrofitModuleParam, provideRetrofitProvider));
    this.providesAppDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvidesAppDatabaseFactory.create(databaseModuleParam, providesApplicationProvider));
    // EshopService is the deepest chain. Its first get() creates, in turn, the OkHttpClient,
    // ObjectMapper, Retrofit and EshopRestApi, plus the AppDatabase through the Application, and
    // then caches each of them.
    this.providesEshopServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesEshopServiceFactory.create(serviceModuleParam, providesEshopRestApiProvider, providesAppDatabaseProvider));
    this.picassoProvider = DoubleCheck.provider(PicassoModule_PicassoFactory.create(picassoModuleParam, providesApplicationProvider));
    this.inputMethodManagerProvider = DoubleCheck.provider(ApplicationModule_InputMethodManagerFactory.create(applicationModuleParam, providesApplicationProvider));
  }

  /**
   * Each inject overload only forwards to a private helper; the instance that helper returns is
   * ignored here.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(DetailsActivity activity) {
    injectDetailsActivity(activity);
  }

  @Override
  public void inject(MainViewModel mainViewModel) {
    injectMainViewModel(mainViewModel);
  }

  @Override
  public void inject(DetailsViewModel detailsViewModel) {
    injectDetailsViewModel(detailsViewModel);
  }

  @Override
  public void inject(SettingsViewModel settingsViewModel) {
    injectSettingsViewModel(settingsViewModel);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(GamesFragment fragment) {
    injectGamesFragment(fragment);
  }

  @Override
  public void inject(GameFragment fragment) {
    injectGameFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  /**
   * Helpers call get() on each provider they need, so the first injected screen pays the cost of
   * building those singletons and later screens receive the cached objects. For example, injecting
   * MainActivity and then HomeFragment gives both the same IntentManager and SettingsService.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectIntentManager(instance, providesIntentManagerProvider.get());
    MainActivity_MembersInjector.injectSettingsService(instance, settingsServiceProvider.get());
    return instance;
  }

  private DetailsActivity injectDetailsActivity(DetailsActivity instance) {
    DetailsActivity_MembersInjector.injectIntentManager(instance, providesIntentManagerProvider.get());
    return instance;
  }

  /**
   * MainViewModel receives the AppDatabase directly as well as the EshopService, which was itself
   * built with that same cached database instance.
   */
  private MainViewModel injectMainViewModel(MainViewModel instance) {
    MainViewModel_MembersInjector.injectEshopService(instance, providesEshopServiceProvider.get());
    MainViewModel_MembersInjector.injectAppDatabase(instance, providesAppDatabaseProvider.get());
    return instance;
  }

  private DetailsViewModel injectDetailsViewModel(DetailsViewModel instance) {
    DetailsViewModel_MembersInjector.injectEshopService(instance, providesEshopServiceProvider.get());
    return instance;
  }

  private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
    SettingsViewModel_MembersInjector.injectEshopService(instance, providesEshopServiceProvider.get());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    HomeFragment_MembersInjector.injectIntentManager(instance, providesIntentManagerProvider.get());
    HomeFragment_MembersInjector.injectSettingsService(instance, settingsServiceProvider.get());
    return instance;
  }

  /**
   * GamesFragment is the only target that gets the InputMethodManager, so that manager is not
   * created until this fragment is injected.
   */
  private GamesFragment injectGamesFragment(GamesFragment instance) {
    GamesFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    GamesFragment_MembersInjector.injectIntentManager(instance, providesIntentManagerProvider.get());
    GamesFragment_MembersInjector.injectInputMethodManager(instance, inputMethodManagerProvider.get());
    GamesFragment_MembersInjector.injectSettingsService(instance, settingsServiceProvider.get());
    return instance;
  }

  private GameFragment injectGameFragment(GameFragment instance) {
    GameFragment_MembersInjector.injectIntentManager(instance, providesIntentManagerProvider.get());
    GameFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectSettingsService(instance, settingsServiceProvider.get());
    return instance;
  }

  /**
   * Collects module instances before construction. Setters reject null with NullPointerException
   * and return the builder for chaining, and a second call to the same setter replaces the earlier
   * module.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private PicassoModule picassoModule;

    private RetrofitModule retrofitModule;

    private ServiceModule serviceModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder picassoModule(PicassoModule picassoModule) {
      this.picassoModule = Preconditions.checkNotNull(picassoModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * ApplicationModule has no default, so build() throws IllegalStateException when it was never
     * set. The other four modules are created with their no-argument constructors when absent.
     * Calling build() twice yields two separate components, each with its own set of singletons.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (picassoModule == null) {
        this.picassoModule = new PicassoModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new DaggerApplicationComponent(applicationModule, picassoModule, retrofitModule, serviceModule, databaseModule);
    }
  }
}
