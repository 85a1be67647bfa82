/*
 * A deferred task that calls PopMenuDialog.dismissSuper on the given dialog when it runs.
 */
package app.photo.edit.listeners;

public class PopupShowRunnable implements Runnable {

    private final PopMenuDialog dialog;

    public PopupShowRunnable(PopMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        PopMenuDialog.dismissSuper(dialog);
    }
}
