/*
 * Declares the Dagger component tree. SingletonC is the root, and ActivityRetainedC and ServiceC
 * sit under it. ActivityC and ViewModelC sit under ActivityRetainedC, FragmentC and ViewC under
 * ActivityC, and ViewWithFragmentC under FragmentC. Each parent includes a builder module that
 * names its child as a subcomponent and binds the child's Builder to the library builder
 * interface. Component managers reach that builder through the entry-point interfaces the parent
 * implements. The *_GeneratedInjector interfaces a component extends add inject methods for the
 * app classes that live at that level.
 */
package allavio.infiviz;

import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import allavio.infiviz.actionflow.di.LocalDataModule;
import allavio.infiviz.actionflow.di.RemoteDataModule;
import allavio.infiviz.actionflow.di.RepositoryModule;
import allavio.infiviz.actionflow.perfectshelving.ui.fragment.ShelvingCategoryFragment_GeneratedInjector;
import allavio.infiviz.actionflow.perfectshelving.ui.fragment.ShelvingDetailsFragment_GeneratedInjector;
import allavio.infiviz.actionflow.perfectshelving.ui.fragment.shelving_details.ImageShelvingDetailsFragment_GeneratedInjector;
import allavio.infiviz.actionflow.perfectshelving.ui.fragment.shelving_details.ShelvingActionsFragment_GeneratedInjector;
import allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM_HiltModules;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.activities.StoreLeveActionsActivity_GeneratedInjector;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments.AccuracyFragment_GeneratedInjector;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments.PricingFragment_GeneratedInjector;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments.StoreLevelActionFragment_GeneratedInjector;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels.StoreLevelActionsViewModel_HiltModules;
import allavio.infiviz.languageselection.di.DatabaseModule;
import allavio.infiviz.languageselection.ui.LanguageDialogTransparentActivity_GeneratedInjector;
import allavio.infiviz.languageselection.viewmodel.LanguageTranslatedDataViewModel_HiltModules;
import allavio.infiviz.languageselection.viewmodel.LanguageViewModel_HiltModules;
import allavio.infiviz.services.SyncService_GeneratedInjector;
import allavio.infiviz.starttour.createSession.NewCreateSessionActivity_GeneratedInjector;
import allavio.infiviz.starttour.createSession.fragments.ActionFragment_GeneratedInjector;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity_GeneratedInjector;

import javax.inject.Singleton;

public final class App_HiltComponents {
  /**
   * Private constructor, because the class only groups the nested component and module types.
   */
  private App_HiltComponents() {
  }

  /**
   * Lowest level, for views tied to a fragment; it has no modules and extends no injector
   * interfaces.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment level. Including ViewWithFragmentCBuilderModule and implementing its builder entry
   * point lets views inside a fragment get a child component. The injector interfaces make the
   * listed shelving, accuracy, pricing, store-level and action fragments injectable here.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, ShelvingCategoryFragment_GeneratedInjector, ShelvingDetailsFragment_GeneratedInjector, ImageShelvingDetailsFragment_GeneratedInjector, ShelvingActionsFragment_GeneratedInjector, AccuracyFragment_GeneratedInjector, PricingFragment_GeneratedInjector, StoreLevelActionFragment_GeneratedInjector, ActionFragment_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View level under an activity, reached through the ViewComponentBuilderEntryPoint that
   * ActivityC implements; it has no modules of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * ViewModel level, where the HiltViewModelFactory module and one BindsModule per ViewModel
   * supply the bindings exposed through ViewModelFactoriesEntryPoint. The matching KeyModules sit
   * on ActivityRetainedC, so adding a ViewModel means registering both halves.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LanguageTranslatedDataViewModel_HiltModules.BindsModule.class,
          LanguageViewModel_HiltModules.BindsModule.class,
          PerfectShelvingVM_HiltModules.BindsModule.class,
          StoreLevelActionsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity level. Its modules make FragmentC and ViewC children and supply the activity and
   * default ViewModel factory bindings. Its entry points let fragments, views and the default
   * factories reach this component, and the listed activities are injectable here.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, SplashActivity_GeneratedInjector, StoreLeveActionsActivity_GeneratedInjector, LanguageDialogTransparentActivity_GeneratedInjector, NewCreateSessionActivity_GeneratedInjector, VisitStoreListKotlinActivity_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LanguageTranslatedDataViewModel_HiltModules.KeyModule.class,
          LanguageViewModel_HiltModules.KeyModule.class,
          PerfectShelvingVM_HiltModules.KeyModule.class,
          StoreLevelActionsViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service level with no modules; SyncService is the only injector attached, so it is the one
   * service that can be injected through this component.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, SyncService_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LocalDataModule.class,
          allavio.infiviz.di.LocalDataModule.class,
          RemoteDataModule.class,
          allavio.infiviz.di.RemoteDataModule.class,
          RepositoryModule.class,
          allavio.infiviz.di.RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, App_GeneratedInjector {
  }

  /**
   * Each builder module like this one declares a child subcomponent and binds its Builder to the
   * library builder type, so a request for ViewWithFragmentComponentBuilder receives the
   * ViewWithFragmentC builder.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Included by ActivityC, so each activity component can build FragmentC instances.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Included by ActivityC to provide view components.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, which makes ViewModelC a child of the retained level rather
   * than of an activity.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, which makes ActivityC its child.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Included by SingletonC, so the retained level is the first child under the root.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Included by SingletonC, so service components come straight from the root.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }
}
