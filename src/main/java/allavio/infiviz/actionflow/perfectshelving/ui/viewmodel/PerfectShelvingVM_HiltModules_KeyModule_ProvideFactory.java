/*
 * Supplies the Boolean from PerfectShelvingVM_HiltModules.KeyModule.provide() as a Dagger Factory.
 * The factory holds no state, so create() returns one shared instance kept in InstanceHolder, and
 * get() delegates to the static provide().
 */
package allavio.infiviz.actionflow.perfectshelving.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PerfectShelvingVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PerfectShelvingVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The module returns a primitive true, which is boxed for the null check, so this check cannot
    // fail and the result is always true.
    return Preconditions.checkNotNullFromProvides(PerfectShelvingVM_HiltModules.KeyModule.provide());
  }

  // Holder-class idiom: INSTANCE is created only when create() first touches InstanceHolder, and
  // the JVM's class initialization makes that creation thread-safe.
  private static final class InstanceHolder {
    private static final PerfectShelvingVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PerfectShelvingVM_HiltModules_KeyModule_ProvideFactory();
  }
}
