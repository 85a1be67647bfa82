/*
 * Click handler that dismisses the dialog and confirms the waiting JavaScript result, whichever
 * button it is attached to.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.syvitia.app.framework.wl.ui.widget.web.BrowserWebChromeClient;

public class JsResultConfirmListener implements DialogInterface.OnClickListener {
    public final JsResult result;
    
    public JsResultConfirmListener(BrowserWebChromeClient webChromeClient, JsResult result) {
        this.result = result;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
	    // Confirming lets the page script blocked on the dialog continue with a positive result.
	    result.confirm();
	}
}
