/*
 * Presenter that forwards lifecycle events to child presenters and manages listeners registered on
 * BaseBuss modules, binding and unbinding them around pause and resume. Each listener entry has a
 * mode that decides whether onPause unbinds it, and onResume binds back only the entries that
 * onPause would have unbound. onRecycle, which onDestroy also calls, unbinds every listener,
 * clears the entries, recycles API callbacks and passes the call to the children. Disposables
 * inherited from DisposableHost are cleared on destroy.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.common.CommonUtil;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.listener.BussJNIListener;
import com.syvitia.im.core.module.BaseBuss;
import com.syvitia.im.core.module.BaseModuleService;
import com.syvitia.im.core.module.recycler.DefaultApiRecycler;
import com.syvitia.im.core.module.recycler.IApiRecycler;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ModulePresenter
  extends DisposableHost implements ILifePresenter {
  /**
   * Guards onCreate, so children are created only once even if onCreate is called again.
   */
  public boolean mIsCreated;
  public boolean unbindOnPause = true;

  // true once onPause has unbound listeners; onResume then binds them again
  public boolean listenersBound = false;
  public List<ILifePresenter> presenters;
  public List<ModuleEntry> mModuleListener;
  public Activity activity;
  public Context mAppContext;
  public Bundle savedState;
  public DefaultApiRecycler apiRecycler;

  private static class ModuleEntry
  {
    public BaseBuss module;
    public BussJNIListener listener;
    // 0: follows unbindOnPause, 1: always unbound on pause, 2: kept bound on pause
    public int mode = 0;

    public ModuleEntry(BaseBuss module, BussJNIListener listener, int mode) {
      this.module = module;
      this.listener = listener;
      this.mode = mode;
    }
  }

  @Override
  public void setUnbindJNIOnPause(boolean unbindOnPause) {
    this.unbindOnPause = unbindOnPause;
  }


  /**
   * With onPause false every entry is unbound; with onPause true only mode 1 entries, and mode 0
   * entries when unbindOnPause is set. For example, with unbindOnPause false, a mode 0 entry stays
   * bound on pause but a mode 1 entry is unbound. The flag takes onPause only when at least one
   * entry is unbound, so after a recycle it stays false.
   */
  public final void unbindModuleListeners(boolean onPause) {
    if (this.mModuleListener != null && this.mModuleListener.size() != 0) {
      synchronized (this.mModuleListener) {
        for (ModuleEntry entry : this.mModuleListener) {
          if (!onPause || (this.unbindOnPause && entry.mode != 2) || entry.mode == 1) {
            entry.module.unbindListener(entry.listener);
            this.listenersBound = onPause;
          }
        }
      }
    }
  }

  @Override
  public <T extends BussJNIListener, CS extends BaseModuleService> void addModuleListener(BaseBuss<T, CS> buss, T listener, boolean unbindOnPause) {
    // Maps true to mode 1 (always unbound on pause) and false to mode 2 (kept bound on pause).
    registerModuleListener(buss, listener, unbindOnPause ? 1 : 2);
  }


  @Override
  public <T extends BussJNIListener, CS extends BaseModuleService> void addModuleListener(BaseBuss<T, CS> buss, T listener) {
    registerModuleListener(buss, listener, 0);
  }


  /**
   * The listener is added to the module at once; the entry only records how pause and resume
   * should treat it later.
   */
  public final <T extends BussJNIListener, CS extends BaseModuleService> void registerModuleListener(BaseBuss<T, CS> buss, T listener, int mode) {
    buss.addListener(listener);
    if (this.mModuleListener == null) {
      this.mModuleListener = new ArrayList<>(1);
    }
    synchronized (this.mModuleListener) {
      this.mModuleListener.add(new ModuleEntry(buss, listener, mode));
    }
  }

  public final void bindModuleListeners() {
    if (this.mModuleListener != null && this.mModuleListener.size() != 0) {
      synchronized (this.mModuleListener) {
        for (ModuleEntry entry : this.mModuleListener) {
          // Uses the same test as the pause branch of unbindModuleListeners, so resume binds back
          // exactly the entries that pause unbound.
          if ((this.unbindOnPause && entry.mode != 2) || entry.mode == 1)
          {
            entry.module.addListener(entry.listener); }
        }
      }
    }
  }
  /**
   * Resolves the context from the activity first, falls back to the AppCore context, and caches
   * whichever is found.
   */
  public Context getAppContext() {
    if (this.mAppContext == null) {
      this.mAppContext = CommonUtil.getAppContext(this.activity);
      if (this.mAppContext == null)
        this.mAppContext = AppCore.getInstance().getAppContext();
    }
    return this.mAppContext;
  }

  @Override
  public void addPresenter(ILifePresenter presenter) {
    if (this.presenters == null) {
      this.presenters = new ArrayList<>(2);
    }
    this.presenters.add(presenter);
    // A child added after this presenter has been created is created right away with the stored
    // activity and state, so late additions catch up.
    if (this.activity != null) {
      presenter.onCreate(this.activity, this.savedState);
    }
  }


  @Override
  public void removePresenter(ILifePresenter presenter) {
    if (this.presenters != null) {
      this.presenters.remove(presenter);
    }
  }


  @Override
  public void onPause() {
    unbindModuleListeners(true);
    if (this.presenters != null) {
      for (ILifePresenter presenter : this.presenters) {
        presenter.onPause();
      }
    }
  }

  @Override
  public void onResume() {
    if (this.listenersBound) {
      bindModuleListeners();
    }
    if (this.presenters != null) {
      for (ILifePresenter presenter : this.presenters) {
        presenter.onResume();
      }
    }
  }


  @Override
  public void onSaveInstanceState(Bundle outState) {
    if (this.presenters != null) {
      for (ILifePresenter presenter : this.presenters) {
        presenter.onSaveInstanceState(outState);
      }
    }
  }


  @Override
  public void onRestoreInstanceState(Bundle outState) {
    if (this.presenters != null) {
      for (ILifePresenter presenter : this.presenters) {
        presenter.onRestoreInstanceState(outState);
      }
    }
  }


  @Override
  public void onCreate(Activity activity, Bundle savedInstanceState) {
    // The activity is updated on every call, but the children are created only on the first call.
    this.activity = activity;
    if (this.mIsCreated) {
      return;
    }
    this.mIsCreated = true;
    this.savedState = savedInstanceState;
    if (this.presenters != null) {
      for (ILifePresenter presenter : this.presenters) {
        presenter.onCreate(activity, savedInstanceState);
      }
    }
  }


  @Override
  public void onDestroy() {
    // Runs before the children's onDestroy, so module listeners and API callbacks are released
    // first; the children receive onRecycle and then onDestroy.
    onRecycle();
    CompositeDisposable compositeDisposable = this.compositeDisposable;
    if (compositeDisposable != null) {
      compositeDisposable.clear();
    }

    if (this.presenters != null && !this.presenters.isEmpty()) {
      for (ILifePresenter presenter : this.presenters) {
        presenter.onDestroy();
      }
      this.presenters.clear();
    }
    // mIsCreated stays true, so calling onCreate again later only stores the activity and does not
    // create the children again.
    this.activity = null;
  }


  @Override
  public IApiRecycler getApiRecycler() {
    // Double-checked lazy creation, so concurrent callers share a single recycler.
    if (this.apiRecycler == null) {
      synchronized (this) {
        if (this.apiRecycler == null) {
          this.apiRecycler = new DefaultApiRecycler();
        }
      }
    }
    return this.apiRecycler;
  }


  @Override
  public void onRecycle() {
    // Passing false unbinds every entry whatever its mode, before the list is cleared.
    unbindModuleListeners(false);
    if (this.mModuleListener != null && !this.mModuleListener.isEmpty()) {
      synchronized (this.mModuleListener) {
        this.mModuleListener.clear();
      }
    }
    if (this.apiRecycler != null) {
      this.apiRecycler.recycleApiCallbacks();
    }
    if (this.presenters != null && !this.presenters.isEmpty()) {
      for (ILifePresenter presenter : this.presenters) {
        presenter.onRecycle();
      }
    }
  }
}
