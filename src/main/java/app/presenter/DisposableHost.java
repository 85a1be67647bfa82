/*
 * Collects RxJava Disposables into a CompositeDisposable that is created on first use, and keeps a
 * per-class map so that trackDisposable replaces the previous disposable of the same class.
 * Replacing calls CompositeDisposable.remove, which also disposes the removed item, so only the
 * newest tracked disposable of each class stays live.
 */
package app.presenter;

import androidx.collection.ArrayMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisposableHost
{
  public Map<String, Disposable> keyedDisposables;
  public CompositeDisposable compositeDisposable;

  public DisposableHost() {
    this.keyedDisposables = new ArrayMap<>();
  }

  public static final CompositeDisposable getCompositeDisposable(DisposableHost host) {
    CompositeDisposable compositeDisposable = host.compositeDisposable;
    return compositeDisposable;
  }


  public final void addDisposable(Disposable disposable) {
    // Null or already disposed items are ignored, so an empty host never creates the composite.
    if (disposable != null && !disposable.isDisposed()) {
      if (this.compositeDisposable == null) {
        this.compositeDisposable = new CompositeDisposable();
      }
      CompositeDisposable compositeDisposable = this.compositeDisposable;
      compositeDisposable.add(disposable);
    }
  }


  public final void removeDisposable(Disposable disposable) {
    // Returns without action when there is no composite yet, because then nothing could have been
    // added.
    if (disposable == null || disposable.isDisposed() || this.compositeDisposable == null)
      return;  CompositeDisposable compositeDisposable = this.compositeDisposable;
    compositeDisposable.remove(disposable);
  }

  // keeps one disposable per class name, replacing the one tracked before it
  public final Disposable trackDisposable(Disposable disposable) {
    // The disposable must be non-null; for example, tracking two subscriptions of the same class
    // disposes the first and keeps the second.
    String key = disposable.getClass().getName();
    Map<String, Disposable> map = this.keyedDisposables;
    removeDisposable(this.keyedDisposables.get(key));
    map.put(key, disposable);
    addDisposable(disposable);  return disposable;
  }
}
