/*
 * Base fragment that ties one presenter to the fragment's lifecycle, along with wait-dialog,
 * network-check and frame-rate tracking helpers. getPresenter lazily builds the presenter, falling
 * back to a ModulePresenter, and moves any list held in presenters into it. Each lifecycle
 * callback then forwards first to that presenter and then to any list still held in presenters.
 * FrameRateMonitor receives page start and end calls as the view is created, hidden, shown, made
 * visible or detached. The wait dialog goes through a BaseActivity host when there is one, and
 * otherwise through this fragment's own ProgressDialog.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.CommonUtil;
import app.permission.PermissionManager;
import app.presenter.ModulePresenter;
import app.stats.Agent;
import app.ui.tracker.FrameRateMonitor;
import app.ui.tracker.ToastUtil;

import com.syvitia.app.framework.wl.R;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import java.util.List;

public abstract class BasePresenterFragment<T extends ILifePresenter>
  extends Fragment
{
  public ProgressDialog progressDialog;
  /**
   * Set in onCreate; true only when the fragment starts without saved state, and
   * checkNetworkAvailable uses it to decide whether to show its toast.
   */
  public boolean isFreshStart = false;
  public ILifePresenter presenter;
  public List<ILifePresenter> presenters;

  public static void trackEvent(String eventId) {
    Agent.instance.onEvent(eventId);
  }

  /**
   * Subclasses override this to supply their presenter; returning null makes getPresenter use a
   * plain ModulePresenter.
   */
  public T createPresenter() {
    return null;
  }


  /**
   * Double-checked lazy creation under the fragment's monitor, so only one presenter is ever built
   * even if two threads race here.
   */
  public final T getPresenter() {
    if (this.presenter == null) {
      synchronized (this) {
        if (this.presenter == null) {
          this.presenter = createPresenter();

          if (this.presenter == null) {
            this.presenter = new ModulePresenter();
          }
        }
        // Moves a list set before the presenter existed into it as children and then clears the
        // field, so later calls don't attach those children twice.
        if (this.presenters != null) {
          for (ILifePresenter presenter : this.presenters) {
            this.presenter.addPresenter(presenter);
          }
          this.presenters = null;
        }
      }
    }
    // Unchecked cast; when the ModulePresenter fallback is used, T must be a type that
    // ModulePresenter satisfies.
    return (T)this.presenter;
  }

  public FragmentActivity getHostActivity() {
    FragmentActivity activity = super.getActivity();

    // Treats a finishing activity the same as no activity, so callers never use one that is being
    // torn down.
    return (activity != null && !activity.isFinishing()) ? activity : null;
  }

  public void showWaitDlgDefault(boolean isWait) {
    showWaitDlgRes(R.string.msg_waiting, isWait);
  }

  public void showWaitDlg(String strMeassage, boolean isWait) {
    showWaitDialog(strMeassage, isWait, null);
  }

  public void showWaitDlgRes(int nStrResId, boolean isWait) {
    // When hiding, no string is looked up and the message passed on is null.
    showWaitDlg(isWait ? getString(nStrResId) : null, isWait);
  }

  public void showWaitDialogListener(boolean isWait, DialogInterface.OnDismissListener listener) {
    showWaitDialog(isWait ? getString(R.string.msg_waiting) : null, isWait, listener);
  }

  /**
   * Three cases: a BaseActivity host shows or hides its own dialog; otherwise isWait creates or
   * reuses this fragment's ProgressDialog and shows it; otherwise an existing dialog is dismissed.
   * For example, showWaitDialog(null, false, null) on a plain activity just dismisses the dialog
   * if there is one.
   */
  public void showWaitDialog(String message, boolean isWait, DialogInterface.OnDismissListener listener) {
    FragmentActivity activity = getActivity();
    if (activity instanceof BaseActivity) {
      ((BaseActivity)activity).showWaitDlgWithDismiss(message, isWait, listener);
    } else if (isWait && activity != null) {
      if (this.progressDialog == null) {
        this.progressDialog = new ProgressDialog(activity);
      }
      this.progressDialog.setMessage(message);
      // The user may dismiss with back, but not by touching outside; the listener passed in is
      // called on dismissal.
      this.progressDialog.setCancelable(true);
      this.progressDialog.setCanceledOnTouchOutside(false);
      this.progressDialog.setOnDismissListener(listener);
      this.progressDialog.show();
    } else if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    }
  }

  public boolean checkNetworkAvailable(boolean animation) {
    FragmentActivity activity = getHostActivity();
    // Returns false when there is no live host or no connection. The toast is shown only if
    // animation is requested and the fragment started fresh, so a restore does not show it.
    if (activity == null || !CommonUtil.isNetworkConnected(activity)) {
      if (animation &&
        this.isFreshStart) {
        ToastUtil.showNetworkTip();
      }
      return false;
    }
    return true;
  }

  public void onFinish() {}

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    if (hidden) {
      FrameRateMonitor.getInstance().onPageEnd(this);
    } else {
      FrameRateMonitor.getInstance().onPageStart(this);
    }
  }


  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      FrameRateMonitor.getInstance().onPageStart(this);
    } else {
      FrameRateMonitor.getInstance().onPageEnd(this);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    FrameRateMonitor.getInstance().onPageEnd(this);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must be set before anything that calls checkNetworkAvailable.
    this.isFreshStart = (savedInstanceState == null);
    FragmentActivity activity = getActivity();
    T presenter = getPresenter();
    presenter.onCreate(activity, savedInstanceState);
    // getPresenter has already moved any earlier list into the presenter and nulled this field, so
    // this loop runs only for a list assigned after that.
    if (this.presenters != null) {
      for (ILifePresenter p : this.presenters) {
        p.onCreate(activity, savedInstanceState);
      }
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    FrameRateMonitor.getInstance().onPageStart(this);
    return view;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    onFinish();
    // Hides the dialog before the reference is dropped, so a showing ProgressDialog is not left
    // without an owner.
    showWaitDlgDefault(false);
    this.progressDialog = null;
    T presenter = getPresenter();
    presenter.onDestroy();
    // Clearing the field means a later getPresenter call builds a new presenter.
    this.presenter = null;
    if (this.presenters != null) {
      for (ILifePresenter p : this.presenters) {
        p.onDestroy();
      }
      this.presenters.clear();
    }
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (savedInstanceState != null) {
      getPresenter().onRestoreInstanceState(savedInstanceState);
      List<ILifePresenter> dependents = this.presenters;
      if (dependents != null) {
        for (ILifePresenter d : dependents) {
          d.onRestoreInstanceState(savedInstanceState);
        }
      }
    }
  }


  @Override
  public void onResume() {
    super.onResume();
    getPresenter().onResume();
    List<ILifePresenter> dependents = this.presenters;
    if (dependents != null) {
      for (ILifePresenter d : dependents) {
        d.onResume();
      }
    }
  }


  @Override
  public void onPause() {
    super.onPause();
    getPresenter().onPause();
    List<ILifePresenter> dependents = this.presenters;
    if (dependents != null) {
      for (ILifePresenter d : dependents) {
        d.onPause();
      }
    }
  }


  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The presenter saves first, then the dependents, in the same order as restore in
    // onActivityCreated.
    getPresenter().onSaveInstanceState(outState);
    List<ILifePresenter> dependents = this.presenters;
    if (dependents != null) {
      for (ILifePresenter d : dependents) {
        d.onSaveInstanceState(outState);
      }
    }
  }
}
